package com.beldelia.lightapi.beans.conformity.cert;

/**
 * Response for a client number-certificate request carrying a customer id and an evidence number.
 * msgDigestParameter returns them in a fixed order for building a digest.
 */
public class ApplyClientNumCertRsp {
  private String customer_id;

  private String evidence_no;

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

  /**
   * Returns a new two-entry array, customer_id then evidence_no; null fields stay null.
   */
  public String[] msgDigestParameter() {
    String[] parameters = new String[2];
    parameters[0] = customer_id;
    parameters[1] = evidence_no;
    return parameters;
  }

  /**
   * The only constructor, so an instance always needs both values up front and cannot be built
   * empty.
   */
  public ApplyClientNumCertRsp(String customer_id, String evidence_no) {
    this.customer_id = customer_id;
    this.evidence_no = evidence_no;
  }

  @Override
  public String toString() {
    return "ApplyClientNumCertRsp{" +
        "customer_id='" + customer_id + '\'' +
        ", evidence_no='" + evidence_no + '\'' +
        '}';
  }
}
