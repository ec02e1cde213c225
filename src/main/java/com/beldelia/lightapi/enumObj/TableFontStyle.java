/*
 * Lists the font styles a table in a contract can use, each with a numeric code and a Chinese
 * label. The codes run 0, 1, 2, 4, with no 3. convertByValue maps a code string back to its
 * constant, and getValueList returns ["0","1","2","4"] in declaration order.
 */
package com.beldelia.lightapi.enumObj;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 合同内表格字体样式
 */
public enum TableFontStyle {
	
	NORMAL(0, "正常"),
	BOLD(1, "加粗"),
	ITALIC(2, "斜体"),
	UNDERLINE(4, "下划线");
	
	private Integer value;
	private String valueInFact;
	
	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public String getValueInFact() {
		return valueInFact;
	}

	public void setValueInFact(String valueInFact) {
		this.valueInFact = valueInFact;
	}
	
	/**
	 * 通过value获取该枚举
	 * @param value
	 * @return
	 */
	public static TableFontStyle convertByValue(String value) {
		for(TableFontStyle tableFontStyle : TableFontStyle.values()) {
			// A string "3" or null matches no constant, so the caller receives null and must
			// handle it.
			if(tableFontStyle.getValue().toString().equals(value)) {
				return tableFontStyle;
			}
		}
		return null;
	}

    /**
     * 获取所有的value
     * @return
     */
    public static List<String> getValueList(){
        List<String> values = new ArrayList<String>();
        for(TableFontStyle i: TableFontStyle.values()){
            values.add(i.getValue().toString());
        }
        return values;
    }

	TableFontStyle(Integer value, String valueInFact) {
		this.value = value;
		this.valueInFact = valueInFact;
	}

}
