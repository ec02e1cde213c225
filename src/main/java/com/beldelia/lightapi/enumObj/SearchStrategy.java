/*
 * Defines how a keyword search picks matches when signing: all matches, the first, or the last,
 * each with a numeric code and a Chinese label. convertByValue and isIllegalValue both test a
 * string against the codes' decimal text. getValueList returns the codes as Integers, [0, 1, 2],
 * rather than as strings.
 */
package com.beldelia.lightapi.enumObj;

import java.util.ArrayList;
import java.util.List;

/**
 *@Description 关键字查找策略
 */
public enum SearchStrategy {
	
	ALL(0, "所有关键字签章"),
	FIRST(1, "第一个关键字签章"),
    LAST(2, "最后一个关键字签章");
	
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
	public static SearchStrategy convertByValue(String value) {
		for(SearchStrategy signSearchStrategy : SearchStrategy.values()) {
			// String.equals(null) is false, so a null argument never matches and the method
			// returns null.
			if(signSearchStrategy.getValue().toString().equals(value) ) {
				return signSearchStrategy;
			}
		}
		return null;
	}

    /**
     * 获取所有的value
     * @return
     */
    public static List<Integer> getValueList(){
        List<Integer> values = new ArrayList<Integer>();
        for(SearchStrategy i: SearchStrategy.values()){
            values.add(i.getValue());
        }
        return values;
    }

    /**
     * Returns the opposite of whether convertByValue would find a constant: "2" gives false, while
     * "3" or null give true.
     */
    public static boolean isIllegalValue(String value) {
        for(SearchStrategy searchStrategy:values()) {
            if (searchStrategy.value.toString().equals(value)) {
                return false;
            }
        }
        return true;
    }

	SearchStrategy(Integer value, String valueInFact) {
		this.value = value;
		this.valueInFact = valueInFact;
	}

}
