/*
 * Request bean that carries only the contract number for a contract evidence-storage call, with a
 * toString for logging.
 */
package com.beldelia.lightapi.beans.witness;

/**
 * 合同存证-请求BEAN
 */
public class ContractWitnessReq {
	/**
	 * 合同编号
	 */
	private String contractNum;

	public String getContractNum() {
		return contractNum;
	}

	public void setContractNum(String contractNum) {
		this.contractNum = contractNum;
	}

	@Override
	public String toString() {
		return "ContractWitnessReq [contractNum=" + contractNum + "]";
	}
}
