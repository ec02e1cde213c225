/*
 * Response bean for a company real-name verification query. It inherits code and msg from
 * BaseRspBean and carries the verification details as an untyped data object.
 */
package com.beldelia.lightapi.beans.conformity.verfiy;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * @description: 查询实名认证结果返回参数
 **/
public class VerCompanyRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;

    //返回数据（实名认证信息）
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Reads code and msg through the inherited getters. Data is rendered by its own toString,
        // or as "null" when unset.
        return "VerCompanyRsp{" +
                "code='" + getCode() + '\'' +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
