/*
 * Request bean for an external sealing call. It carries the call's envelope fields, the signer's
 * and an optional proxy's identity, certificate and seal image as Base64 strings, three tsa
 * connection settings, the contract to sign, and the seal placement, either as coordinates or by
 * keyword. It only holds values; nothing here validates them or chooses between the two placement
 * modes.
 */
package com.beldelia.lightapi.beans.extsign;

import com.beldelia.lightapi.beans.signpdf.SignLocation;

import java.util.List;

/**
 * 外部签章请求参数
 *
 */
public class ExtSignReq {

    /**
     * app_id, timestamp, v and msg_digest are not computed here; they are set from outside and
     * passed through as given.
     */
    private String app_id;

    // 请求时间
    private String timestamp;

    // api版本
    private String v;

    // 消息摘要
    private String msg_digest;

    private String customerId;

    /**
     * proxyCustomerId pairs with proxyCertBase64 and proxySignatureBase64 below, but the class
     * does not tie them together, so setting one without the others is not rejected.
     */
    private String proxyCustomerId;
    // 合同ID
    private String contractId;

    // 用户证书公钥的BASE64值
    private String certBase64;
    // 代理印章所属用户证书公钥的BASE64值
    private String proxyCertBase64;

    /**
     * tsaUrl, tsaUser and tsaPwd are kept side by side as plain strings; nothing here checks that
     * they are set together.
     */
    private String tsaUrl;

    private String tsaUser;

    private String tsaPwd;

    // 合同路径
    private String contractPath;

    // 用户印章图片的BASE64值
    private String signatureBase64;

    // 代理印章图片BASE64值
    private String proxySignatureBase64;

    // 坐标位置签署
    private List<SignLocation> locations;

    // 关键字定位签署
    private String signKeyword;

    public List<SignLocation> getLocations() {
        return locations;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getLocations.
     */
    public void setLocations(List<SignLocation> locations) {
        this.locations = locations;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getMsg_digest() {
        return msg_digest;
    }

    public void setMsg_digest(String msg_digest) {
        this.msg_digest = msg_digest;
    }

    public String getCertBase64() {
        return certBase64;
    }

    public void setCertBase64(String certBase64) {
        this.certBase64 = certBase64;
    }

    public String getProxyCertBase64() {
        return proxyCertBase64;
    }

    public void setProxyCertBase64(String proxyCertBase64) {
        this.proxyCertBase64 = proxyCertBase64;
    }

    public String getTsaUrl() {
        return tsaUrl;
    }

    public void setTsaUrl(String tsaUrl) {
        this.tsaUrl = tsaUrl;
    }

    public String getTsaUser() {
        return tsaUser;
    }

    public void setTsaUser(String tsaUser) {
        this.tsaUser = tsaUser;
    }

    public String getTsaPwd() {
        return tsaPwd;
    }

    public void setTsaPwd(String tsaPwd) {
        this.tsaPwd = tsaPwd;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    public void setSignatureBase64(String signatureBase64) {
        this.signatureBase64 = signatureBase64;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getProxyCustomerId() {
        return proxyCustomerId;
    }

    public void setProxyCustomerId(String proxyCustomerId) {
        this.proxyCustomerId = proxyCustomerId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getContractPath() {
        return contractPath;
    }

    public void setContractPath(String contractPath) {
        this.contractPath = contractPath;
    }

    public String getProxySignatureBase64() {
        return proxySignatureBase64;
    }

    public void setProxySignatureBase64(String proxySignatureBase64) {
        this.proxySignatureBase64 = proxySignatureBase64;
    }

    public String getSignKeyword() {
        return signKeyword;
    }

    /**
     * Keyword placement lives beside locations; if both are set, this class leaves the choice to
     * whoever reads them.
     */
    public void setSignKeyword(String signKeyword) {
        this.signKeyword = signKeyword;
    }

    /**
     * Prints all seventeen fields in declaration order; locations appears through the list's own
     * toString, and unset fields print as null.
     */
    @Override
    public String toString() {
        return "ExtSignReq [app_id=" + app_id + ", timestamp=" + timestamp + ", v=" + v
                + ", msg_digest=" + msg_digest + ", customerId=" + customerId + ", proxyCustomerId=" + proxyCustomerId
                + ", contractId=" + contractId + ", certBase64=" + certBase64
                + ", proxyCertBase64=" + proxyCertBase64 + ", tsaUrl=" + tsaUrl + ", tsaUser="
                + tsaUser + ", tsaPwd=" + tsaPwd + ", contractPath=" + contractPath + ", signatureBase64=" + signatureBase64
                + ", proxySignatureBase64=" + proxySignatureBase64 + ", locations=" + locations + ", signKeyword=" + signKeyword + "]";
    }

}
