/*
 * Response bean with no fields beyond those BaseRspBean supplies.
 */
package com.beldelia.lightapi.beans.contract;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 同步结果
 */
public class SyncSignContractRsp extends BaseRspBean{
	private static final long serialVersionUID = 1L;
}
