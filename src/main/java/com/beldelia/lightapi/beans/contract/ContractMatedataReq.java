/*
 * Request bean holding a single document identifier, set and read through its accessors.
 */
package com.beldelia.lightapi.beans.contract;

public class ContractMatedataReq {

	//单据ID
	private String contract_id;

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

}
