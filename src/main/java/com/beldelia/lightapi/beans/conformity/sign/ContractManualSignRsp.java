/*
 * handSign converts this bean through params and returns the data string of a successful reply, or
 * null otherwise. The keys follow the snake_case rule in params: customerIdentNo becomes
 * customer_ident_no, keywordStrategy becomes keyword_strategy, returnUrl becomes return_url,
 * notifyUrl becomes notify_url and docTitle becomes doc_title. Every field is a String, so none is
 * JSON-encoded, and null fields are dropped from the form.
 */
package com.beldelia.lightapi.beans.conformity.sign;

/**
 * @description: 合同手动签署参数（名为 Rsp，实为 handSign 的请求参数）
 **/
public class ContractManualSignRsp {
    //交易号
    private String transactionId;
    //客户编号
    private String customerId;
    //合同编号
    private String contractId;
    //合同标题
    private String docTitle;
    //定位关键字
    private String signKeyword;
    //关键字签章策略
    private String keywordStrategy;
    //客户姓名
    private String customerName;
    //证件号码
    private String customerIdentNo;
    //返回地址
    private String returnUrl;
    //通知地址
    private String notifyUrl;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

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

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getSignKeyword() {
        return signKeyword;
    }

    public void setSignKeyword(String signKeyword) {
        this.signKeyword = signKeyword;
    }

    public String getKeywordStrategy() {
        return keywordStrategy;
    }

    public void setKeywordStrategy(String keywordStrategy) {
        this.keywordStrategy = keywordStrategy;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * The regex splits at each lowercase letter followed by an uppercase one, so "customerIdentNo"
     * becomes customer_ident_no.
     */
    public String getCustomerIdentNo() {
        return customerIdentNo;
    }

    public void setCustomerIdentNo(String customerIdentNo) {
        this.customerIdentNo = customerIdentNo;
    }

    /**
     * Sent verbatim as return_url, and an empty string still goes out as an empty field. The same
     * holds for notifyUrl and notify_url.
     */
    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    /**
     * customerName and customerIdentNo appear here in plain text, so logging this object writes
     * those values.
     */
    @Override
    public String toString() {
        return "ContractManualSignRsp{" +
                "transactionId='" + transactionId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", contractId='" + contractId + '\'' +
                ", docTitle='" + docTitle + '\'' +
                ", signKeyword='" + signKeyword + '\'' +
                ", keywordStrategy='" + keywordStrategy + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerIdentNo='" + customerIdentNo + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                '}';
    }
}
