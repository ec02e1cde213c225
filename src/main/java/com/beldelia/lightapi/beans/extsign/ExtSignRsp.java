/*
 * Response bean exposing its serialization version identifier through a static getter.
 */
package com.beldelia.lightapi.beans.extsign;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 外部签章响应参数
 *
 */
public class ExtSignRsp extends BaseRspBean {
    private static final long serialVersionUID = 1L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	
}
