/*
 * Result holder for a PDF fill, pairing a success flag with a message.
 */
package com.beldelia.lightapi.beans.fillinpdf;

/**
 * PDF 填充结果
 */
public class Msg {

	// 是否成功
	private boolean success;

	// 结果信息
	private String msg;

	/**
	 * A primitive boolean, so a new instance reports false until set.
	 */
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
