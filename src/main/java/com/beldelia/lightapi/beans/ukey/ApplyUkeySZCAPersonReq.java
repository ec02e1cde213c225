/*
 * Holds the fields of a personal ukey application as strings, including base64 images and a hand
 * photo, with plain getters and setters. msgDigestParameter gathers the fields into a map keyed by
 * field name, leaves out optional fields that are blank, and passes the map to
 * MsgDigestUtil.sortParameters, whose array it returns. Unlike the company bean, every field here
 * starts as null, and no field has an empty-string default. toString leaves out the base64 fields
 * and the hand photo.
 */
package com.beldelia.lightapi.beans.ukey;

import com.beldelia.lightapi.utils.MsgDigestUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ApplyUkeySZCAPersonReq {

    private String option;
    private String apply_name;
    private String apply_email;
    private String apply_id_type;
    private String apply_id_card;
    private String apply_mobile;
    private String apply_hand_photo;
    private String apply_idcard_base64;
    private String apply_idcardbg_base64;
    private String apply_table_base64;
    private String apply_elesign_base64;
    private String apply_sex;
    private String deliver_method;
    private String post_addr;
    private String post_code;
    private String contacter;
    private String cont_phone_no;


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

    public String getApply_idcard_base64() {
        return apply_idcard_base64;
    }

    public void setApply_idcard_base64(String apply_idcard_base64) {
        this.apply_idcard_base64 = apply_idcard_base64;
    }

    public String getApply_idcardbg_base64() {
        return apply_idcardbg_base64;
    }

    public void setApply_idcardbg_base64(String apply_idcardbg_base64) {
        this.apply_idcardbg_base64 = apply_idcardbg_base64;
    }

    public String getApply_table_base64() {
        return apply_table_base64;
    }

    public void setApply_table_base64(String apply_table_base64) {
        this.apply_table_base64 = apply_table_base64;
    }

    public String getApply_elesign_base64() {
        return apply_elesign_base64;
    }

    public void setApply_elesign_base64(String apply_elesign_base64) {
        this.apply_elesign_base64 = apply_elesign_base64;
    }

    public String getApply_sex() {
        return apply_sex;
    }

    public void setApply_sex(String apply_sex) {
        this.apply_sex = apply_sex;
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

    public String getApply_hand_photo() {
        return apply_hand_photo;
    }

    public void setApply_hand_photo(String apply_hand_photo) {
        this.apply_hand_photo = apply_hand_photo;
    }

    /**
     * Twelve keys are always put, even when their value is null, because HashMap accepts null
     * values. Five keys are added only when StringUtils.isNotBlank is true for them: apply_sex,
     * post_addr, post_code, contacter and cont_phone_no. isNotBlank is false for null, "" and
     * whitespace-only text. The map therefore has between 12 and 17 entries. HashMap gives no
     * iteration order, so the order of the result comes from MsgDigestUtil.sortParameters.
     */
    public String[] msgDigestParameter() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("apply_name", this.apply_name);
        paramMap.put("apply_email", this.apply_email);
        paramMap.put("apply_id_type", this.apply_id_type);
        paramMap.put("apply_id_card", this.apply_id_card);
        paramMap.put("apply_mobile", this.apply_mobile);
        paramMap.put("apply_idcard_base64", this.apply_idcard_base64);
        paramMap.put("apply_idcardbg_base64", this.apply_idcardbg_base64);
        paramMap.put("apply_table_base64", this.apply_table_base64);
        paramMap.put("apply_elesign_base64", this.apply_elesign_base64);
        paramMap.put("apply_hand_photo", this.apply_hand_photo);
        // If apply_sex is "  ", the key is left out entirely instead of being stored as blank, and
        // the map keeps one entry fewer.
        if (StringUtils.isNotBlank(this.apply_sex)) {
            paramMap.put("apply_sex", this.apply_sex);
        }
        paramMap.put("deliver_method", this.deliver_method);
        // An unset post_addr stays null, and isNotBlank rejects null, so the key is omitted. This
        // differs from the company bean, which sends "" for the same field.
        if (StringUtils.isNotBlank(this.post_addr)) {
            paramMap.put("post_addr", this.post_addr);
        }
        if (StringUtils.isNotBlank(this.post_code)) {
            paramMap.put("post_code", this.post_code);
        }
        if (StringUtils.isNotBlank(this.contacter)) {
            paramMap.put("contacter", this.contacter);
        }
        if (StringUtils.isNotBlank(this.cont_phone_no)) {
            paramMap.put("cont_phone_no", this.cont_phone_no);
        }
        // option is put without a blank check, so a null option still appears as a key with a null
        // value.
        paramMap.put("option", this.option);
        return MsgDigestUtil.sortParameters(paramMap);
    }

    @Override
    public String toString() {
        // Prints only the plain text fields, leaving out the base64 images and apply_hand_photo.
        return "ApplyUkeySZCAPersonReq{" +
                "option='" + option + '\'' +
                ", apply_name='" + apply_name + '\'' +
                ", apply_email='" + apply_email + '\'' +
                ", apply_id_type='" + apply_id_type + '\'' +
                ", apply_id_card='" + apply_id_card + '\'' +
                ", apply_mobile='" + apply_mobile + '\'' +
                ", apply_sex='" + apply_sex + '\'' +
                ", deliver_method='" + deliver_method + '\'' +
                ", post_addr='" + post_addr + '\'' +
                ", post_code='" + post_code + '\'' +
                ", contacter='" + contacter + '\'' +
                ", cont_phone_no='" + cont_phone_no + '\'' +
                '}';
    }
}
