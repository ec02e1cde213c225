/*
 * Holds the three values of a request to locate text in a PDF: the text to find, the file's
 * absolute path on disk and a search strategy, each with a getter and setter.
 */
package com.beldelia.servlet.searchtext;

/**
 * 定位请求数据对象
 * 
 */

public class SearchTextReqBean {
	
	private String text;				//要定位的文本
	private String pdfpath;			//pdf在硬盘上的绝对路径
	/**
	 * The strategy is kept as a String, while the search utility takes an int strategy.
	 */
	private String strategy;			//搜索策略
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getPdfpath() {
		return pdfpath;
	}
	public void setPdfpath(String pdfpath) {
		this.pdfpath = pdfpath;
	}
	public String getStrategy() {
		return strategy;
	}
	public void setStrategy(String strategy) {
		this.strategy = strategy;
	}
	
	@Override
	public String toString() {
		return "SearchTextReqBean [text=" + text + ", pdfpath=" + pdfpath + ", strategy=" + strategy + "]";
	}
	
}
