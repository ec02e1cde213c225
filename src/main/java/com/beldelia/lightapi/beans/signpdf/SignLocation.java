/*
 * Plain serializable value holding the page number and x/y coordinates where a seal is placed; the
 * setters fill it and toString prints all three values.
 */
package com.beldelia.lightapi.beans.signpdf;

import java.io.Serializable;

/**
 * 签章坐标位置：页码与坐标（预签署时存入会话，故可序列化）
 */
public class SignLocation implements Serializable {

	/**
	 * A fixed serialVersionUID lets instances saved in a session be read back after a rebuild, as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	//页码
	private int pagenum;

	//横坐标
	private double x;

	//纵坐标
	private double y;

	public int getPagenum() {
		return pagenum;
	}

	public void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}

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

	@Override
	public String toString() {
		return "SignLocation [pagenum=" + pagenum + ", x=" + x + ", y=" + y + "]";
	}
}
