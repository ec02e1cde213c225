/*
 * Holds six string values from a public security identity check: an apply number, the query time,
 * a system flag, the id card and name comparison results, and the verifying provider. It is a
 * plain holder whose getter and setter pairs store and return values unchanged, with no validation
 * and no toString. The query time is kept as a string and is never parsed.
 */
package com.beldelia.lightapi.beans.conformity.witness;

/**
 * @description: 公安库验证要素
 **/
public class PublicSecurityEssentialFactor {
    //申请编号
    private String applyNum;
    //查询时间
    private String queryTime;
    //公安系统标识
    private String systemFlag;
    //身份证号码比对
    private String idcardCompare;
    //姓名比对
    private String nameCompare;
    //核验服务商
    private String vrifiedProvider;

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public String getQueryTime() {
        return queryTime;
    }

    public void setQueryTime(String queryTime) {
        this.queryTime = queryTime;
    }

    public String getSystemFlag() {
        return systemFlag;
    }

    public void setSystemFlag(String systemFlag) {
        this.systemFlag = systemFlag;
    }

    public String getIdcardCompare() {
        return idcardCompare;
    }

    public void setIdcardCompare(String idcardCompare) {
        this.idcardCompare = idcardCompare;
    }

    public String getNameCompare() {
        return nameCompare;
    }

    public void setNameCompare(String nameCompare) {
        this.nameCompare = nameCompare;
    }

    /**
     * The accessor names keep the field's spelling vrifiedProvider, so any code that binds
     * properties by accessor name sees that spelling.
     */
    public String getVrifiedProvider() {
        return vrifiedProvider;
    }

    public void setVrifiedProvider(String vrifiedProvider) {
        this.vrifiedProvider = vrifiedProvider;
    }
}
