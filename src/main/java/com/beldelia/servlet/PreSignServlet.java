/*
 * Runs the first step of a two-request PDF signing flow in which the private key stays with the
 * client. It downloads the PDF named by the request from file storage and places the request's
 * base64 picture as a visible signature on the chosen page. It then reserves room for the
 * signature and hashes the byte ranges around it. From that hash and the current time it builds
 * CMS authenticated-attribute bytes and returns them base64-encoded for the client to sign. The
 * signer, hash, time, appearance, output buffer and sign location are kept in the HTTP session
 * under the names PostSignServlet reads back, and the temporary PDF and image files are deleted
 * when the request ends.
 */
package com.beldelia.servlet;

import com.alibaba.fastjson.JSONObject;
import com.carrotsearch.sizeof.RamUsageEstimator;
import com.beldelia.lightapi.beans.signpdf.SignLocation;
import com.beldelia.lightapi.beans.ukey.ClientSignPreReq;
import com.beldelia.lightapi.beans.ukey.ClientSignPreRsp;
import com.beldelia.lightapi.utils.PdfPageRctUtil;
import com.beldelia.sign.ParseCerUtil;
import com.beldelia.sign.Position;
import com.beldelia.sign.PositionUtil;
import com.beldelia.utils.crypt.CryptTool;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.math.MathArith;
import com.beldelia.utils.random.UUIDGenerator;
import com.beldelia.utils.storage.FOSClient;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfDate;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSignature;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.security.DigestAlgorithms;
import com.itextpdf.text.pdf.security.ExternalDigest;
import com.itextpdf.text.pdf.security.MakeSignature;
import com.itextpdf.text.pdf.security.PdfPKCS7;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @Title PreSignServlet.java
 * @Package com.beldelia.servlet
 * @Description 客户端的第一次请求（预签署）
 */
@SuppressWarnings("serial")
@WebServlet(urlPatterns = { "/pre_sign" }, asyncSupported = true)
public class PreSignServlet extends HttpServlet {

	/**
	 * Destruction of the servlet. <br>
	 */
	@Override
	public void destroy() {
		super.destroy();
	}

	// Answers GET with a fixed HTML page that names this servlet's class.
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/html");
		PrintWriter out = response.getWriter();
		out.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">");
		out.println("<HTML>");
		out.println("  <HEAD><TITLE>A Servlet</TITLE></HEAD>");
		out.println("  <BODY>");
		out.print("    This is ");
		out.print(this.getClass());
		out.println(", using the GET method");
		out.println("  </BODY>");
		out.println("</HTML>");
		out.flush();
		out.close();
	}

	private static String END_PDF = ".pdf";
	public static final String CERT = "d:\\signer.cer";
	private static String END_JPG = ".jpg";
	private final static Log logger = LogFactory.getLog(PreSignServlet.class);

	// Validation failures reply with status false through printout and return early.
	// DocumentException and GeneralSecurityException are rethrown wrapped in IOException with no
	// JSON reply, while any other exception gets a generic failure reply.
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("application/octet-stream");
		response.setCharacterEncoding("UTF-8");
		PdfReader reader = null;	//源pdf读取文件
		String temp = null;
		String imgsrc = null;
		try {
			String apprequest=request.getParameter("apprequest");
			logger.info("apprequest:"+apprequest);

			ClientSignPreReq prereq=JSONObject.parseObject(apprequest,ClientSignPreReq.class);

			ClientSignPreRsp returnbean=new ClientSignPreRsp();
			returnbean.setStatus(true);
			returnbean.setMsg("操作成功");
			String batchid=prereq.getBatchid();
			String url=prereq.getPdfpath();

			String picture=prereq.getPicbase64();

			// A blank picture or certificate stops the request before anything is downloaded or
			// written.
			if(StringUtils.isBlank(picture)){
				logger.error("签章图片不正确1,"+picture);
				returnbean.setStatus(false);
				returnbean.setMsg("签章图片base64长度为0,请检查是否有误");
				printout(returnbean, response);
				return;
			}

			//校验数字证书
			String certbase64=prereq.getCertbase64();
			if(StringUtils.isBlank(certbase64)){
				String info="未提交数字证书信息:"+batchid;
				logger.info(info);
				returnbean.setStatus(false);
				returnbean.setMsg(info);
				printout(returnbean, response);
				return;
			}

			String tempdir=System.getProperty("java.io.tmpdir")+System.getProperty("file.separator");	//临时文件夹
			// A random file name keeps concurrent requests from sharing a temp PDF.
			temp=tempdir+"temp"+UUIDGenerator.getUUID()+END_PDF;
			//从文件存储下载
			boolean download=FOSClient.getObject(FOSClient.BUCKET_PDF, prereq.getPdfuuid(),temp);
			if(!download){
				logger.info("http地址下载失败："+url+","+batchid);
				returnbean.setStatus(false);
				returnbean.setMsg("http地址下载失败");
				printout(returnbean, response);
				return;
			}


			CertificateFactory factory = CertificateFactory.getInstance("X.509");  
			// The chain has a single entry, the client's certificate decoded from the request; no
			// issuer certificates are added.
			Certificate[] chain=new Certificate[1];

			byte [] decodecer=CryptTool.base64Decode(prereq.getCertbase64());

			InputStream certstream=new ByteArrayInputStream(decodecer);
			chain[0] = factory.generateCertificate(certstream);
			certstream.close();

			reader = new PdfReader(temp);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// '\0' keeps the source PDF version, and true appends the signature as an incremental
			// update, leaving existing content and any earlier signatures byte-for-byte intact.
			// Because the file argument is a directory, iText creates its temporary file inside
			// it.
			PdfStamper stamper = PdfStamper.createSignature(reader, baos, '\0',new File(tempdir),true);
			PdfSignatureAppearance sap = stamper.getSignatureAppearance();

			// The signer name shown in the reason text is taken from the certificate's
			// distinguished name.
			String name=ParseCerUtil.getdnname(certbase64);
			String reason="此数字签名等同《"+name+"》加盖合同章，依据电子签名法具有同等法律效力";
			sap.setReason(reason);
			sap.setLocation("");


			//签章图片
			byte [] imgbuf=CryptTool.base64Decode(prereq.getPicbase64());

			String imgtempuuid=UUIDGenerator.getUUID();
			imgsrc=tempdir+imgtempuuid+END_JPG;
			logger.info(imgsrc);
			// A false result stops the request, since the decoded picture could not be stored as
			// an image.
			boolean imgflag= FileUtil.getFile(imgbuf, tempdir, imgtempuuid+END_JPG);

			if(!imgflag){
				logger.info("img base64无法解析为图像["+batchid+"]");
				returnbean.setStatus(false);
				returnbean.setMsg("img base64无法解析为图像:"+batchid);
				printout(returnbean, response);
				return ;
			}

			//解析签章坐标
			SignLocation sr=prereq.getSignlocation();

			Map<Integer, Rectangle>  locations=PdfPageRctUtil.getsize(temp);

			// Shifts the page number up by one before it selects the page rectangle and the
			// signature page, so a request for 0 signs page 1.
			sr.setPagenum(sr.getPagenum()+1);//调整pagenum页码
			Rectangle rc=locations.get(sr.getPagenum());
			// Converts the client's x and y, using this page's rectangle and the picture file,
			// into the lower-left and upper-right corners of the signature box.
			Position pos=PositionUtil.change(sr.getX(), sr.getY(),imgsrc,rc);


			Image img = Image.getInstance(imgsrc);
			// A random suffix keeps the field name from clashing with a signature field already in
			// the document.
			sap.setVisibleSignature(new Rectangle((float)pos.getX(),(float)pos.getY(),(float)pos.getRrx(),(float)pos.getRry()), sr.getPagenum(), "ExampleSign"+UUID.randomUUID().toString());
			sap.setImage(img);
			// The image is drawn at the inverse of the conversion rate, so a rate of 2 gives half
			// size.
			sap.setImageScale((float)MathArith.div(1.0,PositionUtil.getChangeRate()));	
			sap.setLayer2Text("");
			sap.setCertificate(chain[0]);
			PdfSignature dic = new PdfSignature(PdfName.ADOBE_PPKLITE, PdfName.ADBE_PKCS7_DETACHED);
			dic.setReason(sap.getReason());
			dic.setLocation(sap.getLocation());
			dic.setContact(sap.getContact());
			dic.setDate(new PdfDate(sap.getSignDate()));
			sap.setCryptoDictionary(dic);
			HashMap<PdfName,Integer> exc = new HashMap<PdfName,Integer>();
			// Reserves 16386 bytes for CONTENTS: 8192 signature bytes written as 16384 hex digits
			// plus two angle brackets. This is the size the post step pads its signature to.
			exc.put(PdfName.CONTENTS, new Integer(16386));
			// After preClose every byte except that gap is fixed, so the range stream can be
			// hashed now and the signature inserted later.
			sap.preClose(exc);

			// Passing null as the provider makes the digest come from the JVM's default providers.
			ExternalDigest externalDigest=new ExternalDigest() {
				@Override
				public java.security.MessageDigest getMessageDigest(
						String hashAlgorithm) throws GeneralSecurityException {
					return DigestAlgorithms.getMessageDigest(hashAlgorithm, null);
				}
			};


			// The signer is built without a private key; the client's signature is supplied later
			// through setExternalDigest.
			PdfPKCS7 sgn = new PdfPKCS7(null, chain, prereq.getHashalgorithm(), null, externalDigest, false);
			InputStream data = sap.getRangeStream();
			// Hashes every byte except the reserved CONTENTS gap, using the algorithm the client
			// named.
			byte hash[] = DigestAlgorithms.digest(data,externalDigest.getMessageDigest(prereq.getHashalgorithm()));
			Calendar cal = Calendar.getInstance();
			// These are the bytes the client must sign. The post step must pass the same hash and
			// cal to getEncodedPKCS7 to rebuild identical attributes, which is why both are kept
			// in the session.
			byte[] sh = sgn.getAuthenticatedAttributeBytes(hash, cal, null, null, (MakeSignature.CryptoStandard.CMS));

			stamper.close();

			//预签数据存入session，供客户端第2次请求时完成签署
			HttpSession session=request.getSession(true);
			// PostSignServlet reads these exact attribute names, so renaming one here breaks the
			// second step.
			session.setAttribute("sgn", sgn);
			session.setAttribute("hash", hash);
			session.setAttribute("cal", cal);
			session.setAttribute("sap", sap);
			session.setAttribute("baos", baos);
			session.setAttribute("signlocation", prereq.getSignlocation());

			// Logs only the shallow size of the session object, not the attributes it holds.
			logger.info("sap存session后的对象大小："+RamUsageEstimator.shallowSizeOf(session));

			returnbean.setPrehashbase64(CryptTool.base64Encode(sh));//返回待签名的属性数据

			logger.info(prereq.getPdfuuid()+",base64:"+returnbean.getPrehashbase64());

			logger.info(prereq.getPdfuuid()+",presign:"+prereq.getBatchid());
			printout(returnbean, response);


		} catch (DocumentException e) {
			throw new IOException(e);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		} catch (Exception e){
			logger.error("e:"+e);
			ClientSignPreRsp returnbean=new ClientSignPreRsp();
			returnbean.setStatus(false);
			returnbean.setMsg("操作失败");
			printout(returnbean, response);
		} finally {
			//预签数据已存入session，源pdf与签章图片用完即删
			if (reader != null) {
				reader.close();
			}
			// finally also runs after each early return, so temp files already written are removed
			// on those paths as well.
			FileUtil.delFile(temp);
			FileUtil.delFile(imgsrc);
		}
	}

	// Writes the reply as JSON and then closes the writer, ending the response body. A write error
	// is only printed.
	private void printout(ClientSignPreRsp returnbean,HttpServletResponse response){
		try {
			PrintWriter out = response.getWriter();  
			out.print(JSONObject.toJSONString(returnbean));
			out.flush();  
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**	
	 * Initialization of the servlet. <br>
	 *
	 * @throws ServletException if an error occurs
	 */
	public void init(ServletConfig config) throws ServletException {
	}

	
}
