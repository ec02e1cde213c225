/*
 * Response bean for a custom seal request. It adds the seal image, held as a string, to the
 * inherited code and msg.
 */
package com.beldelia.lightapi.beans.signatureOperate;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 自定义印章的返回参数
 */
public class CustomSignatureRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;

    //返回数据（印章图片）
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
