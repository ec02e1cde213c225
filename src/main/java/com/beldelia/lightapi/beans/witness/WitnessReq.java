/*
 * Request holder for a witness call, carrying a path flag that starts at 1, the PDF content or
 * URL, a contract number and a case number; nothing here validates them.
 */
package com.beldelia.lightapi.beans.witness;

/**
 * 见证宝-请求BEAN
 * 
 * 
 */
public class WitnessReq {
	public WitnessReq(){}
	/**
	 * PDF路径标识，默认值1
	 */
	private int pdfpathflag=1;
	/**
	 * PDF内容或PDF URL
	 */
	private String filepath;
	/**
	 * 合同编号
	 */
	private String contractsn;
	/**
	 * 案号
	 */
	private String casenum;
	
	public int getPdfpathflag() {
		return pdfpathflag;
	}

	public void setPdfpathflag(int pdfpathflag) {
		this.pdfpathflag = pdfpathflag;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getContractsn() {
		return contractsn;
	}

	public void setContractsn(String contractsn) {
		this.contractsn = contractsn;
	}

	public String getCasenum() {
		return casenum;
	}

	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}

	
	
	/**
	 * Prints filepath verbatim, so when it holds PDF content rather than a URL the string grows
	 * with the document.
	 */
	@Override
	public String toString() {
		return "WitnessReq [pdfpathflag=" + pdfpathflag + ", filepath=" + filepath + ", contractsn=" + contractsn
				+ ", casenum=" + casenum + "]";
	}
}
