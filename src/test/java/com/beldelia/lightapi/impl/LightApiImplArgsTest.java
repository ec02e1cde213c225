/*
 * Builds requests that each break one argument rule and passes them to FDDSDKClient. The test then
 * checks the returned code or message. A fresh client is used with no setup, so every expected
 * result must come from argument checking alone.
 */
package com.beldelia.lightapi.impl;

import static org.junit.Assert.assertEquals;

import com.beldelia.lightapi.FDDSDKClient;
import com.beldelia.lightapi.beans.contract.GetUrlTokenReq;
import com.beldelia.lightapi.beans.contract.UploadContractReq;
import com.beldelia.lightapi.beans.extsign.BatchSignAutoReq;
import com.beldelia.lightapi.beans.gencert.GenCertReq;
import com.beldelia.lightapi.beans.signauto.SignAutoReq;
import com.beldelia.lightapi.beans.signpdf.SignLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

/**
 * LightApiImpl 自身的参数检查：都在调用云端之前返回（此测试不启动云平台替身）
 */
public class LightApiImplArgsTest {

	@Test
	public void refusesBadArgumentsBeforeAnyNetworkCall() {
		FDDSDKClient client = new FDDSDKClient();

		GenCertReq gen = new GenCertReq();
		gen.setUsername("张三");
		gen.setIdenttype("0");
		// An identity number made of a single blank is expected to be refused with code 2001.
		gen.setIdentno(" ");
		gen.setClienttype(1);
		assertEquals("2001", client.gencert(gen).getCode());

		UploadContractReq up = new UploadContractReq();
		// A contract id of 41 characters is expected to be refused with 2001.
		up.setContractId(StringUtils.repeat("C", 41));
		up.setDocTitle("合同");
		up.setDocType(".pdf");
		up.setBytes(new byte[] {1});
		assertEquals("2001", client.uploadContract(up).getCode());
		up.setContractId("C1");
		// With a valid id, only the .doc type is wrong, so the message names the PDF-only rule.
		up.setDocType(".doc");
		assertEquals("文档类型错误，仅支持PDF格式", client.uploadContract(up).getMsg());

		SignAutoReq sign = signReq("1");
		// Rule type 1 with a location that has no coordinates set is expected to fail with 2001.
		assertEquals("2001", client.signAuto(sign).getCode());

		// Eleven rule-type-2 entries go into one batch. The batch code is compared as Integer 0,
		// unlike the String codes checked above.
		List<SignAutoReq> eleven = new ArrayList<SignAutoReq>();
		for (int i = 0; i < 11; i++) {
			eleven.add(signReq("2"));
		}
		BatchSignAutoReq batch = new BatchSignAutoReq();
		batch.setBatchId("B1");
		batch.setBatchTitle("批次");
		batch.setSignData(eleven);
		assertEquals(Integer.valueOf(0), client.batchSignAuto(batch).getCode());

		GetUrlTokenReq token = new GetUrlTokenReq();
		token.setType("3");
		token.setValidity("3600");
		// Type 3 with a validity of 3600 is expected to be refused with 2001.
		assertEquals("2001", client.GetUrlToken(token).getCode());
	}

	/**
	 * Builds a minimal request with fixed customer and contract ids and one default SignLocation,
	 * wrapped in an ArrayList so the list can be changed.
	 */
	private static SignAutoReq signReq(String ruletype) {
		SignAutoReq req = new SignAutoReq();
		req.setCustomer_id("CUST1");
		req.setContract_id("C1");
		req.setRuletype(ruletype);
		SignLocation loc = new SignLocation();
		req.setSignlocations(new ArrayList<SignLocation>(Collections.singletonList(loc)));
		return req;
	}
}
