/*
 * Turns an exception's full stack trace into a String: main throws and catches an exception,
 * prints it, then logs the text returned by collectExceptionStackMsg through log4j.
 */
package com.beldelia.utils.file;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Logger;

/**
 * 异常示例
 */
public class ExceptionUtil {

	private static Logger logger = Logger.getLogger(ExceptionUtil.class);
	
	/**
	 * 详细堆栈信息
	 */
	static String eDetail = "";
	
	static  String 	eMsg = "";
	
	
	public static void main(String[] args) throws Exception {
		
		try {
			//抛出异常
			throw new Exception("异常演示");
			
		} catch (Exception e) {
			e.printStackTrace();
			
			// 获取详细堆栈并打印
			eDetail = collectExceptionStackMsg(e);

			logger.error("方式一，程序异常，详细堆栈信息为：\r\n"+eDetail);
		}
	}
	
	/**
	 * 获取异常堆栈信息
	 * 
	 * @param e
	 * @return 异常堆栈信息
	 */
	public static String collectExceptionStackMsg(Exception e) {
		
		StringWriter sw = null;
		PrintWriter pw = null;
		String stackTrace = "";
		try {
			sw = new StringWriter();
			pw = new PrintWriter(sw, true);
			// A null exception skips printing, so the method returns the empty string.
			if (e != null) {
				e.printStackTrace(pw);
				stackTrace = sw.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The stack trace text was already copied into stackTrace, so closing the writers here
			// cannot change the returned result.
			if (pw != null) {
				pw.flush();
				pw.close();
			}
			if (sw != null) {
				sw.flush();
				try {
					sw.close();
				} catch (IOException ioEx) {
					ioEx.printStackTrace();
				}
			}
		}
		return stackTrace;
	}
	
}
