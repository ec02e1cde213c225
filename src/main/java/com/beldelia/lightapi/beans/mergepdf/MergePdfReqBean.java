/*
 * Request bean for merging PDFs: whether the sources are OSS references, the comma-separated
 * source paths, whether images are wanted, and a uuid the caller generates. Its main method shows
 * the call sequence. It fills the bean, serializes it to JSON with fastjson, and posts that JSON
 * as the apprequest form parameter to the configured interface-sign base URL plus the merge
 * servlet path. It then maps the JSON reply onto MergePdfRspBean.
 */
package com.beldelia.lightapi.beans.mergepdf;

import com.alibaba.fastjson.JSONObject;
import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.httpclient.HttpUtil;
import com.beldelia.utils.random.UUIDGenerator;

import java.util.HashMap;
import java.util.Map;

public class MergePdfReqBean {

	private boolean isoss;  // 判断pdf文件地址是否使用oss上面的地址
	private String pdfurls;  // pdf的引用路径,本地地址串或者oss的uuid
	private boolean ispic;  // 是否需要图片
	private String uuid;  //商户生成的定长32位uuid
	
	public String getPdfurls() {
		return pdfurls;
	}

	public void setPdfurls(String pdfurls) {
		this.pdfurls = pdfurls;
	}

	public boolean isIsoss() {
		return isoss;
	}

	public void setIsoss(boolean isoss) {
		this.isoss = isoss;
	}


	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public boolean isIspic() {
		return ispic;
	}

	public void setIspic(boolean ispic) {
		this.ispic = ispic;
	}

	
	
	@Override
	public String toString() {
		return "MergePdfReqBean [isoss=" + isoss + ", ispic=" + ispic
				+ ", pdfurls=" + pdfurls + ", uuid=" + uuid + "]";
	}

	public static void main(String[] args) throws Exception {
		MergePdfReqBean reqbean=new MergePdfReqBean();
		reqbean.setPdfurls("http://files.example/interface_sign/2b099626fc7541b69cd65aceb91f1810.pdf,"
				+ "http://files.example/interface_sign/20160516.pdf");
		reqbean.setIsoss(true);
		reqbean.setIspic(true);
		reqbean.setUuid(UUIDGenerator.getUUID());
		
		// The JSON keys come from the bean's getters, so renaming a getter changes the request the
		// server sees.
		String req=JSONObject.toJSONString(reqbean);
		System.out.println("req:"+req);
		
		Map<String, String> params=new HashMap<String, String>();
		params.put("apprequest", req);
		
		
			String out = HttpUtil.postUrlAsString(SystemConfig.getInterfaceSignUrl()+"/servlet/mergepdf", params);
			JSONObject obj=JSONObject.parseObject(out);
			// The reply is read as MergePdfRspBean, not MergePdfRsp.
			MergePdfRspBean returnbean=JSONObject.toJavaObject(obj,MergePdfRspBean.class );
			System.out.println(out);
			returnbean.isStatus();
	}

}
