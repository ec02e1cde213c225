/*
 * Wraps the document-identifier data returned by the pre-sign call on top of the BaseRspBean
 * fields.
 */
package com.beldelia.lightapi.beans.signpdf;

import com.beldelia.lightapi.base.BaseRspBean;
import com.beldelia.lightapi.base.PreSignInfo;

/**
 * 文档标识符获取接口返回的实体类
 *
 */
public class PreSignRsp extends BaseRspBean {
    private static final long serialVersionUID = 7118344127857270468L;

    /**
     * Stays null until setData is called.
     */
    private PreSignInfo data;

    public PreSignInfo getData() {
        return data;
    }

    public void setData(PreSignInfo data) {
        this.data = data;
    }
}
