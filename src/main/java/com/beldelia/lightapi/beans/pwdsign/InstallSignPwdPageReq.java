/*
 * Request bean for fetching the page where a customer sets a signing password. It holds the
 * customer, the operation type, the mobile and a return URL.
 */
package com.beldelia.lightapi.beans.pwdsign;

/**
 * 获取签署密码设置页面请求
 */
public class InstallSignPwdPageReq {

	//客户编号
	private String customerId;

	//操作类型：1 设置密码
	private String type;

	//手机号，设置密码时必传
	private String mobile;

	//跳转地址
	private String returnUrl;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * The field comment says the mobile is required when setting a password, but nothing in this
	 * class enforces that.
	 */
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	@Override
	public String toString() {
		// Prints the mobile in full, along with the other three fields.
		return "InstallSignPwdPageReq [customerId=" + customerId + ", type=" + type + ", mobile=" + mobile + ", returnUrl=" + returnUrl + "]";
	}
}
