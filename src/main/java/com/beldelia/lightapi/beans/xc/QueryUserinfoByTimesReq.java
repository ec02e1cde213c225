/*
 * Applies the same start and end time checks as QueryAuthorizationByTimesReq but returns a
 * QueryUserinfoByTimesRsp. The first failing check sets an invalid-parameter code and message, and
 * success rewrites both fields in the pattern form.
 */
package com.beldelia.lightapi.beans.xc;

import com.beldelia.lightapi.base.LightApiConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 查询 已授权的用户信息请求bean
 *
 */
public class QueryUserinfoByTimesReq {
	/**
	 * 开始时间
	 */
	private String startTime;

	/**
	 * 结束时间
	 */
	private String endTime;


	public QueryUserinfoByTimesRsp checkTime(){

		QueryUserinfoByTimesRsp rsp = new QueryUserinfoByTimesRsp();


		Date start;
		Date end;
		// The input must follow this layout up to the seconds; a missing seconds part makes
		// parsing fail, while text after the seconds is ignored.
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



		if(start.getTime()>end.getTime()){
			rsp.setCode(LightApiConstants.CODE_INVALID_PARAMS);
			rsp.setMsg("参数startTime不能大于参数endTime");
			return rsp;
		}
		// Taken once, so the start and end checks against the clock agree.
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

		// Fields are replaced only after every check passes; any failure leaves the caller's
		// original strings untouched.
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
