/*
 * Maps each vertical alignment for table cells in a contract to a numeric code from 4 to 6 and a
 * Chinese display label. convertByValue resolves a code passed as a string, and getValueList lists
 * all codes as strings in declaration order, ["4","5","6"].
 */
package com.beldelia.lightapi.enumObj;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 合同内表格中单元格垂直对齐选项
 */
public enum CellVerticalAlignment {
	
	ALIGN_TOP(4, "居上"),
	ALIGN_MIDDLE(5, "居中"),
	ALIGN_BOTTOM(6, "居下");
	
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
	public static CellVerticalAlignment convertByValue(String value) {
		for(CellVerticalAlignment cellVerticalAlignment : CellVerticalAlignment.values() ) {
			// Codes are compared as text, so "5" gives ALIGN_MIDDLE, while "0", a horizontal
			// alignment code, or null returns null here.
			if(cellVerticalAlignment.getValue().toString().equals(value)) {
				return cellVerticalAlignment;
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
        for(CellVerticalAlignment i: CellVerticalAlignment.values()){
            values.add(i.getValue().toString());
        }
        return values;
    }
	
	CellVerticalAlignment(Integer value, String valueInFact) {
		this.value = value;
		this.valueInFact = valueInFact;
	}
}
