package com.beldelia.lightapi.beans.conformity.verfiy.info;

/**
 * @description: 获取企业实名认证地址银行卡参数（调用方尚未填写任何字段，序列化为 bank_info）
 **/
public class BankInfoReq {
}
