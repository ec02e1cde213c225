/*
 * Parameter bean for rejecting a contract signature. It holds the customer number, contract number
 * and an optional reason, and checkNull lets callers reject a request that lacks either
 * identifier.
 */
package com.beldelia.lightapi.beans.contract;

import org.apache.commons.lang3.StringUtils;

/**
 * 合同拒签请求
 */
public class ContractRejectSignReq {

    //客户编号
    private String customerId;

    //合同编号
    private String contractId;

    //拒签原因
    private String rejectReason;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * 必选参数（客户编号、合同编号）为空时返回 true
     */
    public boolean checkNull() {
        // StringUtils.isBlank treats null, "" and whitespace-only strings alike. For example,
        // customerId "  " with contractId "C1" gives true. RejectReason is not considered, so a
        // request with no reason still passes this check.
        return StringUtils.isBlank(customerId) || StringUtils.isBlank(contractId);
    }

    @Override
    public String toString() {
        // Prints all three fields, with any unset field shown as null.
        return "ContractRejectSignReq{" +
                "customerId='" + customerId + '\'' +
                ", contractId='" + contractId + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                '}';
    }
}
