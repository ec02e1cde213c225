/*
 * Signs a Base64 origin string with a fresh RSA key. The test then checks RSAUtil.returnVerifySign
 * against a self-issued certificate for the same key, with matching data, other data and a value
 * that is not a certificate.
 */
package com.beldelia.lightapi.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.Signature;

import org.junit.Test;

import com.beldelia.Fixtures;
import com.beldelia.utils.crypt.CryptTool;

public class RSAUtilTest {

	@Test
	public void verifiesSignatureAgainstCertificate() throws Exception {
		KeyPair kp = Fixtures.rsa();
		byte[] cert = Fixtures.cert(kp, "CN=test").getEncoded();

		String origin = CryptTool.base64Encode("hash-value".getBytes("UTF-8"));
		Signature s = Signature.getInstance("SHA256withRSA");
		s.initSign(kp.getPrivate());
		// The decoded bytes are signed, not the Base64 text, so the test expects returnVerifySign
		// to decode origin before verifying.
		s.update(CryptTool.base64Decode(origin));
		String signed = CryptTool.base64Encode(s.sign());

		String certB64 = CryptTool.base64Encode(cert);
		assertTrue(RSAUtil.returnVerifySign(certB64, origin, signed));
		// The same signature over different origin data must fail.
		assertFalse(RSAUtil.returnVerifySign(certB64, CryptTool.base64Encode("other".getBytes("UTF-8")), signed));
		// A Base64 value that does not parse as a certificate must give false instead of an
		// exception.
		assertFalse(RSAUtil.returnVerifySign("bm90LWEtY2VydA==", origin, signed));
	}
}
