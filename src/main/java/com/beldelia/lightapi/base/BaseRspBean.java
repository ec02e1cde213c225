/*
 * Base for responses whose code and msg are text. fastjson fills both from the reply, and
 * subclasses such as AccountRegisterRsp add their own data field on top.
 */
package com.beldelia.lightapi.base;

import java.io.Serializable;

/**
 * 响应基类：结果码与结果信息（结果码见 LightApiConstants）
 */
public class BaseRspBean implements Serializable {

	private static final long serialVersionUID = 1L;

	//结果码
	private String code;

	//结果信息
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "BaseRspBean{" +
				"code='" + code + '\'' +
				", msg='" + msg + '\'' +
				'}';
	}
}
