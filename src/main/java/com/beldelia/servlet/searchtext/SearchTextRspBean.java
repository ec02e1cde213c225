/*
 * Response bean for a keyword location search. It adds the keyword searched for, the PDF's uuid
 * and the list of matching coordinates to the BaseRspBean fields; one keyword can match at several
 * places.
 */
package com.beldelia.servlet.searchtext;

import com.beldelia.lightapi.base.BaseRspBean;
import java.util.List;

/**
 * 定位响应数据对象
 */
public class SearchTextRspBean extends BaseRspBean {

	private static final long serialVersionUID = 1L;

	//签章关键字
	private String signKeyword;

	//pdf的key
	private String uuid;

	//关键字坐标集合
	private List<SearchLocation> searchlocations;

	public String getSignKeyword() {
		return signKeyword;
	}

	public void setSignKeyword(String signKeyword) {
		this.signKeyword = signKeyword;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public List<SearchLocation> getSearchlocations() {
		return searchlocations;
	}

	public void setSearchlocations(List<SearchLocation> searchlocations) {
		this.searchlocations = searchlocations;
	}
}
