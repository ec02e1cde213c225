/*
 * Carries the inputs for resetting a customer's signing password: the customer id, the current
 * password and the new one, each stored exactly as set with no checks.
 */
package com.beldelia.lightapi.beans.pwdsign;

/**
 * 重置用户签署密码提交参数
 *
 */
public class ResetSignPwdReq {
	private String customerId;
	private String signPwd;
	private String newSignPwd;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSignPwd() {
		return signPwd;
	}

	public void setSignPwd(String signPwd) {
		this.signPwd = signPwd;
	}

	public String getNewSignPwd() {
		return newSignPwd;
	}

	public void setNewSignPwd(String newSignPwd) {
		this.newSignPwd = newSignPwd;
	}
}
