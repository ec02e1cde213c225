/*
 * Chooses where a table is inserted into a contract: on a new page, or after a keyword, whose
 * label says the first occurrence is used when there are several. convertByValue resolves a code
 * string, and getValueList returns the Integer codes [0, 1].
 */
package com.beldelia.lightapi.enumObj;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 表格插入方式
 */
public enum TableInsertWay {
	
	NEW_PAGE(0, "新建页面添加table"),
	INSERT_BY_KEYWORD(1, "在某个关键字后添加table(多个关键字，则为第一个关键字)");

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
	public static TableInsertWay convertByValue(String value) {
		for(TableInsertWay tableInsertWay:TableInsertWay.values()) {
			// Any string other than "0" or "1", including null, leaves the loop and yields null.
			if(tableInsertWay.getValue().toString().equals(value) ) {
				return tableInsertWay;
			}
		}
		return null;
	}

    /**
     * 获取所有的value
     * @return
     */
    public static List<Integer> getValueList(){
        List<Integer> values = new ArrayList<Integer> ();
        for(TableInsertWay i:TableInsertWay.values()){
            values.add(i.getValue());
        }
        return values;
    }

	TableInsertWay(Integer value , String valueInFact) {
		this.value = value;
		this.valueInFact = valueInFact;
	}

}
