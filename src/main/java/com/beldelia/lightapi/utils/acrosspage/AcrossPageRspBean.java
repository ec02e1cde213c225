/*
 * Adds no members; every field and behaviour comes from BaseRspBean.
 */
package com.beldelia.lightapi.utils.acrosspage;

import com.beldelia.lightapi.base.BaseRspBean;

public class AcrossPageRspBean extends BaseRspBean {

}
