/*
 * Response bean that declares no fields beyond those inherited from BaseRspBean.
 */
package com.beldelia.lightapi.beans.ukey;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * ukey申请(深圳CA)响应
 */
public class ApplyUkeySZCARsp extends BaseRspBean {

    private static final long serialVersionUID = 1L;
}
