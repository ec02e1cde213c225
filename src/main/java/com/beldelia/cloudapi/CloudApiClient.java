/*
 * Wraps each remote signing endpoint in a static method that turns a request bean, or explicit
 * key/value pairs, into a flat string form, signs it and maps the JSON reply onto a response type.
 * Data flows params → post, which adds app id, timestamp, version and digest and POSTs to base URL
 * + api + ".api", and then back through call, call2311 or url, which pick the base URL and parse
 * the body. A blank reply is replaced with a synthetic error JSON, so it still parses into a
 * response carrying a code. Contract and template uploads first open the file with PdfReader, put
 * it into object storage under a fresh UUID, and send only the storage key, SHA-256 hash and page
 * count. The SystemConfig getters are called on every request.
 */
package com.beldelia.cloudapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.beldelia.lightapi.base.LightApiConstants;
import com.beldelia.lightapi.base.ReturnBase;
import com.beldelia.lightapi.beans.DataSign.GetSignatureCertReq;
import com.beldelia.lightapi.beans.DataSign.PostSignDataReq;
import com.beldelia.lightapi.beans.DataSign.PreSignDataReq;
import com.beldelia.lightapi.beans.DataSign.SmsDataSignReq;
import com.beldelia.lightapi.beans.DataSign.VerifyDataSignReq;
import com.beldelia.lightapi.beans.authorization.AuthorizationReq;
import com.beldelia.lightapi.beans.authorization.AuthorizationRsp;
import com.beldelia.lightapi.beans.certification.GetCertificationPageUrlReq;
import com.beldelia.lightapi.beans.certification.GetCertificationResultReq;
import com.beldelia.lightapi.beans.certification.GetCertificationResultRsp;
import com.beldelia.lightapi.beans.conformity.cert.ApplyClientCertReq;
import com.beldelia.lightapi.beans.conformity.cert.ApplyClientNumCertRsp;
import com.beldelia.lightapi.beans.conformity.register.AccountRegisterReq;
import com.beldelia.lightapi.beans.conformity.register.AccountRegisterRsp;
import com.beldelia.lightapi.beans.conformity.sign.AutoSignReq;
import com.beldelia.lightapi.beans.conformity.sign.ContractManualSignRsp;
import com.beldelia.lightapi.beans.conformity.verfiy.VerCompanyRsp;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetCompanyUrlReq;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetPersonUrlReq;
import com.beldelia.lightapi.beans.conformity.verfiy.VerGetUrlRsp;
import com.beldelia.lightapi.beans.conformity.witness.CompanyDepositReq;
import com.beldelia.lightapi.beans.conformity.witness.PerservationHashReq;
import com.beldelia.lightapi.beans.conformity.witness.PersonDepositReq;
import com.beldelia.lightapi.beans.contract.ContractMatedataRsp;
import com.beldelia.lightapi.beans.contract.ContractRejectSignReq;
import com.beldelia.lightapi.beans.contract.ContractRejectSignRsp;
import com.beldelia.lightapi.beans.contract.ContractVerifyReq;
import com.beldelia.lightapi.beans.contract.ContractVerifyRsp;
import com.beldelia.lightapi.beans.contract.GetUrlTokenReq;
import com.beldelia.lightapi.beans.contract.GetUrlTokenRsp;
import com.beldelia.lightapi.beans.contract.SyncSignContractReq;
import com.beldelia.lightapi.beans.contract.SyncSignContractRsp;
import com.beldelia.lightapi.beans.contract.UploadContractReq;
import com.beldelia.lightapi.beans.contract.UploadContractRsp;
import com.beldelia.lightapi.beans.contract.ViewContractReq;
import com.beldelia.lightapi.beans.customer.CustomerRsp;
import com.beldelia.lightapi.beans.extsign.BatchSignAutoReq;
import com.beldelia.lightapi.beans.extsign.GetExtBatchSignPageReq;
import com.beldelia.lightapi.beans.extsign.GetExtSignPageReq;
import com.beldelia.lightapi.beans.gencert.GenCertReq;
import com.beldelia.lightapi.beans.gencert.GenCertRsp;
import com.beldelia.lightapi.beans.getSignResult.GetBatchSignResultRsp;
import com.beldelia.lightapi.beans.getSignResult.GetSignResultReq;
import com.beldelia.lightapi.beans.getSignResult.GetSignResultRsp;
import com.beldelia.lightapi.beans.hashdeposit.HashDepositRsp;
import com.beldelia.lightapi.beans.identityVerification.IdentityVerificationReq;
import com.beldelia.lightapi.beans.identityVerification.IdentityVerificationRsp;
import com.beldelia.lightapi.beans.mergepdf.MergePdfRsp;
import com.beldelia.lightapi.beans.pwdsign.InstallSignPwdPageReq;
import com.beldelia.lightapi.beans.signatureOperate.CustomSignatureRsp;
import com.beldelia.lightapi.beans.signatureOperate.SignatureOperateReq;
import com.beldelia.lightapi.beans.signatureOperate.SignatureOperateRsp;
import com.beldelia.lightapi.beans.signpdf.PostSignRsp;
import com.beldelia.lightapi.beans.signpdf.PreSignRsp;
import com.beldelia.lightapi.beans.template.TemplateRsp;
import com.beldelia.lightapi.beans.ukey.ApplyUkeySZCACompanyReq;
import com.beldelia.lightapi.beans.ukey.ApplyUkeySZCAPersonReq;
import com.beldelia.lightapi.beans.ukey.ApplyUkeySZCARsp;
import com.beldelia.lightapi.beans.witness.WitnessRsp;
import com.beldelia.lightapi.beans.xc.PushContractReq;
import com.beldelia.lightapi.beans.xc.PushContractRsp;
import com.beldelia.lightapi.beans.xc.QueryAuthorizationByTimesReq;
import com.beldelia.lightapi.beans.xc.QueryAuthorizationByTimesRsp;
import com.beldelia.lightapi.beans.xc.QueryUserinfoByTimesReq;
import com.beldelia.lightapi.beans.xc.QueryUserinfoByTimesRsp;
import com.beldelia.lightapi.utils.MsgDigestUtil;
import com.beldelia.lightapi.utils.SyncCaseInfoReq;
import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.crypt.CryptTool;
import com.beldelia.utils.crypt.HashFile;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.httpclient.HttpUtil;
import com.beldelia.utils.random.UUIDGenerator;
import com.beldelia.utils.storage.FOSClient;
import com.itextpdf.text.pdf.PdfReader;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * 云签章平台客户端：每个云端接口一个静态方法。
 * 请求以表单 POST 到 fadada.cloud.api.url + "&lt;接口名&gt;.api"（哈希存证类接口走 fadada.cloud.api2.3.11.url，
 * 认证页面走 fadada.certification.page.url），附 app_id、timestamp、v 与 msg_digest（见 MsgDigestUtil），
 * 应答为 JSON（code、msg、data 及各应答对象的字段），由 fastjson 映射到应答对象。
 * 合同与模板文件由 SDK 经 FOSClient 存入对象存储，云端只保存其元数据（contract_path 即存储键、hash、标题、页数）。
 */
public class CloudApiClient implements CloudParamConstant {

	/**
	 * Shared by all methods; post logs every reply body at debug level.
	 */
	private static final Logger logger = Logger.getLogger(CloudApiClient.class);

	// ---------------------------------------------------------------- 公共部分

	/** 把请求对象的属性（参数名转为下划线形式）与追加的键值对组成请求参数；文件与字节数组以 base64 传送，嵌套对象以 JSON 文本传送 */
	private static Map<String, String> params(Object bean, Object... kv) {
		// LinkedHashMap keeps bean properties first and then the extra pairs in argument order. A
		// later pair with the same key overwrites the bean value, or removes it if the pair's
		// value is null.
		Map<String, String> map = new LinkedHashMap<String, String>();
		try {
			if (bean != null) {
				// Stopping introspection at Object.class leaves out getClass, so no "class" key is
				// produced. The regex puts an underscore only between a lowercase letter or digit
				// and an uppercase letter: "docTitle" becomes "doc_title", "originalSha256"
				// becomes "original_sha256", and "customer_id" stays unchanged.
				for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass(), Object.class).getPropertyDescriptors()) {
					// Properties that have only a setter are skipped.
					if (pd.getReadMethod() != null) {
						put(map, pd.getName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(), pd.getReadMethod().invoke(bean));
					}
				}
			}
			// kv is read as key, value, key, value. A trailing odd element is ignored because i +
			// 1 must stay below the length. A non-String key fails the cast, and that failure is
			// wrapped below.
			for (int i = 0; i + 1 < kv.length; i += 2) {
				put(map, (String) kv[i], kv[i + 1]);
			}
		} catch (Exception e) {
			// Any introspection, reflection, file or encoding failure becomes an unchecked
			// exception, so callers see no checked exceptions from parameter building.
			throw new IllegalStateException("请求参数组装失败", e);
		}
		return map;
	}

	private static void put(Map<String, String> map, String key, Object v) throws Exception {
		// A null value removes the key, so null fields are never sent and a null extra pair can
		// erase a bean property of the same name.
		if (v == null) {
			map.remove(key);
		} else if (v instanceof File) {
			File f = (File) v;
			// A path that is not an existing regular file, such as a missing path or a directory,
			// is only logged. No value is set for the key and the request still goes out.
			if (f.isFile()) {
				map.put(key, FileUtil.fileToBase64(f.getPath()));
			} else {
				logger.error("文件不存在，未随请求发送: " + f.getPath());
			}
		} else if (v instanceof byte[]) {
			// Byte arrays travel as base64 text, for example postsign's message under the hash
			// key.
			map.put(key, CryptTool.base64Encode((byte[]) v));
		} else if (v instanceof CharSequence || v instanceof Number || v instanceof Boolean || v instanceof Enum) {
			map.put(key, v.toString());
		} else {
			// Anything else is sent as JSON text, including the List of per-item maps built by the
			// batch methods and SyncCaseInfoReq. A sign_data list therefore becomes a JSON array
			// of objects with snake_case keys.
			map.put(key, JSON.toJSONString(v));
		}
	}

	/** 加系统参数与摘要后 POST，返回应答正文；调用失败时返回 2004 的 JSON */
	private static String post(String baseUrl, String api, Map<String, String> params) {
		// The system parameters are written after the caller's, so they overwrite any caller keys
		// of the same name. The caller's map is changed in place.
		params.put(PARAM_app_id, SystemConfig.getFadadaAppid());
		params.put(PARAM_timestamp, String.valueOf(System.currentTimeMillis()));
		params.put(PARAM_version, SystemConfig.getFadadaVersion());
		// The digest has to be the last entry added because it covers the entries already in the
		// map. Any parameter added after this line would be sent without being covered by the
		// digest.
		params.put(PARAM_msg_digest, MsgDigestUtil.getMsgDigest(params, SystemConfig.getFadadaAppSecret()));
		String body = HttpUtil.postUrlAsString(baseUrl + api + ".api", params);
		logger.debug(api + " -> " + body);
		// isBlank treats null, empty and whitespace-only bodies alike. Each of them is replaced by
		// an inner-error JSON naming the api, so parseObject in the callers receives an object
		// with a code instead of nothing.
		if (StringUtils.isBlank(body)) {
			JSONObject err = new JSONObject();
			err.put(PARAM_code, LightApiConstants.CODE_INNER_ERROR);
			err.put(PARAM_msg, LightApiConstants.getMsg(LightApiConstants.CODE_INNER_ERROR) + ", 云端接口调用失败: " + api);
			return err.toJSONString();
		}
		return body;
	}

	/** 调用云端接口并把应答映射为 type */
	private static <T> T call(String api, Map<String, String> params, Type type) {
		// type may be a plain Class or a generic Type obtained from TypeReference, as
		// queryContractMatedata does.
		return JSON.parseObject(post(SystemConfig.getFadadaCloudApiUrl(), api, params), type);
	}

	/** 哈希存证类接口：配置了 2.3.11 地址时走该地址（可选配置，未配置时为空串） */
	private static <T> T call2311(String api, Map<String, String> params, Type type) {
		String url = SystemConfig.getFadadaCloudApi2311Url();
		return JSON.parseObject(post(StringUtils.isBlank(url) ? SystemConfig.getFadadaCloudApiUrl() : url, api, params), type);
	}

	/** 返回页面地址类接口：成功时取 data 中的地址，否则返回 null */
	private static String url(String baseUrl, String api, Map<String, String> params) {
		// getString also turns a numeric code into text, so the comparison with CODE_SUCCESS works
		// whether the reply quotes the code or not.
		JSONObject o = JSON.parseObject(post(baseUrl, api, params));
		if (!LightApiConstants.CODE_SUCCESS.equals(o.getString(PARAM_code))) {
			logger.error(api + " 失败: " + o.getString(PARAM_msg));
			return null;
		}
		// If data is a JSON object rather than a string, getString returns its JSON text.
		return o.getString("data");
	}

	/**
	 * Same as the three-argument form, using the main cloud API URL.
	 */
	private static String url(String api, Map<String, String> params) {
		return url(SystemConfig.getFadadaCloudApiUrl(), api, params);
	}

	// ---------------------------------------------------------------- 证书、账户、客户

	public static GenCertRsp callGenCert(GenCertReq req) {
		// Explicit pairs are needed because GenCertReq's getter names differ from the wire names.
		// username is sent as customer_name, identtype as ident_type, identno as id_card and
		// clienttype as client_type.
		return call("gencert", params(null, PARAM_customer_name, req.getUsername(), PARAM_ident_type, req.getIdenttype(),
				PARAM_id_card, req.getIdentno(), "client_type", req.getClienttype(), PARAM_email, req.getEmail(),
				PARAM_mobile, req.getMobile()), GenCertRsp.class);
	}

	public static CustomerRsp modifyCustomer(String customerId, String mobile, String email) {
		// A null mobile or email is dropped by put, so only the values that are given are sent.
		return call("modifyCustomer", params(null, PARAM_customer_id, customerId, PARAM_mobile, mobile, PARAM_email, email), CustomerRsp.class);
	}

	public static AccountRegisterRsp register(AccountRegisterReq req) {
		return call("register", params(req), AccountRegisterRsp.class);
	}

	public static ReturnBase applyCert(String customerId, String verifiedSerialNo) {
		return call("applyCert", params(null, PARAM_customer_id, customerId, "verified_serialno", verifiedSerialNo), ReturnBase.class);
	}

	public static ReturnBase applyNumCert(String customerId, String verifiedSerialNo) {
		return call("applyNumCert", params(null, PARAM_customer_id, customerId, "verified_serialno", verifiedSerialNo), ReturnBase.class);
	}

	public static ReturnBase applyClientCert(ApplyClientCertReq req) {
		return call("applyClientCert", params(req), ReturnBase.class);
	}

	public static ReturnBase applyClientNumCert(ApplyClientNumCertRsp req) {
		return call("applyClientNumCert", params(req), ReturnBase.class);
	}

	public static ApplyUkeySZCARsp applyUkeySZCACompany(ApplyUkeySZCACompanyReq req) {
		return call("applyUkeySZCACompany", params(req), ApplyUkeySZCARsp.class);
	}

	public static ApplyUkeySZCARsp applyUkeySZCAPerson(ApplyUkeySZCAPersonReq req) {
		return call("applyUkeySZCAPerson", params(req), ApplyUkeySZCARsp.class);
	}

	// ---------------------------------------------------------------- 实名认证

	public static VerGetUrlRsp verGetPersonUrl(VerGetPersonUrlReq req) {
		return call("verGetPersonUrl", params(req), VerGetUrlRsp.class);
	}

	public static VerGetUrlRsp verGetCompanyUel(VerGetCompanyUrlReq req) {
		return call("verGetCompanyUrl", params(req), VerGetUrlRsp.class);
	}

	public static VerCompanyRsp findVerifyInfo(String serialNo, Integer accountType) {
		// A null accountType drops account_type from the form; otherwise its toString value is
		// sent.
		return call("findVerifyInfo", params(null, "verified_serialno", serialNo, "account_type", accountType), VerCompanyRsp.class);
	}

	public static IdentityVerificationRsp identityVerifycation(IdentityVerificationReq req) {
		return call("identityVerification", params(req), IdentityVerificationRsp.class);
	}

	public static String getCertificationPageUrl(GetCertificationPageUrlReq req) {
		String base = SystemConfig.getFadadaCertificationPageUrl();
		// Uses the separate certification page base URL when it is configured and falls back to
		// the main URL when it is blank. Returns null whenever the reply code is not success.
		return url(StringUtils.isBlank(base) ? SystemConfig.getFadadaCloudApiUrl() : base, "getCertificationPageUrl", params(req));
	}

	public static GetCertificationResultRsp getCertificationResult(GetCertificationResultReq req) {
		return call("getCertificationResult", params(req), GetCertificationResultRsp.class);
	}

	// ---------------------------------------------------------------- 合同与模板（文件进对象存储，云端存元数据）

	/** 上传合同：取得 PDF（docUrl 下载 / File / 字节），存入对象存储，再把元数据同步到云端 */
	public static UploadContractRsp uploadContract(UploadContractReq req) {
		FileUtil.mkDirectory();
		// A UUID file name keeps concurrent uploads from overwriting each other's temp files.
		String temp = LightApiConstants.PDF_TEMP_PATH + UUIDGenerator.getUUID() + ".pdf";
		// path differs from temp only for File input. In that case the caller's file is read in
		// place and left alone, because the finally block deletes only temp.
		String path = temp;
		try {
			// Sources are checked in order File, then bytes, then docUrl. When several are set,
			// the first non-null one wins and the others are ignored.
			if (req.getFile() != null) {
				path = req.getFile().getPath();
			} else if (req.getBytes() != null) {
				Files.write(new File(temp).toPath(), req.getBytes());
			} else if (!HttpUtil.downloadFile(temp, req.getDocUrl())) {
				return JSON.parseObject("{\"code\":\"2002\",\"msg\":\"" + LightApiConstants.getMsg("2002") + "\"}", UploadContractRsp.class);
			}
			// store opens the file as a PDF and uploads it, returning the contract_path, hash and
			// page-count entries, or null if the file cannot be parsed.
			Map<String, String> p = store(path, PARAM_contract_path);
			if (p == null) {
				return JSON.parseObject("{\"code\":\"2000\",\"msg\":\"文件不是有效的PDF\"}", UploadContractRsp.class);
			}
			// p is merged in by the four-argument call overload, so the storage metadata is added
			// to the id, title and type before post adds the system fields.
			return call("uploadContract", params(null, PARAM_contract_id, req.getContractId(), PARAM_contract_doctitle, req.getDocTitle(),
					PARAM_contract_doctype, req.getDocType()), UploadContractRsp.class, p);
		} catch (Exception e) {
			logger.error("合同上传失败", e);
			return JSON.parseObject("{\"code\":\"2000\",\"msg\":\"" + LightApiConstants.getMsg("2000") + "\"}", UploadContractRsp.class);
		} finally {
			// Runs on every exit, including the early returns, so a temp file written from bytes
			// or downloaded is removed.
			FileUtil.delFile(temp);
		}
	}

	/** 把本地 PDF 以新的 uuid 存入对象存储，返回元数据参数（存储键、hash、页数）；不是 PDF 时返回 null */
	private static Map<String, String> store(String path, String keyName) throws Exception {
		int pages;
		try {
			// Opening the file with PdfReader is both the validity check and the page count. Any
			// parse failure returns null, which both callers turn into a 2000 "not a valid PDF"
			// reply.
			PdfReader reader = new PdfReader(path);
			pages = reader.getNumberOfPages();
			reader.close();
		} catch (Exception e) {
			logger.error("PDF 解析失败: " + path, e);
			return null;
		}
		// A new UUID is drawn on each call, so uploading the same file twice creates two objects
		// with different keys.
		String uuid = UUIDGenerator.getUUID();
		FOSClient.putObject(FOSClient.BUCKET_PDF, uuid, path, ".pdf");
		// keyName is contract_path or template_path, but the hash and page count use the
		// contract_* keys in both cases. The hash is read from the local file after the upload.
		return params(null, keyName, uuid, PARAM_contract_hash, HashFile.getFileSHA256(path), PARAM_contract_page_number, pages);
	}

	private static <T> T call(String api, Map<String, String> params, Type type, Map<String, String> more) {
		// Entries in more overwrite same-named entries in params.
		params.putAll(more);
		return call(api, params, type);
	}

	public static TemplateRsp syncTemplateMetadata(String templateId, String templatePath) {
		try {
			// templatePath must be a readable local PDF path. Unlike uploadContract, nothing is
			// downloaded or deleted here.
			Map<String, String> p = store(templatePath, PARAM_template_path);
			if (p == null) {
				return JSON.parseObject("{\"code\":\"2000\",\"msg\":\"模板不是有效的PDF\"}", TemplateRsp.class);
			}
			return call("syncTemplateMetadata", params(null, PARAM_template_id, templateId), TemplateRsp.class, p);
		} catch (Exception e) {
			logger.error("模板上传失败", e);
			return JSON.parseObject("{\"code\":\"2000\",\"msg\":\"" + LightApiConstants.getMsg("2000") + "\"}", TemplateRsp.class);
		}
	}

	public static TemplateRsp queryTemplateInfo(String templateId) {
		return call("queryTemplateInfo", params(null, PARAM_template_id, templateId), TemplateRsp.class);
	}

	public static ReturnBase<ContractMatedataRsp> queryContractMatedata(String contractId) {
		// The anonymous TypeReference subclass keeps the generic argument, so data is deserialized
		// into ContractMatedataRsp and not into a plain JSON object.
		return call("queryContractMatedata", params(null, PARAM_contract_id, contractId),
				new TypeReference<ReturnBase<ContractMatedataRsp>>() {}.getType());
	}

	public static MergePdfRsp queryContracts(String contractIds) {
		return call("queryContracts", params(null, PARAM_contract_ids, contractIds), MergePdfRsp.class);
	}

	public static String getViewContractUrl(ViewContractReq req) {
		return url("getViewContractUrl", params(req));
	}

	public static ContractVerifyRsp contractVerify(ContractVerifyReq req) {
		return call("contractVerify", params(req), ContractVerifyRsp.class);
	}

	public static ContractRejectSignRsp contractRejectSign(ContractRejectSignReq req) {
		return call("contractRejectSign", params(req), ContractRejectSignRsp.class);
	}

	public static GetUrlTokenRsp getUrlToken(GetUrlTokenReq req) {
		return call("getUrlToken", params(req), GetUrlTokenRsp.class);
	}

	// ---------------------------------------------------------------- 签署

	/** 预签署：取证书、签章图片与合同存储键；dsFlag 为 "1" 时表示签署后不再同步（signAutoDS） */
	public static PreSignRsp callpresign(String customerId, String contractId, String signatureId, String transactionId,
			String dsFlag, String fileType) {
		return call("presign", params(null, PARAM_customer_id, customerId, PARAM_contract_id, contractId, PARAM_SIGNATURE_ID,
				signatureId, PARAM_transaction_id, transactionId, "ds_flag", dsFlag, PARAM_FILE_TYPE, fileType), PreSignRsp.class);
	}

	/** 批量预签署：每份合同一个 PreSignRsp；整批被拒时返回只含拒绝应答的列表 */
	public static List<PreSignRsp> batchcallpresign(BatchSignAutoReq req) {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		// Each signData element goes through params, so per-item keys become snake_case and files
		// or bytes inside an item become base64 before the whole list is sent as JSON in
		// sign_data.
		for (Object o : req.getSignData()) {
			items.add(params(o));
		}
		// The reply is parsed as a raw JSONObject so the code can be checked before deciding
		// between an array and a single object.
		JSONObject o = call("batchPresign", params(null, PARAM_BATCH_ID, req.getBatchId(), PARAM_BATCH_TITLE, req.getBatchTitle(),
				PARAM_SIGN_DATA, items), JSONObject.class);
		List<PreSignRsp> list = new ArrayList<PreSignRsp>();
		if (LightApiConstants.CODE_SUCCESS.equals(o.getString(PARAM_code))) {
			// On success, data must be an array; each element becomes one PreSignRsp, in reply
			// order.
			list.addAll(o.getJSONArray("data").toJavaList(PreSignRsp.class));
		} else {
			// On failure the whole reply's code and msg go into a single PreSignRsp. A list of
			// size one is therefore not proof of success, and callers must check the code of its
			// element.
			list.add(o.toJavaObject(PreSignRsp.class));
		}
		return list;
	}

	/** 云端用客户私钥对待签内容签名（SHA256withRSA），ServerSignature 调用 */
	public static PostSignRsp postsign(String customerId, String contractsn, byte[] message) {
		// message is sent as base64 through put's byte-array branch.
		return call("postsign", params(null, PARAM_customer_id, customerId, PARAM_contractsn, contractsn, PARAM_hashbase64,
				message), PostSignRsp.class);
	}

	public static SyncSignContractRsp syncSignContract(SyncSignContractReq req) {
		return call("syncSignContract", params(req), SyncSignContractRsp.class);
	}

	public static SyncSignContractRsp batchSyncSignContract(List<SyncSignContractReq> reqs, String batchId, String batchTitle) {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		// Items are converted the same way as in batchcallpresign, but the whole batch gets a
		// single SyncSignContractRsp.
		for (SyncSignContractReq r : reqs) {
			items.add(params(r));
		}
		return call("batchSyncSignContract", params(null, PARAM_BATCH_ID, batchId, PARAM_BATCH_TITLE, batchTitle, PARAM_SIGN_DATA,
				items), SyncSignContractRsp.class);
	}

	public static GetBatchSignResultRsp getBatchSignResult(String batchId) {
		return call("getBatchSignResult", params(null, PARAM_BATCH_ID, batchId), GetBatchSignResultRsp.class);
	}

	public static GetSignResultRsp getSignResult(GetSignResultReq req) {
		return call("getSignResult", params(req), GetSignResultRsp.class);
	}

	public static String getSignPageUrl(GetExtSignPageReq req) {
		return url("getSignPageUrl", params(req));
	}

	public static String getBatchSignPageUrl(GetExtBatchSignPageReq req) {
		return url("getBatchSignPageUrl", params(req));
	}

	public static String handSign(ContractManualSignRsp req) {
		// Returns the data string of a successful reply, or null when the code is not success.
		return url("handSign", params(req));
	}

	public static ReturnBase signAuto(AutoSignReq req) {
		return call("signAuto", params(req), ReturnBase.class);
	}

	public static String installSignPageUrl(InstallSignPwdPageReq req) {
		return url("installSignPageUrl", params(req));
	}

	// ---------------------------------------------------------------- 签章（印章）

	public static SignatureOperateRsp addSignature(SignatureOperateReq req) {
		return call("addSignature", params(req), SignatureOperateRsp.class);
	}

	public static SignatureOperateRsp querySignature(SignatureOperateReq req) {
		return call("querySignature", params(req), SignatureOperateRsp.class);
	}

	public static SignatureOperateRsp replaceSignature(SignatureOperateReq req) {
		return call("replaceSignature", params(req), SignatureOperateRsp.class);
	}

	public static SignatureOperateRsp removeSignature(SignatureOperateReq req) {
		return call("removeSignature", params(req), SignatureOperateRsp.class);
	}

	public static SignatureOperateRsp defaultSignature(SignatureOperateReq req) {
		return call("defaultSignature", params(req), SignatureOperateRsp.class);
	}

	public static CustomSignatureRsp customSignature(String customerId, String content) {
		return call("customSignature", params(null, PARAM_customer_id, customerId, "content", content), CustomSignatureRsp.class);
	}

	/** 按存储 uuid 取签章图片，返回 base64；取不到时返回 null */
	public static String downImgWithUUID(String uuid) {
		return url("downImgWithUUID", params(null, "uuid", uuid));
	}

	// ---------------------------------------------------------------- 存证

	public static WitnessRsp callCloudApiWitness(String contractNum, String caseNum, SyncCaseInfoReq info) {
		// info is not a scalar, so put serializes it to JSON text under witnessinfo.
		return call("witness", params(null, PARAM_contractsn, contractNum, PARAM_casenum, caseNum, PARAM_witnessinfo, info), WitnessRsp.class);
	}

	public static HashDepositRsp hashDeposit(String customerId, String preservationName, String preservationDesc, String fileName,
			String noperTime, String fileSize, String originalSha256, String transactionId) {
		// Building the bean lets params derive the keys from its getters: noperTime becomes
		// noper_time and originalSha256 becomes original_sha256. The request then goes through
		// call2311 like the other deposit calls.
		PerservationHashReq req = new PerservationHashReq();
		req.setCustomerId(customerId);
		req.setPreservationName(preservationName);
		req.setPreservationDesc(preservationDesc);
		req.setFileName(fileName);
		req.setNoperTime(noperTime);
		req.setFileSize(fileSize);
		req.setOriginalSha256(originalSha256);
		req.setTransactionId(transactionId);
		return call2311("hashDeposit", params(req), HashDepositRsp.class);
	}

	public static ReturnBase personDeposit(PersonDepositReq req) {
		return call2311("personDeposit", params(req), ReturnBase.class);
	}

	public static ReturnBase companyDeposit(CompanyDepositReq req) {
		return call2311("companyDeposit", params(req), ReturnBase.class);
	}

	// ---------------------------------------------------------------- 授权与身份验证

	public static AuthorizationRsp authorization(AuthorizationReq req) {
		return call("authorization", params(req), AuthorizationRsp.class);
	}

	public static AuthorizationRsp authorizeSignature(AuthorizationReq req) {
		return call("authorizeSignature", params(req), AuthorizationRsp.class);
	}

	// ---------------------------------------------------------------- 数据签署

	public static ReturnBase preSignData(PreSignDataReq req) {
		// These data-sign calls use the raw ReturnBase, so data arrives as fastjson's generic JSON
		// value and is not mapped to a typed object.
		return call("preSignData", params(req), ReturnBase.class);
	}

	public static ReturnBase smsDataSign(SmsDataSignReq req) {
		return call("smsDataSign", params(req), ReturnBase.class);
	}

	public static ReturnBase postSignData(PostSignDataReq req) {
		return call("postSignData", params(req), ReturnBase.class);
	}

	public static ReturnBase getSignatureCert(GetSignatureCertReq req) {
		return call("getSignatureCert", params(req), ReturnBase.class);
	}

	public static ReturnBase verifyDataSign(VerifyDataSignReq req) {
		return call("verifyDataSign", params(req), ReturnBase.class);
	}

	public static ReturnBase signData(PreSignDataReq req) {
		// Takes the same request type as preSignData but posts to the signData endpoint.
		return call("signData", params(req), ReturnBase.class);
	}

	// ---------------------------------------------------------------- 定制客户（xc）

	public static PushContractRsp xcPushContract(PushContractReq req) {
		return call("xcPushContract", params(req), PushContractRsp.class);
	}

	public static QueryUserinfoByTimesRsp xcQueryUserinfoByTimes(QueryUserinfoByTimesReq req) {
		return call("xcQueryUserinfoByTimes", params(req), QueryUserinfoByTimesRsp.class);
	}

	public static QueryAuthorizationByTimesRsp xcQueryAuthorizationByTimes(QueryAuthorizationByTimesReq req) {
		return call("xcQueryAuthorizationByTimes", params(req), QueryAuthorizationByTimesRsp.class);
	}
}
