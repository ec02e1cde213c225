package com.beldelia.lightapi.beans.contract;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 拒签响应
 **/
public class ContractRejectSignRsp extends BaseRspBean {
}
