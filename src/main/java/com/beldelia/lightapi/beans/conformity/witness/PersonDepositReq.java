/*
 * Parameter bean for depositing personal evidence. It holds deposit naming, the person's name and
 * ID number, the verification type, a reference to the back ID photo and a nested public-security
 * factor object. CompanyDepositReq reuses it, through its subclass, as the principal's identity
 * block, so any field added here also appears in company deposits.
 */
package com.beldelia.lightapi.beans.conformity.witness;

import java.io.File;

/**
 * @description: 个人证据存证参数
 **/
public class PersonDepositReq {
    //客户编号
    private String customer_id;
    //存证名称
    private String preservation_name;
    //存证数据提供方
    private String preservation_data_provider;
    //姓名
    private String name;
    //身份证号
    private String idcard;
    //实名认证类型
    private String verified_type;
    //身份证反面照片
    private File idcard_negative_file;
    //公安库验证要素
    private PublicSecurityEssentialFactor public_security_essential_factor;

    /**
     * Returned unchanged. No default or validation applies to any field of this class.
     */
    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getPreservation_name() {
        return preservation_name;
    }

    public void setPreservation_name(String preservation_name) {
        this.preservation_name = preservation_name;
    }

    public String getPreservation_data_provider() {
        return preservation_data_provider;
    }

    public void setPreservation_data_provider(String preservation_data_provider) {
        this.preservation_data_provider = preservation_data_provider;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getVerified_type() {
        return verified_type;
    }

    public void setVerified_type(String verified_type) {
        this.verified_type = verified_type;
    }

    /**
     * Holds a File reference only. Reading, size limits and existence checks happen wherever the
     * request is consumed.
     */
    public File getIdcard_negative_file() {
        return idcard_negative_file;
    }

    public void setIdcard_negative_file(File idcard_negative_file) {
        this.idcard_negative_file = idcard_negative_file;
    }

    /**
     * The nested object is stored and returned by reference, so changes made through the returned
     * instance are visible in this request.
     */
    public PublicSecurityEssentialFactor getPublic_security_essential_factor() {
        return public_security_essential_factor;
    }

    public void setPublic_security_essential_factor(PublicSecurityEssentialFactor public_security_essential_factor) {
        this.public_security_essential_factor = public_security_essential_factor;
    }

    @Override
    public String toString() {
        // The label comes from the runtime class, not a fixed literal, so a subclass is printed
        // under its own name. For example, a CompanyPrincipalVerifiedMsg prints as
        // "CompanyPrincipalVerifiedMsg{customer_id=…". The ID number and name are printed in full.
        return getClass().getSimpleName() + "{" +
                "customer_id='" + customer_id + '\'' +
                ", preservation_name='" + preservation_name + '\'' +
                ", preservation_data_provider='" + preservation_data_provider + '\'' +
                ", name='" + name + '\'' +
                ", idcard='" + idcard + '\'' +
                ", verified_type='" + verified_type + '\'' +
                ", idcard_negative_file=" + idcard_negative_file +
                ", public_security_essential_factor=" + public_security_essential_factor +
                '}';
    }
}
