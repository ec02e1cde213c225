/*
 * Generic reply holding a numeric code, a message and a typed payload. CloudApiClient maps untyped
 * replies onto the raw form and contract metadata onto ReturnBase<ContractMatedataRsp>.
 */
package com.beldelia.lightapi.base;

import java.io.Serializable;

/**
 * 通用返回：整数结果码、结果信息与数据
 */
public class ReturnBase<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	//结果码，1 或 1000 为成功
	private Integer code;

	//结果信息
	private String msg;

	//数据
	private T data;

	public ReturnBase() {
	}

	public ReturnBase(Integer code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public ReturnBase(Integer code, String msg, T data) {
		this.code = code;
		this.msg = msg;
		this.data = data;
	}

	/**
	 * 是否成功
	 */
	public boolean checkReturn() {
		// A null code is checked first, so a missing code counts as failure instead of throwing on
		// unboxing. The == comparisons work on unboxed int values, and parseInt throws if
		// CODE_SUCCESS is not numeric.
		return code != null && (code == 1 || code == Integer.parseInt(LightApiConstants.CODE_SUCCESS));
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "ReturnBase{" +
				"code=" + code +
				", msg='" + msg + '\'' +
				", data=" + data +
				'}';
	}
}
