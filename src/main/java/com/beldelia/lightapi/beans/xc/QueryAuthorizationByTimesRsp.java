/*
 * Response for the authorized-identity query, adding a list of QueryAuthorizationByTimesBean rows
 * that stays null until setData is called.
 */
package com.beldelia.lightapi.beans.xc;

import com.beldelia.lightapi.base.BaseRspBean;

import java.util.List;

/**
 * 按时间查询已授权身份信息
 *
 *
 */
public class QueryAuthorizationByTimesRsp extends BaseRspBean {



	/**
	 * 用户信息
	 */
	private List<QueryAuthorizationByTimesBean> data;

	public List<QueryAuthorizationByTimesBean> getData() {
		return data;
	}

	public void setData(List<QueryAuthorizationByTimesBean> data) {
		this.data = data;
	}

}
