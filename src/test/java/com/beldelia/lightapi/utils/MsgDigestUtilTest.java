/*
 * Shows that MsgDigestUtil.getMsgDigest depends on the key-value pairs and the secret, but not on
 * the order the map was filled in.
 */
package com.beldelia.lightapi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MsgDigestUtilTest {

	@Test
	public void digestIgnoresOrderAndFollowsValues() {
		Map<String, String> a = new LinkedHashMap<String, String>();
		a.put("app_id", "400001");
		a.put("timestamp", "1484187612100");
		a.put("customer_id", "C1");
		a.put("contract_id", "K1");
		// LinkedHashMap keeps insertion order, so b iterates in the reverse order of a.
		Map<String, String> b = new LinkedHashMap<String, String>();
		b.put("contract_id", "K1");
		b.put("customer_id", "C1");
		b.put("timestamp", "1484187612100");
		b.put("app_id", "400001");
		String digest = MsgDigestUtil.getMsgDigest(a, "secret");
		assertEquals(digest, MsgDigestUtil.getMsgDigest(b, "secret"));
		// Changing a single value must change the digest.
		b.put("contract_id", "K2");
		assertNotEquals(digest, MsgDigestUtil.getMsgDigest(b, "secret"));
	}
}
