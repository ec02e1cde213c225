/*
 * Computes file fingerprints by streaming the file through commons-codec digests. It returns
 * lowercase hex: 64 characters for SHA-256 and 128 for SHA-512.
 */
package com.beldelia.utils.crypt;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;

/**
 * 文件摘要（指纹）：小写十六进制字符串
 */
public class HashFile {

	private static Logger logger = Logger.getLogger(HashFile.class);

	/**
	 * 文件的 SHA-256 摘要，读取失败返回 null
	 */
	public static String getFileSHA256(String filepath) {
		try (InputStream in = new FileInputStream(filepath)) {
			// The file is read as a stream, so large files are not loaded into memory;
			// try-with-resources closes it on both success and failure.
			return DigestUtils.sha256Hex(in);
		} catch (IOException e) {
			// A missing or unreadable file is logged and returns null instead of throwing, so
			// callers must handle a null hash.
			logger.error("文件摘要计算失败：" + filepath + "，" + e);
			return null;
		}
	}

	/**
	 * 文件的 SHA-512 摘要，读取失败返回 null
	 */
	public static String getFileSHA512(String filepath) {
		try (InputStream in = new FileInputStream(filepath)) {
			return DigestUtils.sha512Hex(in);
		} catch (IOException e) {
			logger.error("文件摘要计算失败：" + filepath + "，" + e);
			return null;
		}
	}
}
