/*
 * Holds the company name, credit code and credit image path that VerGetCompanyUrlReq turns into
 * its company_info entry through JSONUtil. The fields and accessors use underscore names, like the
 * map keys of the request classes. toString prints all three values in single quotes.
 */
package com.beldelia.lightapi.beans.conformity.verfiy.info;

/**
 * @description: 获取企业实名认证地址反给参数
 **/
public class CompanyInfoReq {
    //企业名称
    private String company_name;
    //信用代码
    private String credit_no;
    //信用代码文件id
    private String credit_image_path;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCredit_no() {
        return credit_no;
    }

    public void setCredit_no(String credit_no) {
        this.credit_no = credit_no;
    }

    public String getCredit_image_path() {
        return credit_image_path;
    }

    public void setCredit_image_path(String credit_image_path) {
        this.credit_image_path = credit_image_path;
    }

    @Override
    public String toString() {
        return "CompanyInfoReq{" +
                "company_name='" + company_name + '\'' +
                ", credit_no='" + credit_no + '\'' +
                ", credit_image_path='" + credit_image_path + '\'' +
                '}';
    }
}
