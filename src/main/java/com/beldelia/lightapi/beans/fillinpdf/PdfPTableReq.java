/*
 * Holds the settings and content for one table to be drawn into a PDF: where it goes (insert mode,
 * starting page, keyword), how cells look (border, height, alignment, fonts) and what they hold (a
 * special first header, the other headers, data rows, column spans and column widths). Each field
 * has a plain getter and setter with no checks. The defaults are the new-page mode, borders on,
 * left and top alignment, empty span and width lists, and a fresh TableFont per font slot.
 * toString prints the settings but writes "..." in place of the data rows and the three fonts.
 */
package com.beldelia.lightapi.beans.fillinpdf;

import com.beldelia.lightapi.enumObj.CellHorizontalAlignment;
import com.beldelia.lightapi.enumObj.CellVerticalAlignment;
import com.beldelia.lightapi.enumObj.TableInsertWay;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格请求源数据
 */
public class PdfPTableReq {
	
	/**
	 * Stored as the enum's int value, not the enum itself; a request that never calls setInsertWay
	 * gets the new-page mode.
	 */
	private int insertWay=TableInsertWay.NEW_PAGE.getValue(); //整个表格插入的方式（查看TableInsertWay（int value）枚举类说明）	
	/**
	 * Boxed, so it stays null until set; no default page is assumed here.
	 */
	private Integer pageBegin;   //页码,从1开始
	private String keyword;
	private boolean borderFlag=true;  //单元格是否添加边框（添加边框边框是全边框）	
	/**
	 * A Float so that null can mean no height was given; unlike the alignments, it has no default.
	 */
	private Float cellHeight; //单元格高度
	/**
	 * Both alignments hold the int values of their enums and default to left and top; being
	 * Integer, a setter can still put null back in.
	 */
	private Integer cellHorizontalAlignment=CellHorizontalAlignment.ALIGN_LEFT.getValue();  //单元格水平对齐方式
	private Integer cellVerticalAlignment=CellVerticalAlignment.ALIGN_TOP.getValue();  //单元格垂直对齐方式
	
	private String theFirstHeader;   //第一个标题，会特殊处理，占左边两行
	/**
	 * headers and datas start as null, unlike the span and width lists, so a caller that skips
	 * their setters reads null here.
	 */
	private List<String> headers;    //按顺序放置标题文字数组
	private List<List<String>> datas;	//表格数据内容
	/**
	 * Starts as an empty mutable list, so rules can be added through getDataColSpanRules without
	 * calling the setter; colWidthPercent works the same way.
	 */
	private List<DataColSpanRule> dataColSpanRules = new ArrayList<DataColSpanRule>();  //表格单元合并
	private List<Integer> colWidthPercent=new ArrayList<Integer>();  //每一列的宽度百分比，为-1表示按平均值分割
	/**
	 * Each of the three font slots gets its own new TableFont, so changing one through its getter
	 * leaves the others alone, and none is null unless a setter passes null.
	 */
	private TableFont theFirstHeaderFont = new TableFont();  //表格第一个标题文字配置信息
	private TableFont headersFont = new TableFont();  //表格普通标题文字配置信息
	private TableFont dataFont = new TableFont();  //表格数据文字配置信息
	
	
	public TableFont getTheFirstHeaderFont() {
		return theFirstHeaderFont;
	}
	public void setTheFirstHeaderFont(TableFont theFirstHeaderFont) {
		this.theFirstHeaderFont = theFirstHeaderFont;
	}
	public TableFont getHeadersFont() {
		return headersFont;
	}
	public void setHeadersFont(TableFont headersFont) {
		this.headersFont = headersFont;
	}
	public TableFont getDataFont() {
		return dataFont;
	}
	public void setDataFont(TableFont dataFont) {
		this.dataFont = dataFont;
	}
	public Integer getPageBegin() {
		return pageBegin;
	}
	public void setPageBegin(Integer pageBegin) {
		this.pageBegin = pageBegin;
	}
	public int getInsertWay() {
		return insertWay;
	}
	public void setInsertWay(int insertWay) {
		this.insertWay = insertWay;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public Float getCellHeight() {
		return cellHeight;
	}
	public void setCellHeight(Float cellHeight) {
		this.cellHeight = cellHeight;
	}
	public boolean isBorderFlag() {
		return borderFlag;
	}
	public void setBorderFlag(boolean borderFlag) {
		this.borderFlag = borderFlag;
	}
	public Integer getCellHorizontalAlignment() {
		return cellHorizontalAlignment;
	}
	public void setCellHorizontalAlignment(Integer cellHorizontalAlignment) {
		this.cellHorizontalAlignment = cellHorizontalAlignment;
	}
	public Integer getCellVerticalAlignment() {
		return cellVerticalAlignment;
	}
	public void setCellVerticalAlignment(Integer cellVerticalAlignment) {
		this.cellVerticalAlignment = cellVerticalAlignment;
	}
	public List<String> getHeaders() {
		return headers;
	}
	public void setHeaders(List<String> headers) {
		this.headers = headers;
	}
	public List<List<String>> getDatas() {
		return datas;
	}
	public void setDatas(List<List<String>> datas) {
		this.datas = datas;
	}
	public List<Integer> getColWidthPercent() {
		return colWidthPercent;
	}
	public void setColWidthPercent(List<Integer> colWidthPercent) {
		this.colWidthPercent = colWidthPercent;
	}
	public String getTheFirstHeader() {
		return theFirstHeader;
	}
	public void setTheFirstHeader(String theFirstHeader) {
		this.theFirstHeader = theFirstHeader;
	}
	public List<DataColSpanRule> getDataColSpanRules() {
		return dataColSpanRules;
	}
	public void setDataColSpanRules(List<DataColSpanRule> dataColSpanRules) {
		this.dataColSpanRules = dataColSpanRules;
	}
	/**
	 * insertWay and dataColSpanRules are not printed, and the fields appear in a different order
	 * from their declarations.
	 */
	@Override
	public String toString() {
		return "PdfPTableReq [cellHeight=" + cellHeight
				+ ", cellHorizontalAlignment=" + cellHorizontalAlignment
				+ ", cellVerticalAlignment=" + cellVerticalAlignment
				+ ", colWidthPercent=" + colWidthPercent + ", datas=" + "..."
				+ ", headers=" + headers + ", pageBegin=" + pageBegin
				+ ", theFirstHeaderFont=..., headersFont=..., dataFont=..." +  ", theFirstHeader="
				+ theFirstHeader + ", borderFlag=" + borderFlag
				+ ", keyword=" + keyword + "]";
	}
	
	
}
