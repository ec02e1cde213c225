/*
 * Unchecked exception for file object storage failures that carries an error code along with the
 * usual message and cause.
 */
package com.beldelia.utils.storage;

/**
 * 文件对象存储异常
 */
public class FOSServiceException extends RuntimeException {
	private static final long serialVersionUID = 3643348643335992920L;

	/** 错误代码 */
	private String errorCode = "Unknown";

	public String getErrorCode() {
		return errorCode;
	}

	public FOSServiceException() {
		super();
	}

	public FOSServiceException(String message) {
		super(message);
	}

	public FOSServiceException(Throwable cause) {
		super(cause);
	}

	public FOSServiceException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param errorCode
	 *            错误代码
	 * @param message
	 *            错误消息
	 * @param cause
	 *            异常原因
	 */
	public FOSServiceException(String errorCode, String message, Throwable cause) {
		super(message, cause);
		// Only this constructor assigns errorCode; the other four keep the default "Unknown", so
		// getErrorCode returns null only if null is passed here.
		this.errorCode = errorCode;
	}
}
