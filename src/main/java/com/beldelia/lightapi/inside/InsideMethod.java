/*
 * Converts a PDF into one JPEG per page and can push the images and the PDF itself to file
 * storage. pdf2Img ensures the image temp directory exists and derives a zoom factor from the
 * configured picture width. It has IcePdfUtil render the pages there, then rebuilds the expected
 * image paths keyed by uuid and zero-based page index. Results, failures included, are reported
 * through the code and message of the returned Pdf2ImgRsp.
 */
package com.beldelia.lightapi.inside;

import com.beldelia.lightapi.base.LightApiConstants;
import com.beldelia.lightapi.beans.pdf2img.Pdf2ImgRsp;
import com.beldelia.lightapi.utils.IcePdfUtil;
import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.math.MathArith;
import com.beldelia.utils.storage.FOSClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class InsideMethod {
	private static final Logger logger = Logger.getLogger(InsideMethod.class);
	private static InsideMethod inside = null;
	static{
		if (inside == null) {
			inside = new InsideMethod();
		}
	}
	
	// ------------------------------------------------------------------------
	// 转化

	/**
	 * pdf文件转化成指定的图片格式.
	 * @param filepath
	 *            文件路径
	 * @param paramsPathType
	 * @param uuid
	 *            文件唯一标识(会影响保存后的图片名)
	 * @param isOss
	 *            是否上传到文件存储
	 * @param pageRange
	 * @return
	 */
	public static Pdf2ImgRsp pdf2Img(String filepath, int paramsPathType, String uuid, boolean isOss, String pageRange) {

		Pdf2ImgRsp rsp = new Pdf2ImgRsp();
		String imgTempPath = LightApiConstants.IMG_TEMP_PATH;
		boolean ffile = FileUtil.mkDirectory(imgTempPath);

		if (!ffile) {
			logger.error("\u6587\u4ef6\u5939\u751f\u6210\u5931\u8d25");
			rsp.setCode(LightApiConstants.CODE_FAILED);
			rsp.setMsg("\u6587\u4ef6\u5939\u751f\u6210\u5931\u8d25");
			return rsp;
		}

		Double width = SystemConfig.getPicwidth();
		// Zoom grows linearly with the configured width: a width of 892 gives 1.5 and 446 gives
		// 0.75.
		float rate = (float) MathArith.mul(MathArith.div(width.doubleValue(), 892.0), 1.5);
		
		int imageCount = IcePdfUtil.PDFToImage(filepath, imgTempPath, uuid, rate, ".jpg",pageRange);

		// Both 0 (nothing rendered) and -1 (render error) from the renderer end here.
		if (imageCount <= 0) {
			rsp.setCode(LightApiConstants.CODE_FAILED_CUT_PIC);// 未生成图片
			rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
			return rsp;
		}

		// 图片路径
		Map<String, String> picpaths = new HashMap<String, String>();
		
		try{
			if(StringUtils.isNotBlank(pageRange)){	//指定了生成页码	
				for (String page : pageRange.split(",")) {
					// Pages in pageRange are one-based, but keys use the zero-based index, so page
					// 3 becomes uuid_2, the same name IcePdfUtil gave that file.
					int pageIndex = Integer.valueOf(page) - 1;
					String ossKey = uuid + "_" + pageIndex;
					String picpath = imgTempPath + ossKey + ".jpg";
					picpaths.put(ossKey, picpath);	//存“uuid_页码”的架构
				}
			}else{
				// Without a range every page was rendered, so imageCount is the page count and
				// keys run from uuid_0 to uuid_{count-1}.
				for (int k = 0; k < imageCount; k++) {
					String ossKey = uuid + "_" + k;
					String picpath = imgTempPath + ossKey + ".jpg";
					picpaths.put(ossKey, picpath);
				}
			}
			// picpaths is returned in both modes, but after upload its values name local files
			// already deleted; only the keys then match stored objects.
			if (isOss) {
				//上传文件存储	:		uuid_页数
				Iterator<String> it = picpaths.keySet().iterator();
				while (it.hasNext()) {
					String ossKey = it.next();
					FOSClient.putObject(FOSClient.BUCKET_PDF, ossKey, picpaths.get(ossKey), ".jpg");
					// 上传后即删除本地文件
					FileUtil.delFile(picpaths.get(ossKey));
				}
				
				// The PDF goes to the same bucket under the bare uuid; it is deleted locally only
				// when it lies under the PDF temp path.
				FOSClient.putObject(FOSClient.BUCKET_PDF, uuid, filepath, ".pdf");
				// 上传后删除临时目录下的pdf
				if (filepath.startsWith(LightApiConstants.PDF_TEMP_PATH)) {
					FileUtil.delFile(filepath);
				}
			}
		} catch (Exception e) {
			logger.error("\u6587\u4ef6\u5b58\u50a8\u5931\u8d25", e);
			rsp.setCode(LightApiConstants.CODE_FAILED);
			rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
			return rsp;
		}
		
		// 放入map返回
		rsp.setCode(LightApiConstants.CODE_SUCCESS);
		rsp.setMsg(LightApiConstants.getMsg(rsp.getCode()));
		rsp.setPicpaths(picpaths);
		return rsp;
	}
	
	

}
