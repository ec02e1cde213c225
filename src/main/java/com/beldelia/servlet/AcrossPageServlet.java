/*
 * Stamps a seal across the pages of a remote PDF, driven by the JSON in the apprequest parameter.
 * The PDF is downloaded from an allowed host, and CutImage cuts the seal into one strip per page.
 * Each strip is placed at the right page edge, below the lowest position FadadaSignUtil reports.
 * The strips are then signed in one at a time, each signature producing a new temporary file. The
 * result is copied under the web app's upload folder, and printout deletes the collected temporary
 * files and writes the JSON response.
 */
package com.beldelia.servlet;

import com.beldelia.lightapi.beans.signpdf.CertInfo;
import com.beldelia.lightapi.beans.signpdf.SignLocation;
import com.beldelia.lightapi.beans.signpdf.TsaInfo;
import com.beldelia.lightapi.inside.InsideMethod;
import com.beldelia.lightapi.utils.acrosspage.AcrossPageReqBean;
import com.beldelia.lightapi.utils.acrosspage.AcrossPageRspBean;
import com.beldelia.lightapi.utils.image.CutImage;
import com.beldelia.lightapi.utils.image.ImageDto;
import com.beldelia.sign.FadadaSignUtil;
import com.beldelia.sign.Position;
import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.crypt.CryptTool;
import com.beldelia.utils.crypt.HashFile;
import com.beldelia.utils.file.ExceptionUtil;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.httpclient.HttpUtil;
import com.beldelia.utils.math.MathArith;
import com.beldelia.utils.random.UUIDGenerator;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.security.MakeSignature;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.omg.CORBA.portable.ApplicationException;

/**
 * Servlet implementation class AcrossPageServlet
 */

@SuppressWarnings("serial")
public class AcrossPageServlet extends HttpServlet {

	private static Logger logger = Logger.getLogger(AcrossPageServlet.class);

	private static final String PIC_FLAG_NONE = "0";
	private static final String PIC_FLAG_SIGN = "1";
	
	// 算法类型 这里使用 sha256
	private static final String DIGEST_ALGORITHM = "SHA-256";
	/**
	 * Read from SystemConfig once, when the class loads.
	 */
	public static double DEFAULT_PIC_WIDTH = SystemConfig.getPicwidth();
	public static double DEFAULT_PIC_HEIGHT = DEFAULT_PIC_WIDTH * 1.414;

	/**
	 * Default number of pages per part in multi-image mode when the request gives none.
	 */
	private static Integer ACROSS_PAGE_PICBASENUM = 30;

	private static String END_PDF = ".pdf";
	private static String PDF_CONTENT_TYPE = "application/pdf";
	private static String JPG_CONTENT_TYPE = "image/jpeg";
	private static String END_JPG = ".jpg";
	private static String END_JPG_WITHOUT_POINT = "jpg";
	private static String CUT_WAY_FOXIT = "1";
	private static String CUT_WAY_JAVA = "2";
	private static String UPLOAD_PDF_DIR = "/upload/";
	private static String UPLOAD_IMG_DIR = "/img/";


	/**
	 * @see Servlet#destroy()
	 */
	@Override
	public void destroy() {
		super.destroy();

	}

	/**
	 * @see Servlet#doGet(ServletRequest, ServletResponse)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET is handled exactly like POST.
		doPost(request, response);

	}

	/**
	 * @see Servlet#doPost(ServletRequest, ServletResponse)
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		long starttime = System.currentTimeMillis();
		request.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		String picurl = "";
		String apprequest = request.getParameter("apprequest");
		AcrossPageRspBean returnbean = new AcrossPageRspBean();
		String ipAddress = request.getRemoteAddr();
		if (StringUtils.isBlank(apprequest)) {
			returnbean.setMsg("apprequest为空");
			printout(ipAddress, returnbean, null, response);
			return;
		}

		JSONObject obj = JSONObject.fromObject(apprequest);
		AcrossPageReqBean reqbean = (AcrossPageReqBean) JSONObject.toBean(obj, AcrossPageReqBean.class);
		String uuid = reqbean.getUuid();
		if (StringUtils.isBlank(uuid)) {
			uuid = UUIDGenerator.getUUID();
		}
		// The uuid goes into temp, image and output file names, so anything other than a bare file
		// name is refused.
		if (!uuid.equals(new File(uuid).getName())) {
			returnbean.setMsg("uuid不合法");
			printout(ipAddress, returnbean, null, response);
			return;
		}
		logger.info("ip:" + request.getRemoteAddr() + ",uuid:" + uuid);
		PdfReader reader = null;
		Integer cutImageIndex = 0;
		ImageDto dto = null;
		// Every path added to delList is deleted by printout when the response is written.
		String tempdir = System.getProperty("java.io.tmpdir") + System.getProperty("file.separator");
		String temp = tempdir + "temp" + uuid + END_PDF;
		List<String> delList = new ArrayList<String>();


		try {
			// 判断网址路径是否正确
			String url = reqbean.getFilepath();
			if (StringUtils.isBlank(url) || (!url.startsWith("http://") && !url.startsWith("https://"))) {
				returnbean.setMsg("url地址为空||不是有效http格式");
				printout(ipAddress, returnbean, delList, response);
				return;
			}
			// 只从配置的文件主机（acrosspage.file.hosts）下载
			if (!Arrays.asList(SystemConfig.getAcrossPageFileHosts().split("\\s*,\\s*")).contains(new java.net.URL(url).getHost())) {
				returnbean.setMsg("url地址的主机不在允许的文件主机之中");
				printout(ipAddress, returnbean, delList, response);
				return;
			}

			// 通过 httpUtil 下载文件到临时路径
			delList.add(temp);
			// A failed download is only logged; processing goes on and opens the temp file.
			boolean download = HttpUtil.downloadFile(temp, url);
			String destfolder = getServletContext().getRealPath(UPLOAD_PDF_DIR) ;
			FileUtil.mkDirectory(destfolder);
			String dest = new StringBuilder(destfolder).append(System.getProperty("file.separator")).append(uuid).append(END_PDF).toString();
			if (!download) {
				logger.info("http地址下载失败：" + url + "," + uuid);
			}

			// 保存 盖骑缝章的 章 图片
			byte[] imgbuf = CryptTool.base64Decode(reqbean.getPicturebase64());
			String imgsrc = tempdir + uuid + END_JPG;
			delList.add(imgsrc);
			// The seal is written to tempdir/uuid.jpg, the path later handed to CutImage.
			boolean imgflag = FileUtil.getFile(imgbuf, tempdir, uuid + END_JPG);
			if (!imgflag) {
				logger.info("img base64无法解析为图像[" + reqbean.getPicturebase64() + "]");
			}
			reader = new PdfReader(temp);
			int pagenum = reader.getNumberOfPages();
			CutImage util = new CutImage();
			
			if(reqbean.isMultiImage()){
				// Parts are the page count divided by the base, rounded up: 65 pages with base 30
				// gives 2 plus 1, so 3. With the occlude flag, each range extends two pages past
				// its group.
				Integer acrossPagePicBasenum = reqbean.getMultiImageBaseNum()==null ? ACROSS_PAGE_PICBASENUM : reqbean.getMultiImageBaseNum();
				int part = pagenum / acrossPagePicBasenum;
				int divPart = pagenum%acrossPagePicBasenum;
				part = part+ (divPart==0?0:1);
				dto = util.cut(new File(imgsrc), tempdir, pagenum, uuid, part, reqbean.isOccludeFlag()?2:null);
			}else{
				// Single mode: one range covering every page.
				dto = util.cut(imgsrc, tempdir, pagenum, uuid);
			}
			
			Map<Integer, Integer> cutPageRangeMap = dto.getCutPageRangeMap();
			int idximg=0;
			// The ranges' page counts add up to the number of strip files, walked in the same
			// order, so every strip is registered for deletion.
			for (Map.Entry<Integer, Integer> entry : cutPageRangeMap.entrySet()) {
				Integer pageBegin = entry.getKey();
				Integer pageEnd = entry.getValue();
				Integer cutPageNum = (pageEnd - pageBegin) + 1;
				for (int i = 0; i < cutPageNum; i++) {
					delList.add(dto.getListFile().get(idximg).getAbsolutePath());
					idximg++;
				}
			}
			
			FadadaSignUtil signutil = new FadadaSignUtil();
			
			// minLly becomes the smallest Y among all positions returned for the URL; when none
			// come back, each page's own height serves as the top instead.
			Map<Integer, List<Position>> resultMap = signutil.getQFZPostion(url);
			Double minLly = null;
			//获取最小Y
			for (Map.Entry<Integer, List<Position>> entry : resultMap.entrySet()) {
				List<Position> positionList = entry.getValue();
				for(Position p:positionList){
					if(minLly==null){
						minLly = p.getY();
					}else{
						minLly = minLly > p.getY() ? p.getY() : minLly;
					}
				}
			}
			
			
			List<SignLocation> signlocations = new ArrayList<SignLocation>();
			int index=0;
			for (Map.Entry<Integer, Integer> entry : cutPageRangeMap.entrySet()) {
				Integer pageBegin = entry.getKey();
				Integer pageEnd = entry.getValue();
				Integer cutPageNum = (pageEnd - pageBegin) + 1;
				for (int i = 0; i < cutPageNum; i++) {
					Image img = Image.getInstance(dto.getListFile().get(cutImageIndex).getAbsolutePath());
					Rectangle r = reader.getPageSize(pageBegin + i);
					// Right-aligns the strip with the page's right edge.
					float llx = r.getWidth() - img.getWidth();
					
					Float beginY = r.getHeight();
					if(minLly !=null){
						beginY = Float.parseFloat(String.valueOf(minLly));
					}
					double lly = 0;
					// With overlapping ranges, a page can receive strips from two consecutive
					// ranges, so odd ranges sit one strip height lower. Example: top 800 and strip
					// height 100 give y 690 for even ranges and 590 for odd ones.
					if(reqbean.isOccludeFlag()){
						if(index%2==0){
							lly = beginY - img.getHeight() -10;
						}else{
							lly = beginY - (img.getHeight()*2)-10;
						}
					}else{
						lly = beginY - img.getHeight() -10;
					}
					// A negative y would put the strip below the page, so the request stops before
					// any signing.
					if(lly <0){
						logger.info("无空间加盖骑缝章！");
						returnbean.setMsg("无空间加盖骑缝章！");
						printout(ipAddress, returnbean, delList, response);
						return;
					}
					SignLocation location = new SignLocation();
					// 根据坐标和SignRect换算
					location.setPagenum(pageBegin + i);
					location.setX(llx);
					location.setY(lly);
					signlocations.add(location);
					cutImageIndex++;
				}
				
				index++;
			}

			//数字证书信息
			CertInfo certinfo = reqbean.getCertinfo();
			byte[] pfxbuf = CryptTool.base64Decode(certinfo.getCertdatabase64());
			char[] password = certinfo.getCertpwd().toCharArray();


			String tsaurl = null;
			String tsauser = null;
			String tsapassword = null;

			String hashalgorithm = DIGEST_ALGORITHM;
			MakeSignature.CryptoStandard signtype = MakeSignature.CryptoStandard.CMS;

			String reason = reqbean.getReason();
			String location = reqbean.getLocation();
			String contact = reqbean.getContact() != null ? reqbean.getContact() : "https://www.signservice.example/";

			String signDate = "";
			
			//默认不盖时间戳时间戳信息填空
			TsaInfo tsainfo = reqbean.getTsainfo();
			// Only type 1 with a non-empty URL supplies timestamp settings, and only type 4
			// supplies a fixed sign date; every other case leaves them null and empty.
			if (tsainfo == null) {
				// 未传时间戳信息，不盖时间戳
			} else if (tsainfo.getType() == 1 && (tsainfo.getTsaurl() != null && !"".equals(tsainfo.getTsaurl()))) {
				tsaurl = tsainfo.getTsaurl();
				tsauser = tsainfo.getTsauser();
				tsapassword = tsainfo.getTsapwd();
			} else if (tsainfo.getType() == 2) {
				// 系统时间戳
			} else if (tsainfo.getType() == 3) {
				// 不盖时间戳
			} else if (tsainfo.getType() == 4) {
				// 指定签章日期
				signDate = tsainfo.getSigndate();
			}
			int k = 1;

			// Signatures are chained: each call reads tempsign and writes a new file that becomes
			// the next input, so the last file holds them all.
			String tempsign = temp;
			for (SignLocation sr : signlocations) {

				Position pos = new Position();
				pos.setX(sr.getX());
				pos.setY(sr.getY());
				// k - 1 selects the strip matching this location, since signlocations and the file
				// list were built in the same order.
				Image img = Image.getInstance(dto.getListFile().get(k - 1).getAbsolutePath());
				// The signature rectangle spans the strip's width and height from the placement
				// corner.
				pos.setRrx(pos.getX() + img.getWidth());
				pos.setRry(pos.getY() + img.getHeight());
				String tempuuid = UUIDGenerator.getUUID();
				String tempfile = tempdir + tempuuid + END_PDF;
				/**
				 * 盖章
				 */
				boolean signed = signutil.sign(pfxbuf, password, reason, location, contact, "", tsaurl, tsauser, tsapassword, hashalgorithm, signtype, tempsign, tempfile, dto.getListFile().get(k - 1).getAbsolutePath(), pos, sr.getPagenum(), tempuuid, signDate, 1, "", "", "QFZ" + UUID.randomUUID().toString());
				// The previous input is no longer needed once a new file exists; on failure the
				// partial output is queued for deletion too.
				delList.add(tempsign);
				if (!signed) {
					delList.add(tempfile);
					returnbean.setMsg("盖骑缝章失败");
					printout(ipAddress, returnbean, delList, response);
					return;
				}
				tempsign = tempfile;
				k++;
			}

			// The final signed file is itself temporary; only the copy at dest is kept.
			delList.add(tempsign);
			
			/* pdf 保存的位置 */
			FileUtil.copy(new File(tempsign), new File(dest));
			
			// 输出图片的位置
			String destpicpath = UPLOAD_IMG_DIR;
			// 图片转换的比例
			float rate = (float) MathArith.mul(MathArith.div(DEFAULT_PIC_WIDTH, 892), 1.5);

			// 调用生成图片的方法
			String ret = InsideMethod.pdf2Img(dest, 2, uuid, true, "").getCode();

			ret = "";

			String pdfSign = HashFile.getFileSHA256(dest);
			if (!reqbean.isIsoss()) {
				for (int i = 0; i < pagenum; i++) {
					String picuuid = uuid + "_" + i;
				}

			} else {
				// oss使用,请忽略,需要相应配置
				delList.add(dest);
				for (int r = 0; r < pagenum; r++) {
					// 临时每个图片的存储位置
					String imgpath = destpicpath + uuid + "_" + r;
					delList.add(imgpath);
				}

				for (int r = 0; r < pagenum; r++) {
					String picuuid = uuid + "_" + r;
					picurl = picurl + picuuid + ";";
					if (StringUtils.isBlank(ret)) {
						returnbean.setMsg("图片发送到文件服务失败[" + uuid + "]，图片编号是：[" + picuuid + "]");
						printout(ipAddress, returnbean, delList, response);
						return;
					}
				}
			}

			returnbean.setMsg("盖骑缝章成功");

		} catch (ApplicationException e) {
			returnbean.setMsg(e.getMessage());
		} catch (Exception e) {
			logger.error(ExceptionUtil.collectExceptionStackMsg(e));
			returnbean.setMsg("出错了：" + e);
		} finally {
			/**
			 * 关闭 PdfReader
			 */
			if (reader != null) {
				reader.close();
			}
		}

		logger.info("cost:" + (System.currentTimeMillis() - starttime));
		printout(ipAddress, returnbean, delList, response);
	}

	/**
	 * Deletes the listed files first, skipping a null or empty list, then logs the bean and writes
	 * it as JSON. It closes the writer, so it must be the request's last write; early exits call
	 * it and return at once.
	 */
	private void printout(String ipAddress, AcrossPageRspBean returnbean, List<String> delList, HttpServletResponse response) throws IOException {
		if (delList != null && delList.size() > 0) {
			for (String each : delList) {
				FileUtil.delFile(each);
			}
		}
		logger.info("ip:" + ipAddress + ",returnbean:" + returnbean);
		PrintWriter out = response.getWriter();
		out.print(com.alibaba.fastjson.JSONObject.toJSONString(returnbean));
		out.flush();
		out.close();
	}

}
