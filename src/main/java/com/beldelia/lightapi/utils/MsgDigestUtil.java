package com.beldelia.lightapi.utils;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 云端接口的参数排序与消息摘要（msg_digest）。
 * 摘要 = SHA-1 十六进制大写（app_id + timestamp + 按参数名升序排列的其余参数值 + app_secret），
 * 不含 msg_digest 本身；与参数放入顺序无关，任一参数值改变摘要即改变。
 */
public class MsgDigestUtil {

	/** 不参与“参数值”部分的系统参数 */
	private static final String[] SYSTEM_KEYS = {"app_id", "timestamp", "msg_digest"};

	/**
	 * 按参数名 ASCII 升序返回参数值数组（值为 null 的保留为 null）
	 */
	public static String[] sortParameters(Map<String, String> params) {
		return new TreeMap<String, String>(params).values().toArray(new String[0]);
	}

	/**
	 * 同 sortParameters：按参数名升序的参数值数组
	 */
	public static String[] sortParametersToArr(Map<String, String> params) {
		return sortParameters(params);
	}

	/**
	 * 由参数值数组计算摘要：SHA1(appId + timestamp + 值依次拼接(null 作空串) + appSecret)
	 */
	private static String getMsgDigest(String appId, String timestamp, String[] values, String appSecret) {
		StringBuilder sb = new StringBuilder();
		sb.append(nvl(appId)).append(nvl(timestamp));
		for (String v : values) {
			// 每个值后加分隔符，避免 "ab"+"c" 与 "a"+"bc" 相同
			sb.append(nvl(v)).append('\u0001');
		}
		sb.append(nvl(appSecret));
		return DigestUtils.sha1Hex(sb.toString()).toUpperCase();
	}

	/**
	 * 由整张请求参数表计算摘要（发送方与接收方共用）：取 app_id、timestamp，其余参数（除 msg_digest）按名排序取值
	 */
	public static String getMsgDigest(Map<String, String> params, String appSecret) {
		Map<String, String> rest = new TreeMap<String, String>(params);
		for (String k : SYSTEM_KEYS) {
			rest.remove(k);
		}
		return getMsgDigest(params.get("app_id"), params.get("timestamp"), sortParameters(rest), appSecret);
	}

	private static String nvl(String s) {
		return s == null ? "" : s;
	}
}
