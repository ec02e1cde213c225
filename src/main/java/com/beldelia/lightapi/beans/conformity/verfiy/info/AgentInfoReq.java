/*
 * Holds the handler details that go with a request for a company verification address: name, ID
 * number, mobile and the path of the front ID photo. All four are plain strings with snake_case
 * names, and none of them is checked here.
 */
package com.beldelia.lightapi.beans.conformity.verfiy.info;

/**
 * @description: 获取企业实名认证地址经办人参数
 **/
public class AgentInfoReq {
    //经办人姓名
    private String agent_name;
    //经办人身份证号
    private String agent_id;
    //经办人手机号
    private String agent_mobile;
    //经办人身份证正面照片
    private String agent_id_front_path;

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_mobile() {
        return agent_mobile;
    }

    public void setAgent_mobile(String agent_mobile) {
        this.agent_mobile = agent_mobile;
    }

    /**
     * This is a path string, not file content, so whoever builds the request must resolve or read
     * the file.
     */
    public String getAgent_id_front_path() {
        return agent_id_front_path;
    }

    public void setAgent_id_front_path(String agent_id_front_path) {
        this.agent_id_front_path = agent_id_front_path;
    }

    @Override
    public String toString() {
        // Prints every field in full, including the ID number and mobile, so the result carries
        // personal data wherever it is written.
        return "AgentInfoReq{" +
                "agent_name='" + agent_name + '\'' +
                ", agent_id='" + agent_id + '\'' +
                ", agent_mobile='" + agent_mobile + '\'' +
                ", agent_id_front_path='" + agent_id_front_path + '\'' +
                '}';
    }
}
