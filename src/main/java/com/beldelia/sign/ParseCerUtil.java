/*
 * Reads a Base64 X.509 certificate and returns the first comma-separated part of its subject DN,
 * for example "CN=example" from "CN=example, O=Org".
 */
package com.beldelia.sign;

import com.beldelia.utils.crypt.CryptTool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class ParseCerUtil {
	
	/**
	 * 解析证书,获取主题DN的第一项.
	 */
	public static String getdnname(String certbase64) {
		String rs = "";
		try {
			// A null or empty input throws a RuntimeException, which the CertificateException
			// handler does not catch, so it reaches the caller; an unparsable certificate instead
			// yields the empty string.
			if (certbase64 == null || "".equals(certbase64)) {
				throw new RuntimeException("certbase64 is null!");
			}
			InputStream in = new ByteArrayInputStream(CryptTool.base64Decode(certbase64));
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) factory.generateCertificate(in);
			//用户信息
			String dn = cert.getSubjectDN().getName();
			try {
				rs = dn.split(",")[0];
			} catch (Exception e) {
				e.printStackTrace();
				rs = dn;
			}
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return rs;
	}

}
