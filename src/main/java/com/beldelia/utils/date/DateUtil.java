/*
 * Date helpers built on SimpleDateFormat: parsing a string with a given pattern, and formatting
 * the current time as a 17-digit millisecond timestamp.
 */
package com.beldelia.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

	/**
	 * 按格式把字符串转为日期，格式不符时抛出 IllegalArgumentException
	 */
	public static Date convertStringToDate(String str, String pattern) {
		try {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
			// Parsing stops at the first unmatched character, so trailing text after a valid
			// prefix is accepted.
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期[" + str + "]不符合格式[" + pattern + "]", e);
		}
	}

	/**
	 * 当前时间戳，格式 yyyyMMddHHmmssSSS
	 */
	public static String getTimeStamp() {
		// The output is four year digits, then two each for month, day, hour, minute and second,
		// then three millisecond digits: 17 digits in all, in the JVM's default time zone.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
