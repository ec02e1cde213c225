/*
 * Carries a case-sync request made up of a SHA-256 digest, a WitFileInfo, a count and a list of
 * WitCAInfo entries, read and written through plain getters and setters. The count and list
 * getters carry @JSONField names, so fastjson writes them under the keys "CAInfoCount" and
 * "CAInfo" whatever name it would derive from the getter. main fills one sample request from a
 * local file's hash, one file-info entry and one CA entry.
 */
package com.beldelia.lightapi.utils;

import com.alibaba.fastjson.annotation.JSONField;
import com.beldelia.utils.crypt.HashFile;

import java.util.ArrayList;
import java.util.List;

public class SyncCaseInfoReq {
	
	private String sha256;

	private WitFileInfo fileInfo;

	/**
	 * Set on its own through setCAInfoCount; nothing here keeps it equal to CAInfo's size, so
	 * callers must keep the two in step.
	 */
	private int CAInfoCount;

	private List<WitCAInfo> CAInfo;

	@Override
	public String toString() {
		return "SyncCaseInfoReq [Sha256=" + sha256 + ", FileInfo=" + fileInfo
				+ ", CAInfoCount=" + CAInfoCount + ", CAInfo=" + CAInfo + "]";
	}

	public static void main(String[] args) {
		SyncCaseInfoReq req=new SyncCaseInfoReq();
		
		String sha256 = HashFile.getFileSHA256("d:\\out.pdf");
		req.setSha256(sha256);
		
		WitFileInfo fileinfo=new WitFileInfo();
		fileinfo.setCaseNum("20160321001");
		fileinfo.setNcaTime("1458230400");
		fileinfo.setNoperTime("1458316800");
		req.setFileInfo(fileinfo);
		
		req.setCAInfoCount(1); 
		
		WitCAInfo ca=new WitCAInfo();
		ca.setCaType("1");
		ca.setiD("110101199001010000");
		ca.setName("测试用户");
		ca.setNtime("1458403200");
		List<WitCAInfo> cainfos=new ArrayList<WitCAInfo>();
		cainfos.add(ca);
		req.setCAInfo(cainfos); 
		
	}

	public String getSha256() {
		return sha256;
	}

	public void setSha256(String sha256) {
		this.sha256 = sha256;
	}

	public WitFileInfo getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(WitFileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}

	/**
	 * Fixes the serialized key to exactly "CAInfoCount"; a receiver reading that key depends on
	 * this annotation.
	 */
	@JSONField(name="CAInfoCount")
	public int getCAInfoCount() {
		return CAInfoCount;
	}

	public void setCAInfoCount(int cAInfoCount) {
		CAInfoCount = cAInfoCount;
	}

	@JSONField(name="CAInfo")
	public List<WitCAInfo> getCAInfo() {
		return CAInfo;
	}

	public void setCAInfo(List<WitCAInfo> cAInfo) {
		CAInfo = cAInfo;
	}
}
