package com.beldelia.lightapi;

import static com.beldelia.Fixtures.pdf;
import static com.beldelia.Fixtures.seal;
import static com.beldelia.lightapi.SdkContractJobsTest.client;
import static com.beldelia.lightapi.SdkContractJobsTest.download;
import static com.beldelia.lightapi.SdkContractJobsTest.key;
import static com.beldelia.lightapi.SdkContractJobsTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.beldelia.lightapi.base.PreSignInfo;
import com.beldelia.lightapi.base.ReturnBase;
import com.beldelia.lightapi.beans.DataSign.GetSignatureCertReq;
import com.beldelia.lightapi.beans.contract.ContractVerifyReq;
import com.beldelia.lightapi.beans.extsign.BatchSignAutoReq;
import com.beldelia.lightapi.beans.extsign.ExtSignReq;
import com.beldelia.lightapi.beans.gencert.GenCertReq;
import com.beldelia.lightapi.beans.getSignResult.BatchResultData;
import com.beldelia.lightapi.beans.getSignResult.GetBatchSignResultRsp;
import com.beldelia.lightapi.beans.getSignResult.GetSignResultReq;
import com.beldelia.lightapi.beans.signauto.SignAutoReq;
import com.beldelia.lightapi.beans.signpdf.CertInfo;
import com.beldelia.lightapi.beans.signpdf.SearchInfo;
import com.beldelia.lightapi.beans.signpdf.SignLocation;
import com.beldelia.lightapi.beans.signpdf.TsaInfo;
import com.beldelia.lightapi.beans.witness.ContractWitnessReq;
import com.beldelia.lightapi.beans.witness.WitnessRsp;
import com.beldelia.lightapi.utils.FadadaVerifyUtil;
import com.beldelia.lightapi.utils.VerifySignatureInfo;
import com.beldelia.stub.cloud.CloudStandIn;
import com.beldelia.utils.random.UUIDGenerator;
import com.beldelia.utils.storage.FOSClient;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SDK 自动签署类作业：经 FDDSDKClient 对云平台替身（进程内）与本机 S3 服务器端到端运行，签署结果用 FadadaVerifyUtil 验证
 */
public class SdkSigningJobsTest {

	/**
	 * Both ids are set in start and are null until it runs; all tests read them.
	 */
	static String zhang, li;

	@BeforeClass
	public static void start() throws Exception {
		CloudStandIn.start();
		zhang = customer("张三", "110101199001010011");
		li = customer("李四", "110101199001010022");
	}

	@AfterClass
	public static void stop() {
		CloudStandIn.stop();
	}

	static String customer(String name, String idNo) {
		GenCertReq req = new GenCertReq();
		req.setUsername(name);
		// Every customer gets identtype "0", clienttype 1 and the same mobile, so only the name
		// and identity number vary. The call returns the new customer id.
		req.setIdenttype("0");
		req.setIdentno(idNo);
		req.setClienttype(1);
		req.setMobile("13800000000");
		return client.gencert(req).getCustomer_id();
	}

	/** 坐标签署请求：第 1 页（页码自 0 起） */
	static SignAutoReq byCoordinates(String contractId) {
		SignLocation loc = new SignLocation();
		loc.setX(100);
		loc.setY(100);
		// Rule type "2" signs at the given locations. Each request gets a fresh transaction id, so
		// sign results from different tests never share one. No signature id is set here, though
		// signAutoFailures sets one afterwards.
		return new SignAutoReq.Builder().customer_id(zhang).contract_id(contractId).ruletype("2")
				.signlocations(new ArrayList<SignLocation>(Collections.singletonList(loc))).transaction_id(UUIDGenerator.getUUID()).builder();
	}

	/** 存储中该合同的签名（FadadaVerifyUtil） */
	static List<VerifySignatureInfo> signatures(String contractId) throws Exception {
		// FadadaVerifyUtil takes a file path, so the downloaded bytes go through a temp file that
		// finally deletes even when an assertion fails.
		File f = File.createTempFile("signed", ".pdf");
		Files.write(f.toPath(), download(contractId));
		try {
			List<VerifySignatureInfo> list = new FadadaVerifyUtil().verify(f.getPath());
			for (VerifySignatureInfo s : list) {
				// Every signature must report integrity, and its name is used as the failure
				// message.
				assertTrue(s.getName(), s.isIntegrityflag());
			}
			return list;
		} finally {
			f.delete();
		}
	}

	/** 存储中页图 uuid_i 为图片 */
	static void assertPageImage(String contractId, int i) throws Exception {
		// The page image is stored in BUCKET_PDF under the contract key plus "_" and the page
		// index. ImageIO.read returns null for bytes it cannot decode, so assertNotNull checks
		// that a real image was stored.
		byte[] img = FOSClient.getObjectAsByte(FOSClient.BUCKET_PDF, key(contractId) + "_" + i);
		assertNotNull(ImageIO.read(new ByteArrayInputStream(img)));
	}

	static String signResult(SignAutoReq s) {
		GetSignResultReq req = new GetSignResultReq();
		req.setContractId(s.getContract_id());
		req.setCustomerId(s.getCustomer_id());
		req.setTransactionId(s.getTransaction_id());
		return client.getSignResult(req).getCode();
	}

	@Test
	public void passwordsStayOutOfLoggedStrings() {
		PreSignInfo info = new PreSignInfo();
		info.setTsa_pwd("tsa-secret");
		// toString must not expose the TSA password. The joined CertInfo and TsaInfo strings must
		// contain neither the certificate data nor any value containing "secret".
		assertFalse(info.toString(), info.toString().contains("tsa-secret"));
		String s = new CertInfo("cert-data", "pfx-secret") + " " + new TsaInfo("http://127.0.0.1/tsa", "u", "tsa-secret", 1, "");
		assertFalse(s, s.contains("cert-data") || s.contains("secret"));
	}

	@Test
	public void signAutoByCoordinatesAndByKeyword() throws Exception {
		SignAutoReq s = byCoordinates(upload(pdf("contract")));
		assertEquals("1000", client.signAuto(s).getCode());
		List<VerifySignatureInfo> sigs = signatures(s.getContract_id());
		assertEquals(1, sigs.size());
		// The signer string is expected to contain the customer name set off by '@', as in the
		// CS@name@... form.
		assertTrue(sigs.get(0).getSigner(), sigs.get(0).getSigner().contains("@张三@"));
		assertPageImage(s.getContract_id(), 0);
		assertEquals("1000", signResult(s));

		// Rule type "3" searches for "Party A", which is on the second page. The page image
		// checked is therefore index 1, against index 0 for coordinate signing.
		SignAutoReq k = new SignAutoReq.Builder().customer_id(zhang).contract_id(upload(pdf("intro", "Party A:"))).ruletype("3")
				.searchinfo(new SearchInfo("Party A", 0, 0)).transaction_id(UUIDGenerator.getUUID()).builder();
		assertEquals("1000", client.signAuto(k).getCode());
		assertEquals(1, signatures(k.getContract_id()).size());
		assertPageImage(k.getContract_id(), 1);
		assertEquals("1000", signResult(k));
	}

	@Test
	public void signAutoFailures() throws Exception {
		SignAutoReq unknown = byCoordinates("NO-SUCH-CONTRACT");
		// An unknown contract gives the string code 2005.
		assertEquals("2005", client.signAuto(unknown).getCode());
		SignAutoReq k = new SignAutoReq.Builder().customer_id(zhang).contract_id(upload(pdf("no keyword here"))).ruletype("3")
				.searchinfo(new SearchInfo("Party B", 0, 0)).builder();
		// A keyword missing from the contract gives 2004. This request has no transaction id.
		assertEquals("2004", client.signAuto(k).getCode());
		// The seal request reuses the keyword test's uploaded contract. Through batchSignAuto it
		// gives the Integer code 2005, and the message names the missing seal.
		SignAutoReq badSeal = byCoordinates(k.getContract_id());
		badSeal.setSignatureId("NO-SUCH-SEAL");
		BatchSignAutoReq batch = new BatchSignAutoReq.Builder().batchId("B" + System.nanoTime()).batchTitle("批次")
				.signData(Collections.singletonList(badSeal)).builder();
		ReturnBase<?> rsp = client.batchSignAuto(batch);
		assertEquals(Integer.valueOf(2005), rsp.getCode());
		assertTrue(rsp.getMsg(), rsp.getMsg().contains("NO-SUCH-SEAL"));
	}

	@Test
	public void signAutoDSSignsWithoutSync() throws Exception {
		SignAutoReq s = byCoordinates(upload(pdf("ds")));
		assertEquals("1000", client.signAutoDS(s).getCode());
		assertEquals(1, signatures(s.getContract_id()).size());
		assertPageImage(s.getContract_id(), 0);
		// signAutoDS signs and stores the page image, but the sign result stays 2000, the code
		// SdkCallsTest sees before any signing.
		assertEquals("2000", signResult(s));
	}

	@Test
	public void extSignWithAndWithoutProxy() throws Exception {
		// Each pass uploads a fresh contract. extSign takes the contract's object key, the
		// signer's certificate from getSignatureCert and a seal image. In the proxy pass li also
		// signs with a blue seal, so there are two signatures and li's is last.
		for (boolean proxy : new boolean[] {false, true}) {
			String id = upload(pdf("ext"));
			ExtSignReq req = new ExtSignReq();
			req.setContractId(id);
			req.setContractPath(key(id));
			req.setCustomerId(zhang);
			req.setCertBase64(cert(zhang));
			req.setSignatureBase64(seal(Color.RED));
			SignLocation loc = new SignLocation();
			loc.setX(200);
			loc.setY(300);
			req.setLocations(new ArrayList<SignLocation>(Collections.singletonList(loc)));
			if (proxy) {
				req.setProxyCustomerId(li);
				req.setProxyCertBase64(cert(li));
				req.setProxySignatureBase64(seal(Color.BLUE));
			}
			assertEquals("1000", client.extSign(req).getCode());
			List<VerifySignatureInfo> sigs = signatures(id);
			assertEquals(proxy ? 2 : 1, sigs.size());
			assertTrue(sigs.get(sigs.size() - 1).getSigner().contains(proxy ? "@李四@" : "@张三@"));
		}
	}

	static String cert(String customerId) {
		GetSignatureCertReq req = new GetSignatureCertReq();
		req.setCustomer_id(customerId);
		// The certificate comes back as the response data, cast to String. SdkCallsTest verifies
		// data signatures against it.
		return (String) client.getSignatureCert(req).getData();
	}

	@Test
	public void batchSignAutoThenResult() throws Exception {
		SignAutoReq a = byCoordinates(upload(pdf("A"))), b = byCoordinates(upload(pdf("B")));
		String batchId = "B" + System.nanoTime();
		BatchSignAutoReq batch = new BatchSignAutoReq.Builder().batchId(batchId).batchTitle("两份合同").signData(Arrays.asList(a, b)).builder();
		assertEquals(Integer.valueOf(1000), client.batchSignAuto(batch).getCode());
		// Only contract b is checked for a signature. The batch result must have one entry per
		// contract in request order, all "1000", with b second.
		assertEquals(1, signatures(b.getContract_id()).size());
		GetBatchSignResultRsp rsp = client.GetBatchSignResult(batchId);
		assertEquals("1000", rsp.getCode());
		assertEquals(2, rsp.getData().size());
		for (BatchResultData d : rsp.getData()) {
			assertEquals("1000", d.getCode());
		}
		assertEquals(b.getContract_id(), rsp.getData().get(1).getContractId());
	}

	@Test
	public void witnessAndVerifyOfSignedContract() throws Exception {
		SignAutoReq s = byCoordinates(upload(pdf("witness")));
		assertEquals("1000", client.signAuto(s).getCode());
		ContractWitnessReq req = new ContractWitnessReq();
		req.setContractNum(s.getContract_id());
		WitnessRsp rsp = client.witness(req);
		assertEquals("1000", rsp.getCode());
		// The witness message must end with the signer count and the list of signer names.
		assertTrue(rsp.getMsg(), rsp.getMsg().endsWith("签署人 1 个: [张三]"));

		File f = File.createTempFile("signed", ".pdf");
		Files.write(f.toPath(), download(s.getContract_id()));
		ContractVerifyReq verify = new ContractVerifyReq();
		verify.setFile(f);
		// contractVerify reads the uploaded file and returns a JSON array with one object per
		// signature, carrying signer and integrity.
		JSONArray sigs = (JSONArray) client.contractVerify(verify).getData();
		f.delete();
		assertEquals(1, sigs.size());
		assertTrue(sigs.getJSONObject(0).getString("signer").startsWith("CS@张三@"));
		assertTrue(sigs.getJSONObject(0).getBooleanValue("integrity"));
	}

	@Test
	public void lightApiClientMainPrintsCustomSeal() throws Exception {
		// System.out is swapped for a UTF-8 buffer while main runs and restored in finally. The
		// assertions then rely on main printing a Base64 seal image on its third line and text
		// containing the company name on its fourth.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			LightApiClient.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String[] lines = out.toString("UTF-8").split("\\r?\\n");
		assertNotNull(ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(lines[2]))));
		assertTrue(lines[3], lines[3].contains("示例公司"));
	}
}
