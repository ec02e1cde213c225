/*
 * Response for generating an evidence-preservation report that adds the case number to
 * BaseRspBean; its toString shows only that number, under the label WitnessRsp.
 */
package com.beldelia.lightapi.beans.purefilewitness;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 证据保全-生成报告返回bean
 */
public class PurefileWitnessRsp extends BaseRspBean{

	private static final long serialVersionUID = -6621344618125919527L;
	/** 证据编号 */
	private String casenum;
	public String getCasenum() {
		return casenum;
	}
	public void setCasenum(String casenum) {
		this.casenum = casenum;
	}
	@Override
	public String toString() {
		return "WitnessRsp [casenum=" + casenum + "]";
	}
	
	
}
