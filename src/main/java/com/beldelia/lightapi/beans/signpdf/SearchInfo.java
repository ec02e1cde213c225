/*
 * Describes a keyword search used to place a signature: the keyword plus two numbers, a width
 * ratio and a Y value, that position the signature relative to the match.
 */
package com.beldelia.lightapi.beans.signpdf;

/**
 * 检索关键字相对 关键字宽度比例,关键字右下角的Y值
 *
 */
public class SearchInfo {
	private String searchkey;// 检索关键字
	private double keyx;// 相对 关键字宽度比例
	private double keyy;// 关键字右下角的Y值
	
	/**
	 * Leaves searchkey null and both coordinates at 0.0.
	 */
	public SearchInfo() {
		super();
	}
	
	public SearchInfo(String searchkey, double keyx, double keyy) {
		super();
		this.searchkey = searchkey;
		this.keyx = keyx;
		this.keyy = keyy;
	}

	@Override
	public String toString() {
		return "SearchInfo [searchkey=" + searchkey + ", keyx=" + keyx + ", keyy=" + keyy + "]";
	}

	public String getSearchkey() {
		return searchkey;
	}
	public void setSearchkey(String searchkey) {
		this.searchkey = searchkey;
	}
	public double getKeyx() {
		return keyx;
	}
	public void setKeyx(double keyx) {
		this.keyx = keyx;
	}
	public double getKeyy() {
		return keyy;
	}
	public void setKeyy(double keyy) {
		this.keyy = keyy;
	}
	 
}
