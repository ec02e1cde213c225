/*
 * 替身：SRTP 存储客户端库（厂商私有库，无公开仓库提供）中的文件元信息类 com.beldelia.SrtpMetaData，
 * 由 com.beldelia.client.SrtpClient 替身按本地文件计算。
 */
package com.beldelia;

/**
 * SRTP 文件元信息
 */
public class SrtpMetaData {
	/** 文件长度（字节） */
	private long contentLength;
	/** 文件类型 */
	private String contentType;

	public long getContentLength() {
		return contentLength;
	}

	public void setContentLength(long contentLength) {
		this.contentLength = contentLength;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
