/*
 * Font settings for table text. A new instance starts at size 12 with the NORMAL style value from
 * TableFontStyle.
 */
package com.beldelia.lightapi.beans.fillinpdf;

import com.beldelia.lightapi.enumObj.TableFontStyle;

/**
 * 表格文字配置
 */
public class TableFont {

	// 字号，默认 12
	private Float size = 12f;

	// 字体样式（查看 TableFontStyle 枚举），默认正常
	private int style = TableFontStyle.NORMAL.getValue();

	public Float getSize() {
		return size;
	}

	/**
	 * Replaces the default of 12, and null is accepted, so readers of getSize must be ready for
	 * it.
	 */
	public void setSize(Float size) {
		this.size = size;
	}

	public int getStyle() {
		return style;
	}

	/**
	 * Takes a raw int rather than the enum, so any value is stored, including ones that match no
	 * TableFontStyle constant.
	 */
	public void setStyle(int style) {
		this.style = style;
	}
}
