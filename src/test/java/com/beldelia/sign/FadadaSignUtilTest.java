package com.beldelia.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.util.Base64;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.beldelia.Fixtures;
import com.beldelia.lightapi.utils.FadadaVerifyUtil;
import com.beldelia.lightapi.utils.PrepareWitnessInfo;
import com.beldelia.lightapi.utils.SyncCaseInfoReq;
import com.beldelia.lightapi.utils.VerifySignatureInfo;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.security.MakeSignature;

public class FadadaSignUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// 签署人证书 CN：姓名@证件号@序号
	private static final String CN = "张三@110101199001011234@1";

	private boolean sign(byte[] pfx, char[] pwd, String src, String dest, String img, int showtype) {
		// 坐标按 pic.default.width 宽的预览坐标系给出，此处为页面中心
		Position pos = PositionUtil.change(PositionUtil.DEFAULT_PIC_WIDTH / 2, PositionUtil.DEFAULT_PIC_HEIGHT / 2, img, PageSize.A4);
		return new FadadaSignUtil().sign(pfx, pwd, "reason", "location", "contact", "", "", "", "", "SHA-256",
				MakeSignature.CryptoStandard.CMS, src, dest, img, pos, 1, "uuid", "", showtype, "李四", "li@example.com");
	}

	@Test
	public void signsWithPkcs12ThenVerifiesAndBuildsWitnessInfo() throws Exception {
		File src = Fixtures.pdf(tmp.newFile("src.pdf"), "Contract text");
		File img = tmp.newFile("seal.png");
		Files.write(img.toPath(), Base64.getDecoder().decode(Fixtures.seal(Color.RED)));

		char[] pwd = "123456".toCharArray();
		KeyPair kp = Fixtures.rsa();
		byte[] pfx = Fixtures.pkcs12(kp, Fixtures.cert(kp, "CN=" + CN), pwd);
		String dest = new File(tmp.getRoot(), "signed.pdf").getPath();
		assertTrue(sign(pfx, pwd, src.getPath(), dest, img.getPath(), 1));

		FadadaVerifyUtil verifier = new FadadaVerifyUtil();
		List<VerifySignatureInfo> infos = verifier.verify(dest);
		assertEquals(1, infos.size());
		assertEquals(CN, infos.get(0).getSigner());
		assertTrue(infos.get(0).isIntegrityflag());
		assertTrue(infos.get(0).isCoversflag());
		// 印章框以页面中心为中心
		PdfReader reader = new PdfReader(dest);
		Rectangle r = reader.getAcroFields().getFieldPositions(infos.get(0).getName()).get(0).position;
		reader.close();
		assertEquals(PageSize.A4.getWidth() / 2, (r.getLeft() + r.getRight()) / 2, 1);
		assertEquals(PageSize.A4.getHeight() / 2, (r.getBottom() + r.getTop()) / 2, 1);
		// 未签署的文档没有签名
		assertTrue(verifier.verify(src.getPath()).isEmpty());

		SyncCaseInfoReq req = PrepareWitnessInfo.buildSyncCaseInfo(dest, "abc", "case1", null);
		assertEquals(1, req.getCAInfoCount());
		assertEquals("张三", req.getCAInfo().get(0).getName());
		assertEquals("110101199001011234", req.getCAInfo().get(0).getiD());
		assertEquals("2", req.getCAInfo().get(0).getCaType());
		assertEquals("abc", req.getSha256());
		assertEquals("case1", req.getFileInfo().getCaseNum());
		assertEquals(req.getCAInfo().get(0).getNtime(), req.getFileInfo().getNcaTime());

		// 篡改已签名范围内的一个字节（文件头注释行），完整性校验失败
		byte[] b = Files.readAllBytes(new File(dest).toPath());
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
	}
}
