/*
 * Response type for the authorization call that adds no fields or methods of its own to
 * BaseRspBean.
 */
package com.beldelia.lightapi.beans.authorization;

import com.beldelia.lightapi.base.BaseRspBean;

public class AuthorizationRsp extends BaseRspBean {
}
