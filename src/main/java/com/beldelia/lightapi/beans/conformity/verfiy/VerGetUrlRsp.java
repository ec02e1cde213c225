/*
 * Response bean for the request for a personal or company verification address. It inherits code
 * and msg from BaseRspBean and holds the returned address as a single string.
 */
package com.beldelia.lightapi.beans.conformity.verfiy;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * @description: 获取个人/企业实名认证地址返回参数
 **/
public class VerGetUrlRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;

    //返回数据（认证地址）
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Code and msg come from the inherited getters, so this output stays in step with the base
        // class fields.
        return "VerGetUrlRsp{" +
                "code='" + getCode() + '\'' +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
