/*
 * Generates random identifiers as 32-character lowercase hex strings, from a random UUID with its
 * hyphens removed.
 */
package com.beldelia.utils.random;

import java.util.UUID;

/**
 * 唯一标识生成
 */
public class UUIDGenerator {

	/**
	 * 32 位小写十六进制 UUID（不含 "-"）
	 */
	public static String getUUID() {
		// 36 characters minus the 4 hyphens leaves 32.
		return UUID.randomUUID().toString().replace("-", "");
	}
}
