/*
 * Request bean grouping several automatic-sign requests under one batch identifier and title. It
 * is filled through setters or the nested Builder, and verify() reports whether any required part
 * is missing.
 */
package com.beldelia.lightapi.beans.extsign;

import com.beldelia.lightapi.beans.signauto.SignAutoReq;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Description: 批量自动签署
 *
 */
public class BatchSignAutoReq {

    private String batchId;
    private String batchTitle;

    private List<SignAutoReq> signData;

    /**
     * Returns true when the batch is incomplete: blank title, blank id, or a null or empty
     * signData list. The entries inside signData are not inspected.
     */
    public boolean verify() {
        if (StringUtils.isBlank(batchTitle) || StringUtils.isBlank(batchId) || signData == null
                || signData.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "BatchSignAutoReq{" +
                "batchId='" + batchId + '\'' +
                ", batchTitle='" + batchTitle + '\'' +
                ", signData=" + signData +
                '}';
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

    public List<SignAutoReq> getSignData() {
        return signData;
    }

    public void setSignData(List<SignAutoReq> signData) {
        this.signData = signData;
    }

    public static class Builder {
        private BatchSignAutoReq req;

        public Builder() {
            req = new BatchSignAutoReq();
        }

        public Builder batchId(String batchId) {
            req.setBatchId(batchId);
            return this;
        }

        /**
         * The title is stored URL-encoded as UTF-8, so "a b" becomes "a+b"; setBatchTitle stores
         * its argument unchanged, so the two paths give different stored titles.
         */
        public Builder batchTitle(String batchTitle) {
            try {
                req.setBatchTitle(URLEncoder.encode(batchTitle, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder signData(List<SignAutoReq> signData) {
            req.setSignData(signData);
            return this;
        }

        /**
         * Returns the same instance the Builder has been changing, so later Builder calls still
         * alter an object already handed out.
         */
        public BatchSignAutoReq builder() {
            return req;
        }

    }

}
