/*
 * Describes one across-page signing request: the PDF location, a request id, a Base64 signature
 * image, certificate and timestamp settings, and appearance options with defaults for reason,
 * location and contact. main shows the expected sequence. It fills the bean, serializes it with
 * fastjson, posts the JSON as the form field "apprequest" to the configured interface URL plus
 * "/servlet/acrosspage", and prints the raw reply.
 */
package com.beldelia.lightapi.utils.acrosspage;

import com.alibaba.fastjson.JSONObject;
import com.beldelia.lightapi.beans.signpdf.CertInfo;
import com.beldelia.lightapi.beans.signpdf.TsaInfo;
import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.httpclient.HttpUtil;
import com.beldelia.utils.random.UUIDGenerator;

import java.util.HashMap;
import java.util.Map;

public class AcrossPageReqBean {
	
    private String filepath;
    private String uuid;
    private String picturebase64;
    /**
     * Starts true; main sets it to false when filepath is an HTTP URL.
     */
    private boolean isoss=true;
    
    private TsaInfo tsainfo;
    private CertInfo certinfo;
    
    /**
     * These defaults are serialized unless a caller overrides them.
     */
    private String reason="易签电子签约";
	private String location="";
	private String contact="https://www.esign-demo.example";
	
	private boolean isMultiImage=false;
	/**
	 * A boxed Integer, so it stays null, not 0, when never set.
	 */
	private Integer multiImageBaseNum;
	private boolean occludeFlag=false;
	
    public static void main(String[]str)throws Exception{
    	AcrossPageReqBean reqbean=new AcrossPageReqBean();
    	String pfxBase64=FileUtil.fileToBase64("C:\\Users\\demo\\demo.pfx");
    	CertInfo certinfo=new CertInfo(pfxBase64,"PFX_PASSWORD");
    	reqbean.setCertinfo(certinfo );
    	// The timestamp settings are built from empty strings and the number 2, exactly as they
    	// stand.
    	TsaInfo tsainfo=new TsaInfo("", "", "", 2, "");
    	reqbean.setTsainfo(tsainfo );
    	String picturebase64=FileUtil.fileToBase64("F:\\signature.png");
    	reqbean.setFilepath("http://files.example/interface_sign/upload/b06a1f00a3ee4d2094fc97eee9343776.pdf");
    	reqbean.setIsoss(false);
    	reqbean.setPicturebase64(picturebase64);
    	reqbean.setUuid(UUIDGenerator.getUUID());
    	// fastjson builds the JSON from the getters, so every field with a getter is sent,
    	// including the defaults.
    	String req=JSONObject.toJSONString(reqbean);
    	System.out.println("req:"+req);
    	Map<String,String>params=new HashMap<String,String>();
    	params.put("apprequest", req);
    	// Reads the base URL from SystemConfig, then returns the reply body as a string, which
    	// main only prints.
    	String out=HttpUtil.postUrlAsString(SystemConfig.getInterfaceSignUrl()+"/servlet/acrosspage", params);
    	System.out.println("out:"+out);
    }
    public TsaInfo getTsainfo() {
		return tsainfo;
	}
	public void setTsainfo(TsaInfo tsainfo) {
		this.tsainfo = tsainfo;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public CertInfo getCertinfo() {
		return certinfo;
	}
	public void setCertinfo(CertInfo certinfo) {
		this.certinfo = certinfo;
	}
	/**
	 * Leaves out picturebase64 and prints "..." for certinfo, so logging the bean does not print
	 * the image data or certificate contents.
	 */
	@Override
	public String toString() {
		return "AcrossPageReqBean [filepath=" + filepath + ", uuid=" + uuid
				+ ", isoss=" + isoss + ", tsainfo=" + tsainfo + ", certinfo="
				+ "..." + "]";
	}
	public String getFilepath() {
		return filepath;
	}
	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public String getPicturebase64() {
		return picturebase64;
	}
	public void setPicturebase64(String picturebase64) {
		this.picturebase64 = picturebase64;
	}
	public boolean isIsoss() {
		return isoss;
	}
	public void setIsoss(boolean isoss) {
		this.isoss = isoss;
	}
	public boolean isMultiImage() {
		return isMultiImage;
	}
	/**
	 * Both this setter and setIsMultiImage write the same field, so either setter name reaches it.
	 */
	public void setMultiImage(boolean isMultiImage) {
		this.isMultiImage = isMultiImage;
	}
	public void setIsMultiImage(boolean isMultiImage) {
		this.isMultiImage = isMultiImage;
	}
	public Integer getMultiImageBaseNum() {
		return multiImageBaseNum;
	}
	public void setMultiImageBaseNum(Integer multiImageBaseNum) {
		this.multiImageBaseNum = multiImageBaseNum;
	}
	public boolean isOccludeFlag() {
		return occludeFlag;
	}
	public void setOccludeFlag(boolean occludeFlag) {
		this.occludeFlag = occludeFlag;
	}
}
