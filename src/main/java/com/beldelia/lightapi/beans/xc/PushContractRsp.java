package com.beldelia.lightapi.beans.xc;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 获取和外部系统授权签章页面响应
 * 
 * 
 */
public class PushContractRsp extends BaseRspBean {
}
