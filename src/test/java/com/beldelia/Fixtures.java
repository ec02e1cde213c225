/*
 * Builds test inputs with iText, AWT/ImageIO and BouncyCastle: A4 text PDFs (as bytes or on disk),
 * one-page PDFs with named text fields, Base64 PNG seal images, RSA key pairs, self-signed X.509
 * certificates and PKCS#12 bundles. It also provides a StorageService backed by a map the caller
 * supplies. No static state is kept here: pdf(File, ...) delegates to pdf(String...), and cert and
 * pkcs12 use whatever KeyPair they are given, such as one from rsa.
 */
package com.beldelia;

import com.beldelia.utils.storage.meituan.StorageService;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.TextField;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * 测试共用数据：运行时生成的 PDF、表单 PDF、签章图片、RSA 密钥、自签发证书与 PKCS#12
 */
public class Fixtures {

	/** 生成 PDF（A4）：每个参数一页，页上写该文字 */
	public static byte[] pdf(String... pages) throws Exception {
		// The writer must be bound to the document before open(). close() flushes the finished PDF
		// into out, so toByteArray is complete only after close().
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document doc = new Document();
		PdfWriter.getInstance(doc, out);
		doc.open();
		// iText ignores newPage while the current page is still empty, so the first call does not
		// add a blank page. Three arguments therefore give three pages, which mergeGivesAllPages
		// relies on (1 + 2 = 3).
		for (String p : pages) {
			doc.newPage();
			doc.add(new Paragraph(p));
		}
		doc.close();
		return out.toByteArray();
	}

	/** 生成 PDF 写入文件 f */
	public static File pdf(File f, String... pages) throws Exception {
		Files.write(f.toPath(), pdf(pages));
		return f;
	}

	/** 生成一页表单 PDF 写入文件 f：每个参数一个文本域，自上而下排列 */
	public static File form(File f, String... fields) throws Exception {
		Document doc = new Document();
		// The writer goes straight to a stream on f, so the file is written in place rather than
		// through a byte buffer.
		PdfWriter w = PdfWriter.getInstance(doc, Files.newOutputStream(f.toPath()));
		doc.open();
		for (int i = 0; i < fields.length; i++) {
			// Field i spans x 100 to 300 and y 700−50i to 720−50i: field 0 covers 700–720 and
			// field 1 covers 650–670. Each field is 20 points high and sits 50 points below the
			// previous one. The argument becomes the field name, which is the key that template
			// filling later looks up.
			w.addAnnotation(new TextField(w, new Rectangle(100, 700 - 50 * i, 300, 720 - 50 * i), fields[i]).getTextField());
		}
		doc.close();
		return f;
	}

	/** 白底圆形印章图片（PNG，Base64） */
	public static String seal(Color c) throws Exception {
		// TYPE_INT_RGB has no alpha, so the white fill gives an opaque background. The oval is
		// inset 5 pixels on each side (110 of 120), which leaves a white rim.
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 120, 120);
		g.setColor(c);
		g.fillOval(5, 5, 110, 110);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	/**
	 * Generates a fresh 2048-bit RSA key pair on every call.
	 */
	public static KeyPair rsa() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		return g.generateKeyPair();
	}

	/** 自签发证书，有效期为前后各一天 */
	public static X509Certificate cert(KeyPair kp, String dn) throws Exception {
		// dn must be a parseable X.500 string. The same name serves as issuer and subject, and
		// every certificate here uses serial 1, so two certificates with the same dn share issuer
		// and serial. The certificate is signed with its own private key using SHA256withRSA.
		X500Name name = new X500Name(dn);
		long now = System.currentTimeMillis();
		return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
				new Date(now - 86400000L), new Date(now + 86400000L), name, kp.getPublic())
				.build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));
	}

	/** 调用方自己的存储服务：对象存于 stored（文件名 → 内容） */
	public static StorageService storage(final Map<String, byte[]> stored) {
		// The anonymous service writes straight into the caller's map, so a test can inspect what
		// was stored. set returns the file name as the object name, so get and exists look up by
		// that same key. Storing a name twice overwrites the earlier bytes, and with a HashMap an
		// unknown name gives null from get.
		return new StorageService() {
			public String set(byte[] buf, String type, String fileName) {
				stored.put(fileName, buf);
				return fileName;
			}

			public byte[] get(String objectName) {
				return stored.get(objectName);
			}

			public boolean exists(String objectName) {
				return stored.containsKey(objectName);
			}
		};
	}

	/** 私钥与证书打包为 PKCS#12 */
	public static byte[] pkcs12(KeyPair kp, X509Certificate cert, char[] pwd) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		// load(null, null) initialises an empty keystore; setKeyEntry would throw on an unloaded
		// one.
		ks.load(null, null);
		// The key entry uses the alias "signer", and the same password protects both the key entry
		// and, in store(), the file as a whole.
		ks.setKeyEntry("signer", kp.getPrivate(), pwd, new Certificate[] {cert});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ks.store(out, pwd);
		return out.toByteArray();
	}
}
