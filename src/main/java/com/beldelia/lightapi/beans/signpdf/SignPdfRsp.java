/*
 * Holds the result of a single-document signing call: the signed PDF path, a list of further page
 * paths and the document number, on top of the BaseRspBean fields.
 */
package com.beldelia.lightapi.beans.signpdf;

import com.beldelia.lightapi.base.BaseRspBean;

import java.util.List;

/**
 * 单文档签署接口返回的实体
 *
 */
public class SignPdfRsp extends BaseRspBean {
	private static final long serialVersionUID = 1227840547510841244L;

	private String pdfpath;// pdf_url 的接收地址
	private List<String> picpaths;// 其余页的pdf列表
	private String contractsn;// 文档编号

	public String getPdfpath() {
		return pdfpath;
	}

	public void setPdfpath(String pdfpath) {
		this.pdfpath = pdfpath;
	}

	public List<String> getPicpaths() {
		return picpaths;
	}

	public void setPicpaths(List<String> picpaths) {
		this.picpaths = picpaths;
	}

	public String getContractsn() {
		return contractsn;
	}

	public void setContractsn(String contractsn) {
		this.contractsn = contractsn;
	}

	@Override
	public String toString() {
		// Prints under the label FillInPdfRsp and includes only pdfpath and picpaths, so
		// contractsn does not appear in logs.
		return "FillInPdfRsp [pdfpath=" + pdfpath + ", picpaths=" + picpaths + "]";
	}

}
