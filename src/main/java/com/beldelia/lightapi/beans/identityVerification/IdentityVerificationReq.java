/*
 * Request bean shared by the identity checks: a name and ID number for the two-factor check, plus
 * a mobile for the three-factor check.
 */
package com.beldelia.lightapi.beans.identityVerification;

/**
* @describe 个人三要素验证、个人二要素验证、银行卡验证请求bean
*/
public class IdentityVerificationReq {

    //姓名
    private String name;
    //身份证号
    private String idCard;
    //手机号
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The ID number is stored as given, with no length or checksum validation.
     */
    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        // Prints the name, ID number and mobile in full, so the output contains personal data
        // wherever it is written.
        return "IdentityVerificationReq{" +
                "name='" + name + '\'' +
                ", idCard='" + idCard + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
