/*
 * Carries the fields of a company verification URL request and flattens them into a String array
 * for MsgDigestUtil.sortParametersToArr. Callers fill the six string fields and up to four nested
 * info objects through setters, then call msgDigestParameter, which reads the field values at that
 * moment. Scalar fields go into the map under snake_case keys. Each nested object is first turned
 * into a single JSON string by JSONUtil. toString prints the same fields, and nested objects
 * appear through their own toString.
 */
package com.beldelia.lightapi.beans.conformity.verfiy;

import com.beldelia.client.util.common.JSONUtil;
import com.beldelia.lightapi.beans.conformity.verfiy.info.AgentInfoReq;
import com.beldelia.lightapi.beans.conformity.verfiy.info.BankInfoReq;
import com.beldelia.lightapi.beans.conformity.verfiy.info.CompanyInfoReq;
import com.beldelia.lightapi.beans.conformity.verfiy.info.LegalInfoReq;
import com.beldelia.lightapi.utils.MsgDigestUtil;

import java.util.HashMap;
import java.util.Map;

public class VerGetCompanyUrlReq {
    //客户编号
    private String customerId;
    //认证方式
    private String verifiedWay;
    //页面改造
    private String pageModify;
    //通知地址
    private String notifyUrl;
    //返回地址
    private String returnUrl;
    //企业负责人类别
    private String companyPrincipalType;
    //企业信息
    private CompanyInfoReq companyInfo;
    //银行卡信息
    private BankInfoReq bankInfo;
    //法人信息
    private LegalInfoReq legalInfo;
    //经办人信息
    private AgentInfoReq agentInfo;

    public String getCustomerId() {
        return customerId;
    }

    public String[] msgDigestParameter(){
        // Capacity 10 matches the most entries this method can add: six scalar keys plus four
        // optional nested ones. HashMap rounds 10 up to a 16-slot table with a resize threshold of
        // 12, so building the map never resizes it.
        Map<String,String> map = new HashMap<>(10);
        // Scalar fields are put even when null, so their six keys are always in the map, possibly
        // with null values.
        map.put("customer_id",this.customerId);
        map.put("verified_way",this.verifiedWay);
        map.put("page_modify",this.pageModify);
        map.put("notify_url",this.notifyUrl);
        map.put("return_url",this.returnUrl);
        map.put("company_principal_type",this.companyPrincipalType);
        // A null nested object is left out entirely rather than put as null, so the map holds from
        // 6 to 10 keys. For example, with only companyInfo and agentInfo set, it holds 8.
        if (this.companyInfo != null){
            map.put("company_info", JSONUtil.toJSONString(this.companyInfo));
        }
        if (this.bankInfo != null){
            map.put("bank_info",JSONUtil.toJSONString(this.bankInfo));
        }
        if (this.legalInfo != null){
            map.put("legal_info",JSONUtil.toJSONString(this.legalInfo));
        }
        if (this.agentInfo!=null) {
            map.put("agent_info", JSONUtil.toJSONString(this.agentInfo));
        }
        // HashMap keeps no insertion order, so the order of the put calls above carries no meaning
        // for the map passed on here.
        return MsgDigestUtil.sortParametersToArr(map);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getVerifiedWay() {
        return verifiedWay;
    }

    public void setVerifiedWay(String verifiedWay) {
        this.verifiedWay = verifiedWay;
    }

    public String getPageModify() {
        return pageModify;
    }

    public void setPageModify(String pageModify) {
        this.pageModify = pageModify;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getCompanyPrincipalType() {
        return companyPrincipalType;
    }

    public void setCompanyPrincipalType(String companyPrincipalType) {
        this.companyPrincipalType = companyPrincipalType;
    }

    public CompanyInfoReq getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(CompanyInfoReq companyInfo) {
        this.companyInfo = companyInfo;
    }

    public BankInfoReq getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(BankInfoReq bankInfo) {
        this.bankInfo = bankInfo;
    }

    public LegalInfoReq getLegalInfo() {
        return legalInfo;
    }

    public void setLegalInfo(LegalInfoReq legalInfo) {
        this.legalInfo = legalInfo;
    }

    public AgentInfoReq getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(AgentInfoReq agentInfo) {
        this.agentInfo = agentInfo;
    }

    @Override
    public String toString() {
        // Scalar values are wrapped in single quotes while nested objects are not, and null fields
        // print as the text null.
        return "VerGetCompanyUrlReq{" +
                "customerId='" + customerId + '\'' +
                ", verifiedWay='" + verifiedWay + '\'' +
                ", pageModify='" + pageModify + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", companyPrincipalType='" + companyPrincipalType + '\'' +
                ", companyInfo=" + companyInfo +
                ", bankInfo=" + bankInfo +
                ", legalInfo=" + legalInfo +
                ", agentInfo=" + agentInfo +
                '}';
    }
}
