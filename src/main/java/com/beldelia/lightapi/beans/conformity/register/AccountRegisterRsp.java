/*
 * Reply of CloudApiClient.register. fastjson fills code and msg through the inherited setters and
 * data through setData. toString reads the base fields through getters because they are private in
 * BaseRspBean.
 */
package com.beldelia.lightapi.beans.conformity.register;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * @description: 账户注册返回参数
 **/
public class AccountRegisterRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;

    //返回数据（客户编号）
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AccountRegisterRsp{" +
                "code='" + getCode() + '\'' +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
