/*
 * Request body for the step after pre-signing that carries a token id and an SMS value; it holds
 * the two strings with accessors and prints both.
 */
package com.beldelia.lightapi.beans.DataSign;

public class PostSignDataReq {

	private String token_id;

	private String sms;

	public String getToken_id() {
		return token_id;
	}

	public void setToken_id(String token_id) {
		this.token_id = token_id;
	}

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}

	@Override
	public String toString() {
		// Prints the sms value in full, so logging this object writes it out.
		return "PostSignDataReq{" +
				"token_id='" + token_id + '\'' +
				", sms='" + sms + '\'' +
				'}';
	}
}
