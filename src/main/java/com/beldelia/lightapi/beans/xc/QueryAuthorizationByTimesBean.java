/*
 * Data row describing one authorized identity, used as the list element in both
 * QueryAuthorizationByTimesRsp and QueryUserinfoByTimesRsp. It holds a timestamp, an authorization
 * type and separate person and company fields, all as plain values with snake_case accessors.
 * Nothing ties which fields are filled to the authorization type.
 */
package com.beldelia.lightapi.beans.xc;

/**
 * 查询 已授权的用户信息bean
 *
 *
 */
public class QueryAuthorizationByTimesBean {

	/**
	 * Labels the output QueryUserinfoByTimesBean and quotes every string field but not
	 * optional_type, so a missing person_name prints as 'null' in quotes.
	 */
	@Override
	public String toString() {
		return "QueryUserinfoByTimesBean{" +
				"timestamp='" + timestamp + '\'' +
				", optional_type=" + optional_type +
				", person_name='" + person_name + '\'' +
				", person_customer_id='" + person_customer_id + '\'' +
				", person_id_card='" + person_id_card + '\'' +
				", person_mobile='" + person_mobile + '\'' +
				", company_name='" + company_name + '\'' +
				", organization='" + organization + '\'' +
				", company_customer_id='" + company_customer_id + '\'' +
				'}';
	}

	/**
     * 实名操作时间戳
     */
    private String timestamp;
    /**
     * 授权类型(1个人用户 2企业用户 3是个人和企业用户)
     */
    private int optional_type;
    /**
     * 个人姓名
     */
    private String person_name;
    /**
     * 个人编号
     */
    private String person_customer_id;
    /**
     * 个人身份证号
     */
    private String person_id_card;
    /**
     * 个人手机号
     */
    private String person_mobile;
    /**
     * 企业名称
     */
    private String company_name;
    /**
     * 组织结构代码
     */
    private String organization;
    /**
     * 企业编号
     */
    private String company_customer_id;

	/**
	 * The timestamp is kept as an unparsed string, so no format is enforced on it here.
	 */
	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Returns 0 when never set, because the field is a primitive int; 0 is outside the 1, 2 and 3
	 * listed for the field.
	 */
	public int getOptional_type() {
		return optional_type;
	}

	public void setOptional_type(int optional_type) {
		this.optional_type = optional_type;
	}

	public String getPerson_name() {
		return person_name;
	}

	public void setPerson_name(String person_name) {
		this.person_name = person_name;
	}

	public String getPerson_customer_id() {
		return person_customer_id;
	}

	public void setPerson_customer_id(String person_customer_id) {
		this.person_customer_id = person_customer_id;
	}

	public String getPerson_id_card() {
		return person_id_card;
	}

	public void setPerson_id_card(String person_id_card) {
		this.person_id_card = person_id_card;
	}

	public String getPerson_mobile() {
		return person_mobile;
	}

	public void setPerson_mobile(String person_mobile) {
		this.person_mobile = person_mobile;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public String getCompany_customer_id() {
		return company_customer_id;
	}

	public void setCompany_customer_id(String company_customer_id) {
		this.company_customer_id = company_customer_id;
	}
}
