/*
 * Shared result codes with their messages, option flag values and temporary-file locations for the
 * light API. The codes map to messages through a static table filled when the class loads, and
 * getMsg reads that table. The temp folders are built once at class load from SystemConfig's temp
 * path and the platform's file separator.
 */
package com.beldelia.lightapi.base;

import com.beldelia.utils.config.SystemConfig;

import java.util.HashMap;
import java.util.Map;

public class LightApiConstants {

	public static final String CODE_SUCCESS = "1000";

	public static final String CODE_FAILED = "2000";

	public static final String CODE_INVALID_PARAMS = "2001";

	public static final String CODE_FAILED_DOWNLOAD = "2002";

	public static final String CODE_FAILED_CUT_PIC = "2003";

	public static final String DEFAULT_LOCATION = "示例公司";

	public static final String DEFAULT_CONTACT = "https://www.vendor.example/";

	public static final String CODE_INNER_ERROR = "2004";

	public static final String CODE_FILE_NOTFOUND = "2005";

	/**
	 * Filled once in the static block below and only read after that; a code that is not put in
	 * the block has no message.
	 */
	static Map<String, String> codemap = new HashMap<String, String>();

	static {
		
		codemap.put(CODE_SUCCESS, "success");
		
		codemap.put(CODE_INVALID_PARAMS, "[请求存在无效参数]");
		
        codemap.put(CODE_FAILED_DOWNLOAD, "[下载失败]");
		
		codemap.put(CODE_FAILED, "[操作失败]");
		
		codemap.put(CODE_FAILED_CUT_PIC, "[图片生成失败]");
		
		codemap.put(CODE_INNER_ERROR, "[签章时发生错误]");
		
		codemap.put(CODE_FILE_NOTFOUND, "[文件不存在]");

	}

	/**
	 * Looks the code up in codemap, so CODE_SUCCESS ("1000") gives "success" and any code not in
	 * the table, or null, gives null.
	 */
	public static String getMsg(String code) {
		return codemap.get(code);
	}

	public static int PARAMS_PATH_HTTP = 1;

	public static int PARAMS_PATH_REAL = 2;

	public static final String PICFLAG_UN_CREATE = "0";

	public static final String PICFLAG_ONLY_SIGNPAGE = "1";

	public static final String PICFLAG_ALL_PAGE = "2";

	public static final String RULETYPE_LOCATION = "2";

	public static final String RULETYPE_KEYWORD = "3";

	public static final int SHOWTYPE_IMAGE = 1;

	public static final int SHOWTYPE_TEXT = 2;

	public static final int CLIENTTYPE_PERSON = 1;

	public static final int CLIENTTYPE_ORG = 2;
	
	public static int PARAMS_SEND_SMS = 1;

	public static int PARAMS_SEND_VOICE = 2;

	/**
	 * Read once when the class is initialised, so a later change to the configured temp path is
	 * not seen here.
	 */
	public static final String TEMP_PATH = SystemConfig.getTempPath();

	public static final String FILE_SEPARATOR = System.getProperty("file.separator");

	public static final String END_PDF = ".pdf";

	public static final String END_JPG = ".jpg";

	/**
	 * Must stay below TEMP_PATH and FILE_SEPARATOR because static fields are set in textual order.
	 * It ends with a separator so a file name can be appended directly: with TEMP_PATH "/tmp" on a
	 * "/" system this is "/tmp/pdf/".
	 */
	public static final String PDF_TEMP_PATH = TEMP_PATH + FILE_SEPARATOR + "pdf" + FILE_SEPARATOR;

	public static final String IMG_TEMP_PATH = TEMP_PATH + FILE_SEPARATOR + "img" + FILE_SEPARATOR;

}
