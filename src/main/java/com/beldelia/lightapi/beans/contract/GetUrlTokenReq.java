/*
 * Request bean for obtaining a URL token, holding the token type and validity as strings.
 */
package com.beldelia.lightapi.beans.contract;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取URL令牌请求
 */
public class GetUrlTokenReq {

    //令牌类型：1 或 2
    private String type;

    //有效期，不小于1000
    private String validity;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * 令牌类型或有效期为空时返回 true
     */
    public boolean verify() {
        // A true result means at least one value is missing or blank, and false means both are
        // present. For example, type "1" with validity null gives true. Only presence is tested:
        // neither the type value nor the validity range is examined here.
        return StringUtils.isBlank(type) || StringUtils.isBlank(validity);
    }

    @Override
    public String toString() {
        return "GetUrlTokenReq{" +
                "type='" + type + '\'' +
                ", validity='" + validity + '\'' +
                '}';
    }
}
