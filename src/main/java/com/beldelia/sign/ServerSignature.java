/*
 * Implements iText's external-signature hook by sending the bytes to sign, with the customer and
 * contract identifiers, to CloudApiClient.postsign and returning the decoded Base64 signature from
 * its reply.
 */
package com.beldelia.sign;

import com.beldelia.cloudapi.CloudApiClient;
import com.beldelia.lightapi.base.LightApiConstants;
import com.beldelia.lightapi.beans.signpdf.PostSignRsp;
import com.beldelia.utils.crypt.CryptTool;
import com.itextpdf.text.pdf.security.ExternalSignature;

import java.security.GeneralSecurityException;

public class ServerSignature implements ExternalSignature {
	
	private String customerid;
	private String contractsn;

	public ServerSignature(String customerid, String contractsn) {
		this.customerid = customerid;
		this.contractsn = contractsn;
	}

	/**
	 * The declared SHA-256 and RSA must match what the remote service produces, because iText
	 * records these algorithms in the signature it builds.
	 */
	public String getHashAlgorithm() {
		return "SHA-256";
	}

	public String getEncryptionAlgorithm() {
		return "RSA";
	}

	public byte[] sign(byte[] message) throws GeneralSecurityException {
		// 签署文档签署摘要
		PostSignRsp rsp = CloudApiClient.postsign(customerid, contractsn, message);
		// A null reply or any code other than CODE_SUCCESS becomes a GeneralSecurityException,
		// which aborts the signing.
		if (rsp == null) {
			throw new GeneralSecurityException("云端签名接口调用失败，请联系示例科技。");
		}
		if (!LightApiConstants.CODE_SUCCESS.equals(rsp.getCode())) {
			throw new GeneralSecurityException("云端签名接口调用失败，code: " + rsp.getCode() + ", msg: " + rsp.getMsg() + "。");
		}
		// 签署后摘要base64
		String signedBase64 = rsp.getSigned_base64();
		return CryptTool.base64Decode(signedBase64);
	}
}
