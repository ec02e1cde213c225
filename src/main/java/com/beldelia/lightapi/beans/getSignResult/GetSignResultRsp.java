/*
 * Response bean for a signing result query. It declares no members beyond the code and msg
 * inherited from BaseRspBean.
 */
package com.beldelia.lightapi.beans.getSignResult;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 获取签署结果响应
 */
public class GetSignResultRsp extends BaseRspBean {

	private static final long serialVersionUID = 1L;
}
