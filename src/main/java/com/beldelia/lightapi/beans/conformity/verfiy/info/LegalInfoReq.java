package com.beldelia.lightapi.beans.conformity.verfiy.info;

/**
 * @description: 获取企业实名认证地址法人参数（调用方尚未填写任何字段，序列化为 legal_info）
 **/
public class LegalInfoReq {
}
