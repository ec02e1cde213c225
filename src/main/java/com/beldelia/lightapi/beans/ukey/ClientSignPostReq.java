/*
 * Plain holder of three strings, signeddata, batchid and pdfuuid, where the last two share their
 * names with fields of ClientSignPreReq; there is no validation and no toString.
 */
package com.beldelia.lightapi.beans.ukey;

public class ClientSignPostReq {

	private String signeddata;
	private String batchid;
	private String pdfuuid;

	public String getSigneddata() {
		return signeddata;
	}

	public void setSigneddata(String signeddata) {
		this.signeddata = signeddata;
	}

	public String getBatchid() {
		return batchid;
	}

	public void setBatchid(String batchid) {
		this.batchid = batchid;
	}

	public String getPdfuuid() {
		return pdfuuid;
	}

	public void setPdfuuid(String pdfuuid) {
		this.pdfuuid = pdfuuid;
	}

}
