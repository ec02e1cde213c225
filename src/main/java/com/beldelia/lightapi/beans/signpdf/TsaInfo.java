/*
 * Bundles the timestamp settings for a signature: service address, user, password, a type code
 * choosing the timestamp scheme, and a sign date. It can be built with the five-argument
 * constructor or through setters. toString masks only the password.
 */
package com.beldelia.lightapi.beans.signpdf;

/**
 * 时间戳ID、 第三方订单凭证ID、时间戳信息、签约时间
 *
 */
public class TsaInfo {
    private String tsaurl;// 时间戳ID
    private String tsauser;// 第三方订单凭证 ID
    private String tsapwd;// 时间戳信息
    /**
     * Left at 0 by the no-argument constructor, which is neither of the two described values, so
     * callers using setters must set it explicitly.
     */
    private int type;// type=1时，带不带证书都是拿RFC3161协议获取的时间戳（默认方案）；type=2时，证书要带授时服务对应的证书，会获取CFCA时间戳。
    private String signdate;// 时间戳

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSigndate() {
        return signdate;
    }

    public void setSigndate(String signdate) {
        this.signdate = signdate;
    }

    public TsaInfo() {
        super();
    }

    public String getTsaurl() {
        return tsaurl;
    }

    public void setTsaurl(String tsaurl) {
        this.tsaurl = tsaurl;
    }

    public String getTsauser() {
        return tsauser;
    }

    public void setTsauser(String tsauser) {
        this.tsauser = tsauser;
    }

    public String getTsapwd() {
        // Returns the password unmasked; only toString replaces it with "...".
        return tsapwd;
    }

    public void setTsapwd(String tsapwd) {
        this.tsapwd = tsapwd;
    }

    /**
     * Arguments run tsaurl, tsauser, tsapwd, type, signdate. The first three are all Strings, so
     * swapping any of them still compiles.
     */
    public TsaInfo(String tsaurl, String tsauser, String tsapwd,int type,String signdate) {
        super();
        this.tsaurl = tsaurl;
        this.tsauser = tsauser;
        this.tsapwd = tsapwd;
        this.type = type;
        this.signdate = signdate;
    }

    @Override
    public String toString() {
        // tsaurl and tsauser are printed as they are; only tsapwd is replaced with "...".
        return "TsaInfo [tsaurl=" + tsaurl + ", tsauser=" + tsauser + ", tsapwd=..., type=" + type + ", signdate="
                + signdate + "]";
    }

}
