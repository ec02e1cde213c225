/*
 * Response bean for a hash deposit of identity data. It reuses the generic ReturnBase with String
 * as the type argument and adds no members of its own.
 */
package com.beldelia.lightapi.beans.hashdeposit;

import com.beldelia.lightapi.base.ReturnBase;

/**
 * @description: 实名信息哈希存证返回参数（整数结果码，data 为平台返回的存证数据）
 **/
public class HashDepositRsp extends ReturnBase<String> {

    private static final long serialVersionUID = 1L;

}
