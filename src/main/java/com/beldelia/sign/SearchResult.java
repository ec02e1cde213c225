/*
 * Result of a keyword search on one page: the page number, the keyword's start coordinates, the
 * right end of its baseline and a character width. All values are set once in the constructor, and
 * no setters exist.
 */
package com.beldelia.sign;

/**
 * 关键字查找结果：所在页码与位置
 */
public class SearchResult {

	// 页码，从 1 开始
	private int pagenum;

	// 关键字位置横坐标
	private double minx;

	// 关键字位置纵坐标
	private double miny;

	// 基线右端横坐标
	private double maxx;

	// 基线右端纵坐标
	private double maxy;

	// 字符宽度
	private double width;

	/**
	 * Values are stored exactly as given; nothing is checked here, including that pagenum starts
	 * at 1.
	 */
	public SearchResult(int pagenum, double minx, double miny, double maxx, double maxy, double width) {
		this.pagenum = pagenum;
		this.minx = minx;
		this.miny = miny;
		this.maxx = maxx;
		this.maxy = maxy;
		this.width = width;
	}

	public int getPagenum() {
		return pagenum;
	}

	public double getMinx() {
		return minx;
	}

	public double getMiny() {
		return miny;
	}

	@Override
	public String toString() {
		return "SearchResult [pagenum=" + pagenum + ", minx=" + minx + ", miny=" + miny + ", maxx=" + maxx
				+ ", maxy=" + maxy + ", width=" + width + "]";
	}
}
