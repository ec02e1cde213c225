/*
 * Holds the result of a one-step signing call: the signed PDF's path, a list of picture paths and
 * the document number. These sit on top of whatever BaseRspBean carries.
 */
package com.beldelia.lightapi.beans.signauto;

import com.beldelia.lightapi.base.BaseRspBean;

import java.util.List;

/**
 * 一键签署返回的实体
 *
 */
public class SignAutoRsp extends BaseRspBean{
	private static final long serialVersionUID = 1L;
	private String pdfpath;
	private List<String> picpaths;
	private String contractsn;// 文档编号
	
	/**
	 * Static accessor that exposes the constant; it has no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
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
		// Prints only the three fields declared here, not the inherited ones.
		return "SignAutoRsp{" +
				"pdfpath='" + pdfpath + '\'' +
				", picpaths=" + picpaths +
				", contractsn='" + contractsn + '\'' +
				'}';
	}
}
