/*
 * Response bean that adds one untyped data payload, the seal information returned by a seal
 * operation, to the status fields inherited from BaseRspBean.
 */
package com.beldelia.lightapi.beans.signatureOperate;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 添加/查询/替换/删除/设置默认签章的返回参数
 */
public class SignatureOperateRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;

    //返回数据（签章信息）
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
