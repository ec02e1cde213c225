/*
 * Request bean for converting PDFs to images, giving the comma-separated source files, the target
 * folder for the images and a flag saying how filepath is to be read.
 */
package com.beldelia.lightapi.beans.pdf2img;

/**
 * pdf批量转图片请求bean
 */
public class Pdf2ImgReq {
	/**
	 * Defaults to 1, the absolute-path form, so callers passing absolute paths need not set it.
	 */
	private int pdfpathflag=1;  //pdfpath的标识是1表示文件绝对路径
	private String filepath;   //pdf文件绝对路径,多个文件用逗号分隔,图片会按照pdf的顺序命名
	private String targetpath;   //指定图片的路径
	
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
	@Override
	public String toString() {
		return "Pdf2ImgReq [pdfpathflag=" + pdfpathflag + ", filepath="
				+ filepath + ", targetpath=" + targetpath + "]";
	}
		
}
