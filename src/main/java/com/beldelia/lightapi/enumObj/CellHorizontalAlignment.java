/*
 * Maps each horizontal alignment for table cells in a contract to a numeric code and a Chinese
 * display label. Callers pass codes as strings. convertByValue turns a string such as "1" back
 * into ALIGN_CENTER, and getValueList returns every code as a string in declaration order,
 * ["0","1","2"].
 */
package com.beldelia.lightapi.enumObj;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 合同内表格中单元格水平对齐选项
 */
public enum CellHorizontalAlignment {
	
	ALIGN_LEFT(0, "居左"),
	ALIGN_CENTER(1, "居中"),
	ALIGN_RIGHT(2, "居右");
	
	private Integer value;
	private String valueInFact;
	
	public Integer getValue() {
		return value;
	}

	/**
	 * Each enum constant is one shared instance, so this changes the code that convertByValue and
	 * getValueList see for every caller.
	 */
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
	public static CellHorizontalAlignment convertByValue(String value) {
		for(CellHorizontalAlignment cellHorizontalAlignment : CellHorizontalAlignment.values()) {
			// Matching is on the code's decimal text, so "1" finds ALIGN_CENTER, while "01" or
			// null match nothing and fall through to null.
			if(cellHorizontalAlignment.getValue().toString().equals(value)) {
				return cellHorizontalAlignment;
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
        for(CellHorizontalAlignment i: CellHorizontalAlignment.values()){
            values.add(i.getValue().toString());
        }
        return values;
    }

	CellHorizontalAlignment(Integer value, String valueInFact) {
		this.value = value;
		this.valueInFact = valueInFact;
	} 

}
