/*
 * Holds the outcome of checking one signature, such as coverage and integrity flags, version
 * numbers, signer, algorithms, timestamp data, and the issuer organisation and unit. getCaorgflag
 * derives an issuer category code from issureo and ou on every call. The caorgflag field is
 * written only by its initializer and setCaorgflag, and toString prints that stored value.
 */
package com.beldelia.lightapi.utils;

import org.apache.commons.lang3.StringUtils;

public class VerifySignatureInfo {

	private String name;
	private boolean coversflag;
	private boolean integrityflag;
	private int signversion;
	private int totalversion;
	private String signer;
	private String signedontime;
	private String digestalgorithm;
	private String encryptalgorithm;
	private String location;
	private String reason;
	private boolean timestampflag;
	private String timestamptime;
	private boolean timestampverifyflag;
	private String issureo;
	private String ou;
	/**
	 * getCaorgflag never reads this field, so a value passed to setCaorgflag shows up in toString
	 * but not in getCaorgflag.
	 */
	private int caorgflag = VerifySignatureInfo.IS_CFCA;
														
	/**
	 * Category codes returned by getCaorgflag.
	 */
	public static int IS_SZCA=2;
	public static int IS_CFCA=1;		
	public static int IS_OTHERS=0;										

	/**
	 * Issuer strings compared case-insensitively against issureo in getCaorgflag.
	 */
	private static String SZCA_O = "ShenZhen Certificate Authority";
	private static String CFCA_O_TEST = "China Financial Certification Authority";
	private static String CFCA_O = "CFCA OCA1";
	/**
	 * Matched as a substring of ou. toLowerCase leaves CJK characters unchanged, so this match is
	 * in effect exact-case.
	 */
	private static String SZCA_OU="法大大网络科技有限公司";
	
	
	
	/**
	 * Checks run in a fixed order and the first match wins. For example, issuer "SZCA Test"
	 * matches the "szca" substring and returns 2. An unrecognised issuer such as "Other CA" with a
	 * null ou falls through to the last branch and returns IS_CFCA (1), not IS_OTHERS.
	 */
	public int getCaorgflag() {
		// Null, empty or whitespace-only issureo is the only case that yields IS_OTHERS.
		if(StringUtils.isBlank(getIssureo())){
			return IS_OTHERS;
		}else if(SZCA_O.equalsIgnoreCase(getIssureo())){
			return IS_SZCA;
		}else if(getIssureo().toLowerCase().contains("szca")){
			return IS_SZCA;
		}else if(getIssureo().toLowerCase().contains("shenzhen")){
			return IS_SZCA;
		}else if(getIssureo().equalsIgnoreCase(CFCA_O_TEST)){
			return IS_CFCA;
		}else if(getIssureo().equalsIgnoreCase(CFCA_O)){
			return IS_CFCA;
		}else{
			// Last check: ou is read only when issureo matched none of the names above, and its
			// null check keeps the lower-casing from throwing.
			if(getOu()!=null && getOu().toLowerCase().contains(SZCA_OU)){
				return IS_SZCA;
			}
			return IS_CFCA;
		}
	}
	
	public String getOu() {
		return ou;
	}

	public void setOu(String ou) {
		this.ou = ou;
	}

	public void setCaorgflag(int caorgflag) {
		this.caorgflag = caorgflag;
	}

	public String getIssureo() {
		return issureo;
	}

	public void setIssureo(String issureo) {
		this.issureo = issureo;
	}

	public VerifySignatureInfo() {

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isCoversflag() {
		return coversflag;
	}

	public void setCoversflag(boolean coversflag) {
		this.coversflag = coversflag;
	}

	public boolean isIntegrityflag() {
		return integrityflag;
	}

	public void setIntegrityflag(boolean integrityflag) {
		this.integrityflag = integrityflag;
	}

	public int getSignversion() {
		return signversion;
	}

	public void setSignversion(int signversion) {
		this.signversion = signversion;
	}

	public int getTotalversion() {
		return totalversion;
	}

	public void setTotalversion(int totalversion) {
		this.totalversion = totalversion;
	}

	public String getSigner() {
		return signer;
	}

	public void setSigner(String signer) {
		this.signer = signer;
	}

	public String getSignedontime() {
		return signedontime;
	}

	public void setSignedontime(String signedontime) {
		this.signedontime = signedontime;
	}

	public String getDigestalgorithm() {
		return digestalgorithm;
	}

	public void setDigestalgorithm(String digestalgorithm) {
		this.digestalgorithm = digestalgorithm;
	}

	public String getEncryptalgorithm() {
		return encryptalgorithm;
	}

	public void setEncryptalgorithm(String encryptalgorithm) {
		this.encryptalgorithm = encryptalgorithm;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean isTimestampflag() {
		return timestampflag;
	}

	public void setTimestampflag(boolean timestampflag) {
		this.timestampflag = timestampflag;
	}

	public String getTimestamptime() {
		return timestamptime;
	}

	public void setTimestamptime(String timestamptime) {
		this.timestamptime = timestamptime;
	}

	public boolean isTimestampverifyflag() {
		return timestampverifyflag;
	}

	public void setTimestampverifyflag(boolean timestampverifyflag) {
		this.timestampverifyflag = timestampverifyflag;
	}

	/**
	 * Sets all fourteen verification fields but leaves issureo and ou null. getCaorgflag therefore
	 * returns IS_OTHERS until setIssureo is called.
	 */
	public VerifySignatureInfo(String name, boolean coversflag,
			boolean integrityflag, int signversion, int totalversion,
			String signer, String signedontime, String digestalgorithm,
			String encryptalgorithm, String location, String reason,
			boolean timestampflag, String timestamptime,
			boolean timestampverifyflag) {
		super();
		this.name = name;
		this.coversflag = coversflag;
		this.integrityflag = integrityflag;
		this.signversion = signversion;
		this.totalversion = totalversion;
		this.signer = signer;
		this.signedontime = signedontime;
		this.digestalgorithm = digestalgorithm;
		this.encryptalgorithm = encryptalgorithm;
		this.location = location;
		this.reason = reason;
		this.timestampflag = timestampflag;
		this.timestamptime = timestamptime;
		this.timestampverifyflag = timestampverifyflag;
	}

	/**
	 * Prints issureo and the stored caorgflag but not ou.
	 */
	@Override
	public String toString() {
		return "VerifySignatureInfo [name=" + name + ", coversflag="
				+ coversflag + ", integrityflag=" + integrityflag
				+ ", signversion=" + signversion + ", totalversion="
				+ totalversion + ", signer=" + signer + ", signedontime="
				+ signedontime + ", digestalgorithm=" + digestalgorithm
				+ ", encryptalgorithm=" + encryptalgorithm + ", location="
				+ location + ", reason=" + reason + ", timestampflag="
				+ timestampflag + ", timestamptime=" + timestamptime
				+ ", timestampverifyflag=" + timestampverifyflag + ", issureo="
				+ issureo + ", caorgflag=" + caorgflag + "]";
	}

}
