/*
 * Describes a one-step signing request for a customer's contract, placed either by coordinates or
 * by keyword search. Callers fill it through setters or the nested Builder, then call verify
 * before use. Note that verify returns true when the request is unusable. Only the id, rule type
 * and the placement data matching the rule type are checked.
 */
package com.beldelia.lightapi.beans.signauto;

import com.beldelia.lightapi.base.LightApiConstants;
import com.beldelia.lightapi.beans.signpdf.SearchInfo;
import com.beldelia.lightapi.beans.signpdf.SignLocation;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 一键签署提交的参数
 *
 */
public class SignAutoReq {
    private String customer_id;// 客户编号
    private String contract_id;// 档案编号
    private String ruletype;// 定位方式： 2坐标定位 3关键字定位
    private List<SignLocation> signlocations;// 坐标位置信息
    private SearchInfo searchinfo;// 关键字信息
    private String signatureId;// 签章编号
    private String transaction_id;// 业务号
    private String fileType;//文件类型 2:doc 3:html 空(默认是pdf文件类型)

    /**
     * Returns true when the request is invalid and false when it passes. signatureId,
     * transaction_id and fileType are never checked.
     */
    public boolean verify() {
        // Fails on: a blank contract, customer or rule type; a rule type that is neither constant;
        // the location rule with a null or empty signlocations list; or the keyword rule with a
        // null searchinfo. For example, ruletype equal to RULETYPE_LOCATION with an empty list
        // yields true.
        if ((StringUtils.isBlank(this.contract_id) || StringUtils.isBlank(this.customer_id)
                || StringUtils.isBlank(this.ruletype))
                || (!LightApiConstants.RULETYPE_LOCATION.equals(this.ruletype) && !LightApiConstants.RULETYPE_KEYWORD.equals(this.ruletype))
                || (LightApiConstants.RULETYPE_LOCATION.equals(this.ruletype) && (this.signlocations == null || this.signlocations.size() == 0))
                || (LightApiConstants.RULETYPE_KEYWORD.equals(this.ruletype) && this.searchinfo == null)) {
            // true here signals a failed check, so callers must treat it as a rejection.
            return true;
        }

        // Reached only when every condition above is false.
        return false;

    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getRuletype() {
        return ruletype;
    }

    public void setRuletype(String ruletype) {
        this.ruletype = ruletype;
    }

    public List<SignLocation> getSignlocations() {
        return signlocations;
    }

    public void setSignlocations(List<SignLocation> signlocations) {
        this.signlocations = signlocations;
    }

    public SearchInfo getSearchinfo() {
        return searchinfo;
    }

    public void setSearchinfo(SearchInfo searchinfo) {
        this.searchinfo = searchinfo;
    }

    public String getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(String signatureId) {
        this.signatureId = signatureId;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public String toString() {
        // Calls toString on searchinfo and on each list element, so their formats appear nested
        // here; a null field prints as "null".
        return "SignAutoReq [customer_id=" + customer_id + ", contract_id=" + contract_id + ", ruletype=" + ruletype
                + ", signlocations=" + signlocations + ", searchinfo=" + searchinfo + ", signatureId=" + signatureId
                + ", transaction_id=" + transaction_id + ", fileType=" + fileType + "]";
    }


    /**
     * 简单 builder 模式
     */
    public static class Builder {
        /**
         * One instance per Builder. Every setter call mutates this same object, and builder()
         * hands it out without copying.
         */
        private SignAutoReq req = new SignAutoReq();

        public Builder customer_id(String customer_id) {
            this.req.setCustomer_id(customer_id);
            return this;
        }

        public Builder contract_id(String contract_id) {
            this.req.setContract_id(contract_id);
            return this;
        }

        public Builder ruletype(String ruletype) {
            this.req.setRuletype(ruletype);
            return this;
        }

        public Builder signlocations(List<SignLocation> signlocations) {
            this.req.setSignlocations(signlocations);
            return this;
        }

        public Builder searchinfo(SearchInfo searchinfo) {
            this.req.setSearchinfo(searchinfo);
            return this;
        }

        public Builder signatureId(String signatureId) {
            this.req.setSignatureId(signatureId);
            return this;
        }

        public Builder transaction_id(String transaction_id) {
            this.req.setTransaction_id(transaction_id);
            return this;
        }

        public Builder fileType(String fileType) {
            this.req.setFileType(fileType);
            return this;
        }

        /**
         * Returns the shared instance, so calling further Builder methods afterwards changes a
         * request that was already returned.
         */
        public SignAutoReq builder() {
            return this.req;
        }
    }
}
