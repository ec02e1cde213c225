/*
 * Declares only a serialVersionUID, so fastjson maps no reply fields into it.
 */
package com.beldelia.lightapi.beans.certification;

import java.io.Serializable;

/**
 * 授信认证结果数据（GetCertificationResultRsp 的 data）；调用方尚未读取任何字段
 */
public class CertificationResultRspBean implements Serializable {

  private static final long serialVersionUID = 1L;

}
