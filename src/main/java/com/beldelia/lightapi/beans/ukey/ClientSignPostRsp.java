/*
 * Plain response holder with a boolean status, a message and a pdfsha string; toString prints all
 * three.
 */
package com.beldelia.lightapi.beans.ukey;

public class ClientSignPostRsp {

	/**
	 * status is a primitive boolean, so a response that was never set reads as false.
	 */
	private boolean status;
	private String msg;
	private String pdfsha;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPdfsha() {
		return pdfsha;
	}

	public void setPdfsha(String pdfsha) {
		this.pdfsha = pdfsha;
	}

	@Override
	public String toString() {
		return "ClientSignPostRsp [status=" + status + ", msg=" + msg + ", pdfsha=" + pdfsha + "]";
	}

}
