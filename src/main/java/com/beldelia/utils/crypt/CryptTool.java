package com.beldelia.utils.crypt;

import org.apache.commons.codec.binary.Base64;

/**
 * 编码工具：Base64 编解码
 */
public class CryptTool {

	/**
	 * Base64 解码（忽略换行等非 Base64 字符），null 返回 null
	 */
	public static byte[] base64Decode(String str) {
		if (str == null) {
			return null;
		}
		return Base64.decodeBase64(str);
	}

	/**
	 * Base64 编码（单行，不换行），null 返回 null
	 */
	public static String base64Encode(byte[] buf) {
		if (buf == null) {
			return null;
		}
		return Base64.encodeBase64String(buf);
	}
}
