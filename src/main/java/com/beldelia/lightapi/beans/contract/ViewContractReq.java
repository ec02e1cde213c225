/*
 * Request bean for viewing a document, carrying document and transaction numbers, a redirect URL,
 * display switches and second-check settings. Every switch is a String rather than a boolean, so
 * the code that reads it decides which values count as on. checkNull() is the only validation and
 * covers just the two values the class treats as required.
 */
package com.beldelia.lightapi.beans.contract;

import org.apache.commons.lang3.StringUtils;

/**
 * 查看单据请求
 *
 */
public class ViewContractReq {
    /**
     * 应用内单据编号
     */
    private String contractId;//单据号码

    /**
     * 跳转的url地址
     */
    private String clientUrl;

    /**
     * 是否使用手机端界面
     */
    private String isMobile;
    /**
     * 是否直接获取文档图片
     */
    private String getImageByBrowser = "";
    /**
     * 应用内流程编号
     */
    private String transactionId;//流程编号
    /**
     * 快照验证
     */
    private String token = "";
    /**
     * 是否需要进行二次验证
     */
    private String isVerify;
    /**
     * 校验方式
     */
    private String verifyWay;
    /**
     * 需要校验的手机号码
     */
    private String customerMobile;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public String getGetImageByBrowser() {
        return getImageByBrowser;
    }

    /**
     * getImageByBrowser and token start as empty strings, but their setters store null as given,
     * so readers cannot rely on them being non-null.
     */
    public void setGetImageByBrowser(String getImageByBrowser) {
        this.getImageByBrowser = getImageByBrowser;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public String getVerifyWay() {
        return verifyWay;
    }

    public void setVerifyWay(String verifyWay) {
        this.verifyWay = verifyWay;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    /**
     * Lists all nine fields in declaration order as name=value pairs.
     */
    @Override
    public String toString() {
        return "ViewContractReq [contractId=" + contractId + ", clientUrl=" + clientUrl
                + ", isMobile=" + isMobile + ", getImageByBrowser=" + getImageByBrowser
                + ", transactionId=" + transactionId + ", token=" + token + ", isVerify=" + isVerify
                + ", verifyWay=" + verifyWay + ", customerMobile=" + customerMobile + "]";
    }

    /**
     * Returns true when something required is missing: contractId or clientUrl is null, empty or
     * whitespace only. For example contractId "  " with any clientUrl gives true. transactionId,
     * token and the verify fields are not checked, so a request passes with them unset.
     */
    public boolean checkNull() {
        if (StringUtils.isBlank(contractId) || StringUtils.isBlank(clientUrl)) {
            return true;
        }
        return false;
    }
}
