/*
 * Response bean for a contract download. It adds the raw file bytes to the inherited code and msg.
 */
package com.beldelia.lightapi.beans.contract;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 合同下载响应：content 为合同文件内容
 */
public class ContractDownloadResponse extends BaseRspBean {

    private static final long serialVersionUID = 1L;

    //合同文件内容
    private byte[] content;

    /**
     * Returns the array held by this bean, not a copy, so writes into it change the stored
     * content.
     */
    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
