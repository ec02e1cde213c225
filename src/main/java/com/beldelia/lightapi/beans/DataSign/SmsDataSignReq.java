/*
 * Request body that asks for an SMS by token id, with sms_type choosing the kind of message; both
 * fields are plain strings with accessors and a toString.
 */
package com.beldelia.lightapi.beans.DataSign;

public class SmsDataSignReq {

	private String token_id;

	private String sms_type;

	public String getToken_id() {
		return token_id;
	}

	public void setToken_id(String token_id) {
		this.token_id = token_id;
	}

	public String getSms_type() {
		return sms_type;
	}

	public void setSms_type(String sms_type) {
		this.sms_type = sms_type;
	}

	@Override
	public String toString() {
		// Both values are printed quoted, and an unset field shows as 'null'.
		return "SmsDataSignReq{" +
				"token_id='" + token_id + '\'' +
				", sms_type='" + sms_type + '\'' +
				'}';
	}
}
