/*
 * Servlet that merges several PDFs named in a JSON "apprequest" parameter and answers with a JSON
 * MergePdfRspBean. Each source is either a storage key, which is downloaded to a temp file, or an
 * http(s) URL, which is passed on unchanged. The merged file is written under the PDF temp path as
 * uuid.pdf, hashed, uploaded under the same uuid and, if requested, cut into page images. Every
 * exit goes through printout exactly once, which deletes the downloaded temp files and writes the
 * response.
 */
package com.beldelia.servlet;

import com.alibaba.fastjson.JSONObject;
import com.beldelia.lightapi.base.LightApiConstants;
import com.beldelia.lightapi.beans.mergepdf.MergePdfReqBean;
import com.beldelia.lightapi.beans.mergepdf.MergePdfRspBean;
import com.beldelia.lightapi.beans.mergepdf.MergePdfUtil;
import com.beldelia.lightapi.beans.pdf2img.Pdf2ImgRsp;
import com.beldelia.lightapi.inside.InsideMethod;
import com.beldelia.utils.crypt.HashFile;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.random.UUIDGenerator;
import com.beldelia.utils.storage.FOSClient;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * @Title MergePdfServlet.java
 * @Package com.beldelia.servlet
 * @Description 合并多个pdf（请求 MergePdfReqBean，返回 MergePdfRspBean）
 */
@SuppressWarnings("serial")
@WebServlet(urlPatterns = { "/servlet/mergepdf" })
public class MergePdfServlet extends HttpServlet {

	private static Logger logger = Logger.getLogger(MergePdfServlet.class);

	// The suffix is used both for the local merged file name and as the upload suffix, which
	// decides its content type.
	private static String END_PDF = ".pdf";

	// GET requests are handled exactly like POST, so the parameters can also arrive in the query
	// string.
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// This must run before the first getParameter call, or the parameters are decoded with the
		// container's default charset.
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		MergePdfRspBean returnbean = new MergePdfRspBean();
		String apprequest = request.getParameter("apprequest");
		if (StringUtils.isBlank(apprequest)) {
			returnbean.setMsg("apprequest为空");
			printout(returnbean, null, response);
			return;
		}
		MergePdfReqBean reqbean = JSONObject.parseObject(apprequest, MergePdfReqBean.class);
		logger.info("ip:" + request.getRemoteAddr() + "," + reqbean);
		// A caller-supplied uuid names both the local file and the storage key; when it is blank,
		// a fresh 32-character hex id is used instead.
		String uuid = StringUtils.isBlank(reqbean.getUuid()) ? UUIDGenerator.getUUID() : reqbean.getUuid();
		// File.getName keeps only the last path segment, so a value such as "a/b" yields "b",
		// fails the check, and cannot move dest outside PDF_TEMP_PATH.
		if (!uuid.equals(new File(uuid).getName())) {
			returnbean.setMsg("uuid不合法");
			printout(returnbean, null, response);
			return;
		}
		if (StringUtils.isBlank(reqbean.getPdfurls())) {
			returnbean.setMsg("pdfurls为空");
			printout(returnbean, null, response);
			return;
		}
		// 下载到本地的临时文件，结束时删除
		List<String> delList = new ArrayList<String>();
		try {
			String[] pdfurls = reqbean.getPdfurls().split(",");
			for (int i = 0; i < pdfurls.length; i++) {
				String url = pdfurls[i].trim();
				// isoss applies to every entry: each one is read as a storage key and replaced in
				// place by the local temp path that the download returns.
				if (reqbean.isIsoss()) {
					// oss的uuid：从文件存储取到本地
					pdfurls[i] = FOSClient.getPrivateUrlEndPoint(FOSClient.BUCKET_PDF, url);
					if (StringUtils.isBlank(pdfurls[i])) {
						returnbean.setMsg("文件存储下载失败：" + url);
						printout(returnbean, delList, response);
						return;
					}
					// Each path is recorded only after its download succeeds. If the third
					// download fails, printout still removes the first two copies.
					delList.add(pdfurls[i]);
				} else if (!url.startsWith("http://") && !url.startsWith("https://")) {
					returnbean.setMsg("url地址不是有效http格式：" + url);
					printout(returnbean, delList, response);
					return;
				} else {
					// The trimmed URL itself is passed on to MergePdfUtil; nothing is downloaded
					// here.
					pdfurls[i] = url;
				}
			}

			// 合并后的pdf
			String dest = LightApiConstants.PDF_TEMP_PATH + uuid + END_PDF;
			// The merged output is never added to delList, so it stays on disk and its path is
			// returned in pdfpath.
			if (!MergePdfUtil.mergePdfFiles(pdfurls, dest)) {
				returnbean.setMsg("合并pdf发生错误，可能原因是：文件被加密||文件格式内容错误");
				printout(returnbean, delList, response);
				return;
			}
			returnbean.setPdfpath(dest);
			// getFileSHA256 returns null when the file cannot be read, in which case the field
			// stays null.
			returnbean.setMergepdfsha(HashFile.getFileSHA256(dest));

			// 合并后的pdf存入文件存储
			FOSClient.putObject(FOSClient.BUCKET_PDF, uuid, dest, END_PDF);
			returnbean.setAliyunUUID(uuid);

			if (reqbean.isIspic()) {
				// The pictures are expected to be keyed uuid_0, uuid_1, …; with three pages they
				// are joined in that order as "p0,p1,p2".
				Pdf2ImgRsp imgRsp = InsideMethod.pdf2Img(dest, 2, uuid, false, "");
				if (!LightApiConstants.CODE_SUCCESS.equals(imgRsp.getCode())) {
					returnbean.setMsg("切图片失败:" + uuid);
					printout(returnbean, delList, response);
					return;
				}
				// 按页序拼接图片路径
				StringBuilder imagepaths = new StringBuilder();
				for (int i = 0; i < imgRsp.getPicpaths().size(); i++) {
					imagepaths.append(i == 0 ? "" : ",").append(imgRsp.getPicpaths().get(uuid + "_" + i));
				}
				returnbean.setImagepaths(imagepaths.toString());
			}
			returnbean.setStatus(true);
			returnbean.setMsg("合并pdf成功");
		} catch (Exception e) {
			// This also catches failures from the upload and the image conversion, so the client
			// always gets a JSON body instead of a servlet error.
			logger.error("合并pdf失败：" + uuid, e);
			returnbean.setStatus(false);
			returnbean.setMsg("出错了：" + e);
		}
		printout(returnbean, delList, response);
	}

	// Temp files are deleted before the response is written. Callers that fail before any download
	// pass null, which skips the cleanup.
	private void printout(MergePdfRspBean returnbean, List<String> delList, HttpServletResponse response) throws IOException {
		if (delList != null) {
			for (String each : delList) {
				FileUtil.delFile(each);
			}
		}
		logger.info("returnbean:" + returnbean);
		// The writer is closed after printing, so this method must be the last thing that writes
		// to the response.
		PrintWriter out = response.getWriter();
		out.print(JSONObject.toJSONString(returnbean));
		out.flush();
		out.close();
	}
}
