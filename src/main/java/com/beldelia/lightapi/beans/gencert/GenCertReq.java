/*
 * Request bean for generating a certificate, with the client's name, ID type and number, client
 * type, email and mobile.
 */
package com.beldelia.lightapi.beans.gencert;

/**
 * 生成证书请求
 */
public class GenCertReq {

	//客户名称
	private String username;

	//证件类型
	private String identtype;

	//证件号码
	private String identno;

	//客户类型：1 个人，2 企业
	private int clienttype;

	//邮箱
	private String email;

	//手机号
	private String mobile;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getIdenttype() {
		return identtype;
	}

	public void setIdenttype(String identtype) {
		this.identtype = identtype;
	}

	public String getIdentno() {
		return identno;
	}

	public void setIdentno(String identno) {
		this.identno = identno;
	}

	/**
	 * A primitive int, so it reads 0 when never set. That is not one of the documented values, 1
	 * for a person and 2 for a company.
	 */
	public int getClienttype() {
		return clienttype;
	}

	public void setClienttype(int clienttype) {
		this.clienttype = clienttype;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Stored as given with no format check, as are email and identno.
	 */
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
