/*
 * Verifies SHA256withRSA signatures with an RSA public key, given either as base64 X.509
 * SubjectPublicKeyInfo or taken from a base64 DER certificate. returnVerifySign pulls the key out
 * of the certificate, re-encodes it to base64 and hands it to checkSign.
 */
package com.beldelia.lightapi.utils;

import com.beldelia.utils.crypt.CryptTool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;

import org.apache.log4j.Logger;

public class RSAUtil {
	
	private static Logger logger = Logger.getLogger(RSAUtil.class);

	private RSAUtil() {
	}

	/**
	 * generatePublic throws when the decoded bytes are not an RSA SubjectPublicKeyInfo.
	 */
	public static PublicKey getPublicKey(String key) throws Exception {
		byte[] keyBytes;
		keyBytes = CryptTool.base64Decode(key);
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		PublicKey publicKey = keyFactory.generatePublic(keySpec);
		return publicKey;
	}
	
	public static boolean checkSign(String content, String sign, String publicKey) {
		try {
			// All whitespace is stripped so wrapped base64 signatures decode.
			String signTemp = sign.replaceAll("\r|\n", "").replaceAll("\\s","")
					.replaceAll("\t", "");
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			byte[] encodedKey = CryptTool.base64Decode(publicKey);
			PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

			Signature signature = Signature.getInstance("SHA256WithRSA");
			signature.initVerify(pubKey);

			// content is base64-decoded before hashing, so it must be the base64 of the signed
			// bytes, not the raw text.
			signature.update(CryptTool.base64Decode(content));
			boolean bverify = signature.verify(CryptTool.base64Decode(signTemp));
			return bverify;

		} catch (Exception e) {
			// Any failure, such as a bad key or bad base64, gives false, just like a signature
			// that does not match.
			logger.error("checkSign error",e);
			return false;
		}
	}
	
	
	public static boolean returnVerifySign(String cert,String orign,String signedData) {
		try {
			InputStream inStream = new ByteArrayInputStream(CryptTool.base64Decode(cert));
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			// Only the key is used; the certificate's validity period and issuer are not examined.
			X509Certificate oCert = (X509Certificate)cf.generateCertificate(inStream);
			PublicKey publicKey = oCert.getPublicKey();
			byte[] encoded = publicKey.getEncoded();
			String publicKeyStr = CryptTool.base64Encode(encoded);
			return checkSign(orign,signedData, publicKeyStr);

		} catch (Exception e) {
			logger.error("\u89e3\u6790\u8bc1\u4e66\u51fa\u9519\uff01", e);
			return false;
		}
	}
}
