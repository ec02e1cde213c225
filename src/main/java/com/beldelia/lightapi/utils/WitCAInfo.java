/*
 * Mutable holder for one signer's certificate details sent in an evidence sync: certificate type,
 * ID number, name and signing time, all kept as strings.
 */
package com.beldelia.lightapi.utils;

/**
 * 存证同步：签署人证书信息
 */
public class WitCAInfo {

	// 证书类型
	private String caType;

	// 证件号
	private String iD;

	// 姓名
	private String name;

	// 签署时间（Unix 秒）
	private String ntime;

	public String getCaType() {
		return caType;
	}

	public void setCaType(String caType) {
		this.caType = caType;
	}

	/**
	 * The accessor names follow the field name iD exactly, with a lowercase i, instead of the
	 * usual capitalised form.
	 */
	public String getiD() {
		return iD;
	}

	public void setiD(String iD) {
		this.iD = iD;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNtime() {
		return ntime;
	}

	public void setNtime(String ntime) {
		this.ntime = ntime;
	}
}
