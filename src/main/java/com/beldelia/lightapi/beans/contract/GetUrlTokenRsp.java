/*
 * Response bean for obtaining a URL token. It adds the token string to the inherited code and msg.
 */
package com.beldelia.lightapi.beans.contract;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 获取URL令牌响应
 */
public class GetUrlTokenRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;

    //URL令牌
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
