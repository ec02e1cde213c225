/*
 * Response bean for a contract upload. It declares no members beyond the code and msg inherited
 * from BaseRspBean.
 */
package com.beldelia.lightapi.beans.contract;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 上传合同响应
 */
public class UploadContractRsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;
}
