package com.beldelia.lightapi.beans.fillinpdf;

/**
 * @Description 模板填充字体（FillInPdfReq.fontType 的取值）
 */
public enum FillInPdfReqFontType {

	SONG(0), // 宋体
	FANG_SONG(1), // 仿宋
	HEI_TI(2), // 黑体
	KAI_TI(3), // 楷体
	MICROSOFT_YA_HEI(4); // 微软雅黑

	private Integer value;

	public Integer getValue() {
		return value;
	}

	FillInPdfReqFontType(Integer value) {
		this.value = value;
	}
}
