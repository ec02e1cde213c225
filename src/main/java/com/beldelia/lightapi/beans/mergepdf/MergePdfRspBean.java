/*
 * Flat result of the merge call made in MergePdfReqBean.main: a success flag and message, the
 * merged file's path, its OSS uuid and hash, and the paths of any generated images. Unlike
 * MergePdfRsp, it does not extend BaseRspBean, so status and msg are its own fields. fastjson
 * fills it from the reply by matching property names.
 */
package com.beldelia.lightapi.beans.mergepdf;

public class MergePdfRspBean {
	private boolean status;  //合并Pdf成功标识
	private String msg;   //返回信息
	private String pdfpath;  //合并之后的路径
	private String aliyunUUID; // oss的文件uuid
	/**
	 * Kept as one string, so callers must split on commas to get each image path.
	 */
	private String imagepaths; // 图片绝对路径,多个用逗号分隔
	private String mergepdfsha; //合并pdf的哈希值
	
	
	public boolean isStatus() {
		return status;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getPdfpath() {
		return pdfpath;
	}
	public void setPdfpath(String pdfpath) {
		this.pdfpath = pdfpath;
	}
	public String getAliyunUUID() {
		return aliyunUUID;
	}
	public void setAliyunUUID(String aliyunUUID) {
		this.aliyunUUID = aliyunUUID;
	}
	public String getImagepaths() {
		return imagepaths;
	}
	public void setImagepaths(String imagepaths) {
		this.imagepaths = imagepaths;
	}
	public String getMergepdfsha() {
		return mergepdfsha;
	}
	public void setMergepdfsha(String mergepdfsha) {
		this.mergepdfsha = mergepdfsha;
	}
	@Override
	public String toString() {
		return "MergePdfRspBean [aliyunUUID=" + aliyunUUID + ", imagepaths="
				+ imagepaths + ", mergepdfsha=" + mergepdfsha + ", msg=" + msg
				+ ", pdfpath=" + pdfpath + ", status=" + status + "]";
	}
	
	
	
}
