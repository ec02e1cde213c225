/*
 * Request bean for getSignatureCert. Its getter yields the property name customer_id, which the
 * snake_case rule in CloudApiClient.params leaves unchanged.
 */
package com.beldelia.lightapi.beans.DataSign;

/**
 * 获取签署证书信息：只带 customer_id
 */
public class GetSignatureCertReq {

	private String customer_id;

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	@Override
	public String toString() {
		return "GetSignatureCertReq{" +
				"customer_id='" + customer_id + '\'' +
				'}';
	}
}
