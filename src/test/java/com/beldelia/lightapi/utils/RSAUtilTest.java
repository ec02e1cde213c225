package com.beldelia.lightapi.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

import com.beldelia.utils.crypt.CryptTool;

public class RSAUtilTest {

	@Test
	public void verifiesSignatureAgainstCertificate() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		KeyPair kp = g.generateKeyPair();
		X500Name dn = new X500Name("CN=test");
		Date now = new Date();
		byte[] cert = new JcaX509v3CertificateBuilder(dn, BigInteger.ONE, now, new Date(now.getTime() + 86400000L), dn,
				kp.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())).getEncoded();

		String origin = CryptTool.base64Encode("hash-value".getBytes("UTF-8"));
		Signature s = Signature.getInstance("SHA256withRSA");
		s.initSign(kp.getPrivate());
		s.update(CryptTool.base64Decode(origin));
		String signed = CryptTool.base64Encode(s.sign());

		String certB64 = CryptTool.base64Encode(cert);
		assertTrue(RSAUtil.returnVerifySign(certB64, origin, signed));
		assertFalse(RSAUtil.returnVerifySign(certB64, CryptTool.base64Encode("other".getBytes("UTF-8")), signed));
		assertFalse(RSAUtil.returnVerifySign("bm90LWEtY2VydA==", origin, signed));
	}
}
