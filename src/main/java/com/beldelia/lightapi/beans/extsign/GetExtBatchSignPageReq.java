/*
 * Request bean for fetching a batch signing page. It holds the user, batch identity, signature
 * data as a JSON string, an optional return URL and an auto-sign flag, and checkNull reports
 * whether a required field is missing.
 */
package com.beldelia.lightapi.beans.extsign;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取批量签署页面请求
 */
public class GetExtBatchSignPageReq {

    //用户标识
    private String customerId;

    //批次编号
    private String batchId;

    //批次名称
    private String batchTitle;

    //签章数据（JSON）
    private String signData;

    //跳转地址
    private String returnUrl;

    //是否自动签署
    private boolean auto;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBatchTitle() {
        return batchTitle;
    }

    public void setBatchTitle(String batchTitle) {
        this.batchTitle = batchTitle;
    }

    public String getSignData() {
        return signData;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /**
     * A primitive boolean, so it reads false when never set.
     */
    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    /**
     * 必选参数（用户标识、批次编号、批次名称、签章数据）为空时返回 true
     */
    public boolean checkNull() {
        // A true result means at least one of the four required strings is null, empty or
        // whitespace. For example, customerId "U1", batchId "B1", batchTitle "T" and signData ""
        // gives true. ReturnUrl is not examined, and auto is a primitive with no missing state, so
        // neither affects the result.
        return StringUtils.isBlank(customerId) || StringUtils.isBlank(batchId)
                || StringUtils.isBlank(batchTitle) || StringUtils.isBlank(signData);
    }

    @Override
    public String toString() {
        // Prints signData in full, so a large JSON payload makes this string just as large.
        return "GetExtBatchSignPageReq [customerId=" + customerId + ", batchId=" + batchId + ", batchTitle=" + batchTitle
                + ", signData=" + signData + ", returnUrl=" + returnUrl + ", auto=" + auto + "]";
    }
}
