/*
 * Request bean collecting the inputs for filling data into a PDF template: the template source and
 * its encoding mode, an output location, the values as a JSON string, font settings, a
 * preview-image switch and a list of table components. Values are only stored and read back
 * through the getters and setters, with no validation, so nulls and unexpected values pass
 * straight through. Fields whose setters are never called keep their defaults: pdfpathflag 1,
 * ispic true and fontType 0, while the others start as null.
 */
package com.beldelia.lightapi.beans.fillinpdf;

import java.util.List;

/**
 * @Description: 数据向PDF注入 示例参数，实际使用中请按照您自身业务，传入实际的参数值
 */

public class FillInPdfReq {
    /**
     * 1 url方式, 0 base64方式
     */
    private int pdfpathflag = 1;

    /**
     * pdf模板的 url
     */
    private String pdftemplatepath;
    /**
     * 填充数据位置坐标为标签
     */
    private String targetpath;

    private String uuid;
    /**
     * 填充数据json 格式字符串
     */
    private String nametovalues;

    /**
     * 是否需要生成pdf预览图片
     */
    private boolean ispic = true;

    /**
     * 填充值字体大小
     */
    private Float fontsize;

    /**
     * 填充值字体类型
     */
    private Integer fontType = 0;

    /**
     * 列数据组件
     */
    private List<PdfPTableReq> pdfPTableReqs;

    /**
     * Any int is accepted; only 1 and 0 have a documented meaning.
     */
    public int getPdfpathflag() {
        return pdfpathflag;
    }

    public void setPdfpathflag(int pdfpathflag) {
        this.pdfpathflag = pdfpathflag;
    }

    public String getPdftemplatepath() {
        return pdftemplatepath;
    }

    public void setPdftemplatepath(String pdftemplatepath) {
        this.pdftemplatepath = pdftemplatepath;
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

    public String getNametovalues() {
        return nametovalues;
    }

    public void setNametovalues(String nametovalues) {
        this.nametovalues = nametovalues;
    }

    public boolean isIspic() {
        return ispic;
    }

    public void setIspic(boolean ispic) {
        this.ispic = ispic;
    }

    /**
     * Boxed Float, so null marks an unset size, distinct from 0.
     */
    public Float getFontsize() {
        return fontsize;
    }

    public void setFontsize(Float fontsize) {
        this.fontsize = fontsize;
    }

    /**
     * Integer, so a caller can set null here and replace the default 0.
     */
    public Integer getFontType() {
        return fontType;
    }

    public void setFontType(Integer fontType) {
        this.fontType = fontType;
    }

    public List<PdfPTableReq> getPdfPTableReqs() {
        return pdfPTableReqs;
    }

    public void setPdfPTableReqs(List<PdfPTableReq> pdfPTableReqs) {
        this.pdfPTableReqs = pdfPTableReqs;
    }

    /**
     * Prints every field in declaration order; nametovalues appears in full, so a large JSON
     * payload makes this string just as large.
     */
    @Override
    public String toString() {
        return "FillInPdfReq [pdfpathflag=" + pdfpathflag + ", pdftemplatepath=" + pdftemplatepath + ", targetpath="
                + targetpath + ", uuid=" + uuid + ", nametovalues=" + nametovalues + ", ispic=" + ispic + ", fontsize="
                + fontsize + ", fontType=" + fontType + ", pdfPTableReqs=" + pdfPTableReqs + "]";
    }

}
