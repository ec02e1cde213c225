/*
 * 替身：代替厂商客户端库（com.beldelia.client，无公开仓库提供）中的 JSONUtil，
 * 只提供本项目调用到的 toJSONString，直接交给 fastjson 处理。
 */
package com.beldelia.client.util.common;

import com.alibaba.fastjson.JSON;

public class JSONUtil {

	/**
	 * 对象转 JSON 字符串
	 */
	public static String toJSONString(Object obj) {
		return JSON.toJSONString(obj);
	}
}
