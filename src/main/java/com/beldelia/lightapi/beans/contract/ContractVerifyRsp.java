package com.beldelia.lightapi.beans.contract;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 验证签署文档完整性响应
 */
public class ContractVerifyRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;
}
