/*
 * Carries the fields of a personal verification URL request and flattens them into a String array.
 * Callers set the ten string fields, then msgDigestParameter copies each one into a map under
 * snake_case keys and passes the map to MsgDigestUtil.sortParametersToArr. Unlike
 * VerGetCompanyUrlReq, there are no nested objects, so nothing is turned into JSON and no field is
 * skipped. toString lists the same ten fields.
 */
package com.beldelia.lightapi.beans.conformity.verfiy;

import com.beldelia.lightapi.utils.MsgDigestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 非实名认证上送参数
 **/
public class VerGetPersonUrlReq {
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
    //客户姓名
    private String customerName;
    //证件类型
    private String customerIdentType;
    //证件号码
    private String customerIdentNo;
    //手机号码
    private String mobile;
    //身份证正面照片
    private String identFrontPath;

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Reads the fields at call time, so setters called afterwards do not change an array already
     * returned.
     */
    public String[] msgDigestParameter(){
        // Exactly ten keys are added, matching the initial capacity. HashMap sizes the table to 16
        // with a threshold of 12, so the map is built without resizing.
        Map<String,String> map = new HashMap<>(10);
        // Every field is put unconditionally, so a field left unset appears as its key with a null
        // value instead of being omitted.
        map.put("customer_id",this.customerId);
        map.put("verified_way",this.verifiedWay);
        map.put("page_modify",this.pageModify);
        map.put("notify_url",this.notifyUrl);
        // The put order differs from the field order, which changes nothing because HashMap keeps
        // no insertion order. Any new field needs its own put here to reach the output array.
        map.put("customer_name",this.customerName);
        map.put("ident_front_path",this.identFrontPath);
        map.put("customer_ident_no",this.customerIdentNo);
        map.put("mobile",this.mobile);
        map.put("customer_ident_type",this.customerIdentType);
        map.put("return_url",this.returnUrl);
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

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerIdentType() {
        return customerIdentType;
    }

    public void setCustomerIdentType(String customerIdentType) {
        this.customerIdentType = customerIdentType;
    }

    public String getCustomerIdentNo() {
        return customerIdentNo;
    }

    public void setCustomerIdentNo(String customerIdentNo) {
        this.customerIdentNo = customerIdentNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentFrontPath() {
        return identFrontPath;
    }

    public void setIdentFrontPath(String identFrontPath) {
        this.identFrontPath = identFrontPath;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as 'null' with the
        // quotes.
        return "VerGetPersonUrlReq{" +
                "customerId='" + customerId + '\'' +
                ", verifiedWay='" + verifiedWay + '\'' +
                ", pageModify='" + pageModify + '\'' +
                ", notifyUrl='" + notifyUrl + '\'' +
                ", returnUrl='" + returnUrl + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerIdentType='" + customerIdentType + '\'' +
                ", customerIdentNo='" + customerIdentNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", identFrontPath='" + identFrontPath + '\'' +
                '}';
    }
}
