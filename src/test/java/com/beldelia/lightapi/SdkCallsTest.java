package com.beldelia.lightapi;

import static com.beldelia.Fixtures.pdf;
import static com.beldelia.lightapi.SdkContractJobsTest.client;
import static com.beldelia.lightapi.SdkContractJobsTest.upload;
import static com.beldelia.lightapi.SdkSigningJobsTest.cert;
import static com.beldelia.lightapi.SdkSigningJobsTest.customer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldelia.lightapi.base.ReturnBase;
import com.beldelia.lightapi.beans.DataSign.PostSignDataReq;
import com.beldelia.lightapi.beans.DataSign.PreSignDataReq;
import com.beldelia.lightapi.beans.DataSign.SmsDataSignReq;
import com.beldelia.lightapi.beans.DataSign.VerifyDataSignReq;
import com.beldelia.lightapi.beans.authorization.AuthorizationReq;
import com.beldelia.lightapi.beans.certification.GetCertificationPageUrlReq;
import com.beldelia.lightapi.beans.certification.GetCertificationResultReq;
import com.beldelia.lightapi.beans.conformity.cert.ApplyClientCertReq;
import com.beldelia.lightapi.beans.conformity.cert.ApplyClientNumCertRsp;
import com.beldelia.lightapi.beans.conformity.register.AccountRegisterReq;
import com.beldelia.lightapi.beans.conformity.sign.AutoSignReq;
import com.beldelia.lightapi.beans.conformity.sign.ContractManualSignRsp;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetCompanyUrlReq;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetPersonUrlReq;
import com.beldelia.lightapi.beans.conformity.verfiy.info.AgentInfoReq;
import com.beldelia.lightapi.beans.conformity.verfiy.info.CompanyInfoReq;
import com.beldelia.lightapi.beans.conformity.witness.CompanyDepositReq;
import com.beldelia.lightapi.beans.conformity.witness.PersonDepositReq;
import com.beldelia.lightapi.beans.contract.ContractRejectSignReq;
import com.beldelia.lightapi.beans.contract.GetUrlTokenReq;
import com.beldelia.lightapi.beans.customer.CustomerReq;
import com.beldelia.lightapi.beans.extsign.GetExtBatchSignPageReq;
import com.beldelia.lightapi.beans.extsign.GetExtSignPageReq;
import com.beldelia.lightapi.beans.getSignResult.GetSignResultReq;
import com.beldelia.lightapi.beans.identityVerification.IdentityVerificationReq;
import com.beldelia.lightapi.beans.pwdsign.InstallSignPwdPageReq;
import com.beldelia.lightapi.beans.signatureOperate.SignatureOperateReq;
import com.beldelia.lightapi.beans.ukey.ApplyUkeySZCAPersonReq;
import com.beldelia.lightapi.beans.xc.PushContractReq;
import com.beldelia.lightapi.beans.xc.QueryAuthorizationByTimesBean;
import com.beldelia.lightapi.beans.xc.QueryAuthorizationByTimesReq;
import com.beldelia.lightapi.beans.xc.QueryUserinfoByTimesReq;
import com.beldelia.lightapi.utils.RSAUtil;
import com.beldelia.stub.cloud.CloudStandIn;
import com.beldelia.utils.crypt.CryptTool;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * FDDSDKClient 其余接口经 LightApiImpl、CloudApiClient 到云平台替身：每组一例，检查替身由请求算出的值
 */
public class SdkCallsTest {

	@BeforeClass
	public static void start() throws Exception {
		CloudStandIn.start();
	}

	@AfterClass
	public static void stop() {
		CloudStandIn.stop();
	}

	@Test
	public void certificatesAccountsAndCustomer() {
		// customer returns the customer id that gencert produces in SdkSigningJobsTest.
		String id = customer("张三", "110101199001010011");
		CustomerReq mod = new CustomerReq();
		mod.setCustomerId(id);
		mod.setMobile("13900000009");
		// The modifyCustomer message is expected to echo the changed field as mobile=..., which is
		// how the test sees that the field was carried through.
		assertTrue(client.modifyCustomer(mod).getMsg().contains("mobile=13900000009"));

		AccountRegisterReq reg = new AccountRegisterReq();
		reg.setOpenId("open-" + id);
		reg.setAccountType(1);
		// register returns a new customer id in its data, and that id, not the gencert one, is
		// used for the verification calls below.
		String registered = client.register(reg).getData();

		// 证书按认证流水中的姓名与证件号签发；未签发过的流水被拒绝
		VerGetPersonUrlReq per = new VerGetPersonUrlReq();
		per.setCustomerId(registered);
		per.setPageModify("1");
		per.setVerifiedWay("0");
		per.setNotifyUrl("http://127.0.0.1/notify");
		per.setCustomerName("严书航");
		per.setCustomerIdentNo("110101199001010033");
		// The serial is taken from the verified_serialno parameter of the returned verification
		// URL and then drives applyCert and applyNumCert.
		String serial = query(client.verGetPersonUrl(per).getData(), "verified_serialno");
		assertTrue(client.applyCert(registered, serial).getMsg().contains("CS@严书航@110101199001010033@1"));
		// VS1 was never issued by verGetPersonUrl, so code 2005 is expected. Here getCode is
		// compared as an Integer, whereas other calls return string codes such as "1000".
		assertEquals(Integer.valueOf(2005), client.applyCert(id, "VS1").getCode());
		assertEquals("编号证书", data(client.applyNumCert(registered, serial)).getString("cert_type"));
		ApplyClientCertReq cert = new ApplyClientCertReq();
		cert.setCustomer_id(registered);
		cert.setEvidence_no("EV1");
		cert.setCustomer_name("顾明远");
		cert.setCustomer_ident_type("0");
		cert.setCustomer_ident_no("110101199001010044");
		cert.setMobile("13800000001");
		// applyClientCert takes the identity directly instead of a serial. Its message carries the
		// name and identity number from this request, and its data echoes the evidence number.
		ReturnBase applied = client.applyClientCert(cert);
		assertEquals("EV1", data(applied).getString("evidence_no"));
		assertTrue(applied.getMsg().contains("CS@顾明远@110101199001010044@1"));
		// ApplyClientNumCertRsp is used as the request object here, built from the registered
		// customer id and an evidence number that the data must echo back.
		ApplyClientNumCertRsp num = new ApplyClientNumCertRsp(registered, "EV2");
		assertEquals(registered, data(client.applyClientNumCert(num)).getString("customer_id"));

		ApplyUkeySZCAPersonReq ukey = new ApplyUkeySZCAPersonReq();
		ukey.setApply_name("王五");
		ukey.setApply_id_card("110101199001010022");
		// The accepted message begins with apply_name from the request.
		assertTrue(client.applyUkeySZCAPerson(ukey).getMsg().startsWith("UKey 申请已受理: 王五"));
	}

	@Test
	public void realNameVerification() {
		VerGetPersonUrlReq per = new VerGetPersonUrlReq();
		per.setCustomerId("P1");
		per.setPageModify("1");
		per.setVerifiedWay("0");
		per.setNotifyUrl("http://127.0.0.1/notify");
		per.setCustomerName("赵六");
		String url = client.verGetPersonUrl(per).getData();
		// The URL is passed as the assertion message so a failure shows what came back.
		assertTrue(url, url.contains("customer_id=P1"));
		// findVerifyInfo with the URL's serial and type 1 must return the person record holding
		// the name given in the request.
		assertEquals("赵六", ((JSONObject) client.findVerifyInfo(query(url, "verified_serialno"), 1).getData()).getString("customer_name"));

		VerGetCompanyUrlReq com = new VerGetCompanyUrlReq();
		com.setCustomerId("E1");
		com.setPageModify("1");
		com.setNotifyUrl("http://127.0.0.1/notify");
		CompanyInfoReq info = new CompanyInfoReq();
		info.setCompany_name("注册公司");
		com.setCompanyInfo(info);
		AgentInfoReq agent = new AgentInfoReq();
		agent.setAgent_name("代理人");
		com.setAgentInfo(agent);
		// Type 2 fetches the company record. The nested CompanyInfoReq and AgentInfoReq come back
		// as company_name and an agent_info object.
		JSONObject rec = (JSONObject) client.findVerifyInfo(query(client.verGetCompanyUrl(com).getData(), "verified_serialno"), 2).getData();
		assertEquals("注册公司", rec.getString("company_name"));
		assertEquals("代理人", rec.getJSONObject("agent_info").getString("agent_name"));

		IdentityVerificationReq idv = new IdentityVerificationReq();
		idv.setName("赵六");
		idv.setIdCard("110101199001010033");
		idv.setMobile("13800000002");
		// Here the code is compared as the string "1000".
		assertEquals("1000", client.identityVerification(idv).getCode());

		GetCertificationPageUrlReq page = new GetCertificationPageUrlReq();
		page.setCtripUserId("U1");
		page.setName("赵六");
		page.setIdentNo("110101199001010033");
		// getCertificationPageUrl returns a bare URL string rather than a ReturnBase. Its token
		// must reappear at the end of the result message for the same ctrip user id U1, which ties
		// the two calls together.
		String token = query(client.getCertificationPageUrl(page), "token");
		GetCertificationResultReq res = new GetCertificationResultReq();
		res.setCtripUserId("U1");
		assertTrue(client.getCertificationResult(res).getMsg().endsWith("token " + token));
	}

	@Test
	public void signPagesCloudSigningAndResults() throws Exception {
		String cust = customer("孙七", "110101199001010011");
		String contract = upload(pdf("Contract"));
		GetExtSignPageReq page = new GetExtSignPageReq();
		page.setCustomerId(cust);
		page.setContractId(contract);
		page.setTransactionId("T1");
		page.setClientUrl("http://127.0.0.1/client");
		// Strategy 5 makes getSignPageUrl return null. After switching to 1, the URL must carry
		// contract_id and transaction_id adjacent and in that order.
		page.setSignKeywordStrategy(5);
		assertNull(client.getSignPageUrl(page));
		page.setSignKeywordStrategy(1);
		assertTrue(client.getSignPageUrl(page).contains("contract_id=" + contract + "&transaction_id=T1"));
		// Before any signing the result for T1 is 2000. After signAuto with the same transaction
		// id it becomes 1000.
		assertEquals("2000", client.getSignResult(result(cust, contract, "T1")).getCode());

		AutoSignReq auto = new AutoSignReq();
		auto.setTransactionId("T1");
		auto.setContractId(contract);
		auto.setCustomerId(cust);
		auto.setClientRole("1");
		auto.setDocTitle("出租合同");
		auto.setSignKeyword("甲方");
		assertEquals("T1", data(client.signAuto(auto)).getString("transaction_id"));
		assertEquals("1000", client.getSignResult(result(cust, contract, "T1")).getCode());

		GetExtBatchSignPageReq batch = new GetExtBatchSignPageReq();
		batch.setCustomerId(cust);
		batch.setBatchId("B1");
		batch.setBatchTitle("批次");
		batch.setSignData("[{\"contract_id\":\"" + contract + "\"}]");
		// The automatic and hand batch page URLs differ only in the auto=true or auto=false
		// parameter that follows batch_id.
		assertTrue(client.getBatchSignPageUrl(batch).contains("batch_id=B1&auto=true"));
		assertTrue(client.getBatchHandSignPageUrl(batch).contains("batch_id=B1&auto=false"));

		ContractManualSignRsp hand = new ContractManualSignRsp();
		hand.setCustomerId(cust);
		hand.setContractId(contract);
		hand.setTransactionId("T2");
		hand.setDocTitle("出租合同");
		hand.setReturnUrl("http://127.0.0.1/back");
		// handSign returns a URL string directly, and it must carry T2.
		assertTrue(client.handSign(hand).contains("transaction_id=T2"));

		ContractRejectSignReq reject = new ContractRejectSignReq();
		reject.setCustomerId(cust);
		reject.setContractId(contract);
		reject.setRejectReason("金额不对");
		// The rejection message ends with the reason given in the request.
		assertTrue(client.contractRejectSign(reject).getMsg().endsWith("拒签: 金额不对"));

		GetUrlTokenReq token = new GetUrlTokenReq();
		token.setType("2");
		token.setValidity("3600");
		// The token message starts with the requested type.
		assertTrue(client.GetUrlToken(token).getMsg().startsWith("令牌类型 2"));

		InstallSignPwdPageReq pwd = new InstallSignPwdPageReq();
		pwd.setCustomerId(cust);
		pwd.setType("2");
		pwd.setReturnUrl("http://127.0.0.1/back");
		assertTrue(client.installSignPageUrl(pwd).getData().contains("customer_id=" + cust));
	}

	@Test
	public void seals() throws Exception {
		String cust = customer("周八", "110101199001010011");
		// customSignature draws a seal from the given text and returns it as Base64 image data,
		// which addSignature then accepts as the seal image.
		String drawn = client.customSignature(cust, "示例公司").getData();

		SignatureOperateReq op = new SignatureOperateReq();
		op.setCustomerId(cust);
		op.setSignatureImgBase64(drawn);
		String sealId = ((JSONObject) client.addSignature(op).getData()).getString("signature_id");
		// From here on op carries the seal id, so replace, default, query and remove all target
		// this one seal.
		op.setSignatureId(sealId);
		String other = client.customSignature(cust, "新章").getData();
		op.setSignatureImgBase64(other);
		assertEquals("1000", client.replaceSignature(op).getCode());
		assertEquals("1000", client.defaultSignature(op).getCode());
		JSONArray list = (JSONArray) client.querySignature(op).getData();
		// The customer is expected to have exactly this seal listed first and marked as default.
		assertEquals(sealId, list.getJSONObject(0).getString("signature_id"));
		assertTrue(list.getJSONObject(0).getBooleanValue("is_default"));
		// downImgWithUUID must return the replacement image, which shows that replaceSignature
		// overwrote the stored image.
		assertEquals(other, client.downImgWithUUID(sealId));
		assertEquals("1000", client.removeSignature(op).getCode());
		// After removal the query returns an empty array.
		assertEquals(0, ((JSONArray) client.querySignature(op).getData()).size());
	}

	@Test
	public void evidence() throws Exception {
		String cust = customer("吴九", "110101199001010011");
		// Only success of the hash deposit is checked; its positional arguments are not echoed
		// back.
		assertTrue(client.invokeHashDeposit(cust, "存证名称", "描述", "a.png", "1700000000", "12", "ab12", "T9").checkReturn());

		File png = File.createTempFile("dep", ".png");
		ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", png);
		PersonDepositReq per = new PersonDepositReq();
		per.setCustomer_id(cust);
		per.setPreservation_name("存证名字");
		per.setPreservation_data_provider("提供方");
		per.setName("吴九");
		per.setIdcard("110101199001010044");
		per.setVerified_type("1");
		per.setIdcard_negative_file(png);
		assertEquals(png.length(), data(client.personDeposit(per)).getJSONObject("files").getLongValue("idcard_negative_file"));
		CompanyDepositReq com = new CompanyDepositReq();
		com.setCustomer_id(cust);
		com.setPreservation_name("存证名字");
		com.setPreservation_data_provider("提供方");
		com.setCompany_name("森马");
		com.setDocument_type("1");
		com.setVerified_mode("1");
		com.setCredit_code_file(png);
		com.setPower_attorney_file(png);
		// Two files are set on the company deposit (the same PNG twice), so the files object must
		// have exactly two entries.
		assertEquals(2, data(client.companyDeposit(com)).getJSONObject("files").size());
		png.delete();
	}

	@Test
	public void authorization() {
		String company = customer("某某公司", "110101199001010011");
		String person = customer("郑十", "110101199001010011");
		SignatureOperateReq op = new SignatureOperateReq();
		op.setCustomerId(company);
		op.setSignatureImgBase64(client.customSignature(company, "某某公司").getData());
		String sealId = ((JSONObject) client.addSignature(op).getData()).getString("signature_id");
		AuthorizationReq auth = new AuthorizationReq();
		auth.setCompanyId(company);
		auth.setPersonId(person);
		auth.setOperateType("1");
		// The message is built from the names given to gencert for the person and company
		// customers, in the order person -> company.
		assertEquals("已授权: 郑十 -> 某某公司", client.authorization(auth).getMsg());
		auth.setSignatureId(sealId);
		// authorizeSignature must name the seal id that was just added to the company.
		assertTrue(client.authorizeSignature(auth).getMsg().endsWith("签章 " + sealId));
	}

	@Test
	public void dataSigning() {
		String cust = customer("钱一", "110101199001010011");
		// origin is Base64 of fixed bytes and is sent as data_hash. signData signs it with the
		// customer's key, and RSAUtil checks that signature against the Base64 certificate from
		// getSignatureCert.
		String origin = CryptTool.base64Encode("aaaaaaaaaaadfadfaf".getBytes());
		PreSignDataReq pre = new PreSignDataReq();
		pre.setCustomer_id(cust);
		pre.setData_hash(origin);
		pre.setResource_id(UUID.randomUUID().toString());
		pre.setSign_type("sha256");
		ReturnBase<String> signed = client.signData(pre);
		String cert = cert(cust);
		assertTrue(RSAUtil.returnVerifySign(cert, origin, signed.getData()));
		VerifyDataSignReq vds = new VerifyDataSignReq();
		vds.setCustomer_id(cust);
		vds.setData_hash(origin);
		vds.setSigned_data(signed.getData());
		assertEquals(Boolean.TRUE, client.verifyDataSign(vds).getData());

		// The SMS path needs the order preSignData, then smsDataSign, then postSignData. The token
		// from the first call links all three, and the code from the SMS call's data goes into the
		// post request. The resulting signature must verify against the same certificate and
		// origin.
		String tokenId = (String) client.preSignData(pre).getData();
		SmsDataSignReq sms = new SmsDataSignReq();
		sms.setToken_id(tokenId);
		sms.setSms_type("1");
		PostSignDataReq post = new PostSignDataReq();
		post.setToken_id(tokenId);
		post.setSms(data(client.smsDataSign(sms)).getString("sms_code"));
		assertTrue(RSAUtil.returnVerifySign(cert, origin, (String) client.postSignData(post).getData()));
	}

	@Test
	public void customerSpecific() throws Exception {
		// from lies one hour in the past, written in the time format the xc query endpoints
		// accept.
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String from = f.format(new Date(System.currentTimeMillis() - 3600000));
		String person = customer("冯二", "110101199001010011");
		String company = customer("冯氏公司", "110101199001010011");
		AuthorizationReq auth = new AuthorizationReq();
		auth.setCompanyId(company);
		auth.setPersonId(person);
		auth.setOperateType("1");
		// The authorization result is ignored. The call only creates the company–person link that
		// xcQueryAuthorizationByTimes must return later.
		client.authorization(auth);
		String contract = upload(pdf("Contract"));
		PushContractReq push = new PushContractReq();
		push.setCustomerId(person);
		push.setContractId(contract);
		push.setTransactionId("T20");
		push.setClientUrl("http://127.0.0.1/client");
		assertTrue(client.xcPushContract(push).getMsg().endsWith("page/sign?transaction_id=T20"));

		QueryUserinfoByTimesReq users = new QueryUserinfoByTimesReq();
		users.setStartTime(from);
		users.setEndTime(f.format(new Date(System.currentTimeMillis() + 3600000)));
		// An end time one hour ahead is rejected with this exact message. Resetting it to now
		// makes the query succeed, and the result must include the person created above.
		assertEquals("参数endTime不能大于系统当前时间", client.xcQueryUserinfoByTimes(users).getMsg());
		users.setEndTime(f.format(new Date()));
		assertTrue(JSON.toJSONString(client.xcQueryUserinfoByTimes(users).getData()).contains(person));
		QueryAuthorizationByTimesReq auths = new QueryAuthorizationByTimesReq();
		auths.setStartTime(from);
		// 缺少 endTime 时得到 2001
		assertEquals("2001", client.xcQueryAuthorizationByTimes(auths).getCode());
		auths.setEndTime(f.format(new Date()));
		List<QueryAuthorizationByTimesBean> list = client.xcQueryAuthorizationByTimes(auths).getData();
		// The test expects the authorization made above to be the last entry in the returned list.
		assertEquals(company, list.get(list.size() - 1).getCompany_customer_id());
	}

	// ---------------------------------------------------------------- 公共

	private static JSONObject data(ReturnBase<?> r) {
		assertTrue(r.getMsg(), r.checkReturn());
		return (JSONObject) r.getData();
	}

	private static String query(String url, String key) {
		for (String kv : url.substring(url.indexOf('?') + 1).split("&")) {
			if (kv.startsWith(key + "=")) {
				return kv.substring(key.length() + 1);
			}
		}
		// An AssertionError makes a missing parameter fail the calling test and shows the URL.
		throw new AssertionError(key + " not in " + url);
	}

	private static GetSignResultReq result(String cust, String contract, String tx) {
		GetSignResultReq req = new GetSignResultReq();
		req.setCustomerId(cust);
		req.setContractId(contract);
		req.setTransactionId(tx);
		return req;
	}
}
