/*
 * Mutable result of a keyword search: the keyword's x/y coordinates, its page number and the
 * page's width and height. Callers can use these to relate the coordinates to the page size.
 */
package com.beldelia.servlet.searchtext;

/**
 * 关键字坐标
 */
public class SearchLocation {

	//横坐标
	private double x;

	//纵坐标
	private double y;

	//页码
	private int pagenum;

	//页面宽度
	private double xwidth;

	//页面高度
	private double yheight;

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public int getPagenum() {
		return pagenum;
	}

	public void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}

	public double getXwidth() {
		return xwidth;
	}

	public void setXwidth(double xwidth) {
		this.xwidth = xwidth;
	}

	public double getYheight() {
		return yheight;
	}

	public void setYheight(double yheight) {
		this.yheight = yheight;
	}
}
