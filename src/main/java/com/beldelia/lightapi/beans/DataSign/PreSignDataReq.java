/*
 * Request body for pre-signing data: a resource id, a customer id, a hash of the data, an SMS flag
 * and a sign type, all plain strings. It is a mutable bean with no validation, so flag and type
 * values are taken as given.
 */
package com.beldelia.lightapi.beans.DataSign;

public class PreSignDataReq {

	private String resource_id;

	private String customer_id;

	private String data_hash;

	private String sms_flag;

	private String sign_type;

	public String getResource_id() {
		return resource_id;
	}

	public void setResource_id(String resource_id) {
		this.resource_id = resource_id;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getData_hash() {
		return data_hash;
	}

	public void setData_hash(String data_hash) {
		this.data_hash = data_hash;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public String getSms_flag() {
		return sms_flag;
	}

	public void setSms_flag(String sms_flag) {
		this.sms_flag = sms_flag;
	}

	@Override
	public String toString() {
		// Fields appear in declaration order, not getter order, with each value in single quotes;
		// unset fields show as 'null'.
		return "PreSignDataReq{" +
				"resource_id='" + resource_id + '\'' +
				", customer_id='" + customer_id + '\'' +
				", data_hash='" + data_hash + '\'' +
				", sms_flag='" + sms_flag + '\'' +
				", sign_type='" + sign_type + '\'' +
				'}';
	}
}
