/*
 * Response bean describing one document's metadata (identifier, page count, title, file type and
 * storage path), each a plain field with a getter and setter, added to whatever BaseRspBean
 * carries.
 */
package com.beldelia.lightapi.beans.contract;

import com.beldelia.lightapi.base.BaseRspBean;

public class ContractMatedataRsp extends BaseRspBean{
	
	private static final long serialVersionUID = 1L;

	//单据编号
	private String contract_id;
	
	//页数
	private int page_number;
	
	//单据名称
	private String doc_title;
	
	//单据文件类型
	private String doc_type;
	
	//单据路径
	private String contract_path;
	
	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	/**
	 * page_number is a primitive int, so a response that never sets it reads 0 rather than null.
	 */
	public int getPage_number() {
		return page_number;
	}

	public void setPage_number(int page_number) {
		this.page_number = page_number;
	}

	public String getDoc_title() {
		return doc_title;
	}

	public void setDoc_title(String doc_title) {
		this.doc_title = doc_title;
	}

	public String getDoc_type() {
		return doc_type;
	}

	public void setDoc_type(String doc_type) {
		this.doc_type = doc_type;
	}

	public String getContract_path() {
		return contract_path;
	}

	public void setContract_path(String contract_path) {
		this.contract_path = contract_path;
	}

	
}
