/*
 * Pairs a Base64-encoded private certificate with its password for signing. Values are stored as
 * given through the constructor or setters.
 */
package com.beldelia.lightapi.beans.signpdf;

/**
 * 私有证书信息的实体
 *
 */
public class CertInfo {
	private String certdatabase64;// 私有证书文件Base64编码
	private String certpwd;// 私有证书的密码
	
	public CertInfo() {
		super();
	}

	public CertInfo(String certdatabase64, String certpwd) {
		super();
		this.certdatabase64 = certdatabase64;
		this.certpwd = certpwd;
	}

	/**
	 * 证书数据与密码都输出为 "..."，不写入日志
	 */
	@Override
	public String toString() {
		return "CertInfo [certdatabase64=..., certpwd=...]";
	}

	public String getCertdatabase64() {
		return certdatabase64;
	}

	public void setCertdatabase64(String certdatabase64) {
		this.certdatabase64 = certdatabase64;
	}

	public String getCertpwd() {
		// Returns the password unmasked; only toString hides it, so anything that logs this
		// getter's value exposes it.
		return certpwd;
	}

	public void setCertpwd(String certpwd) {
		this.certpwd = certpwd;
	}
	
	
	
}
