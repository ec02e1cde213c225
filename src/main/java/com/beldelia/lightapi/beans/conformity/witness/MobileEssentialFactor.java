/*
 * Holds four string values describing mobile evidence: a transaction id, the verifying provider,
 * the result and the verification code. It is a plain holder whose getter and setter pairs store
 * and return values unchanged, with no validation, no toString and no digest method. Unlike the
 * request classes, nothing here builds a parameter array.
 */
package com.beldelia.lightapi.beans.conformity.witness;

/**
 * @description: 手机证据要素
 **/
public class MobileEssentialFactor {
    //交易流水号
    private String transactionId;
    //实名核验服务商
    private String verifiedProvider;
    //核验结果
    private String result;
    //手机验证码
    private String mobileVerificationCode;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getVerifiedProvider() {
        return verifiedProvider;
    }

    public void setVerifiedProvider(String verifiedProvider) {
        this.verifiedProvider = verifiedProvider;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMobileVerificationCode() {
        return mobileVerificationCode;
    }

    public void setMobileVerificationCode(String mobileVerificationCode) {
        this.mobileVerificationCode = mobileVerificationCode;
    }
}
