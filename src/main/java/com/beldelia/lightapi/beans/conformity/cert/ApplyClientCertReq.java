/*
 * Request to issue a client certificate, holding a customer id, evidence number, name, identity
 * type and number and a mobile number. msgDigestParameter turns these six fields into an ordered
 * array for building a digest, and it can be filled either through the six-argument constructor or
 * through the setters after the no-argument one.
 */
package com.beldelia.lightapi.beans.conformity.cert;

public class ApplyClientCertReq {

  private String customer_id;

  private String evidence_no;

  private String customer_name;

  private String customer_ident_type;

  private String customer_ident_no;

  private String mobile;

  /**
   * Returns a new array of all six fields sorted by field name (customer_id, customer_ident_no,
   * customer_ident_type, customer_name, evidence_no, mobile), not in declaration or constructor
   * order. A digest built from it depends on this order, so moving an entry changes the result.
   * Unset fields go in as null entries.
   */
  public String[] msgDigestParameter() {
    String[] parameters = new String[6];
    parameters[0] = customer_id;
    parameters[1] = customer_ident_no;
    parameters[2] = customer_ident_type;
    parameters[3] = customer_name;
    parameters[4] = evidence_no;
    parameters[5] = mobile;
    return parameters;
  }

  /**
   * Leaves every field null; the setters must be called before msgDigestParameter gives useful
   * values.
   */
  public ApplyClientCertReq() {
  }

  /**
   * Parameters follow declaration order, which differs from msgDigestParameter's order, so
   * positional arguments must follow this list: id, evidence number, name, identity type, identity
   * number, mobile.
   */
  public ApplyClientCertReq(String customer_id, String evidence_no, String customer_name, String customer_ident_type,
      String customer_ident_no, String mobile) {
    this.customer_id = customer_id;
    this.evidence_no = evidence_no;
    this.customer_name = customer_name;
    this.customer_ident_type = customer_ident_type;
    this.customer_ident_no = customer_ident_no;
    this.mobile = mobile;
  }

  public String getCustomer_id() {
    return customer_id;
  }

  public void setCustomer_id(String customer_id) {
    this.customer_id = customer_id;
  }

  public String getEvidence_no() {
    return evidence_no;
  }

  public void setEvidence_no(String evidence_no) {
    this.evidence_no = evidence_no;
  }

  public String getCustomer_name() {
    return customer_name;
  }

  public void setCustomer_name(String customer_name) {
    this.customer_name = customer_name;
  }

  public String getCustomer_ident_type() {
    return customer_ident_type;
  }

  public void setCustomer_ident_type(String customer_ident_type) {
    this.customer_ident_type = customer_ident_type;
  }

  public String getCustomer_ident_no() {
    return customer_ident_no;
  }

  public void setCustomer_ident_no(String customer_ident_no) {
    this.customer_ident_no = customer_ident_no;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  @Override
  public String toString() {
    return "ApplyClientCertReq{" +
        "customer_id='" + customer_id + '\'' +
        ", evidence_no='" + evidence_no + '\'' +
        ", customer_name='" + customer_name + '\'' +
        ", customer_ident_type='" + customer_ident_type + '\'' +
        ", customer_ident_no='" + customer_ident_no + '\'' +
        ", mobile='" + mobile + '\'' +
        '}';
  }
}
