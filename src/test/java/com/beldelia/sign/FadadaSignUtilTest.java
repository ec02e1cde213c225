/*
 * Signs small fixture PDFs with a PKCS#12 built from a fresh RSA key and a self-issued
 * certificate. The results are read back with the verify utility, PdfReader and
 * PrepareWitnessInfo. Two sign helpers fix every argument except the key store, password, paths,
 * images, display type and timestamp account. A local HTTP server built by tsa answers the first
 * requests with 503 and forwards authorized requests to TsaStub, which shows whether a timestamp
 * retry still works with the same account. The last test checks seal-box placement near the right
 * page edge without signing.
 */
package com.beldelia.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyPair;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.beldelia.Fixtures;
import com.beldelia.lightapi.utils.FadadaVerifyUtil;
import com.beldelia.lightapi.utils.PrepareWitnessInfo;
import com.beldelia.lightapi.utils.SyncCaseInfoReq;
import com.beldelia.lightapi.utils.VerifySignatureInfo;
import com.beldelia.stub.tsa.TsaStub;
import com.beldelia.utils.file.FileUtil;
import com.itextpdf.text.Document;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.security.MakeSignature;
import com.sun.net.httpserver.HttpServer;

public class FadadaSignUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// 签署人证书 CN：姓名@证件号@序号
	private static final String CN = "张三@110101199001011234@1";

	/**
	 * Uses the same image both to place and to draw the seal, with empty timestamp URL, user and
	 * password.
	 */
	private boolean sign(byte[] pfx, char[] pwd, String src, String dest, String img, int showtype) {
		return sign(pfx, pwd, src, dest, img, img, showtype, "", "", "");
	}

	/** posimg 用于计算印章位置，img 为签章图片 */
	private boolean sign(byte[] pfx, char[] pwd, String src, String dest, String posimg, String img, int showtype,
			String tsaurl, String tsauser, String tsapwd) {
		// 坐标按 pic.default.width 宽的预览坐标系给出，此处为页面中心
		Position pos = PositionUtil.change(PositionUtil.DEFAULT_PIC_WIDTH / 2, PositionUtil.DEFAULT_PIC_HEIGHT / 2, posimg, PageSize.A4);
		// Every signature in this class uses a SHA-256 digest in a CMS container; the boolean
		// result is what the tests assert on.
		return new FadadaSignUtil().sign(pfx, pwd, "reason", "location", "contact", "", tsaurl, tsauser, tsapwd, "SHA-256",
				MakeSignature.CryptoStandard.CMS, src, dest, img, pos, 1, "uuid", "", showtype, "李四", "li@example.com");
	}

	/** 签章图片 seal.png */
	private File seal() throws Exception {
		// TemporaryFolder.newFile throws if the file already exists, so each test calls seal only
		// once.
		File img = tmp.newFile("seal.png");
		Files.write(img.toPath(), Base64.getDecoder().decode(Fixtures.seal(Color.RED)));
		return img;
	}

	/** 签署人证书与私钥的 PKCS#12 */
	private static byte[] pfx(char[] pwd) throws Exception {
		// Each call makes a new key pair, so two pfx calls give different keys under the same CN.
		KeyPair kp = Fixtures.rsa();
		return Fixtures.pkcs12(kp, Fixtures.cert(kp, "CN=" + CN), pwd);
	}

	/** 本机时间戳服务：前 fails 个请求应答 503，之后只受理带账号 tsa/secret 的请求（转给时间戳替身 stubPort） */
	private static HttpServer tsa(final int fails, final int stubPort) throws Exception {
		// n counts every request, whether it failed or not, so fails limits the failures by
		// arrival order.
		final AtomicInteger n = new AtomicInteger();
		final String auth = "Basic " + Base64.getEncoder().encodeToString("tsa:secret".getBytes());
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", ex -> {
			byte[] query = FileUtil.toByteArray(ex.getRequestBody());
			// Example with fails 1: request 1 gets 503, and request 2 is forwarded only if it
			// carries Basic tsa:secret; otherwise it gets 401.
			if (n.incrementAndGet() <= fails || !auth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
				ex.sendResponseHeaders(n.get() <= fails ? 503 : 401, -1);
			} else {
				// Authorized requests are forwarded unchanged to the server on stubPort, and its
				// reply is returned with status 200.
				HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + stubPort).openConnection();
				c.setDoOutput(true);
				c.getOutputStream().write(query);
				byte[] reply = FileUtil.toByteArray(c.getInputStream());
				ex.sendResponseHeaders(200, reply.length);
				ex.getResponseBody().write(reply);
			}
			// Closing ends the exchange so the client receives the full response.
			ex.close();
		});
		s.start();
		return s;
	}

	@Test
	public void signsWithPkcs12ThenVerifiesAndBuildsWitnessInfo() throws Exception {
		File src = Fixtures.pdf(tmp.newFile("src.pdf"), "Contract text");
		File img = seal();

		char[] pwd = "123456".toCharArray();
		byte[] pfx = pfx(pwd);
		String dest = new File(tmp.getRoot(), "signed.pdf").getPath();
		assertTrue(sign(pfx, pwd, src.getPath(), dest, img.getPath(), 1));

		FadadaVerifyUtil verifier = new FadadaVerifyUtil();
		// verify returns one entry per signature in the file.
		List<VerifySignatureInfo> infos = verifier.verify(dest);
		assertEquals(1, infos.size());
		assertEquals(CN, infos.get(0).getSigner());
		assertTrue(infos.get(0).isIntegrityflag());
		assertTrue(infos.get(0).isCoversflag());
		// 印章框以页面中心为中心
		PdfReader reader = new PdfReader(dest);
		// The rectangle of the signature field's widget is the drawn seal box.
		Rectangle r = reader.getAcroFields().getFieldPositions(infos.get(0).getName()).get(0).position;
		reader.close();
		// The box centre must lie within 1 point of the A4 centre, which is 297.5 by 421 for a 595
		// by 842 page.
		assertEquals(PageSize.A4.getWidth() / 2, (r.getLeft() + r.getRight()) / 2, 1);
		assertEquals(PageSize.A4.getHeight() / 2, (r.getBottom() + r.getTop()) / 2, 1);
		// 未签署的文档没有签名
		assertTrue(verifier.verify(src.getPath()).isEmpty());

		// The hash "abc" and case "case1" are copied into the request, and a null last argument is
		// accepted.
		SyncCaseInfoReq req = PrepareWitnessInfo.buildSyncCaseInfo(dest, "abc", "case1", null);
		assertEquals(1, req.getCAInfoCount());
		// The name and the id number are split out of the CN at the @ signs.
		assertEquals("张三", req.getCAInfo().get(0).getName());
		assertEquals("110101199001011234", req.getCAInfo().get(0).getiD());
		assertEquals("2", req.getCAInfo().get(0).getCaType());
		assertEquals("abc", req.getSha256());
		assertEquals("case1", req.getFileInfo().getCaseNum());
		// The file's CA time must equal the signature's time.
		assertEquals(req.getCAInfo().get(0).getNtime(), req.getFileInfo().getNcaTime());

		// 篡改已签名范围内的一个字节（文件头注释行），完整性校验失败
		byte[] b = Files.readAllBytes(new File(dest).toPath());
		// XOR with 1 flips the lowest bit of that single byte.
		b[10] ^= 1;
		File bad = tmp.newFile("tampered.pdf");
		Files.write(bad.toPath(), b);
		assertFalse(verifier.verify(bad.getPath()).get(0).isIntegrityflag());

		// 证书密码错误时签署失败
		assertFalse(sign(pfx, "bad".toCharArray(), src.getPath(), new File(tmp.getRoot(), "x.pdf").getPath(), img.getPath(), 1));

		// showtype 2：签名框显示签署人、邮箱和日期文字（STSong-Light 字体）
		String text = new File(tmp.getRoot(), "text.pdf").getPath();
		assertTrue(sign(pfx, pwd, src.getPath(), text, img.getPath(), 2));
		infos = verifier.verify(text);
		assertEquals(1, infos.size());
		assertTrue(infos.get(0).isIntegrityflag());

		// CN 只有一个 @（姓名@证件号）
		KeyPair kp = Fixtures.rsa();
		byte[] one = Fixtures.pkcs12(kp, Fixtures.cert(kp, "CN=王五@110101199001010033"), pwd);
		String oneAt = new File(tmp.getRoot(), "one.pdf").getPath();
		assertTrue(sign(one, pwd, src.getPath(), oneAt, img.getPath(), 1));
		req = PrepareWitnessInfo.buildSyncCaseInfo(oneAt, "abc", "case1", null);
		assertEquals("王五", req.getCAInfo().get(0).getName());
		assertEquals("110101199001010033", req.getCAInfo().get(0).getiD());
	}

	@Test
	public void reportsFailureWhenNothingIsSigned() throws Exception {
		File src = Fixtures.pdf(tmp.newFile("src.pdf"), "Contract text");
		File img = seal();
		char[] pwd = "123456".toCharArray();
		byte[] pfx = pfx(pwd);
		String dest = new File(tmp.getRoot(), "signed.pdf").getPath();

		// 只有所有者密码的加密文档，无法以完全权限签署
		File enc = tmp.newFile("encrypted.pdf");
		Document doc = new Document();
		// iText requires encryption to be set before doc.open, so it is configured on the writer
		// first.
		PdfWriter.getInstance(doc, new FileOutputStream(enc)).setEncryption(null, "owner".getBytes(),
				PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
		doc.open();
		doc.add(new Paragraph("Encrypted"));
		doc.close();
		assertFalse(sign(pfx, pwd, enc.getPath(), dest, img.getPath(), 1));

		// 签章图片不存在或不是图片
		File text = tmp.newFile("text.png");
		Files.write(text.toPath(), "not an image".getBytes());
		// posimg is the valid seal, so placement works and only the drawing image is bad: first a
		// missing file, then text bytes.
		assertFalse(sign(pfx, pwd, src.getPath(), dest, img.getPath(), new File(tmp.getRoot(), "none.png").getPath(), 1, "", "", ""));
		assertFalse(sign(pfx, pwd, src.getPath(), dest, img.getPath(), text.getPath(), 1, "", "", ""));

		// 时间戳服务在首次与重试时都失败
		HttpServer down = tsa(2, 0);
		try {
			assertFalse(sign(pfx, pwd, src.getPath(), dest, img.getPath(), img.getPath(), 1,
					"http://127.0.0.1:" + down.getAddress().getPort() + "/", "tsa", "secret"));
		} finally {
			down.stop(0);
		}
	}

	@Test
	public void timestampRetryKeepsTheAccount() throws Exception {
		File src = Fixtures.pdf(tmp.newFile("src.pdf"), "Contract text");
		File img = seal();
		char[] pwd = "123456".toCharArray();
		byte[] pfx = pfx(pwd);
		String dest = new File(tmp.getRoot(), "signed.pdf").getPath();

		// 需要账号的时间戳服务首次请求失败，重试时带同一账号成功
		HttpServer flaky = tsa(1, TsaStub.start(0));
		try {
			assertTrue(sign(pfx, pwd, src.getPath(), dest, img.getPath(), img.getPath(), 1,
					"http://127.0.0.1:" + flaky.getAddress().getPort() + "/", "tsa", "secret"));
		} finally {
			flaky.stop(0);
			// Both servers are stopped in finally, so a failed assertion does not leave their
			// ports bound.
			TsaStub.stop();
		}
		PdfReader reader = new PdfReader(dest);
		String name = reader.getAcroFields().getSignatureNames().get(0);
		// A non-null timestamp token shows that the reply to the retried request was embedded in
		// the signature.
		assertNotNull(reader.getAcroFields().verifySignature(name).getTimeStampToken());
		reader.close();
	}

	@Test
	public void keywordSealNearRightEdgeStaysOnPage() {
		// 关键字靠近右边缘时印章框整体左移到页面内，宽度不变
		Position mid = PositionUtil.nochange(300, 400, null, PageSize.A4);
		Position edge = PositionUtil.nochange(590, 400, null, PageSize.A4);
		// At the edge, the right side is clamped to the page width of 595.
		assertEquals(PageSize.A4.getWidth(), edge.getRrx(), 0.01);
		// rrx minus x is the same in both cases, so the box moves left instead of shrinking.
		assertEquals(mid.getRrx() - mid.getX(), edge.getRrx() - edge.getX(), 0.01);
	}
}
