/*
 * Holds the inputs for one document in a signing request: the batch and document identifiers, the
 * PDF path, a SignLocation, base64 image and certificate data, and a hash algorithm name. Every
 * field starts as null, and the accessors copy values in and out without checks. batchid and
 * pdfuuid have the same names as the fields of ClientSignPostReq.
 */
package com.beldelia.lightapi.beans.ukey;

import com.beldelia.lightapi.beans.signpdf.SignLocation;

public class ClientSignPreReq {

	private String batchid;	//	一批文档的标识
	private String pdfpath;	//	待签pdf文档
	private String  pdfuuid;	//文档id号
	private SignLocation signlocation;	//签章位置
	private String picbase64;	//	签章图片
	private String certbase64;	//证书base64
	/**
	 * Kept as a free-form string, and nothing here checks it against a known algorithm name.
	 */
	private String hashalgorithm;// 签名hash算法
	public String getBatchid() {
		return batchid;
	}
	public void setBatchid(String batchid) {
		this.batchid = batchid;
	}
	public String getPdfpath() {
		return pdfpath;
	}
	public void setPdfpath(String pdfpath) {
		this.pdfpath = pdfpath;
	}
	public String getPdfuuid() {
		return pdfuuid;
	}
	public void setPdfuuid(String pdfuuid) {
		this.pdfuuid = pdfuuid;
	}
	public SignLocation getSignlocation() {
		return signlocation;
	}
	public void setSignlocation(SignLocation signlocation) {
		this.signlocation = signlocation;
	}
	public String getPicbase64() {
		return picbase64;
	}
	public void setPicbase64(String picbase64) {
		this.picbase64 = picbase64;
	}
	public String getCertbase64() {
		return certbase64;
	}
	public void setCertbase64(String certbase64) {
		this.certbase64 = certbase64;
	}
	public String getHashalgorithm() {
		return hashalgorithm;
	}
	public void setHashalgorithm(String hashalgorithm) {
		this.hashalgorithm = hashalgorithm;
	}

}
