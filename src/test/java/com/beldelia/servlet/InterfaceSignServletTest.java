/*
 * Runs the web application in an embedded Jetty server, started once per class, and posts JSON
 * requests to its servlets as a client would, each sent as the form field apprequest. The class
 * setup creates one RSA key pair and certificate shared by all tests, copies web.xml into a
 * temporary web root and starts TsaStub for timestamps; teardown stops both. PDFs are put into and
 * read from the FOSClient PDF bucket, so those tests depend on that storage. The two-step signing
 * test carries the session cookie from pre_sign to post_sign_ukey, and the post helper returns the
 * reply body together with that cookie.
 */
package com.beldelia.servlet;

import static com.beldelia.Fixtures.pdf;
import static com.beldelia.Fixtures.seal;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.beldelia.Fixtures;
import com.beldelia.lightapi.beans.mergepdf.MergePdfReqBean;
import com.beldelia.lightapi.beans.signpdf.CertInfo;
import com.beldelia.lightapi.beans.signpdf.SignLocation;
import com.beldelia.lightapi.beans.signpdf.TsaInfo;
import com.beldelia.lightapi.beans.ukey.ClientSignPostReq;
import com.beldelia.lightapi.beans.ukey.ClientSignPreReq;
import com.beldelia.lightapi.utils.FadadaVerifyUtil;
import com.beldelia.lightapi.utils.VerifySignatureInfo;
import com.beldelia.lightapi.utils.acrosspage.AcrossPageReqBean;
import com.beldelia.stub.tsa.TsaStub;
import com.beldelia.utils.crypt.CryptTool;
import com.beldelia.utils.crypt.HashFile;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.random.UUIDGenerator;
import com.beldelia.utils.storage.FOSClient;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;

import java.awt.Color;
import java.io.File;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 在内嵌 Jetty 中运行 interface_sign（src/main/webapp 的 web.xml 与 @WebServlet），按客户端的方式 POST 各接口。
 * 需要本机的 S3 服务（4568）；时间戳替身在此启动。
 */
public class InterfaceSignServletTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set once in startJetty and read by every test; base is the context root URL including the
	 * port that was actually bound.
	 */
	private static Server server;
	private static String base;
	private static File webapp;
	/**
	 * One key pair and certificate serve both the device-style signing and the PKCS#12 used for
	 * the across-page seals.
	 */
	private static KeyPair keys;
	private static X509Certificate cert;

	@BeforeClass
	public static void startJetty() throws Exception {
		try {
			TsaStub.start(TsaStub.DEFAULT_PORT);
		} catch (BindException e) {
			// 时间戳替身已在本机运行
		}
		keys = Fixtures.rsa();
		cert = Fixtures.cert(keys, "CN=Test Signer, O=Test");

		// 以临时目录为 Web 根目录（web.xml 取自 src/main/webapp），/upload/ 下的文件由 Jetty 提供下载
		webapp = tmp.newFolder("webapp");
		new File(webapp, "WEB-INF").mkdirs();
		new File(webapp, "upload").mkdirs();
		// The relative source path is resolved against the working directory, so the tests must
		// run from the project root.
		Files.copy(new File("src/main/webapp/WEB-INF/web.xml").toPath(), new File(webapp, "WEB-INF/web.xml").toPath());

		server = new Server();
		// No port is set, so the connector binds a free port when the server starts.
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		// Annotation scanning is inserted into the server's default configuration list ahead of
		// the jetty-web.xml step, so annotated servlets register alongside web.xml.
		Configuration.ClassList.setServerDefault(server).addBefore(JettyWebXmlConfiguration.class.getName(),
				AnnotationConfiguration.class.getName());
		WebAppContext ctx = new WebAppContext(webapp.getPath(), "/interface_sign");
		// Parent-first class loading makes the webapp use the test classpath's classes instead of
		// loading its own copies.
		ctx.setParentLoaderPriority(true);
		// 扫描主代码目录中的 @WebServlet
		ctx.getMetaData().addContainerResource(
				Resource.newResource(PreSignServlet.class.getProtectionDomain().getCodeSource().getLocation()));
		server.setHandler(ctx);
		server.start();
		// getLocalPort is read only after start, because the port is chosen when the connector
		// binds.
		base = "http://127.0.0.1:" + connector.getLocalPort() + "/interface_sign";
	}

	@AfterClass
	public static void stopJetty() throws Exception {
		server.stop();
		TsaStub.stop();
	}

	@Test
	public void ukeySignInTwoStepsIsTimeStamped() throws Exception {
		// A fresh uuid keeps this PDF from colliding with other runs in the shared bucket.
		String pdfuuid = UUIDGenerator.getUUID();
		FOSClient.putObject(FOSClient.BUCKET_PDF, pdfuuid, pdf(tmp.newFile(), "1", "2").getPath(), ".pdf");
		ClientSignPreReq pre = new ClientSignPreReq();
		pre.setBatchid("b1");
		pre.setPdfuuid(pdfuuid);
		SignLocation loc = new SignLocation();
		loc.setPagenum(1);
		loc.setX(100);
		loc.setY(100);
		pre.setSignlocation(loc);
		// An empty seal image is sent first to check that it is refused before the real image is
		// tried.
		pre.setPicbase64("");
		pre.setCertbase64(CryptTool.base64Encode(cert.getEncoded()));
		pre.setHashalgorithm("SHA-256");
		// 空白签章图片被拒绝
		JSONObject rsp = JSONObject.parseObject(post("/pre_sign", JSONObject.toJSONString(pre), null)[0]);
		assertFalse(rsp.getBooleanValue("status"));
		assertEquals("签章图片base64长度为0,请检查是否有误", rsp.getString("msg"));
		// 缺少 apprequest 时得到失败应答
		rsp = JSONObject.parseObject(post("/pre_sign", "", null)[0]);
		assertFalse(rsp.getBooleanValue("status"));
		assertEquals("操作失败", rsp.getString("msg"));

		pre.setPicbase64(seal(Color.RED));
		// reply[1] holds the session cookie that post_sign_ukey needs; postSignWithoutSessionFails
		// covers the case without it.
		String[] reply = post("/pre_sign", JSONObject.toJSONString(pre), null);
		rsp = JSONObject.parseObject(reply[0]);
		assertTrue(rsp.getBooleanValue("status"));
		// 用证书私钥签待签名数据（如 USB key 所做）
		Signature sig = Signature.getInstance("SHA256withRSA");
		sig.initSign(keys.getPrivate());
		// The private key matches the certificate sent to pre_sign, so the signature embedded
		// later can verify.
		sig.update(CryptTool.base64Decode(rsp.getString("prehashbase64")));
		ClientSignPostReq postreq = new ClientSignPostReq();
		postreq.setBatchid("b1");
		postreq.setPdfuuid(pdfuuid);
		postreq.setSigneddata(CryptTool.base64Encode(sig.sign()));
		// The same batchid and pdfuuid as the pre request, together with the cookie, tie the two
		// steps together.
		rsp = JSONObject.parseObject(post("/post_sign_ukey", JSONObject.toJSONString(postreq), reply[1])[0]);
		assertTrue(rsp.getString("msg"), rsp.getBooleanValue("status"));

		// The signed file is expected in the JVM temp directory, named pdfuuid plus .pdf.
		String signed = new File(System.getProperty("java.io.tmpdir"), pdfuuid + ".pdf").getPath();
		// The reply's pdfsha must equal the SHA-256 of that file.
		assertEquals(HashFile.getFileSHA256(signed), rsp.getString("pdfsha"));
		// Exactly one signature must verify, with intact bytes and a verified timestamp, and the
		// signer comes from the certificate's CN.
		List<VerifySignatureInfo> infos = new FadadaVerifyUtil().verify(signed);
		assertEquals(1, infos.size());
		assertTrue(infos.get(0).isIntegrityflag());
		assertTrue(infos.get(0).isTimestampflag());
		assertTrue(infos.get(0).isTimestampverifyflag());
		assertEquals("Test Signer", infos.get(0).getSigner());
	}

	@Test
	public void postSignWithoutSessionFails() throws Exception {
		ClientSignPostReq postreq = new ClientSignPostReq();
		postreq.setPdfuuid(UUIDGenerator.getUUID());
		// Arbitrary 256 bytes with a new uuid and no cookie; without a session the call must fail.
		postreq.setSigneddata(CryptTool.base64Encode(new byte[256]));
		JSONObject rsp = JSONObject.parseObject(post("/post_sign_ukey", JSONObject.toJSONString(postreq), null)[0]);
		assertFalse(rsp.getBooleanValue("status"));
	}

	@Test
	public void acrossPageSealsEveryPage() throws Exception {
		// The three-page source is written under the web root so the servlet can download it over
		// HTTP from this same server.
		pdf(new File(webapp, "upload/src.pdf"), "1", "2", "3");
		AcrossPageReqBean req = new AcrossPageReqBean();
		// With isoss false, filepath is an HTTP URL and not a store key.
		req.setFilepath(base + "/upload/src.pdf");
		req.setIsoss(false);
		req.setPicturebase64(seal(Color.RED));
		// The PKCS#12 wraps the shared key and certificate with password pwd, and the same
		// password goes with it.
		req.setCertinfo(new CertInfo(CryptTool.base64Encode(Fixtures.pkcs12(keys, cert, "pwd".toCharArray())), "pwd"));
		req.setTsainfo(new TsaInfo("", "", "", 2, ""));
		req.setUuid(UUIDGenerator.getUUID());
		// Success is checked here by message text alone; the output file is checked below.
		assertEquals("盖骑缝章成功", JSONObject.parseObject(post("/servlet/acrosspage", JSONObject.toJSONString(req), null)[0]).getString("msg"));

		// The sealed output is expected in the upload folder, named by the request uuid.
		PdfReader reader = new PdfReader(new File(webapp, "upload/" + req.getUuid() + ".pdf").getPath());
		AcroFields fields = reader.getAcroFields();
		Set<Integer> pages = new HashSet<Integer>();
		// Every signature field name must start with QFZ and verify; the page of each field's
		// first position is collected.
		for (String name : fields.getSignatureNames()) {
			assertTrue(name.startsWith("QFZ"));
			assertTrue(fields.verifySignature(name).verify());
			pages.add(fields.getFieldPositions(name).get(0).page);
		}
		// Three signatures on three distinct pages means one seal on each page of the source.
		assertEquals(3, fields.getSignatureNames().size());
		assertEquals(3, pages.size());
		reader.close();

		assertEquals("apprequest为空", JSONObject.parseObject(post("/servlet/acrosspage", "", null)[0]).getString("msg"));
		// 不在 acrosspage.file.hosts 中的主机不下载
		req.setFilepath(base.replace("127.0.0.1", "localhost") + "/upload/src.pdf");
		assertEquals("url地址的主机不在允许的文件主机之中", JSONObject.parseObject(post("/servlet/acrosspage", JSONObject.toJSONString(req), null)[0]).getString("msg"));
		// filepath still uses localhost here, so the expected uuid message shows that the uuid
		// check runs before the host check.
		req.setUuid("../" + req.getUuid());
		assertEquals("uuid不合法", JSONObject.parseObject(post("/servlet/acrosspage", JSONObject.toJSONString(req), null)[0]).getString("msg"));
	}

	@Test
	public void mergeTwoStoredPdfs() throws Exception {
		String k1 = UUIDGenerator.getUUID();
		String k2 = UUIDGenerator.getUUID();
		// Two stored PDFs with 2 and 3 pages, so the merged file must have 2 + 3 = 5 pages.
		FOSClient.putObject(FOSClient.BUCKET_PDF, k1, pdf(tmp.newFile(), "1", "2").getPath(), ".pdf");
		FOSClient.putObject(FOSClient.BUCKET_PDF, k2, pdf(tmp.newFile(), "1", "2", "3").getPath(), ".pdf");
		MergePdfReqBean req = new MergePdfReqBean();
		req.setIsoss(true);
		// ispic asks for page images as well; imagepaths is expected to list one image per merged
		// page.
		req.setIspic(true);
		// Store keys are joined with a comma, in merge order.
		req.setPdfurls(k1 + "," + k2);
		req.setUuid(UUIDGenerator.getUUID());
		JSONObject rsp = JSONObject.parseObject(post("/servlet/mergepdf", JSONObject.toJSONString(req), null)[0]);
		assertTrue(rsp.getString("msg"), rsp.getBooleanValue("status"));

		// pdfpath is a local file path that can be opened directly.
		PdfReader reader = new PdfReader(rsp.getString("pdfpath"));
		assertEquals(5, reader.getNumberOfPages());
		reader.close();
		// mergepdfsha must be the SHA-256 of the merged file.
		assertEquals(HashFile.getFileSHA256(rsp.getString("pdfpath")), rsp.getString("mergepdfsha"));
		// The merged file is stored under the request uuid, which is echoed back, and the stored
		// object must be non-empty.
		assertEquals(req.getUuid(), rsp.getString("aliyunUUID"));
		assertTrue(FOSClient.getObjectAsByte(FOSClient.BUCKET_PDF, req.getUuid()).length > 0);
		// Image paths come back as one comma-separated string with 5 entries, and each must be an
		// existing local file.
		String[] images = rsp.getString("imagepaths").split(",");
		assertEquals(5, images.length);
		for (String img : images) {
			assertTrue(img, new File(img).isFile());
		}
	}

	/** 以表单字段 apprequest 提交，返回 {应答正文, 会话 Cookie} */
	private static String[] post(String path, String apprequest, String cookie) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(base + path).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (cookie != null) {
			conn.setRequestProperty("Cookie", cookie);
		}
		OutputStream os = conn.getOutputStream();
		// The whole JSON is URL-encoded as UTF-8, so quotes, braces, ampersands and non-ASCII text
		// survive form encoding.
		os.write(("apprequest=" + URLEncoder.encode(apprequest, "UTF-8")).getBytes("UTF-8"));
		os.close();
		// Reading the input stream completes the request; an error status of 400 or above makes
		// HttpURLConnection throw an IOException here instead of returning a body.
		String body = new String(FileUtil.toByteArray(conn.getInputStream()), "UTF-8");
		String setCookie = conn.getHeaderField("Set-Cookie");
		// Only the name=value part before the first semicolon is kept, which is the form a Cookie
		// request header takes; the value is null when no cookie was set.
		return new String[] { body, setCookie == null ? null : setCookie.split(";")[0] };
	}
}
