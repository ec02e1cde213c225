/*
 * Standalone result of a ukey pre-sign step: a success flag, a message and the Base64 data the
 * client must sign. It does not extend BaseRspBean, so it carries its own status and msg fields.
 */
package com.beldelia.lightapi.beans.ukey;

/**
 * ukey预签署响应：待签名的属性数据
 */
public class ClientSignPreRsp {

	//是否成功
	private boolean status;

	//结果信息
	private String msg;

	//待签名数据base64
	private String prehashbase64;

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

	public String getPrehashbase64() {
		return prehashbase64;
	}

	public void setPrehashbase64(String prehashbase64) {
		this.prehashbase64 = prehashbase64;
	}

	/**
	 * The output includes the whole prehashbase64 value, so logging this object writes the full
	 * data to be signed.
	 */
	@Override
	public String toString() {
		return "ClientSignPreRsp [status=" + status + ", msg=" + msg + ", prehashbase64=" + prehashbase64 + "]";
	}
}
