/*
 * Response bean for verifying a signed document's integrity. It holds the per-signature results as
 * an untyped data object.
 */
package com.beldelia.lightapi.beans.contract;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 验证签署文档完整性响应
 */
public class ContractVerifyRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;

    //返回数据（文档中各签名的验证结果）
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
