/*
 * Metadata for a stored object. The boxed Long lets an unknown length stay null, and backends may
 * leave either field unset.
 */
package com.beldelia.utils.storage;

/**
 * 文件对象元信息
 */
public class FOSObjectMetadata {
	/** 文件长度（字节） */
	private Long contentLength;
	/** 文件类型 */
	private String contentType;

	public Long getContentLength() {
		return contentLength;
	}

	public void setContentLength(Long contentLength) {
		this.contentLength = contentLength;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
