/*
 * Plain holder of four strings (customer, signing transaction, contract number and contract hash)
 * with accessors and a toString. Nothing is validated, so unset fields stay null.
 */
package com.beldelia.lightapi.beans.contract;

public class SyncSignContractReq {
    /**
     * 客户标识
     */
    private String customerId;
    /**
     * 签署流程号
     */
    private String transactionId;
    /**
     * 合同编号
     */
    private String contractNum;
    /**
     * 合同HASH值
     */
    private String contractHash;

    public String getCustomerId() {
        return customerId;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getContractHash() {
        return contractHash;
    }

    public void setContractHash(String contractHash) {
        this.contractHash = contractHash;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Builds a bracketed name=value list of all four fields; a field that was never set prints as
     * null.
     */
    @Override
    public String toString() {
        return "SyncSignContractReq [customerId=" + customerId + ", transactionId=" + transactionId + ", contractNum=" + contractNum
                + ", contractHash=" + contractHash + "]";
    }
}
