package com.beldelia.lightapi.beans.identityVerification;

import com.beldelia.lightapi.base.BaseRspBean;

/**
* @describe 个人三要素验证、个人二要素验证、银行卡验证返回bean
*/
public class IdentityVerificationRsp extends BaseRspBean {

}
