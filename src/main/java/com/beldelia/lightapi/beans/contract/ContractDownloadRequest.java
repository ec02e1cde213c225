/*
 * Request bean that identifies the contract to download by its contract number alone.
 */
package com.beldelia.lightapi.beans.contract;

/**
 * 合同下载请求
 */
public class ContractDownloadRequest {

    //合同编号
    private String contractId;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }
}
