/*
 * Per-contract entry in a batch signing result. It links a contract, customer and signing
 * transaction to that contract's own result code and message.
 */
package com.beldelia.lightapi.beans.getSignResult;

/**
 * 批量签署记录中一份合同的签署结果
 */
public class BatchResultData {

	//合同编号
	private String contractId;

	//客户编号
	private String customerId;

	//签署流程号
	private String transactionId;

	//签署结果码
	private String code;

	//签署结果信息
	private String msg;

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

	/**
	 * This code belongs to a single contract in the batch and is kept as a String. It is separate
	 * from any response-level code.
	 */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		// Prints all five fields, with any unset one shown as null.
		return "BatchResultData [contractId=" + contractId + ", customerId=" + customerId + ", transactionId=" + transactionId
				+ ", code=" + code + ", msg=" + msg + "]";
	}
}
