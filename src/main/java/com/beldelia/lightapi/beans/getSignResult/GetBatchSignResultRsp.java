/*
 * Response bean for a batch signing-result query that adds a list of BatchResultData to
 * BaseRspBean's code and message; toString prints all three and writes null when the list is
 * unset.
 */
package com.beldelia.lightapi.beans.getSignResult;

import com.beldelia.lightapi.base.BaseRspBean;

import java.util.List;

/**
* @describe 获取批量签署记录结果返回bean
*/
public class GetBatchSignResultRsp extends BaseRspBean{

	private List<BatchResultData> data;

	public List<BatchResultData> getData() {
		return data;
	}

	public void setData(List<BatchResultData> data) {
		this.data = data;
	}

	@Override
	public String toString(){
		if(data==null){
			return "GetBatchSignResultRsp {code="+getCode()+", msg="+getMsg()+",data=" +null;
		}
		return "GetBatchSignResultRsp {code="+getCode()+", msg="+getMsg()+",data=" +data.toString();
	}

}
