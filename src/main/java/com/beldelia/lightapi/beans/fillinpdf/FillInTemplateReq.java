/*
 * Request bean for filling a contract template. It holds the template and target contract IDs, the
 * title, field values as a JSON string, optional font size and font code, and a list of tables to
 * insert.
 */
package com.beldelia.lightapi.beans.fillinpdf;

import java.util.List;

/**
 * 合同模板填充请求
 */
public class FillInTemplateReq {

    //模板编号
    private String template_id;

    //合同编号
    private String contract_id;

    //合同标题
    private String doc_title;

    //填充的值（JSON）
    private String nametovalues;

    //填充字体大小
    private Float fontsize;

    //填充字体
    private Integer fontType;

    //填充的表格
    private List<PdfPTableReq> pdfPTableReqs;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public void setDoc_title(String doc_title) {
        this.doc_title = doc_title;
    }

    public String getNametovalues() {
        return nametovalues;
    }

    public void setNametovalues(String nametovalues) {
        this.nametovalues = nametovalues;
    }

    /**
     * Boxed Float, so it is null when unset. Code that unboxes it must handle that case.
     */
    public Float getFontsize() {
        return fontsize;
    }

    public void setFontsize(Float fontsize) {
        this.fontsize = fontsize;
    }

    /**
     * Holds the numeric code, not the enum. For example, FillInPdfReqFontType.HEI_TI.getValue()
     * gives 2. No check here limits the value to the five defined codes, 0 through 4.
     */
    public Integer getFontType() {
        return fontType;
    }

    public void setFontType(Integer fontType) {
        this.fontType = fontType;
    }

    /**
     * Returns the list held by this bean, not a copy. It is null when unset, and empty when the
     * caller sets an empty list.
     */
    public List<PdfPTableReq> getPdfPTableReqs() {
        return pdfPTableReqs;
    }

    public void setPdfPTableReqs(List<PdfPTableReq> pdfPTableReqs) {
        this.pdfPTableReqs = pdfPTableReqs;
    }
}
