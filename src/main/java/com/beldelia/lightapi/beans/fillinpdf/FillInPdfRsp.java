/*
 * Response bean extending BaseRspBean with the filled PDF's location and a list of per-page
 * preview images; it only stores and returns them.
 */
package com.beldelia.lightapi.beans.fillinpdf;

import com.beldelia.lightapi.base.BaseRspBean;

import java.util.List;

/**
 * @Description: 数据向PDF注入 返回信息
 */

public class FillInPdfRsp extends BaseRspBean {

    /**
     * Fixed Java serialization version id; changing it breaks deserializing earlier instances.
     */
    private static final long serialVersionUID = 2040170865690414623L;

    /**
     * 注入成功pdf url
     */
    private String pdfpath;

    /**
     * 注入成功pdf每页的图片(集合)
     */
    private List<String> picpaths;

    public String getPdfpath() {
        return pdfpath;
    }

    public void setPdfpath(String pdfpath) {
        this.pdfpath = pdfpath;
    }

    public List<String> getPicpaths() {
        return picpaths;
    }

    public void setPicpaths(List<String> picpaths) {
        this.picpaths = picpaths;
    }

    /**
     * Shows only these two fields, not inherited BaseRspBean state.
     */
    @Override
    public String toString() {
        return "FillInPdfRsp [pdfpath=" + pdfpath + ", picpaths=" + picpaths + "]";
    }
}
