/*
 * Request bean for checking a signed document's integrity, taking the document as a local File or
 * as a URL.
 */
package com.beldelia.lightapi.beans.contract;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

/**
 * 验证签署文档完整性请求
 *
 */
public class ContractVerifyReq {
    private File file;
    private String docUrl;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }


    /**
     * Returns true only when docUrl is blank and file is null, meaning neither source was
     * supplied; either one alone gives false.
     */
    public boolean verify() {
        if (StringUtils.isBlank(docUrl) && file == null) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "ContractVerifyReq{" +
                "file=" + file +
                ", docUrl='" + docUrl + '\'' +
                '}';
    }
}
