/*
 * Holds the fields of a company ukey application as strings, including several base64 payloads,
 * and exposes them through plain getters and setters. A caller fills the bean through the setters
 * and then calls msgDigestParameter to get the values as an array in a fixed order. Nine optional
 * fields start as empty strings and the rest start as null, so that array mixes "" and null for
 * unset fields. The bean does no validation, and its setters accept null, including for the fields
 * that default to "". toString gives a readable dump that leaves out every base64 field.
 */
package com.beldelia.lightapi.beans.ukey;

public class ApplyUkeySZCACompanyReq {

    /**
     * Fields without an initializer start as null and stay null in the digest array until a setter
     * is called.
     */
    private String option;
    private String apply_name;
    private String apply_email;
    private String apply_id_type;
    private String apply_id_card;
    private String apply_mobile;
    private String register_addr;
    private String contact_name;
    private String contact_phone_no;
    private String contact_addr;
    private String zip_code;
    private String city;
    private String provice;
    private String apply_table_base64;
    private String apply_organ_base64;
    private String apply_elesign_base64;
    private String apply_authlegal_base64;
    private String deliver_method;
    /**
     * These optional fields default to "" rather than null, so an unset post_addr reaches index 28
     * of msgDigestParameter as "". Calling setPost_addr(null) turns that into null again.
     */
    private String post_addr = "";
    private String post_code = "";
    private String contacter = "";
    private String cont_phone_no = "";
    private String agent_name;
    private String agent_id_no;
    private String agent_mobile_no;
    private String agent_phone_no = "";
    private String agent_fax_no = "";
    private String agent_department = "";
    private String agent_position = "";
    private String agent_address;
    private String agent_zip_code = "";

    /**
     * These two base64 fields are in the digest array but are not printed by toString.
     */
    private String agent_img_base64;
    private String electronic_protocol_base64;


    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getApply_name() {
        return apply_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public String getApply_email() {
        return apply_email;
    }

    public void setApply_email(String apply_email) {
        this.apply_email = apply_email;
    }

    public String getApply_id_type() {
        return apply_id_type;
    }

    public void setApply_id_type(String apply_id_type) {
        this.apply_id_type = apply_id_type;
    }

    public String getApply_id_card() {
        return apply_id_card;
    }

    public void setApply_id_card(String apply_id_card) {
        this.apply_id_card = apply_id_card;
    }

    public String getApply_mobile() {
        return apply_mobile;
    }

    public void setApply_mobile(String apply_mobile) {
        this.apply_mobile = apply_mobile;
    }

    public String getRegister_addr() {
        return register_addr;
    }

    public void setRegister_addr(String register_addr) {
        this.register_addr = register_addr;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone_no() {
        return contact_phone_no;
    }

    public void setContact_phone_no(String contact_phone_no) {
        this.contact_phone_no = contact_phone_no;
    }

    public String getContact_addr() {
        return contact_addr;
    }

    public void setContact_addr(String contact_addr) {
        this.contact_addr = contact_addr;
    }

    public String getZip_code() {
        return zip_code;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvice() {
        return provice;
    }

    public void setProvice(String provice) {
        this.provice = provice;
    }

    public String getApply_table_base64() {
        return apply_table_base64;
    }

    public void setApply_table_base64(String apply_table_base64) {
        this.apply_table_base64 = apply_table_base64;
    }

    public String getApply_organ_base64() {
        return apply_organ_base64;
    }

    public void setApply_organ_base64(String apply_organ_base64) {
        this.apply_organ_base64 = apply_organ_base64;
    }

    public String getApply_elesign_base64() {
        return apply_elesign_base64;
    }

    public void setApply_elesign_base64(String apply_elesign_base64) {
        this.apply_elesign_base64 = apply_elesign_base64;
    }

    public String getApply_authlegal_base64() {
        return apply_authlegal_base64;
    }

    public void setApply_authlegal_base64(String apply_authlegal_base64) {
        this.apply_authlegal_base64 = apply_authlegal_base64;
    }

    public String getDeliver_method() {
        return deliver_method;
    }

    public void setDeliver_method(String deliver_method) {
        this.deliver_method = deliver_method;
    }

    public String getPost_addr() {
        return post_addr;
    }

    public void setPost_addr(String post_addr) {
        this.post_addr = post_addr;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getCont_phone_no() {
        return cont_phone_no;
    }

    public void setCont_phone_no(String cont_phone_no) {
        this.cont_phone_no = cont_phone_no;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getAgent_id_no() {
        return agent_id_no;
    }

    public void setAgent_id_no(String agent_id_no) {
        this.agent_id_no = agent_id_no;
    }

    public String getAgent_mobile_no() {
        return agent_mobile_no;
    }

    public void setAgent_mobile_no(String agent_mobile_no) {
        this.agent_mobile_no = agent_mobile_no;
    }

    public String getAgent_phone_no() {
        return agent_phone_no;
    }

    public void setAgent_phone_no(String agent_phone_no) {
        this.agent_phone_no = agent_phone_no;
    }

    public String getAgent_fax_no() {
        return agent_fax_no;
    }

    public void setAgent_fax_no(String agent_fax_no) {
        this.agent_fax_no = agent_fax_no;
    }

    public String getAgent_department() {
        return agent_department;
    }

    public void setAgent_department(String agent_department) {
        this.agent_department = agent_department;
    }

    public String getAgent_position() {
        return agent_position;
    }

    public void setAgent_position(String agent_position) {
        this.agent_position = agent_position;
    }

    public String getAgent_address() {
        return agent_address;
    }

    public void setAgent_address(String agent_address) {
        this.agent_address = agent_address;
    }

    public String getAgent_zip_code() {
        return agent_zip_code;
    }

    public void setAgent_zip_code(String agent_zip_code) {
        this.agent_zip_code = agent_zip_code;
    }

    public String getAgent_img_base64() {
        return agent_img_base64;
    }

    public void setAgent_img_base64(String agent_img_base64) {
        this.agent_img_base64 = agent_img_base64;
    }

    public String getElectronic_protocol_base64() {
        return electronic_protocol_base64;
    }

    public void setElectronic_protocol_base64(String electronic_protocol_base64) {
        this.electronic_protocol_base64 = electronic_protocol_base64;
    }

    /**
     * Returns the values of all 33 fields, with no names, ordered by ascending ASCII comparison of
     * the field names. For example, cont_phone_no comes before contact_addr because '_' sorts
     * below 'a', and contact_phone_no comes before contacter for the same reason. Nothing is
     * skipped: blank and null values keep their slots, so the length is always 33 and each index
     * always maps to the same field, from agent_address at 0 to zip_code at 32. Adding a field
     * means inserting it at its sorted position, which shifts every later index.
     */
    public String[] msgDigestParameter() {

        // With only agent_name left unset, index 6 holds null, while an unset agent_fax_no puts ""
        // at index 2 because of its initializer.
        String[] params =
                new String[]{this.agent_address, this.agent_department, this.agent_fax_no, this.agent_id_no,
                        this.agent_img_base64, this.agent_mobile_no, this.agent_name, this.agent_phone_no,
                        this.agent_position, this.agent_zip_code, this.apply_authlegal_base64,
                        this.apply_elesign_base64, this.apply_email, this.apply_id_card, this.apply_id_type,
                        this.apply_mobile, this.apply_name, this.apply_organ_base64, this.apply_table_base64, this.city,
                        this.cont_phone_no, this.contact_addr, this.contact_name, this.contact_phone_no, this.contacter,
                        this.deliver_method, this.electronic_protocol_base64, this.option, this.post_addr, this.post_code,
                        this.provice, this.register_addr, this.zip_code};
        // A new array is built on each call, so changing the returned array does not change the
        // bean's fields.
        return params;
    }


    @Override
    public String toString() {
        // Prints only the non-base64 text fields, so the large image and document payloads stay
        // out of the string.
        return "ApplyUkeySZCACompanyReq{" +
                "option='" + option + '\'' +
                ", apply_name='" + apply_name + '\'' +
                ", apply_email='" + apply_email + '\'' +
                ", apply_id_type='" + apply_id_type + '\'' +
                ", apply_id_card='" + apply_id_card + '\'' +
                ", apply_mobile='" + apply_mobile + '\'' +
                ", register_addr='" + register_addr + '\'' +
                ", contact_name='" + contact_name + '\'' +
                ", contact_phone_no='" + contact_phone_no + '\'' +
                ", contact_addr='" + contact_addr + '\'' +
                ", zip_code='" + zip_code + '\'' +
                ", city='" + city + '\'' +
                ", provice='" + provice + '\'' +
                ", deliver_method='" + deliver_method + '\'' +
                ", post_addr='" + post_addr + '\'' +
                ", post_code='" + post_code + '\'' +
                ", contacter='" + contacter + '\'' +
                ", cont_phone_no='" + cont_phone_no + '\'' +
                ", agent_name='" + agent_name + '\'' +
                ", agent_id_no='" + agent_id_no + '\'' +
                ", agent_mobile_no='" + agent_mobile_no + '\'' +
                ", agent_phone_no='" + agent_phone_no + '\'' +
                ", agent_fax_no='" + agent_fax_no + '\'' +
                ", agent_department='" + agent_department + '\'' +
                ", agent_position='" + agent_position + '\'' +
                ", agent_address='" + agent_address + '\'' +
                ", agent_zip_code='" + agent_zip_code + '\'' +
                '}';
    }
}
