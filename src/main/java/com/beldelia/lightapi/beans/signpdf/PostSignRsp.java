/*
 * Response bean for cloud signing of a digest: it adds the signed digest, as a Base64 string, to
 * the shared BaseRspBean response fields.
 */
package com.beldelia.lightapi.beans.signpdf;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 云端签署摘要响应
 */
public class PostSignRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;

    //签署后摘要base64
    private String signed_base64;

    public String getSigned_base64() {
        return signed_base64;
    }

    public void setSigned_base64(String signed_base64) {
        this.signed_base64 = signed_base64;
    }
}
