/*
 * Carries a request to add or remove a signature for a customer. signatureId and
 * signatureImgBase64 start as empty strings rather than null, so a removal request can simply
 * leave them unset.
 */
package com.beldelia.lightapi.beans.signatureOperate;

/**
 * 添加/删除签章的提交参数
 */
public class SignatureOperateReq {
    /**
     * Starts as null, unlike the two fields below.
     */
    private String customerId;
    private String signatureId = ""; //该参数可选,当添加签章时此字段必传,当删除签章时此字段为空字符串
    private String signatureImgBase64 = ""; // 	该参数可选,当添加签章时signature_img_base64不能为空,当删除签章时此字段为空字符串

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(String signatureId) {
        // Accepts null, which replaces the empty-string default.
        this.signatureId = signatureId;
    }

    public String getSignatureImgBase64() {
        return signatureImgBase64;
    }

    public void setSignatureImgBase64(String signatureImgBase64) {
        this.signatureImgBase64 = signatureImgBase64;
    }
}
