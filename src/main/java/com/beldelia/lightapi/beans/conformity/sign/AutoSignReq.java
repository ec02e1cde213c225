/*
 * Parameters for CloudApiClient.signAuto, which sends each readable property as a form field named
 * by the snake_case rule in params. The keys are transaction_id, contract_id, customer_id,
 * client_role, doc_title, position_type and sign_keyword. Null properties are removed from the
 * form, so only the fields that are set reach the remote. Every value is a String and goes out
 * unchanged through toString.
 */
package com.beldelia.lightapi.beans.conformity.sign;

/**
 * @description: 单文件自动签署参数
 **/
public class AutoSignReq {
    //交易号
    private String transactionId;
    //合同编号
    private String contractId;
    //客户编号
    private String customerId;
    //客户角色
    private String clientRole;
    //合同标题
    private String docTitle;
    //定位类型
    private String positionType;
    //定位关键字
    private String signKeyword;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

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

    public String getClientRole() {
        return clientRole;
    }

    public void setClientRole(String clientRole) {
        this.clientRole = clientRole;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getPositionType() {
        return positionType;
    }

    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    /**
     * An empty signKeyword is still sent as an empty sign_keyword field, because put removes a key
     * only when the value is null.
     */
    public String getSignKeyword() {
        return signKeyword;
    }

    public void setSignKeyword(String signKeyword) {
        this.signKeyword = signKeyword;
    }

    /**
     * The request form is built from the getters, not from this text. Null fields show here as
     * 'null' but are left out of the form.
     */
    @Override
    public String toString() {
        return "AutoSignReq{" +
                "transactionId='" + transactionId + '\'' +
                ", contractId='" + contractId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", clientRole='" + clientRole + '\'' +
                ", docTitle='" + docTitle + '\'' +
                ", positionType='" + positionType + '\'' +
                ", signKeyword='" + signKeyword + '\'' +
                '}';
    }
}
