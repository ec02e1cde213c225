/*
 * Mutable holder for a file's evidence-sync data: a case number and two Unix-second timestamps,
 * all kept as strings.
 */
package com.beldelia.lightapi.utils;

/**
 * 存证同步：文件信息
 */
public class WitFileInfo {

	// 案件编号
	private String caseNum;

	// CA 时间（Unix 秒）
	private String ncaTime;

	// 操作时间（Unix 秒）
	private String noperTime;

	public String getCaseNum() {
		return caseNum;
	}

	public void setCaseNum(String caseNum) {
		this.caseNum = caseNum;
	}

	public String getNcaTime() {
		return ncaTime;
	}

	public void setNcaTime(String ncaTime) {
		this.ncaTime = ncaTime;
	}

	public String getNoperTime() {
		return noperTime;
	}

	public void setNoperTime(String noperTime) {
		this.noperTime = noperTime;
	}
}
