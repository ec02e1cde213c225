/*
 * Request bean for merging several existing contracts into one new contract, which is identified
 * by contractId and docTitle.
 */
package com.beldelia.lightapi.beans.contract;

import java.util.List;

/**
 * 合同合并请求
 */
public class MergeContractReq {

    //合并后合同编号
    private String contractId;

    //合并后合同标题
    private String docTitle;

    //文档类型
    private String docType;

    //需要合并的合同编号列表
    private List<String> mcontractIds;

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
     * Returns the list held by this bean, not a copy, so adding or removing IDs through the result
     * changes the request.
     */
    public List<String> getMcontractIds() {
        return mcontractIds;
    }

    /**
     * Stores the caller's list by reference. Null, empty lists and duplicate IDs are all accepted
     * without checks here.
     */
    public void setMcontractIds(List<String> mcontractIds) {
        this.mcontractIds = mcontractIds;
    }
}
