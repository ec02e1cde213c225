/*
 * Carries every input for signing a single document. These cover where the file comes from, how
 * the signature is placed (by coordinate list or keyword search), the visible signer details and
 * the digital-signature reason and location. Nothing here validates combinations, so matching
 * ruletype to signlocations, picturebase64 or searchinfo is left to the caller. This differs from
 * SignAutoReq, which has verify.
 */
package com.beldelia.lightapi.beans.signpdf;

import java.util.List;

/**
 * 单文档签署接口提交的参数
 *
 */
public class SignPdfReq {
    /**
     * An int, so any value is accepted; only 1 and 2 are described.
     */
    private int pdfpathflag = 1;// 前置 PdfpathFlag=1进行本地文件转换 PdfpathFlag=2 进行远程文件转换
    private String filepath;// 文件存放路径 期限时间内下载文档额地址
    private String targetpath;// 参数相对路径
    private String uuid;// 签章主键号
    /**
     * Kept as the String "1" or "2", not an int, and left null unless set.
     */
    private String picflag;// 背景图片签署 1:需要 2:不需要(默认不需要）
    /**
     * A String, so compare it with equals, as SignAutoReq.verify does, not ==.
     */
    private String ruletype;// 定位方式： 2坐标定位 3关键字定位
    /**
     * Stored by reference, so later changes to the caller's list appear in this request.
     */
    private List<SignLocation> signlocations;// 坐标定位关系列表
    private String picturebase64;// 图片数据 ruletype=2时必填
    private SearchInfo searchinfo;// 查询信息 ruletype=3时必填
    private String reason;// 设置PDF数字签名的签署原因
    private String location;// 设置PDF数字签名的签署地点
    /**
     * Defaults to 1; any other int is accepted unchecked.
     */
    private int showtype = 1;// 业务类型 区分仅作标记 只作显示告知意义,签署方不签字。
    private String showname;// 签署方名字
    private String showemail;// 邮箱
    private String contractsn;// 传空会自动生成唯一
    private String customerid;// 用户编号
    /**
     * Null unless set; no code here requires it.
     */
    private String smscode;// 短信验证码

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public int getPdfpathflag() {
        return pdfpathflag;
    }

    public void setPdfpathflag(int pdfpathflag) {
        this.pdfpathflag = pdfpathflag;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTargetpath() {
        return targetpath;
    }

    public void setTargetpath(String targetpath) {
        this.targetpath = targetpath;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPicflag() {
        return picflag;
    }

    public void setPicflag(String picflag) {
        this.picflag = picflag;
    }

    public String getRuletype() {
        return ruletype;
    }

    public void setRuletype(String ruletype) {
        this.ruletype = ruletype;
    }

    public List<SignLocation> getSignlocations() {
        return signlocations;
    }

    public void setSignlocations(List<SignLocation> signlocations) {
        this.signlocations = signlocations;
    }

    public String getPicturebase64() {
        return picturebase64;
    }

    public void setPicturebase64(String picturebase64) {
        this.picturebase64 = picturebase64;
    }

    public SearchInfo getSearchinfo() {
        return searchinfo;
    }

    public void setSearchinfo(SearchInfo searchinfo) {
        this.searchinfo = searchinfo;
    }

    public int getShowtype() {
        return showtype;
    }

    public void setShowtype(int showtype) {
        this.showtype = showtype;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getShowemail() {
        return showemail;
    }

    public void setShowemail(String showemail) {
        this.showemail = showemail;
    }

    public String getContractsn() {
        return contractsn;
    }

    public void setContractsn(String contractsn) {
        this.contractsn = contractsn;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
