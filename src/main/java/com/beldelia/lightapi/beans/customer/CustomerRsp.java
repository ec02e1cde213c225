/*
 * Customer response bean adding only a serialization version identifier to BaseRspBean.
 */
package com.beldelia.lightapi.beans.customer;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 客户 Response .
 *
 */
public class CustomerRsp extends BaseRspBean {

	private static final long serialVersionUID = 1L;

}
