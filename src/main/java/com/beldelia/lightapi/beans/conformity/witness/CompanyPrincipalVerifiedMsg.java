package com.beldelia.lightapi.beans.conformity.witness;

/**
 * @description: 企业负责人实名信息，随企业证据存证一起提交；
 * 内容与个人证据存证参数相同，故直接沿用 PersonDepositReq
 **/
public class CompanyPrincipalVerifiedMsg extends PersonDepositReq {
}
