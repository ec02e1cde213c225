/*
 * Holds the parameters for an SMS send request. These are a customer id, an SMS type code, a flag
 * for how the file at filepath is converted, and that file path. It can be filled either through
 * the four-argument constructor or through setters.
 */
package com.beldelia.lightapi.beans.sendsms;

public class SendSmsReq {
    private String customerid;//客户编号
    /**
     * Stays 1 only with the no-argument constructor; the four-argument constructor overwrites it
     * with whatever int is passed, including values other than 1 or 2.
     */
    private int pdfpathflag = 1;//前置PdfpathFlag=1进行本地文件转换； PdfpathFlag=2 进行远程文件转换
    private String filepath;
    /**
     * Left at 0 by the no-argument constructor until setSmstype is called.
     */
    private int smstype;//发送短信的类型

    public SendSmsReq() {
    }

    /**
     * Arguments run customerid, smstype, pdfpathflag, filepath, which differs from field order;
     * the two ints sit side by side, so swapping them still compiles.
     */
    public SendSmsReq(String customerid, int smstype, int pdfpathflag, String filepath) {
        this.customerid = customerid;
        this.filepath = filepath;
        this.pdfpathflag = pdfpathflag;
        this.smstype = smstype;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public int getSmstype() {
        return smstype;
    }

    public void setSmstype(int smstype) {
        this.smstype = smstype;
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

}
