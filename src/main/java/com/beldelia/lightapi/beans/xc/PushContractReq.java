/*
 * Request holder for getting an external signing page for a contract: account ids, contract and
 * transaction ids, where the signature goes (by keyword or by coordinates), and the callback and
 * return URLs. A caller fills it through the setters and then calls checkNull, which reports only
 * whether the four core values are missing. personId and signatureId start as empty strings and
 * is_login as false, while every other field starts as null.
 */
package com.beldelia.lightapi.beans.xc;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取和外部系统签章页面请求
 * 
 * 
 */
public class PushContractReq {
	public PushContractReq() {}
	/**
	 * 用户帐号（客户自行建立，应与法大大一一对应，不能为空）
	 */
	private String customerId;
	
	/**
	 * 个人用户帐号（传递此参数则必须为企业印章签署）
	 */
	private String personId="";
	
    /**
     * 合同文档ID
     */
    private String contractId;
    /**
     * 合同交易号
     */
    private String transactionId;

	/**
	 * Defaults to an empty string, so toString shows an empty value rather than null unless a
	 * caller sets null explicitly.
	 */
	private String signatureId="";
	/**
     *  定位方式（0:关键字定位,1:坐标定位）
     */
    private String positionType;

    /**
     *   要签章的关键字( positionType为0时，必填)
     */
    
	private String signKeyword;
	
	/**
     *   要签章的关键字策略(默认0) 
	 *   0表示法大大在合同中匹配到所有符合的关键字 
	 *   1表示法大大对合同中的关键字依次按顺序匹配 
     */
	private Integer signKeywordStrategy;
	/**
	 * 是否登录
	 */
	private boolean is_login=false;

    /**
     * 合同定位数组（positionType为1时，必选）
	 * 人名章坐标:{"2": [["3.44","4.58","111"]]}；2 表示人名章，3.44，4.58表示坐标点，111表示坐标点所在页
	 * 公章坐标:{"1": [["3.44","4.58","111"]]}；1 表示公章，3.44，4.58表示坐标点，111表示坐标点所在页
	 * 骑缝章坐标:{"4": [["20","4","111"]]}；4 表示骑缝章，20，4表示页码（前），开始第n页，最后m页。注意：页码范围在合同页码内，n页<=m页
	 * e:{"4": [["20","4","7"]]}//7表示从第4页到第7页
	 * 章杏在同一行：{“2”:[["0.86","0.59",1]]} 表示坐标为0.86,0.59的人名章
     */
	private String signLocations;
    /**
     * 签署完成异步通知地址
     */
    private String notifyUrl;
    /**
     * 签署完成跳转地址
     */
    private String returnUrl;
    /**
     * 签署页面的返回按钮地址
     */
    private String clientUrl;

	
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getContractId() {
		return contractId;
	}
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	public String getSignKeyword() {
		return signKeyword;
	}
	public void setSignKeyword(String signKeyword) {
		this.signKeyword = signKeyword;
	}
	public String getSignLocations() {
		return signLocations;
	}
	public void setSignLocations(String signLocations) {
		this.signLocations = signLocations;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public String getReturnUrl() {
		return returnUrl;
	}
	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}
	public String getClientUrl() {
		return clientUrl;
	}
	public void setClientUrl(String clientUrl) {
		this.clientUrl = clientUrl;
	}
	public String getPositionType() {
		return positionType;
	}
	/**
	 * Returns null until set, because the field has no initializer; the default of 0 described on
	 * the field is not applied here.
	 */
	public Integer getSignKeywordStrategy() {
		return signKeywordStrategy;
	}
	public void setPositionType(String positionType) {
		this.positionType = positionType;
	}
	public void setSignKeywordStrategy(Integer signKeywordStrategy) {
		this.signKeywordStrategy = signKeywordStrategy;
	}

	@Override
	public String toString() {
		// Prints all thirteen fields under the label GetExtSignPageReq, so log lines for this
		// request carry that prefix.
		return "GetExtSignPageReq [customerId=" + customerId + ", personId=" + personId + ", contractId=" + contractId
				+ ", transactionId=" + transactionId + ", signatureId=" + signatureId + ", positionType="
                + positionType + ", signKeyword=" + signKeyword + ", signKeywordStrategy=" + signKeywordStrategy
                + ", signLocations=" + signLocations + ", notifyUrl=" + notifyUrl + ", returnUrl=" + returnUrl
				+ ", clientUrl=" + clientUrl + ", is_login=" + is_login +  "]";
	}
	
	/**
	 * Returns true when the request is incomplete, that is when any of customerId, contractId,
	 * transactionId or clientUrl is null, empty or only whitespace per StringUtils.isBlank; for
	 * example, clientUrl set to three spaces gives true. The conditional rules on signKeyword and
	 * signLocations, which depend on positionType, are not checked here.
	 */
	public boolean checkNull(){
		if(StringUtils.isBlank(this.customerId)||
		   StringUtils.isBlank(this.contractId)||
		   StringUtils.isBlank(this.transactionId)||
		   StringUtils.isBlank(this.clientUrl)){
		   
		   return true;
		}
		return false;
	}

	public String getSignatureId() {
		return signatureId;
	}

	public void setSignatureId(String signatureId) {
		this.signatureId = signatureId;
	}

	/**
	 * Reports false until setIs_login(true) is called, since the primitive field is initialized to
	 * false.
	 */
	public boolean isIs_login() {
		return is_login;
	}

	public void setIs_login(boolean is_login) {
		this.is_login = is_login;
	}
}
