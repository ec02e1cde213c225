/*
 * Holds a start time and an end time as strings and validates them in checkTime, which returns a
 * QueryAuthorizationByTimesRsp carrying the first failure found or success. On success checkTime
 * also overwrites both fields with reformatted text, so read the getters after the check.
 */
package com.beldelia.lightapi.beans.xc;

import com.beldelia.lightapi.base.LightApiConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 查询已授权的用户信息请求bean
 *
 */
public class QueryAuthorizationByTimesReq {
	/**
	 * 开始时间
	 */
	private String startTime;

	/**
	 * 结束时间
	 */
	private String endTime;


	public QueryAuthorizationByTimesRsp checkTime(){

		QueryAuthorizationByTimesRsp rsp = new QueryAuthorizationByTimesRsp();


		Date start;
		Date end;
		// SimpleDateFormat is lenient by default, so an hour of 25 rolls over to 01 on the next
		// day, and parse ignores text after the seconds; a null field fails through the caught
		// NullPointerException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			start=sdf.parse(startTime);
		} catch (ParseException | NullPointerException e) {
			rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
			rsp.setMsg("参数startTime不正确");
			return rsp;
		}

		try {
			end =sdf.parse(endTime);
		} catch (ParseException | NullPointerException e) {
			rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
			rsp.setMsg("参数endTime不正确");
			return rsp;
		}



		// Equal times pass; only a strictly later start is rejected.
		if(start.getTime()>end.getTime()){
			rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
			rsp.setMsg("参数startTime不能大于参数endTime");
			return rsp;
		}
		long currentTime = System.currentTimeMillis();

		if(start.getTime()>currentTime){
			rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
			rsp.setMsg("参数startTime不能大于当前时间");
			return rsp;
		}

		if(end.getTime()>currentTime){
			rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
			rsp.setMsg("参数endTime不能大于系统当前时间");
			return rsp;
		}

		// Rewriting normalizes rolled-over or trailing-text input into the exact pattern form.
		startTime=sdf.format(start);
		endTime=sdf.format(end);

		rsp.setCode(LightApiConstants.CODE_SUCCESS);
		rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
		return rsp;
	}


	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

}
