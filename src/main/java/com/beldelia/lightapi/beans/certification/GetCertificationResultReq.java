/*
 * Request body for a certification result lookup, with a single ctripUserId string, its accessors
 * and a toString.
 */
package com.beldelia.lightapi.beans.certification;

public class GetCertificationResultReq {

  private String ctripUserId;

  public String getCtripUserId() {
    return ctripUserId;
  }

  public void setCtripUserId(String ctripUserId) {
    this.ctripUserId = ctripUserId;
  }

    @Override
    public String toString() {
        // An unset id prints as 'null'.
        return "GetCertificationResultReq{" +
                "ctripUserId='" + ctripUserId + '\'' +
                '}';
    }
}
