/*
 * Response for a seal-password check; it carries only the inherited BaseRspBean response data.
 */
package com.beldelia.lightapi.beans.verifypwd;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 验证印章密码响应bean
 *
 */
public class VerifyPwdRsp extends BaseRspBean {

	private static final long serialVersionUID = 5706057235941169140L;

}
