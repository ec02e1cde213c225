/*
 * Drives a remote signing and certification client through FDDSDKClient: a main method and JUnit
 * tests build request beans, pass them to the client and print the responses, mostly serialized
 * with fastjson. Factory helpers fill these beans with fixed identifiers, string flags and local
 * file references, and the tests hand the results to client calls. The data-signing test chains
 * four steps: it generates a certificate, signs a Base64 payload under a random resource id,
 * fetches the customer's signature certificate, and then verifies the signature locally. No fields
 * are shared, and every method that reaches the client constructs its own FDDSDKClient instance.
 */
package com.beldelia.lightapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldelia.lightapi.base.ReturnBase;
import com.beldelia.lightapi.beans.DataSign.GetSignatureCertReq;
import com.beldelia.lightapi.beans.DataSign.PostSignDataReq;
import com.beldelia.lightapi.beans.DataSign.PreSignDataReq;
import com.beldelia.lightapi.beans.DataSign.SmsDataSignReq;
import com.beldelia.lightapi.beans.DataSign.VerifyDataSignReq;
import com.beldelia.lightapi.beans.conformity.sign.AutoSignReq;
import com.beldelia.lightapi.beans.conformity.sign.ContractManualSignRsp;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetCompanyUrlReq;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetPersonUrlReq;
import com.beldelia.lightapi.beans.conformity.verfiy.info.AgentInfoReq;
import com.beldelia.lightapi.beans.conformity.verfiy.info.CompanyInfoReq;
import com.beldelia.lightapi.beans.conformity.witness.CompanyDepositReq;
import com.beldelia.lightapi.beans.conformity.witness.CompanyPrincipalVerifiedMsg;
import com.beldelia.lightapi.beans.conformity.witness.PerservationHashReq;
import com.beldelia.lightapi.beans.conformity.witness.PersonDepositReq;
import com.beldelia.lightapi.beans.conformity.witness.PublicSecurityEssentialFactor;
import com.beldelia.lightapi.beans.contract.ContractDownloadRequest;
import com.beldelia.lightapi.beans.contract.UploadContractReq;
import com.beldelia.lightapi.beans.contract.UploadContractRsp;
import com.beldelia.lightapi.beans.extsign.GetExtSignPageReq;
import com.beldelia.lightapi.beans.gencert.GenCertReq;
import com.beldelia.lightapi.beans.gencert.GenCertRsp;
import com.beldelia.lightapi.beans.hashdeposit.HashDepositRsp;
import com.beldelia.lightapi.beans.pwdsign.InstallSignPwdPageReq;
import com.beldelia.lightapi.beans.signatureOperate.CustomSignatureRsp;
import com.beldelia.lightapi.utils.RSAUtil;
import com.beldelia.utils.crypt.CryptTool;
import com.beldelia.utils.crypt.HashFile;
import com.beldelia.utils.date.DateUtil;
import com.beldelia.utils.random.UUIDGenerator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class LightApiClient {
	/**
	 * Makes one custom-signature call for a fixed customer id and company name. It prints the
	 * returned data on its own, then prints the whole response converted to JSON.
	 */
	public static void main(String[] args) {
		System.out.println("===================================================");
		System.out.println("自动一签章start...");
		FDDSDKClient client = new FDDSDKClient();
		CustomSignatureRsp rsp = client.customSignature("D0D3DC5D3BD3D7099514D2DB510D7F63", "示例公司");
		System.out.println(rsp.getData());
		System.out.println(JSON.toJSON(rsp));
		System.out.println("自动一签章End...");
	}

	public static void modifyUser() {
	}
	@Test
	public void api2312(){
		System.out.println("实名信息哈希存证start...");
		FDDSDKClient client = new FDDSDKClient();
		String customerId="D0D3DC5D3BD3D7099514D2DB510D7F63";
		String preservationName="存证名称";
		String preservationDesc="存证描述";
		// A fresh UUID is drawn on each run, so repeated runs never reuse a transaction id.
		String transactionId = UUIDGenerator.getUUID();
		File  file= new File("C:/Users/user1/Desktop/下载.png");
		String fileName = file.getName();
		// File.length returns 0 when the file does not exist, so a missing file sends size "0"
		// instead of throwing.
		String fileSize = String.valueOf(file.length()); 
		String originalSha256 = HashFile.getFileSHA256(file.getPath());
		// lastModified is in milliseconds, and integer division truncates it to whole seconds; for
		// example, 1700000000123 / 1000 gives "1700000000".
		String noperTime = String.valueOf(file.lastModified()/1000);
		// 实名信息哈希存证
		HashDepositRsp hashDeposit = client.invokeHashDeposit(customerId, preservationName, preservationDesc,
				fileName, noperTime, fileSize, originalSha256, transactionId);
		System.out.println(JSON.toJSON(hashDeposit));
		System.out.println("实名信息哈希存证End...");
	}
	/**
	 * Builds a request for the page where a customer sets a signing password. The client returns
	 * the page URL wrapped in ReturnBase<String>, and the whole wrapper is printed as JSON.
	 */
	private static void getSignpage() {
		InstallSignPwdPageReq req = new InstallSignPwdPageReq();
		req.setCustomerId("2BBD69DCEE3224EC20866838D37972E3");
		req.setMobile("13800000001");
		req.setType("1");
		req.setReturnUrl("http://www.baidu.com/");
		FDDSDKClient client = new FDDSDKClient();
		ReturnBase<String> rt = client.installSignPageUrl(req);
		System.out.println(JSON.toJSON(rt));
	}
	
	/**
	 * Builds a company verification-URL request. The company details and the agent details go in
	 * two nested beans, and each is attached through its setter before the outer request is
	 * returned.
	 */
	static VerGetCompanyUrlReq createCompany(){
		String  companyCustomerId="CC6B2408653973DEC1483ED63A6A1C26";
	     VerGetCompanyUrlReq urlReq = new VerGetCompanyUrlReq();
			urlReq.setCustomerId(companyCustomerId);
			urlReq.setPageModify("1");
			urlReq.setVerifiedWay("0");
			urlReq.setNotifyUrl("http://www.baidu.com");
			// The flags are passed as strings such as "1", "0" and "2", and their meaning is
			// defined by the receiving service.
			urlReq.setCompanyPrincipalType("2");
			
			CompanyInfoReq companyInfo = new CompanyInfoReq();
			companyInfo.setCompany_name("注册公司");
			companyInfo.setCredit_image_path("http://pic1.win4000.com/pic/5/1e/62df9f0a31_250_350.jpg");
			
			
			urlReq.setCompanyInfo(companyInfo);
			
			AgentInfoReq agent = new AgentInfoReq(); 
			agent.setAgent_id("4343");
			agent.setAgent_id_front_path("http://pic1.win4000.com/pic/8/ea/6116ba5fee_250_350.jpg");
			agent.setAgent_mobile("13800000002");
			agent.setAgent_name("代理人");
			urlReq.setAgentInfo(agent);
		return urlReq;
	}
	
	/**
	 * Builds a personal verification-URL request that carries the identity number, identity type,
	 * mobile number and display name.
	 */
	static VerGetPersonUrlReq createperson(){
		String personCustomerId="CF837C5F23667E19785C47E0062F9DCF";
		VerGetPersonUrlReq ino = new VerGetPersonUrlReq();
		 ino.setCustomerId(personCustomerId);
		 ino.setPageModify("1");
		 ino.setVerifiedWay("0");
		 ino.setNotifyUrl("http://www.baidu.com");
		 ino.setCustomerIdentNo("5435435");
		 ino.setCustomerIdentType("0");
		 ino.setIdentFrontPath("");
		 ino.setMobile("13800000003");
		 ino.setCustomerName("获取个人认证地址");
		
		return ino;
	}
	/**
	 * Builds a personal deposit request. It references an ID image by a File object and nests a
	 * PublicSecurityEssentialFactor whose apply number is a fresh UUID.
	 */
	static PersonDepositReq createPerDeposion(){
		PersonDepositReq ino = new PersonDepositReq();
		ino.setCustomer_id("67252DCF2FD4DBD3427E7AEDE41CA995");
		ino.setPreservation_name("存证名字");
		ino.setPreservation_data_provider("法大大");
		ino.setIdcard("11010119900101XXXX");
		ino.setName("王*五");
		ino.setVerified_type("1");
		ino.setIdcard_negative_file(new File("C:/Users/user1/Desktop/下载.png"));
		
		PublicSecurityEssentialFactor publicSecurity = new PublicSecurityEssentialFactor();
		publicSecurity.setApplyNum(UUIDGenerator.getUUID());
		publicSecurity.setIdcardCompare("11010119900101XXXX");
		publicSecurity.setSystemFlag("rrr");
		ino.setPublic_security_essential_factor(publicSecurity );
		
		return ino;
	}
	
	/**
	 * Builds a company deposit request. A nested CompanyPrincipalVerifiedMsg carries its own
	 * PublicSecurityEssentialFactor, so each call draws two UUIDs: one for the transaction id and
	 * one for the apply number.
	 */
	static CompanyDepositReq createComDeposion(){
		CompanyDepositReq ino = new CompanyDepositReq();
		ino.setCustomer_id("E86894FEB83538E4B7FB6407C29B8EC7");
		ino.setPreservation_name("存证名字");
		ino.setPreservation_data_provider("法大大");
		
		ino.setCompany_name("森马");
		ino.setDocument_type("1");
		ino.setCredit_code_file(new File("C:/Users/user1/Desktop/下载.png"));
		ino.setCredit_code("65465465");
		ino.setVerified_mode("1");
		ino.setCompany_principal_type("1");
		ino.setPower_attorney_file(new File("C:/Users/user1/Desktop/下载.png"));
		ino.setTransaction_id(UUIDGenerator.getUUID());
		
		CompanyPrincipalVerifiedMsg msg = new CompanyPrincipalVerifiedMsg();
		msg.setCustomer_id("D0D3DC5D3BD3D7099514D2DB510D7F63");
		msg.setPreservation_name("存证名称");
		msg.setPreservation_data_provider("法大大");
		msg.setName("王*五");
		msg.setIdcard("11010119900101XXXX");
		msg.setVerified_type("1");
		PublicSecurityEssentialFactor publicSecurity = new PublicSecurityEssentialFactor();
		publicSecurity.setApplyNum(UUIDGenerator.getUUID());
		msg.setPublic_security_essential_factor(publicSecurity );
		ino.setCompany_principal_verified_msg(msg);
		return ino;
	}
	
	/**
	 * Returns a hash deposit request with only the customer id set.
	 */
	static PerservationHashReq createHash(){
		PerservationHashReq ino = new PerservationHashReq();
		new File("C:/Users/user1/Desktop/下载.png");
		ino.setCustomerId("D0D3DC5D3BD3D7099514D2DB510D7F63");
		return ino;
	}

	/**
	 * Fills a manual-signing bean for a fixed contract id and title. Unlike the other builders, it
	 * takes its transaction id from DateUtil.getTimeStamp instead of a UUID.
	 */
	static ContractManualSignRsp createSign() {
		ContractManualSignRsp ino = new ContractManualSignRsp();
		String customerId = "D0D3DC5D3BD3D7099514D2DB510D7F63";
		String transactionId = DateUtil.getTimeStamp();
		String contractId = "CZ1111111112";
		String docTitle = "出租合同";
		String signKeyword = "";
		String keywordStrategy = "";
		String returnUrl = "https://www.baidu.com";
		String notifyUrl = "";
		String customerMobile = "13800000004";
		String customerName = "王*五";
		String customerIdentNo = "11010119900101XXXX";
		
		ino.setCustomerId(customerId);
		ino.setTransactionId(transactionId);
		ino.setContractId(contractId);
		ino.setDocTitle(docTitle);
		ino.setKeywordStrategy(keywordStrategy);
		ino.setSignKeyword(signKeyword);
		ino.setCustomerIdentNo(customerIdentNo);
		ino.setCustomerName(customerName);
		ino.setNotifyUrl(notifyUrl);
		ino.setReturnUrl(returnUrl);
		return ino;
	}

	
	/**
	 * Builds an automatic-signing request that locates the signing position by a keyword, with a
	 * fresh UUID as its transaction id.
	 */
	static AutoSignReq createAuto() {
		AutoSignReq ino = new AutoSignReq();
		ino.setTransactionId(UUIDGenerator.getUUID());
		ino.setContractId("CZ1111111112");
		ino.setCustomerId("D0D3DC5D3BD3D7099514D2DB510D7F63");
		ino.setClientRole("1");
		ino.setPositionType("0");
		ino.setSignKeyword("甲方");
		ino.setDocTitle("出租合同");
		return ino;
		
	}

	/**
	 * Builds a certificate-generation request. The client type is an int, while the identity type
	 * is passed as a string.
	 */
	GenCertReq genCertReq() {
		GenCertReq req = new GenCertReq();
		req.setClienttype(2);
		req.setEmail("user@mail.example");
		req.setIdentno("11010119900101000X");
		req.setIdenttype("0");
		req.setUsername("张三");
		req.setMobile("13800000005");
		return req;
	}
	@SuppressWarnings("unused")
	PreSignDataReq createPreSignData(String origin,String resourceId){
		PreSignDataReq ino = new PreSignDataReq();
		ino.setCustomer_id("2DDC1CD8C597EEF7874A282B6549E39B");
		String base64Encode = CryptTool.base64Encode(origin.getBytes());
		System.out.println("base64Encode:"+base64Encode);
		ino.setData_hash(base64Encode);
		ino.setResource_id(resourceId);
		System.out.println(ino.toString());
		return ino;
	}
	
	/**
	 * Builds the SMS request for the data-signing flow, keyed by the token id the caller supplies.
	 */
	SmsDataSignReq smsDataSignReq(String tokenId){
		SmsDataSignReq ino = new SmsDataSignReq();
		ino.setSms_type("1");
		ino.setToken_id(tokenId);
		return ino;
	}
	
	/**
	 * Pairs the SMS code the user received with the same token id, so the code is submitted for
	 * that token.
	 */
	PostSignDataReq postSignDataReq(String sms,String tokenId){
		PostSignDataReq ino = new PostSignDataReq();
		ino.setSms(sms);
		ino.setToken_id(tokenId);
		return ino;
	}
	
	/**
	 * Wraps a customer id so the certificate that customer signs with can be fetched.
	 */
	GetSignatureCertReq getSignatureCertReq(String customerId){
		GetSignatureCertReq ino = new GetSignatureCertReq();
		ino.setCustomer_id(customerId);
		return ino;
	}
	/**
	 * 
	 * @param origin base64的摘要
	 * @param signedData 签名
	 * @return
	 */
	VerifyDataSignReq verifyDataSign(String origin,String signedData){
		// Uses a fixed customer id. The caller passes the same Base64 value that was signed,
		// together with the signature the service returned.
		VerifyDataSignReq req = new VerifyDataSignReq();
		req.setCustomer_id("2DDC1CD8C597EEF7874A282B6549E39B");
		req.setData_hash(origin);
		req.setSigned_data(signedData);
		System.out.println(req.toString());
		return req;
		
	}
	/**
	 * Unlike createPreSignData, this sends origin unchanged as the hash, so the caller must encode
	 * it first, and it also sets the sign type to sha256.
	 */
	PreSignDataReq createSignData(String origin,String resourceId){
		PreSignDataReq ino = new PreSignDataReq();
		ino.setCustomer_id("2DDC1CD8C597EEF7874A282B6549E39B");
		ino.setData_hash(origin);
		ino.setResource_id(resourceId);
		ino.setSign_type("sha256");
		System.out.println(ino.toString());
		return ino;
	}
	
	/**
	 * Runs the signing flow end to end: it requests a certificate, signs an encoded payload,
	 * fetches the signer's certificate, and verifies the signature locally with RSAUtil.
	 */
	@Test
	public void testDtaSign(){
		//获取证书
		GenCertReq certReq = genCertReq();
		GenCertRsp certRsp = new FDDSDKClient().gencert(certReq);
		System.out.println(certRsp.toString());
		//伪造哈希计算值开始
		String origin = "aaaaaaaaaaadfadfaf";
		String  changedOrigin = "aaaaaaaaaaadfadfafddd";
		String base64Encode = CryptTool.base64Encode(origin.getBytes());
		String base64Encode2 = CryptTool.base64Encode(changedOrigin.getBytes());
		//伪造哈希计算值结束
		//唯一表识只用来表示一个文件被操作的信息，随机生成
		String resourceId =UUIDGenerator.getUUID().toLowerCase();
		PreSignDataReq createSignData = createSignData(base64Encode, resourceId);
		String signedData = "";
		ReturnBase<String> signData = new FDDSDKClient().signData(createSignData);
		signedData = signData.getData();
		System.out.println("signedData:"+signedData);
		ReturnBase<String> signatureCert = new FDDSDKClient().getSignatureCert(getSignatureCertReq("2DDC1CD8C597EEF7874A282B6549E39B"));
		// Local verification runs only when checkReturn accepts the certificate response;
		// otherwise the test ends without printing a result.
		if(signatureCert.checkReturn()){
			String signature = signatureCert.getData();
			System.out.println("signature:"+signature);
			// Verifies against base64Encode, the exact string sent to createSignData, so the
			// signed data and the verified data match.
			boolean testVerifySign = RSAUtil.returnVerifySign(signature, base64Encode, signedData);
			System.out.println("验签结果:"+testVerifySign);
		}
	}
	
	/**
	 * Decodes a Base64 DER certificate, parses it as X.509 and prints its main fields. It then
	 * re-encodes the certificate's public key as Base64 for RSAUtil.checkSign.
	 */
	boolean testVerifySign(String cert,String orignStr,String signedData){
		try {
			//生成证书对象
			InputStream inStream = new ByteArrayInputStream(CryptTool.base64Decode(cert));
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			X509Certificate oCert = (X509Certificate) cf.generateCertificate(inStream);
			
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd");
 
			String info = null;
			//证书版本
			info = String.valueOf(oCert.getVersion());
			System.out.println("证书版本:"+info);
			//证书序列号
			info = oCert.getSerialNumber().toString(16);
			System.out.println("证书序列号:"+info);
			//证书有效期
			Date beforedate = oCert.getNotBefore();
			info = dateformat.format(beforedate);
			System.out.println("证书生效日期:"+info);
			Date afterdate = oCert.getNotAfter();
			info = dateformat.format(afterdate);
			System.out.println("证书失效日期:"+info);
			//证书拥有者
			info = oCert.getSubjectDN().getName();
			System.out.println("证书拥有者:"+info);
			//证书颁发者
			info = oCert.getIssuerDN().getName();
			System.out.println("证书颁发者:"+info);
			//证书签名算法
			info = oCert.getSigAlgName();
			System.out.println("证书签名算法:"+info);
			//得到公钥对象
			PublicKey publicKey  = oCert.getPublicKey();
			//得到公钥字节数组
			byte[] encoded = publicKey.getEncoded();
			//生成公钥字符串
			String publicKeyStr = CryptTool.base64Encode(encoded);
			System.out.println("证书里公钥："+publicKeyStr);
			//验证
			return RSAUtil.checkSign(orignStr, signedData, publicKeyStr);
		}catch (Exception e) {
			System.out.println("解析证书出错！");
			return false;
		}
	
	}
	
	@Test
	public void testUploadContract(){
		UploadContractReq uploadContractReq = new UploadContractReq();
		String uuid = UUIDGenerator.getUUID();
		uploadContractReq.setContractId(uuid);
		uploadContractReq.setDocTitle("爱上_生成合同_8041adsfsd3");
		uploadContractReq.setDocType(".pdf");
		uploadContractReq.setDocUrl("http://www.baidu.com/test.pdf");
		File file = new File("C:\\Users\\user2\\Desktop\\示例项目\\template_1111.pdf.pdf");
		uploadContractReq.setFile(file);
		UploadContractRsp uploadContractRsp = new FDDSDKClient().uploadContract(uploadContractReq );
		System.out.println(" 合同上传返回结果== "+JSONObject.toJSONString(uploadContractRsp));
		ContractDownloadRequest request = new ContractDownloadRequest();
		request.setContractId(uuid);
		// The download call's return value is not kept or printed.
		new FDDSDKClient().contractDownload(request );
		GetExtSignPageReq getExtSignPageReq = new GetExtSignPageReq();
		getExtSignPageReq.setCustomerId("2DDC1CD8C597EEF7874A282B6549E39B");
		getExtSignPageReq.setContractId(uuid);
		getExtSignPageReq.setTransactionId("xiaotuojiaoyi21");
		getExtSignPageReq.setClientUrl("http://192.168.61.164:8081/sdk_client/");
		getExtSignPageReq.setReturnUrl("aa");
		String singUrl = new FDDSDKClient().getSignPageUrl(getExtSignPageReq );
		System.out.println(singUrl);
	}
	
	@Test
	public void tsett(){
		StringBuilder sb = new StringBuilder();
		for(int i =0 ;i< 1500;i++){
			sb.append("a");
		}
		System.out.println(sb.toString());
		
	}
}
