/*
 * Shared by CloudApiClient.authorization and authorizeSignature. params turns each property into a
 * snake_case key: companyId becomes company_id, personId becomes person_id, operateType becomes
 * operate_type and signatureId becomes signature_id. Fields left null are omitted from the request
 * rather than sent empty.
 */
package com.beldelia.lightapi.beans.authorization;

/**
 * 个人授权企业/授权签名的请求参数
 */
public class AuthorizationReq {

    //企业客户编号
    private String companyId;
    //个人客户编号
    private String personId;
    //操作类型
    private String operateType;
    //签章ID（授权签名时必传）
    private String signatureId;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    /**
     * When signatureId is left null for a plain authorization, signature_id is simply dropped,
     * which lets one bean serve both calls.
     */
    public String getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(String signatureId) {
        this.signatureId = signatureId;
    }

    @Override
    public String toString() {
        return "AuthorizationReq{" +
                "companyId='" + companyId + '\'' +
                ", personId='" + personId + '\'' +
                ", operateType='" + operateType + '\'' +
                ", signatureId='" + signatureId + '\'' +
                '}';
    }
}
