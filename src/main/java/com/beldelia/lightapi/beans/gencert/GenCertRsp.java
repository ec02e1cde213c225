/*
 * Response bean for certificate generation. It adds the customer number assigned to the new client
 * to the inherited code and msg.
 */
package com.beldelia.lightapi.beans.gencert;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 生成证书响应
 */
public class GenCertRsp extends BaseRspBean {

	private static final long serialVersionUID = 1L;

	//客户编号
	private String customer_id;

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	@Override
	public String toString() {
		// Code and msg come from the inherited getters.
		return "GenCertRsp [code=" + getCode() + ", msg=" + getMsg() + ", customer_id=" + customer_id + "]";
	}
}
