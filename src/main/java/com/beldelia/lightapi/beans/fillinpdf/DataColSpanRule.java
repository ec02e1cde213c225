/*
 * Mutable holder pairing a row number with an array of column span counts; it has no logic, so the
 * values take meaning only in the code that reads them.
 */
package com.beldelia.lightapi.beans.fillinpdf;

/**
 * @Description: 合并列数据组件
 */
public class DataColSpanRule {

    /**
     * 第几行
     */
    private Integer line;

    /**
     * 数据插入每列，默认1， 如colSpanRule {1,1} 表示插入两列表data数据,向左平均分配
     */
    private int[] colSpanRule;

    public Integer getLine() {
        return line;
    }

    public void setLine(Integer line) {
        this.line = line;
    }

    /**
     * Returns the stored array itself, so a caller's edits show up here.
     */
    public int[] getColSpanRule() {
        return colSpanRule;
    }

    public void setColSpanRule(int[] colSpanRule) {
        this.colSpanRule = colSpanRule;
    }
}
