/*
 * Request bean for merging several stored contracts into one PDF. It holds the new contract's
 * number, title and document type, the ordered list of source contract numbers, and a uuid.
 */
package com.beldelia.lightapi.beans.mergepdf;

import java.util.List;

/**
 * 合同合并请求对象（LightApiImpl.mergeContract 内部使用）
 */
public class MergeContractReqBean {

	private String contractId;  // 合并后合同的编号
	private String docTitle;  // 合并后合同的标题
	private String docType;  // 文档类型，如 .pdf
	private List<String> mcontractIds;  // 需要合并的合同编号列表
	private String uuid;  // 本地合并文件名用的uuid，为空时自动生成

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public String getDocTitle() {
		return docTitle;
	}

	public void setDocTitle(String docTitle) {
		this.docTitle = docTitle;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType) {
		this.docType = docType;
	}

	/**
	 * Returns the list held by this bean, not a copy, so callers that reorder or edit it change
	 * which contracts are merged and in what order.
	 */
	public List<String> getMcontractIds() {
		return mcontractIds;
	}

	public void setMcontractIds(List<String> mcontractIds) {
		this.mcontractIds = mcontractIds;
	}

	public String getUuid() {
		return uuid;
	}
}
