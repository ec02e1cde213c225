/*
 * Request bean for querying a signing result by contract number, customer number and signing
 * transaction number.
 */
package com.beldelia.lightapi.beans.getSignResult;

/**
 * 获取签署结果请求
 */
public class GetSignResultReq {

	//合同编号
	private String contractId;

	//客户编号
	private String customerId;

	//签署流程号
	private String transactionId;

	/**
	 * All three fields are plain strings, and none is checked for blank in this class.
	 */
	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
}
