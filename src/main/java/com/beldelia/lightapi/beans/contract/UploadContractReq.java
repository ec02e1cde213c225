/*
 * Request bean for uploading a contract. The document can be supplied through one of three sources
 * (URL, File or byte array), alongside the contract number, title and type.
 */
package com.beldelia.lightapi.beans.contract;

import java.io.File;

/**
 * 上传合同请求：文档地址、文件、字节流三者传其一
 */
public class UploadContractReq {

    //合同编号
    private String contractId;

    //合同标题
    private String docTitle;

    //文档类型，仅支持.pdf
    private String docType;

    //文档地址
    private String docUrl;

    //合同文件
    private File file;

    //合同字节流
    private byte[] bytes;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    /**
     * The class itself does not enforce choosing just one source. Any combination of docUrl, file
     * and bytes may be set or left null.
     */
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Returns the stored array itself, so a caller that changes it after setting alters what gets
     * uploaded.
     */
    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
