/*
 * Response bean for a PDF merge that adds a list of ContractMatedataRsp to the BaseRspBean fields;
 * the list starts empty rather than null, so callers can iterate it before any data is set.
 */
package com.beldelia.lightapi.beans.mergepdf;

import com.beldelia.lightapi.base.BaseRspBean;
import com.beldelia.lightapi.beans.contract.ContractMatedataRsp;

import java.util.ArrayList;
import java.util.List;

public class MergePdfRsp extends BaseRspBean{

	private static final long serialVersionUID = 1L;
	private List<ContractMatedataRsp> data =new ArrayList<ContractMatedataRsp>();

	public List<ContractMatedataRsp> getData() {
		return data;
	}

	public void setData(List<ContractMatedataRsp> data) {
		this.data = data;
	}
}
