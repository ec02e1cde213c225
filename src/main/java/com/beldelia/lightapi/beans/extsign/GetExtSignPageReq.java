/*
 * Request bean for opening an external sealing page. It names the customer, contract and
 * transaction, how the seal is positioned (mode, keyword and strategy, or location text),
 * callback, return and redirect URLs, display switches, identity-check details and second-check
 * settings. Most optional strings start as empty strings, while the required identifiers and
 * several switches start null. checkNull() is the only validation and checks four values; every
 * other field is carried through unchanged.
 */
package com.beldelia.lightapi.beans.extsign;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取外部签章页面请求
 *
 */
public class GetExtSignPageReq {

    // 用户标识
    private String customerId;

    // 代理人ID
    private String personId = "";

    // 合同ID
    private String contractId;

    /**
     * Unlike personId, signatureId and signKeyword, which start as empty strings, transactionId
     * starts null; checkNull rejects both forms because isBlank covers null and empty alike.
     */
    private String transactionId;// 签章流程号

    // 印章ID
    private String signatureId = "";

    //印章位置定位模式
    private String positionType;

    //定位关键字
    private String signKeyword = "";
    //关键字定位策略
    private Integer signKeywordStrategy;

    // 签章位置
    private String signLocations;

    // 通知回调地址
    private String notifyUrl;

    // 应用内返回地址
    private String returnUrl;

    // 跳转地址
    private String clientUrl;

    //是否使用手机端界面
    private String isMobile;

    //是否使用关闭按钮
    private String isClose = "";

    //是否直接获取文档图片
    private String getImageByBrowser = "";

    //校验身份方式
    private String verCallWay = "";
    //客户手机号码
    private String customerMobile = "";
    //客户姓名
    private String customerName = "";
    //客户身份证号码
    private String customerIdentNo = "";
    //显示方式
    private String showSinature = "";

    //短信模板ID
    private String smsTemplate = "";
    //快照验证
    private String token = "";
    //是否二次验证
    private String isVerify;

    //二次验证方式
    private String verifyWay;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getSignKeyword() {
        return signKeyword;
    }

    /**
     * signKeyword starts as an empty string, but this setter stores null as given, so readers
     * cannot assume a non-null value.
     */
    public void setSignKeyword(String signKeyword) {
        this.signKeyword = signKeyword;
    }

    public String getSignLocations() {
        return signLocations;
    }

    /**
     * Locations arrive here as one String, unlike the SignLocation list in ExtSignReq; this class
     * neither parses nor checks its format.
     */
    public void setSignLocations(String signLocations) {
        this.signLocations = signLocations;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getClientUrl() {
        return clientUrl;
    }

    public void setClientUrl(String clientUrl) {
        this.clientUrl = clientUrl;
    }

    public String getPositionType() {
        return positionType;
    }

    /**
     * signKeywordStrategy is the only boxed Integer, so an unset strategy reads null, and unboxing
     * that null to int throws NullPointerException.
     */
    public Integer getSignKeywordStrategy() {
        return signKeywordStrategy;
    }

    /**
     * positionType is stored as free text; nothing here checks that the chosen mode has its
     * matching signKeyword or signLocations.
     */
    public void setPositionType(String positionType) {
        this.positionType = positionType;
    }

    public void setSignKeywordStrategy(Integer signKeywordStrategy) {
        this.signKeywordStrategy = signKeywordStrategy;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public String getIsClose() {
        return isClose;
    }

    public void setIsClose(String isClose) {
        this.isClose = isClose;
    }

    public String getGetImageByBrowser() {
        return getImageByBrowser;
    }

    public void setGetImageByBrowser(String getImageByBrowser) {
        this.getImageByBrowser = getImageByBrowser;
    }

    public String getVerCallWay() {
        return verCallWay;
    }

    public void setVerCallWay(String verCallWay) {
        this.verCallWay = verCallWay;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerIdentNo() {
        return customerIdentNo;
    }

    public void setCustomerIdentNo(String customerIdentNo) {
        this.customerIdentNo = customerIdentNo;
    }

    public String getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(String signatureId) {
        this.signatureId = signatureId;
    }

    public String getShowSinature() {
        return showSinature;
    }

    public void setShowSinature(String showSinature) {
        this.showSinature = showSinature;
    }

    public String getSmsTemplate() {
        return smsTemplate;
    }

    public void setSmsTemplate(String smsTemplate) {
        this.smsTemplate = smsTemplate;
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

    /**
     * isVerify and verifyWay start null, while verCallWay, customerMobile, customerName and
     * customerIdentNo start empty, so a reader testing for "not set" must handle both forms.
     */
    public void setIsVerify(String isVerify) {
        this.isVerify = isVerify;
    }

    public String getVerifyWay() {
        return verifyWay;
    }

    public void setVerifyWay(String verifyWay) {
        this.verifyWay = verifyWay;
    }

    /**
     * Lists all twenty-four fields in declaration order, quoting the strings; signKeywordStrategy
     * stays unquoted as an Integer, and a null string shows as 'null' while an empty one shows as
     * ''.
     */
    @Override
    public String toString() {
        return "GetExtSignPageReq{" +
                "customerId='" + customerId + '\'' +
                ", personId='" + personId + '\'' +
                ", contractId='" + contractId + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", signatureId='" + signatureId + '\'' +
                ", positionType='" + positionType + '\'' +
                ", signKeyword='" + signKeyword + '\'' +
                ", signKeywordStrategy=" + signKeywordStrategy +
                ", signLocations='" + signLocations + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", clientUrl='" + clientUrl + '\'' +
                ", isMobile='" + isMobile + '\'' +
                ", isClose='" + isClose + '\'' +
                ", getImageByBrowser='" + getImageByBrowser + '\'' +
                ", verCallWay='" + verCallWay + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerIdentNo='" + customerIdentNo + '\'' +
                ", showSinature='" + showSinature + '\'' +
                ", smsTemplate='" + smsTemplate + '\'' +
                ", token='" + token + '\'' +
                ", isVerify='" + isVerify + '\'' +
                ", verifyWay='" + verifyWay + '\'' + '}';
    }

    /**
     * Returns true when any of customerId, contractId, transactionId or clientUrl is null, empty
     * or whitespace only. For example, all four set but clientUrl " " gives true. No position,
     * callback or verification field is checked, so a request with positionType set and neither
     * keyword nor locations still returns false.
     */
    public boolean checkNull() {
        if (StringUtils.isBlank(customerId)
                || StringUtils.isBlank(contractId)
                || StringUtils.isBlank(transactionId)
                || StringUtils.isBlank(clientUrl)) {
            return true;
        }
        return false;
    }
}
