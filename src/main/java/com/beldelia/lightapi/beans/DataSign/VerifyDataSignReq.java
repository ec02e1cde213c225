/*
 * Request body for checking signed data: a customer id, the hash of the data and the signed data,
 * all kept as strings with accessors. No check is made that the fields fit together.
 */
package com.beldelia.lightapi.beans.DataSign;

public class VerifyDataSignReq {

	private String customer_id;

	private String data_hash;

	private String signed_data;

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

	public String getSigned_data() {
		return signed_data;
	}

	public void setSigned_data(String signed_data) {
		this.signed_data = signed_data;
	}

	@Override
	public String toString() {
		// Prints signed_data in full, so logging a large signature yields a long line.
		return "VerifyDataSignReq{" +
				"customer_id='" + customer_id + '\'' +
				", data_hash='" + data_hash + '\'' +
				", signed_data='" + signed_data + '\'' +
				'}';
	}
}
