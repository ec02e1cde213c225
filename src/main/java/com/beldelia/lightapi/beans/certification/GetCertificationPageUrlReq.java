/*
 * Request bean for CloudApiClient.getCertificationPageUrl. params sends each getter as a
 * snake_case key, so name stays name and identNo becomes ident_no. Null fields are dropped, and
 * the caller receives the reply's data string or null.
 */
package com.beldelia.lightapi.beans.certification;

/**
 * 获取授信认证页面地址的请求参数
 */
public class GetCertificationPageUrlReq {

  //定制用户ID
  private String ctripUserId;

  //姓名
  private String name;

  //证件号码
  private String identNo;

  public String getCtripUserId() {
    return ctripUserId;
  }

  public void setCtripUserId(String ctripUserId) {
    this.ctripUserId = ctripUserId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getIdentNo() {
    return identNo;
  }

  public void setIdentNo(String identNo) {
    this.identNo = identNo;
  }

  @Override
  public String toString() {
    return "GetCertificationPageUrlReq{" +
        "ctripUserId='" + ctripUserId + '\'' +
        ", name='" + name + '\'' +
        ", identNo='" + identNo + '\'' +
        '}';
  }
}
