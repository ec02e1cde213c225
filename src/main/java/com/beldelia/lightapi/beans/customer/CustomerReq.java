/*
 * Request bean for updating a customer's mobile or email, keyed by the customer number.
 */
package com.beldelia.lightapi.beans.customer;

/**
 * 修改客户信息请求
 */
public class CustomerReq {

	//客户编号
	private String customerId;

	//手机号
	private String mobile;

	//邮箱
	private String email;

	/**
	 * Stored as given. No field in this class is checked for blank.
	 */
	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
