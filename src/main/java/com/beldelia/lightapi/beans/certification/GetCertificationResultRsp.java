/*
 * Certification result response that adds a data payload to BaseRspBean's code and message;
 * toString prints all three.
 */
package com.beldelia.lightapi.beans.certification;

import com.beldelia.lightapi.base.BaseRspBean;

public class GetCertificationResultRsp extends BaseRspBean{

  private CertificationResultRspBean data;

  public CertificationResultRspBean getData() {
    return data;
  }

  public void setData(CertificationResultRspBean data) {
    this.data = data;
  }

  @Override
  public String toString() {
    // Separate branch so a missing payload prints "data=null" instead of throwing a
    // NullPointerException from data.toString().
    if (data == null) {
      return "GetCertificationResultRsp {" +
          "code=" + this.getCode() +
          ", msg=" + this.getMsg() +
          "," +
          "data=" + null +
          '}';
    }
    return "GetCertificationResultRsp {" +
        "code=" + this.getCode() +
        ", msg=" + this.getMsg() +
        "," +
        "data=" + data.toString() +
        '}';
  }
}
