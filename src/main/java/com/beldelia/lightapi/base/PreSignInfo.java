/*
 * Mutable holder for the inputs of a pre-sign step: a certificate and a signature as base64
 * strings, a timestamp service address and login, the contract file path and a page number. It has
 * only plain getters and setters, with no checks, so callers must set every field they rely on
 * before use.
 */
package com.beldelia.lightapi.base;

public class PreSignInfo {

	private String customerId;

	private String contractId;

	/**
	 * Base64 text of the certificate; it is stored as given and never decoded or checked here.
	 */
	private String cert_base64;

	private String signature_base64;

	/**
	 * Timestamp service endpoint; tsa_user and tsa_pwd are its credentials and are kept together
	 * with it.
	 */
	private String tsa_url;

	private String tsa_user;

	private String tsa_pwd;

	private String contract_path;

	/**
	 * A primitive int, so it reads as 0 when never set rather than null.
	 */
	private int page_number;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getCert_base64() {
		return cert_base64;
	}

	public void setCert_base64(String cert_base64) {
		this.cert_base64 = cert_base64;
	}

	public String getSignature_base64() {
		return signature_base64;
	}

	public void setSignature_base64(String signature_base64) {
		this.signature_base64 = signature_base64;
	}

	public String getTsa_url() {
		return tsa_url;
	}

	public void setTsa_url(String tsa_url) {
		this.tsa_url = tsa_url;
	}

	public String getTsa_user() {
		return tsa_user;
	}

	public void setTsa_user(String tsa_user) {
		this.tsa_user = tsa_user;
	}

	public String getTsa_pwd() {
		return tsa_pwd;
	}

	public void setTsa_pwd(String tsa_pwd) {
		this.tsa_pwd = tsa_pwd;
	}

	public String getContract_path() {
		return contract_path;
	}

	public void setContract_path(String contract_path) {
		this.contract_path = contract_path;
	}

	public int getPage_number() {
		return page_number;
	}

	public void setPage_number(int page_number) {
		this.page_number = page_number;
	}

	/**
	 * Leaves out customerId, contractId and signature_base64; tsa_pwd is printed as "...".
	 */
	@Override
	public String toString() {
		return "PreSignInfo [cert_base64=" + cert_base64 + ", tsa_url=" + tsa_url + ", tsa_user=" + tsa_user
				+ ", tsa_pwd=..., contract_path=" + contract_path + ", page_number=" + page_number + "]";
	}

}
