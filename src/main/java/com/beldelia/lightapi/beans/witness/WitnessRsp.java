/*
 * Response for a pre-witness call; it adds no fields to the inherited BaseRspBean data.
 */
package com.beldelia.lightapi.beans.witness;

import com.beldelia.lightapi.base.BaseRspBean;

/**
 * 预见证响应
 * 
 * 
 */
public class WitnessRsp extends BaseRspBean {

	private static final long serialVersionUID = 8627960283171552810L;


}
