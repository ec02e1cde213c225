/*
 * Response bean that adds the template's storage identifier to the shared BaseRspBean response
 * fields.
 */
package com.beldelia.lightapi.beans.template;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 模板响应
 */
public class TemplateRsp extends BaseRspBean {

	private static final long serialVersionUID = 1L;

	//模板存储标识
	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
