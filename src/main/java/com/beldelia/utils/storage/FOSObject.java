/*
 * Holder for a stored object's content stream, returned by the backends; whoever reads the stream
 * must close it.
 */
package com.beldelia.utils.storage;

import java.io.InputStream;

/**
 * 文件对象
 */
public class FOSObject {
	/** 文件内容流（由调用方读取并关闭） */
	private InputStream objectContent;

	public InputStream getObjectContent() {
		return objectContent;
	}

	public void setObjectContent(InputStream objectContent) {
		this.objectContent = objectContent;
	}
}
