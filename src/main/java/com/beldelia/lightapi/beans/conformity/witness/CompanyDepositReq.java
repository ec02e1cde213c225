/*
 * Parameter bean for depositing company evidence. It gathers company identity, the verification
 * mode, two attached files and a nested block of principal identity data, which is a
 * PersonDepositReq subclass. Accessors store and return references unchanged, so the two File
 * fields carry locations rather than content. The nested principal object is populated separately
 * and attached through its setter before the request is used.
 */
package com.beldelia.lightapi.beans.conformity.witness;

import java.io.File;

/**
 * @description: 企业证据存证参数
 **/
public class CompanyDepositReq {
    //客户编号
    private String customer_id;
    //存证名称
    private String preservation_name;
    //存证数据提供方
    private String preservation_data_provider;
    //企业名称
    private String company_name;
    //证件类型
    private String document_type;
    //统一社会信用代码
    private String credit_code;
    //统一社会信用代码电子版
    private File credit_code_file;
    //实名认证方式
    private String verified_mode;
    //企业负责人身份
    private String company_principal_type;
    //授权委托书电子版
    private File power_attorney_file;
    //交易号
    private String transaction_id;
    //企业负责人实名信息
    private CompanyPrincipalVerifiedMsg company_principal_verified_msg;

    /**
     * Customer number under which the deposit is filed. It is stored as given and is neither
     * checked for blank nor trimmed.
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

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getDocument_type() {
        return document_type;
    }

    public void setDocument_type(String document_type) {
        this.document_type = document_type;
    }

    public String getCredit_code() {
        return credit_code;
    }

    public void setCredit_code(String credit_code) {
        this.credit_code = credit_code;
    }

    /**
     * Returns the File reference itself. Whether the file exists is not checked here, so a missing
     * file surfaces only where it is read.
     */
    public File getCredit_code_file() {
        return credit_code_file;
    }

    public void setCredit_code_file(File credit_code_file) {
        this.credit_code_file = credit_code_file;
    }

    public String getVerified_mode() {
        return verified_mode;
    }

    public void setVerified_mode(String verified_mode) {
        this.verified_mode = verified_mode;
    }

    public String getCompany_principal_type() {
        return company_principal_type;
    }

    public void setCompany_principal_type(String company_principal_type) {
        this.company_principal_type = company_principal_type;
    }

    /**
     * Like credit_code_file, this is only a location. Nothing here ties it to
     * company_principal_type, so it can be set or left null whatever that type is.
     */
    public File getPower_attorney_file() {
        return power_attorney_file;
    }

    public void setPower_attorney_file(File power_attorney_file) {
        this.power_attorney_file = power_attorney_file;
    }

    /**
     * Kept as an opaque string and not validated or generated in this class.
     */
    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * Because CompanyPrincipalVerifiedMsg extends PersonDepositReq, this object carries the same
     * name, ID number, verification type, ID photo and security-factor fields as a personal
     * deposit.
     */
    public CompanyPrincipalVerifiedMsg getCompany_principal_verified_msg() {
        return company_principal_verified_msg;
    }

    public void setCompany_principal_verified_msg(CompanyPrincipalVerifiedMsg company_principal_verified_msg) {
        this.company_principal_verified_msg = company_principal_verified_msg;
    }

    /**
     * The two files print through File.toString, which gives their paths. The nested principal
     * prints through PersonDepositReq.toString, whose getClass().getSimpleName() label makes it
     * appear as "CompanyPrincipalVerifiedMsg{customer_id='…', …}" rather than
     * "PersonDepositReq{…}".
     */
    @Override
    public String toString() {
        return "CompanyDepositReq{" +
                "customer_id='" + customer_id + '\'' +
                ", preservation_name='" + preservation_name + '\'' +
                ", preservation_data_provider='" + preservation_data_provider + '\'' +
                ", company_name='" + company_name + '\'' +
                ", document_type='" + document_type + '\'' +
                ", credit_code='" + credit_code + '\'' +
                ", credit_code_file=" + credit_code_file +
                ", verified_mode='" + verified_mode + '\'' +
                ", company_principal_type='" + company_principal_type + '\'' +
                ", power_attorney_file=" + power_attorney_file +
                ", transaction_id='" + transaction_id + '\'' +
                ", company_principal_verified_msg=" + company_principal_verified_msg +
                '}';
    }
}
