/*
 * Completes the second step of a two-request PDF signing flow. It takes the client's RSA signature
 * over the attribute bytes that the pre-sign step prepared, and uses it to finish the signature
 * that step left open. The pending signer, document hash, signing time, signature appearance,
 * output buffer and sign location come from the HTTP session, where PreSignServlet stored them
 * under the same attribute names. This request must therefore follow a pre-sign request in the
 * same session. The signed PDF is timestamped, written to the temp directory under the client's
 * pdf uuid and rendered to a page image, and its SHA-256 is returned in a JSON reply.
 */
package com.beldelia.servlet;

import com.alibaba.fastjson.JSONObject;
import com.beldelia.lightapi.base.LightApiConstants;
import com.beldelia.lightapi.beans.pdf2img.Pdf2ImgRsp;
import com.beldelia.lightapi.beans.signpdf.SignLocation;
import com.beldelia.lightapi.beans.ukey.ClientSignPostReq;
import com.beldelia.lightapi.beans.ukey.ClientSignPostRsp;
import com.beldelia.lightapi.inside.InsideMethod;
import com.beldelia.sign.PositionUtil;
import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.crypt.CryptTool;
import com.beldelia.utils.crypt.HashFile;
import com.beldelia.utils.math.MathArith;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfString;
import com.itextpdf.text.pdf.security.MakeSignature;
import com.itextpdf.text.pdf.security.PdfPKCS7;
import com.itextpdf.text.pdf.security.TSAClient;
import com.itextpdf.text.pdf.security.TSAClientBouncyCastle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;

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
 * @Title PostSignServlet.java
 * @Package com.beldelia.servlet
 * @Description 客户端的第2次请求
 */
@SuppressWarnings("serial")
@WebServlet(urlPatterns = { "/post_sign_ukey" }, asyncSupported = true)
public class PostSignServlet extends HttpServlet {

	public static final String TSA_TYPE_SZCA = "szca";
	private final static String KEYSTORE_TYPE = "PKCS12";

	private final static Log logger = LogFactory.getLog(PreSignServlet.class);

	private static String END_JPG = ".jpg";

	private static String PDF_CONTENT_TYPE = "application/pdf";
	private static String END_PDF = ".pdf";
	private static String JPG_CONTENT_TYPE = "image/jpeg";


	@Override
	public void destroy() {
		super.destroy();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

	}

	// Every path ends in one printout call. Each early check replies with status false and the
	// uuid in its message, and any exception is turned into a generic failure reply.
	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("application/octet-stream");
		resp.setCharacterEncoding("UTF-8");
		ClientSignPostRsp returnbean=new ClientSignPostRsp();
		ClientSignPostReq postreq =null;
		try {
			String apprequest=req.getParameter("apprequest");
			logger.info("apprequest:"+apprequest);
			postreq=JSONObject.parseObject(apprequest,ClientSignPostReq.class);

			// This is the signature that the client's key produced over the base64 attribute bytes
			// returned by the pre-sign step.
			byte[] signeddata=CryptTool.base64Decode(postreq.getSigneddata());//客户端传过来的签名rsa摘要

			String uuid=postreq.getPdfuuid();

			// Passing false never creates a session. Without the pre-sign session this is null,
			// the next read throws, and the outer catch replies with a failure.
			HttpSession session=req.getSession(false);

			PdfPKCS7 sgn=(PdfPKCS7) session.getAttribute("sgn");
			byte[] hash=(byte[]) session.getAttribute("hash");
			Calendar cal=(Calendar) session.getAttribute("cal");
			PdfSignatureAppearance sap=(PdfSignatureAppearance) session.getAttribute("sap");
			ByteArrayOutputStream os=(ByteArrayOutputStream) session.getAttribute("baos");
			SignLocation signlocation=(SignLocation) session.getAttribute("signlocation");
			// The session is dropped as soon as its values are read, so one pre-sign state can be
			// completed at most once. A repeated post finds no session.
			session.invalidate();

			if(sgn==null || hash==null || cal==null || sap==null || signlocation==null){
				returnbean.setStatus(false);
				returnbean.setMsg("预处理数据获取失败:"+uuid);
				printout(returnbean, resp);
				return ;
			}


			// The client's signature is installed as the finished RSA value, so no private key is
			// needed on the server.
			sgn.setExternalDigest(signeddata, null, "RSA");//从客户端获取的外部签名

			String tsaurl="";		//时间戳
			String tsauser="";
			String tsapassword="";

			if(TSA_TYPE_SZCA.equalsIgnoreCase(TSA_TYPE_SZCA)){
				// A blank configured TSA URL falls back to the built-in default, and the timestamp
				// request is sent with empty credentials.
				tsaurl=StringUtils.defaultIfBlank(SystemConfig.getTsaUrl(),"http://timestamp.gdca.com.cn/tsa");
				tsauser="";
				tsapassword="";
			}else{
				tsaurl="http://203.0.113.10:8081/api/rfc3161";
				tsauser="";
				tsapassword="";
			}
			TSAClient tsaClient = new TSAClientBouncyCastle(tsaurl, tsauser, tsapassword);


			// The hash and calendar must be the values the pre-sign step used to build the bytes
			// the client signed. With any other hash or time, the rebuilt signed attributes would
			// differ and the signature would not verify. The TSA is contacted here, so a timestamp
			// failure ends in the generic reply.
			byte[] encodedSig = sgn.getEncodedPKCS7(hash, cal, tsaClient, null, null, MakeSignature.CryptoStandard.CMS);

			// 8192 bytes matches the 16386 reserved for CONTENTS in the pre-sign step: 16384 hex
			// digits plus two angle brackets. Trailing zeros fill the unused space, and a
			// signature longer than 8192 bytes makes arraycopy throw.
			byte[] paddedSig = new byte[8192];
			System.arraycopy(encodedSig, 0, paddedSig, 0, encodedSig.length);

			PdfDictionary dic2 = new PdfDictionary();
			dic2.put(PdfName.CONTENTS, new PdfString(paddedSig).setHexWriting(true));
			try {
				// Writes the padded signature into the reserved gap and completes the document in
				// the output buffer kept from the pre-sign request.
				sap.close(dic2);
			} catch (DocumentException e) {
				throw new IOException(e);
			}

			String tempdir=System.getProperty("java.io.tmpdir")+System.getProperty("file.separator");	//临时文件夹
			String temp=tempdir+uuid+END_PDF;	//签署完成后的pdf文件

			// Canonical paths resolve any ../ segments in the client's uuid. A uuid such as ../x
			// lands outside the temp directory and is refused, as is one that resolves to the
			// directory itself.
			File basedir=new File(tempdir).getCanonicalFile();
			File target=new File(temp).getCanonicalFile();
			if(!target.toPath().startsWith(basedir.toPath()) || target.equals(basedir)){
				os.close();
				returnbean.setStatus(false);
				returnbean.setMsg("文件路径不正确:"+uuid);
				printout(returnbean, resp);
				return ;
			}

			byte[] pdf=os.toByteArray();
			logger.info("path:"+temp+","+postreq.getPdfuuid());

			// An existing file with the same uuid name is overwritten.
			FileOutputStream fos=new FileOutputStream(temp);
			fos.write(pdf);
			fos.close();
			os.close();

			//切图
			String pagenum=String.valueOf(signlocation.getPagenum());
			float rate=(float) MathArith.mul(MathArith.div(PositionUtil.DEFAULT_PIC_HEIGHT, 892.0),1.5);
			// Renders the signed page of the saved PDF, passing the page number as a string.
			Pdf2ImgRsp imgRsp=InsideMethod.pdf2Img(temp, 2,uuid,true,pagenum);


			if(!LightApiConstants.CODE_SUCCESS.equals(imgRsp.getCode())){
				returnbean.setStatus(false);
				returnbean.setMsg("切图片失败:"+uuid);
				printout(returnbean, resp);
				return ;
			}

			// The image name takes the stored page number minus one; page 3 gives uuid_2.jpg in
			// the temp directory.
			String picuuid=uuid+"_"+(signlocation.getPagenum()-1);		//切出来的对应页的图片uuid
			String imgpath=tempdir+picuuid+END_JPG;
			logger.info("imgpath:"+imgpath);

			// Hash of the file as written to disk, not of the buffer.
			String pdfsha=HashFile.getFileSHA256(temp);
			returnbean.setPdfsha(pdfsha);

			returnbean.setStatus(true);
			returnbean.setMsg("操作成功");

			printout(returnbean, resp);

		} catch (Exception e) {
			e.printStackTrace();
			returnbean.setStatus(false);
			returnbean.setMsg("操作失败");
			logger.error("操作失败："+e+","+(postreq==null?null:postreq.getPdfuuid()));
			printout(returnbean, resp);
		}
	}

	// Writes the reply as JSON and then closes the writer, which ends the response body. A write
	// error is printed, not rethrown.
	private void printout(ClientSignPostRsp returnbean,HttpServletResponse response){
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
