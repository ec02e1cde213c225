/*
 * 替身：代替 CloudApiClient 所调用的云签章平台（fadada.cloud.api.url 等指向的地址，本机 127.0.0.1:18089）。
 * JDK HttpServer 接收 CloudApiClient 的表单 POST（路径末段 "<接口名>.api"），校验 app_id 与 msg_digest
 * （MsgDigestUtil 按收到的参数重算），按接口名分派，应答 JSON（code/msg/data…）。状态全在内存：
 * 客户（gencert/register 等建立）各有 RSA 密钥对与本替身 CA 用 BouncyCastle 签发的 X.509 证书；
 * presign 返回证书、签章图片（客户添加的或按名称绘制的）与合同存储键；postsign 用客户私钥做 SHA256withRSA；
 * 合同与模板保存上传/同步来的元数据；签署同步、授权、认证等记下所收内容，供之后的查询返回。
 * 页面地址、令牌、编号都由请求计算。
 * 短信无法真正发送：smsDataSign 的应答 data 中带回验证码（sms_code），供调用方完成 postSignData。
 * 启动：main（命令行）或 CloudStandIn.start()/stop()（测试进程内）。
 */
package com.beldelia.stub.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.beldelia.lightapi.utils.MsgDigestUtil;
import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.crypt.CryptTool;
import com.beldelia.utils.file.FileUtil;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.security.CertificateInfo;
import com.itextpdf.text.pdf.security.PdfPKCS7;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.apache.commons.codec.digest.DigestUtils;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public class CloudStandIn {

	private static HttpServer server;
	private static final AtomicLong SERIAL = new AtomicLong(System.currentTimeMillis());
	private static KeyPair caKey;
	private static X509Certificate caCert;

	// 内存状态
	private static final Map<String, Customer> customers = new ConcurrentHashMap<String, Customer>();
	private static final Map<String, JSONObject> contracts = new ConcurrentHashMap<String, JSONObject>();
	private static final Map<String, JSONObject> templates = new ConcurrentHashMap<String, JSONObject>();
	/** 签署记录：transaction_id -> 记录 */
	private static final Map<String, JSONObject> signs = new ConcurrentHashMap<String, JSONObject>();
	/** 批次：batch_id -> 记录（items 为各合同的签署记录） */
	private static final Map<String, JSONObject> batches = new ConcurrentHashMap<String, JSONObject>();
	/** 其余按编号保存的记录：实名认证流水、认证页面、数据签署令牌 */
	private static final Map<String, JSONObject> records = new ConcurrentHashMap<String, JSONObject>();
	/** 授权记录（按时间顺序） */
	private static final List<JSONObject> authorizations = new ArrayList<JSONObject>();

	/** 客户：证书、私钥、签章 */
	static class Customer {
		String id, name, identNo, mobile, email, accountType = "1", created = now();
		KeyPair keyPair;
		X509Certificate cert;
		final Map<String, String> seals = new LinkedHashMap<String, String>();
		String defaultSeal;
	}

	public static void main(String[] args) throws Exception {
		int port = start();
		System.out.println("Cloud stand-in listening on http://127.0.0.1:" + port + "/ (Ctrl+C to stop)");
	}

	/** 在 fadada.cloud.api.url 所指端口启动（已启动则直接返回），返回端口 */
	public static synchronized int start() throws Exception {
		if (server != null) {
			return server.getAddress().getPort();
		}
		Security.addProvider(new BouncyCastleProvider());
		if (caKey == null) {
			caKey = rsa();
			caCert = issue(new X500Name("CN=Cloud Stand-in CA, O=Cloud Stand-in"), caKey, true);
		}
		int port = new URL(SystemConfig.getFadadaCloudApiUrl()).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", CloudStandIn::handle);
		server.start();
		return port;
	}

	/** 停止服务并清空内存状态 */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		customers.clear();
		contracts.clear();
		templates.clear();
		signs.clear();
		batches.clear();
		records.clear();
		authorizations.clear();
	}

	// ---------------------------------------------------------------- HTTP 与分派

	private static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = form(new String(FileUtil.toByteArray(ex.getRequestBody()), StandardCharsets.UTF_8));
			String api = path.substring(path.lastIndexOf('/') + 1).replace(".api", "");
			JSONObject rsp;
			if (!SystemConfig.getFadadaAppid().equals(p.get("app_id"))) {
				rsp = err("2001", "app_id 无效: " + p.get("app_id"));
			} else if (!MsgDigestUtil.getMsgDigest(p, SystemConfig.getFadadaAppSecret()).equals(p.get("msg_digest"))) {
				rsp = err("2001", "msg_digest 校验失败");
			} else {
				rsp = dispatch(api, p, ex);
			}
			reply(ex, rsp.toJSONString());
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				reply(ex, err("2004", "替身内部错误: " + e).toJSONString());
			} catch (Exception ignore) {
				ex.close();
			}
		}
	}

	private static JSONObject dispatch(String api, Map<String, String> p, HttpExchange ex) throws Exception {
		String base = "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/";
		switch (api) {
		case "gencert": return gencert(p);
		case "register": return register(p);
		case "modifyCustomer": return modifyCustomer(p);
		case "applyCert": case "applyNumCert": case "applyClientCert": case "applyClientNumCert": return applyCert(api, p);
		case "applyUkeySZCACompany": case "applyUkeySZCAPerson": return applyUkey(api, p);
		case "verGetPersonUrl": case "verGetCompanyUrl": return verGetUrl(api, p, base);
		case "findVerifyInfo": return findVerifyInfo(p);
		case "identityVerification": return identityVerification(p);
		case "getCertificationPageUrl": return certificationPage(p, base);
		case "getCertificationResult": return certificationResult(p);
		case "uploadContract": return uploadContract(p);
		case "syncTemplateMetadata": return syncTemplate(p);
		case "queryTemplateInfo": return queryTemplate(p);
		case "queryContractMatedata": return queryContract(p);
		case "queryContracts": return queryContracts(p);
		case "getViewContractUrl": case "getSignPageUrl": case "handSign": case "installSignPageUrl": case "getBatchSignPageUrl":
			return pageUrl(api, p, base);
		case "contractVerify": return contractVerify(p);
		case "contractRejectSign": return rejectSign(p);
		case "getUrlToken": return urlToken(p);
		case "presign": return presign(p);
		case "batchPresign": return batchPresign(p);
		case "postsign": return postsign(p);
		case "syncSignContract": return syncSign(p);
		case "batchSyncSignContract": return batchSync(p);
		case "getBatchSignResult": return batchResult(p);
		case "getSignResult": return signResult(p);
		case "signAuto": return cloudSignAuto(p, base);
		case "addSignature": case "replaceSignature": case "removeSignature": case "defaultSignature": case "querySignature":
			return signature(api, p);
		case "customSignature": return ok(png(seal(p.get("content"))), "签章已生成: " + p.get("content"));
		case "downImgWithUUID": return downImg(p);
		case "witness": return witness(p);
		case "hashDeposit": case "personDeposit": case "companyDeposit": return deposit(api, p);
		case "authorization": case "authorizeSignature": return authorize(api, p);
		case "preSignData": return preSignData(p);
		case "smsDataSign": return smsDataSign(p);
		case "postSignData": return postSignData(p);
		case "signData": return signData(p);
		case "getSignatureCert": return withCustomer(p, c -> ok(CryptTool.base64Encode(c.cert.getEncoded()), "证书: " + c.cert.getSubjectX500Principal()));
		case "verifyDataSign": return verifyDataSign(p);
		case "xcPushContract": return pushContract(p, base);
		case "xcQueryUserinfoByTimes": return queryUserinfo(p);
		case "xcQueryAuthorizationByTimes": return queryAuthorizations(p);
		default: return err("2005", "不支持的接口: " + api);
		}
	}

	// ---------------------------------------------------------------- 客户与证书

	private static JSONObject gencert(Map<String, String> p) throws Exception {
		String id = DigestUtils.md5Hex(p.get("ident_type") + "|" + p.get("id_card") + "|" + p.get("customer_name"));
		Customer c = customer(id, p.get("customer_name"), p.get("id_card"));
		c.mobile = p.get("mobile");
		c.email = p.get("email");
		c.accountType = "2".equals(p.get("client_type")) ? "2" : "1";
		return ok(null, "证书已签发: " + c.cert.getSubjectX500Principal()).fluentPut("customer_id", id);
	}

	private static JSONObject register(Map<String, String> p) throws Exception {
		String id = DigestUtils.md5Hex(p.get("open_id") + "|" + p.get("account_type"));
		Customer c = customer(id, p.get("open_id"), null);
		c.accountType = p.get("account_type");
		return ok(id, "注册成功: " + p.get("open_id"));
	}

	private static JSONObject modifyCustomer(Map<String, String> p) throws Exception {
		return withCustomer(p, c -> {
			if (p.get("mobile") != null && !p.get("mobile").isEmpty()) {
				c.mobile = p.get("mobile");
			}
			if (p.get("email") != null && !p.get("email").isEmpty()) {
				c.email = p.get("email");
			}
			return ok(null, "客户 " + c.id + " 已修改: mobile=" + c.mobile + ", email=" + c.email);
		});
	}

	/**
	 * applyCert / applyNumCert / applyClientCert / applyClientNumCert：为客户重新签发证书。
	 * 带 verified_serialno 时按该认证流水的姓名与证件号（企业为名称与统一社会信用代码）签发；
	 * applyClientCert 按请求中的姓名与证件号签发
	 */
	private static JSONObject applyCert(String api, Map<String, String> p) throws Exception {
		String id = p.get("customer_id");
		if ("applyClientCert".equals(api)) {
			Customer c = customer(id, p.get("customer_name"), p.get("customer_ident_no"));
			c.name = p.get("customer_name");
			c.identNo = p.get("customer_ident_no");
			c.mobile = p.get("mobile");
		}
		Customer c = customers.get(id);
		if (c == null) {
			return err("2005", "客户不存在: " + id);
		}
		String serial = p.containsKey("verified_serialno") ? p.get("verified_serialno") : p.get("evidence_no");
		if (p.containsKey("verified_serialno")) {
			JSONObject rec = records.get(serial);
			if (rec == null) {
				return err("2005", "认证流水不存在: " + serial);
			}
			boolean company = rec.getIntValue("account_type") == 2;
			c.name = rec.getString(company ? "company_name" : "customer_name");
			c.identNo = company ? rec.getJSONObject("company_info").getString("credit_no") : rec.getString("customer_ident_no");
		}
		c.cert = issue(subject(c), c.keyPair, false);
		JSONObject data = new JSONObject(true).fluentPut("customer_id", id).fluentPut(p.containsKey("evidence_no") ? "evidence_no" : "verified_serialno", serial)
				.fluentPut("cert_serial", c.cert.getSerialNumber().toString(16)).fluentPut("cert_type", api.contains("Num") ? "编号证书" : "实名证书");
		return ok(data, "证书已签发: " + c.cert.getSubjectX500Principal());
	}

	private static JSONObject applyUkey(String api, Map<String, String> p) {
		String no = "UK" + DigestUtils.md5Hex(api + p.get("apply_name") + p.get("apply_id_card") + p.get("apply_mobile")).substring(0, 16);
		return ok(no, "UKey 申请已受理: " + p.get("apply_name") + "，受理号 " + no);
	}

	// ---------------------------------------------------------------- 实名认证

	private static JSONObject verGetUrl(String api, Map<String, String> p, String base) throws Exception {
		boolean company = api.contains("Company");
		String serial = DigestUtils.md5Hex(api + "|" + p.get("customer_id") + "|" + p.get("verified_way") + "|" + p.get("notify_url")).substring(0, 20);
		JSONObject rec = new JSONObject(true).fluentPut("verified_serialno", serial).fluentPut("customer_id", p.get("customer_id"))
				.fluentPut("account_type", company ? 2 : 1).fluentPut("status", "0").fluentPut("timestamp", now());
		if (company) {
			JSONObject info = p.containsKey("company_info") ? JSON.parseObject(p.get("company_info")) : new JSONObject();
			rec.put("company_name", info.getString("company_name"));
			rec.put("company_info", info);
			for (String k : new String[] {"bank_info", "legal_info", "agent_info"}) {
				if (p.containsKey(k)) {
					rec.put(k, JSON.parseObject(p.get(k)));
				}
			}
		} else {
			rec.fluentPut("customer_name", p.get("customer_name")).fluentPut("customer_ident_no", p.get("customer_ident_no"))
					.fluentPut("mobile", p.get("mobile"));
		}
		records.put(serial, rec);
		return ok(base + "page/verify/" + (company ? "company" : "person") + "?customer_id=" + enc(p.get("customer_id"))
				+ "&verified_serialno=" + serial + "&notify_url=" + enc(p.get("notify_url")), "认证地址已生成");
	}

	private static JSONObject findVerifyInfo(Map<String, String> p) {
		JSONObject rec = records.get(p.get("verified_serialno"));
		if (rec == null || !String.valueOf(rec.get("account_type")).equals(p.get("account_type"))) {
			return err("2005", "认证流水不存在: " + p.get("verified_serialno"));
		}
		return ok(rec, "查询成功");
	}

	private static JSONObject identityVerification(Map<String, String> p) {
		String id = p.get("id_card"), mobile = p.get("mobile");
		boolean idOk = id != null && id.matches("\\d{17}[\\dXx]|\\d{15}");
		boolean mobileOk = mobile != null && mobile.matches("1\\d{10}");
		if (!idOk || !mobileOk) {
			return err("2000", "身份验证不通过: " + p.get("name") + (idOk ? "" : " 身份证号格式错误") + (mobileOk ? "" : " 手机号格式错误"));
		}
		return ok(null, "身份验证通过: " + p.get("name") + " " + mask(id));
	}

	private static JSONObject certificationPage(Map<String, String> p, String base) {
		String token = DigestUtils.md5Hex(p.get("ctrip_user_id") + "|" + p.get("name") + "|" + p.get("ident_no"));
		records.put("cert:" + p.get("ctrip_user_id"), new JSONObject(new LinkedHashMap<String, Object>(p)).fluentPut("token", token));
		return ok(base + "certification/page?ctrip_user_id=" + enc(p.get("ctrip_user_id")) + "&name=" + enc(p.get("name")) + "&token=" + token,
				"认证页面地址已生成");
	}

	private static JSONObject certificationResult(Map<String, String> p) {
		JSONObject rec = records.get("cert:" + p.get("ctrip_user_id"));
		if (rec == null) {
			return err("2005", "未发起认证: " + p.get("ctrip_user_id"));
		}
		return ok(new JSONObject(), "认证信息: " + rec.getString("name") + " " + mask(rec.getString("ident_no")) + "，token " + rec.getString("token"));
	}

	// ---------------------------------------------------------------- 合同与模板

	private static JSONObject uploadContract(Map<String, String> p) {
		JSONObject meta = new JSONObject(true);
		for (String k : new String[] {"contract_id", "doc_title", "doc_type", "contract_path", "page_number"}) {
			meta.put(k, p.get(k));
		}
		contracts.put(p.get("contract_id"), meta);
		return ok(null, "合同已上传: " + p.get("contract_id") + "，" + p.get("page_number") + " 页");
	}

	private static JSONObject syncTemplate(Map<String, String> p) {
		templates.put(p.get("template_id"), new JSONObject(new LinkedHashMap<String, Object>(p)));
		return ok(null, "模板已同步: " + p.get("template_id")).fluentPut("uuid", p.get("template_path"));
	}

	private static JSONObject queryTemplate(Map<String, String> p) {
		JSONObject t = templates.get(p.get("template_id"));
		return t == null ? err("2005", "模板不存在: " + p.get("template_id")) : ok(null, "查询成功").fluentPut("uuid", t.getString("template_path"));
	}

	private static JSONObject queryContract(Map<String, String> p) {
		JSONObject c = contracts.get(p.get("contract_id"));
		return c == null ? err("2005", "合同不存在: " + p.get("contract_id")) : ok(c, "查询成功");
	}

	private static JSONObject queryContracts(Map<String, String> p) {
		JSONArray list = new JSONArray();
		for (String id : p.get("contract_ids").split(",")) {
			if (contracts.containsKey(id)) {
				list.add(contracts.get(id));
			}
		}
		return ok(list, "查询到 " + list.size() + " 份合同");
	}

	/** 页面地址类接口：合同须已上传（若带 contract_id），地址带请求参数与据此计算的令牌 */
	private static JSONObject pageUrl(String api, Map<String, String> p, String base) {
		String contractId = p.get("contract_id");
		if (contractId != null && !contractId.isEmpty() && !contracts.containsKey(contractId) && !"handSign".equals(api)) {
			return err("2005", "合同不存在: " + contractId);
		}
		StringBuilder sb = new StringBuilder(base + "page/" + api + "?");
		for (String k : new String[] {"customer_id", "contract_id", "transaction_id", "batch_id", "auto", "type", "return_url"}) {
			if (p.get(k) != null && !p.get(k).isEmpty()) {
				sb.append(k).append('=').append(enc(p.get(k))).append('&');
			}
		}
		String token = DigestUtils.md5Hex(api + JSON.toJSONString(without(p, "timestamp", "msg_digest")));
		if (("getSignPageUrl".equals(api) || "handSign".equals(api)) && p.containsKey("transaction_id") && contractId != null) {
			signs.putIfAbsent(p.get("transaction_id"), signRecord(contractId, p.get("customer_id"), p.get("transaction_id"), "0", "待签署"));
		}
		return ok(sb.append("token=").append(token).toString(), "页面地址已生成");
	}

	/** 合同验证：解析收到的 PDF（file 的 base64 或 doc_url），报告每个签名 */
	private static JSONObject contractVerify(Map<String, String> p) throws Exception {
		byte[] pdf = p.containsKey("file") ? CryptTool.base64Decode(p.get("file")) : FileUtil.toByteArray(new URL(p.get("doc_url")).openStream());
		PdfReader reader = new PdfReader(pdf);
		AcroFields fields = reader.getAcroFields();
		JSONArray list = new JSONArray();
		for (String name : fields.getSignatureNames()) {
			PdfPKCS7 pk = fields.verifySignature(name);
			list.add(new JSONObject(true).fluentPut("name", name).fluentPut("signer", CertificateInfo.getSubjectFields(pk.getSigningCertificate()).getField("CN"))
					.fluentPut("integrity", pk.verify()).fluentPut("covers_whole_document", fields.signatureCoversWholeDocument(name))
					.fluentPut("sign_time", fmt(pk.getSignDate().getTime())));
		}
		reader.close();
		return ok(list, "共 " + list.size() + " 个签名");
	}

	private static JSONObject rejectSign(Map<String, String> p) {
		if (!contracts.containsKey(p.get("contract_id"))) {
			return err("2005", "合同不存在: " + p.get("contract_id"));
		}
		return ok(null, "合同 " + p.get("contract_id") + " 已被 " + p.get("customer_id") + " 拒签: " + p.get("reject_reason"));
	}

	private static JSONObject urlToken(Map<String, String> p) {
		long expires = System.currentTimeMillis() + Long.parseLong(p.get("validity")) * 1000;
		String token = DigestUtils.md5Hex(p.get("type") + "|" + p.get("validity") + "|" + p.get("timestamp"));
		return ok(token, "令牌类型 " + p.get("type") + "，有效期至 " + fmt(new Date(expires)));
	}

	// ---------------------------------------------------------------- 签署

	private static JSONObject presign(Map<String, String> p) throws Exception {
		Customer c = customers.get(p.get("customer_id"));
		if (c == null) {
			return err("2005", "客户不存在: " + p.get("customer_id"));
		}
		JSONObject meta = contracts.get(p.get("contract_id"));
		if (meta == null) {
			return err("2005", "合同不存在: " + p.get("contract_id"));
		}
		String sealId = p.get("signature_id");
		String seal;
		if (sealId != null && !sealId.isEmpty()) {
			seal = c.seals.get(sealId);
			if (seal == null) {
				return err("2005", "签章不存在: " + sealId);
			}
		} else {
			seal = c.defaultSeal != null ? c.seals.get(c.defaultSeal) : c.seals.isEmpty() ? png(seal(c.name)) : c.seals.values().iterator().next();
		}
		if (p.get("transaction_id") != null) {
			signs.put(p.get("transaction_id"), signRecord(p.get("contract_id"), c.id, p.get("transaction_id"), "0", "已预签署"));
		}
		JSONObject data = new JSONObject(true).fluentPut("customerId", c.id).fluentPut("contractId", p.get("contract_id"))
				.fluentPut("cert_base64", CryptTool.base64Encode(c.cert.getEncoded())).fluentPut("signature_base64", seal).fluentPut("tsa_url", "")
				.fluentPut("tsa_user", "").fluentPut("tsa_pwd", "").fluentPut("contract_path", meta.getString("contract_path"))
				.fluentPut("page_number", meta.getIntValue("page_number"));
		return ok(data, "预签署成功");
	}

	private static JSONObject batchPresign(Map<String, String> p) throws Exception {
		JSONArray items = JSON.parseArray(p.get("sign_data"));
		JSONArray out = new JSONArray();
		JSONArray recs = new JSONArray();
		for (int i = 0; i < items.size(); i++) {
			Map<String, String> one = new LinkedHashMap<String, String>();
			for (Map.Entry<String, Object> e : items.getJSONObject(i).entrySet()) {
				one.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
			}
			JSONObject r = presign(one);
			out.add(r);
			recs.add(signRecord(one.get("contract_id"), one.get("customer_id"), one.get("transaction_id"), r.getString("code"), r.getString("msg")));
		}
		batches.put(p.get("batch_id"), new JSONObject(true).fluentPut("batch_title", p.get("batch_title")).fluentPut("items", recs));
		return ok(out, "批量预签署 " + out.size() + " 份");
	}

	private static JSONObject postsign(Map<String, String> p) throws Exception {
		return withCustomer(p, c -> {
			Signature s = Signature.getInstance("SHA256withRSA");
			s.initSign(c.keyPair.getPrivate());
			s.update(CryptTool.base64Decode(p.get("hashbase64")));
			return ok(null, "签名成功").fluentPut("signed_base64", CryptTool.base64Encode(s.sign()));
		});
	}

	private static JSONObject syncSign(Map<String, String> p) {
		String contractId = p.get("contract_num");
		JSONObject meta = contracts.get(contractId);
		if (meta == null) {
			return err("2005", "合同不存在: " + contractId);
		}
		if (p.get("transaction_id") != null) {
			signs.put(p.get("transaction_id"), signRecord(contractId, p.get("customer_id"), p.get("transaction_id"), "1000", "签署完成"));
		}
		return ok(null, "签署结果已同步: " + contractId + " / " + p.get("customer_id"));
	}

	private static JSONObject batchSync(Map<String, String> p) {
		JSONArray items = JSON.parseArray(p.get("sign_data"));
		JSONArray recs = new JSONArray();
		for (int i = 0; i < items.size(); i++) {
			Map<String, String> one = new LinkedHashMap<String, String>();
			for (Map.Entry<String, Object> e : items.getJSONObject(i).entrySet()) {
				one.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
			}
			JSONObject r = syncSign(one);
			recs.add(signRecord(one.get("contract_num"), one.get("customer_id"), one.get("transaction_id"), r.getString("code"), r.getString("msg")));
		}
		batches.put(p.get("batch_id"), new JSONObject(true).fluentPut("batch_title", p.get("batch_title")).fluentPut("items", recs));
		return ok(null, "批次 " + p.get("batch_id") + " 已同步 " + recs.size() + " 份");
	}

	private static JSONObject batchResult(Map<String, String> p) {
		JSONObject b = batches.get(p.get("batch_id"));
		return b == null ? err("2005", "批次不存在: " + p.get("batch_id")) : ok(b.getJSONArray("items"), b.getString("batch_title"));
	}

	private static JSONObject signResult(Map<String, String> p) {
		JSONObject r = signs.get(p.get("transaction_id"));
		if (r == null || !r.getString("contractId").equals(p.get("contract_id")) || !r.getString("customerId").equals(p.get("customer_id"))) {
			return err("2005", "签署记录不存在: " + p.get("transaction_id"));
		}
		return "1000".equals(r.getString("code")) ? ok(null, "已签署: " + p.get("contract_id") + " / " + p.get("customer_id"))
				: err("2000", "未签署: " + r.getString("msg"));
	}

	/** 云端自动签署（AutoSignReq）：客户与合同须存在，记下签署并返回查看/下载地址 */
	private static JSONObject cloudSignAuto(Map<String, String> p, String base) {
		if (!customers.containsKey(p.get("customer_id"))) {
			return err("2005", "客户不存在: " + p.get("customer_id"));
		}
		Map<String, String> sync = new LinkedHashMap<String, String>(p);
		sync.put("contract_num", p.get("contract_id"));
		JSONObject r = syncSign(sync);
		if (!"1000".equals(r.getString("code"))) {
			return r;
		}
		String q = "?contract_id=" + enc(p.get("contract_id")) + "&transaction_id=" + enc(p.get("transaction_id"));
		return ok(new JSONObject(true).fluentPut("transaction_id", p.get("transaction_id")).fluentPut("download_url", base + "page/download" + q)
				.fluentPut("viewpdf_url", base + "page/view" + q), "自动签署成功: " + p.get("doc_title") + "，关键字 " + p.get("sign_keyword"));
	}

	private static JSONObject signRecord(String contractId, String customerId, String transactionId, String code, String msg) {
		return new JSONObject(true).fluentPut("contractId", contractId).fluentPut("customerId", customerId).fluentPut("transactionId", transactionId)
				.fluentPut("code", code).fluentPut("msg", msg).fluentPut("time", now());
	}

	// ---------------------------------------------------------------- 签章

	private static JSONObject signature(String api, Map<String, String> p) throws Exception {
		return withCustomer(p, c -> {
			String id = p.get("signature_id");
			String img = p.get("signature_img_base64");
			if ("querySignature".equals(api)) {
				JSONArray list = new JSONArray();
				for (Map.Entry<String, String> e : c.seals.entrySet()) {
					list.add(new JSONObject(true).fluentPut("signature_id", e.getKey()).fluentPut("is_default", e.getKey().equals(c.defaultSeal))
							.fluentPut("signature_img_base64", e.getValue()));
				}
				return ok(list, "共 " + list.size() + " 个签章");
			}
			if ("addSignature".equals(api)) {
				id = id == null || id.isEmpty() ? DigestUtils.md5Hex(c.id + "|" + img).substring(0, 16) : id;
				c.seals.put(id, img);
				return ok(new JSONObject().fluentPut("signature_id", id), "签章已添加: " + id);
			}
			if (!c.seals.containsKey(id)) {
				return err("2005", "签章不存在: " + id);
			}
			if ("replaceSignature".equals(api)) {
				c.seals.put(id, img);
			} else if ("removeSignature".equals(api)) {
				c.seals.remove(id);
				c.defaultSeal = id.equals(c.defaultSeal) ? null : c.defaultSeal;
			} else {
				c.defaultSeal = id;
			}
			return ok(new JSONObject().fluentPut("signature_id", id), api + " 成功: " + id);
		});
	}

	private static JSONObject downImg(Map<String, String> p) {
		for (Customer c : customers.values()) {
			if (c.seals.containsKey(p.get("uuid"))) {
				return ok(c.seals.get(p.get("uuid")), "查询成功");
			}
		}
		return err("2005", "图片不存在: " + p.get("uuid"));
	}

	// ---------------------------------------------------------------- 存证与授权

	private static JSONObject witness(Map<String, String> p) {
		if (!contracts.containsKey(p.get("contractsn"))) {
			return err("2005", "合同不存在: " + p.get("contractsn"));
		}
		JSONObject info = JSON.parseObject(p.get("witnessinfo"));
		List<String> signers = new ArrayList<String>();
		for (Object ca : info.getJSONArray("CAInfo")) {
			signers.add(((JSONObject) ca).getString("name"));
		}
		return ok(null, "存证成功: 合同 " + p.get("contractsn") + "，案件编号 " + p.get("casenum") + "，签署人 " + info.getIntValue("CAInfoCount") + " 个: " + signers);
	}

	/** 哈希/个人/企业存证：返回由所收内容算出的存证编号与收到的文件（base64 字段）大小 */
	private static JSONObject deposit(String api, Map<String, String> p) {
		String no = DigestUtils.md5Hex(api + JSON.toJSONString(without(p, "timestamp", "msg_digest")));
		JSONObject files = new JSONObject(true);
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (e.getKey().endsWith("_file")) {
				files.put(e.getKey(), CryptTool.base64Decode(e.getValue()).length);
			}
		}
		Object data = "hashDeposit".equals(api) ? no : new JSONObject(true).fluentPut("evidence_no", no).fluentPut("files", files);
		return ok(data, "存证成功: " + p.get("preservation_name") + "，编号 " + no);
	}

	private static JSONObject authorize(String api, Map<String, String> p) {
		Customer company = customers.get(p.get("company_id"));
		Customer person = customers.get(p.get("person_id"));
		if (company == null || person == null) {
			return err("2005", "客户不存在: " + (company == null ? p.get("company_id") : p.get("person_id")));
		}
		if ("authorizeSignature".equals(api) && !company.seals.containsKey(p.get("signature_id"))) {
			return err("2005", "签章不存在: " + p.get("signature_id"));
		}
		synchronized (authorizations) {
			authorizations.add(new JSONObject(true).fluentPut("timestamp", now()).fluentPut("optional_type", Integer.parseInt(p.get("operate_type")))
					.fluentPut("person_name", person.name).fluentPut("person_customer_id", person.id).fluentPut("person_id_card", person.identNo)
					.fluentPut("person_mobile", person.mobile).fluentPut("company_name", company.name).fluentPut("company_customer_id", company.id));
		}
		return ok(null, ("1".equals(p.get("operate_type")) ? "已授权: " : "已取消授权: ") + person.name + " -> " + company.name
				+ ("authorizeSignature".equals(api) ? "，签章 " + p.get("signature_id") : ""));
	}

	// ---------------------------------------------------------------- 数据签署

	private static JSONObject preSignData(Map<String, String> p) throws Exception {
		return withCustomer(p, c -> {
			String token = DigestUtils.md5Hex(p.get("resource_id") + "|" + c.id + "|" + p.get("data_hash"));
			records.put("data:" + token, new JSONObject(true).fluentPut("customer_id", c.id).fluentPut("data_hash", p.get("data_hash"))
					.fluentPut("sms_code", String.valueOf(new BigInteger(token, 16).mod(BigInteger.valueOf(900000)).intValue() + 100000)));
			return ok(token, "签名原文已生成");
		});
	}

	private static JSONObject smsDataSign(Map<String, String> p) {
		JSONObject t = records.get("data:" + p.get("token_id"));
		if (t == null) {
			return err("2005", "令牌不存在: " + p.get("token_id"));
		}
		Customer c = customers.get(t.getString("customer_id"));
		return ok(new JSONObject(true).fluentPut("token_id", p.get("token_id")).fluentPut("sms_code", t.getString("sms_code")),
				"验证码已发送至 " + mask(c.mobile));
	}

	private static JSONObject postSignData(Map<String, String> p) throws Exception {
		JSONObject t = records.get("data:" + p.get("token_id"));
		if (t == null) {
			return err("2005", "令牌不存在: " + p.get("token_id"));
		}
		if (!t.getString("sms_code").equals(p.get("sms"))) {
			return err("2001", "短信验证码错误");
		}
		return ok(rsaSign(customers.get(t.getString("customer_id")), t.getString("data_hash")), "数据签署成功");
	}

	private static JSONObject signData(Map<String, String> p) throws Exception {
		return withCustomer(p, c -> ok(rsaSign(c, p.get("data_hash")), "数据签署成功: " + p.get("resource_id")));
	}

	private static JSONObject verifyDataSign(Map<String, String> p) throws Exception {
		return withCustomer(p, c -> {
			Signature s = Signature.getInstance("SHA256withRSA");
			s.initVerify(c.cert.getPublicKey());
			s.update(CryptTool.base64Decode(p.get("data_hash")));
			boolean valid;
			try {
				valid = s.verify(CryptTool.base64Decode(p.get("signed_data")));
			} catch (Exception e) {
				valid = false;
			}
			return ok(valid, valid ? "验签通过" : "验签不通过");
		});
	}

	/** 对 base64 原文解码后的字节做 SHA256withRSA，返回 base64 签名 */
	private static String rsaSign(Customer c, String dataBase64) throws Exception {
		Signature s = Signature.getInstance("SHA256withRSA");
		s.initSign(c.keyPair.getPrivate());
		s.update(CryptTool.base64Decode(dataBase64));
		return CryptTool.base64Encode(s.sign());
	}

	// ---------------------------------------------------------------- 定制客户（xc）

	private static JSONObject pushContract(Map<String, String> p, String base) {
		if (!contracts.containsKey(p.get("contract_id"))) {
			return err("2005", "合同不存在: " + p.get("contract_id"));
		}
		signs.putIfAbsent(p.get("transaction_id"), signRecord(p.get("contract_id"), p.get("customer_id"), p.get("transaction_id"), "0", "已推送"));
		return ok(null, "合同 " + p.get("contract_id") + " 已推送给 " + p.get("customer_id") + ": " + base + "page/sign?transaction_id="
				+ enc(p.get("transaction_id")));
	}

	private static JSONObject queryUserinfo(Map<String, String> p) {
		JSONArray list = new JSONArray();
		for (Customer c : customers.values()) {
			if (inRange(c.created, p)) {
				boolean company = "2".equals(c.accountType);
				list.add(new JSONObject(true).fluentPut("timestamp", c.created).fluentPut("optional_type", company ? 2 : 1)
						.fluentPut(company ? "company_name" : "person_name", c.name).fluentPut(company ? "company_customer_id" : "person_customer_id", c.id)
						.fluentPut("person_id_card", company ? null : c.identNo).fluentPut("person_mobile", c.mobile));
			}
		}
		return ok(list, "共 " + list.size() + " 条");
	}

	private static JSONObject queryAuthorizations(Map<String, String> p) {
		JSONArray list = new JSONArray();
		synchronized (authorizations) {
			for (JSONObject a : authorizations) {
				if (inRange(a.getString("timestamp"), p)) {
					list.add(a);
				}
			}
		}
		return ok(list, "共 " + list.size() + " 条");
	}

	private static boolean inRange(String time, Map<String, String> p) {
		return time.compareTo(p.get("start_time")) >= 0 && time.compareTo(p.get("end_time")) <= 0;
	}

	// ---------------------------------------------------------------- 公共

	interface CustomerCall {
		JSONObject apply(Customer c) throws Exception;
	}

	/** 取 customer_id 所指客户再处理；不存在时 2005 */
	private static JSONObject withCustomer(Map<String, String> p, CustomerCall f) throws Exception {
		Customer c = customers.get(p.get("customer_id"));
		return c == null ? err("2005", "客户不存在: " + p.get("customer_id")) : f.apply(c);
	}

	/** 取或建客户：新建时生成密钥对并签发证书 */
	private static synchronized Customer customer(String id, String name, String identNo) throws Exception {
		Customer c = customers.get(id);
		if (c == null) {
			c = new Customer();
			c.id = id;
			c.name = name;
			c.identNo = identNo;
			c.keyPair = rsa();
			c.cert = issue(subject(c), c.keyPair, false);
			customers.put(id, c);
		}
		return c;
	}

	/** CN 取 CA 惯用的 "前缀@姓名@证件号@序号" 形式（PrepareWitnessInfo 按 '@' 取姓名与证件号），OU 为客户编号 */
	private static X500Name subject(Customer c) {
		String cn = "CS@" + (c.name == null ? c.id : c.name) + "@" + (c.identNo == null || c.identNo.isEmpty() ? c.id : c.identNo) + "@1";
		return new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.O, "Cloud Stand-in").addRDN(BCStyle.OU, c.id)
				.addRDN(BCStyle.CN, cn).build();
	}

	private static KeyPair rsa() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		return g.generateKeyPair();
	}

	/** 由替身 CA 签发（ca 为 true 时自签发 CA 证书），有效期一年 */
	private static X509Certificate issue(X500Name subject, KeyPair kp, boolean ca) throws Exception {
		long now = System.currentTimeMillis();
		X500Name issuer = ca ? subject : X500Name.getInstance(caCert.getSubjectX500Principal().getEncoded());
		JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(SERIAL.incrementAndGet()),
				new Date(now - 60000), new Date(now + 365L * 86400000), subject, kp.getPublic());
		b.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
		b.addExtension(Extension.keyUsage, true, new KeyUsage(ca ? KeyUsage.keyCertSign | KeyUsage.cRLSign
				: KeyUsage.digitalSignature | KeyUsage.nonRepudiation));
		return new JcaX509CertificateConverter().getCertificate(
				b.build(new JcaContentSignerBuilder("SHA256withRSA").build((ca ? kp : caKey).getPrivate())));
	}

	/** 绘制圆形红色印章，中间为文字 */
	private static BufferedImage seal(String text) {
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(new Color(220, 20, 20));
		g.setStroke(new BasicStroke(8));
		g.drawOval(8, 8, 184, 184);
		String t = text == null ? "" : text;
		int size = Math.max(12, Math.min(40, 300 / Math.max(1, t.length())));
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
		g.drawString(t, 100 - g.getFontMetrics().stringWidth(t) / 2, 100 + size / 3);
		g.dispose();
		return img;
	}

	private static String png(BufferedImage img) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return CryptTool.base64Encode(out.toByteArray());
	}

	private static JSONObject ok(Object data, String msg) {
		JSONObject o = new JSONObject(true).fluentPut("code", "1000").fluentPut("msg", msg);
		return data == null ? o : o.fluentPut("data", data);
	}

	private static JSONObject err(String code, String msg) {
		return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg);
	}

	private static Map<String, String> without(Map<String, String> p, String... keys) {
		Map<String, String> m = new java.util.TreeMap<String, String>(p);
		for (String k : keys) {
			m.remove(k);
		}
		return m;
	}

	private static Map<String, String> form(String body) throws Exception {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String kv : body.split("&")) {
			if (!kv.isEmpty()) {
				int i = kv.indexOf('=');
				m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
		return m;
	}

	private static void reply(HttpExchange ex, String body) throws Exception {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	private static String enc(String s) {
		try {
			return s == null ? "" : URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String mask(String s) {
		return s == null || s.length() < 7 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
	}

	private static String now() {
		return fmt(new Date());
	}

	private static String fmt(Date d) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
	}
}
