package com.beldelia.lightapi.utils;

/**
 * Bridge to a native converter. Its library must be loaded before the native methods are called,
 * or they throw UnsatisfiedLinkError.
 */
public class PDFConvert {

	/**
	 * 转换成功
	 */
	public static final int PC_RETERR_SUCCESS = 0;

	/**
	 * Only PC_RETERR_SUCCESS (0) means success, and every other code is a failure.
	 */
	public static final int PC_RETERR_NOAPPLICATION = 1;

	public static final int PC_RETERR_FAILED = 2;

	/**
	 * 参数错误
	 */
	public static final int PC_RETERR_PARAM = 3;

	/**
	 * 转换失败（SDK错误）
	 */
	public static final int PC_RETERR_SDKERROR = 4;

	/**
	 * PDF错误
	 */
	public static final int PC_RETERR_PDFERROR = 5;

	/**
	 * 不支持的格式
	 */
	public static final int PC_RETERR_UNSUPPORTED = 6;

	/**
	 * BMP格式
	 */
	public static final int PC_IMAGETYPE_BMP = 1;
	/**
	 * JPG格式
	 */
	public static final int PC_IMAGETYPE_JPG = 2;
	/**
	 * PNG格式
	 */
	public static final int PC_IMAGETYPE_PNG = 3;
	/**
	 * TIF格式
	 */
	public static final int PC_IMAGETYPE_TIF = 5;
	/**
	 * JPX格式
	 */
	public static final int PC_IMAGETYPE_JPX = 6;

	/**
	 * 将PDF转换为图片
	 * @param source 源pdf文件
	 * @param dest 生成的图片路径
	 * @return 返回码，见PC_RETERR_*常量
	 * @throws UnsatisfiedLinkError java.lang.UnsatisfiedLinkError
	 */
	public native int Convert(String source, String dest);
	
	/**
	 * PDF转图片
	 * @param source 源pdf文件
	 * @param destPath 存放生成的图片
	 * @param pageNo 需要生成图片的页码
	 * @param imageType 转换图片格式(1-bmp,2-jpg,3-png)
	 * @param destUrl
	 * @param maxErr
	 * @param bSpecialDPI
	 * @return
	 * @throws UnsatisfiedLinkError
	 */
	public native int PDFToImage(String source, String destPath,Integer pageNo, int imageType, String destUrl, int maxErr, int bSpecialDPI);

	/**
	 * 获取文件后缀名
	 */
	public static String getEnd4ImageType(int type) {
		// Unknown types, including 4, fall back to ".jpg".
		if (type == PC_IMAGETYPE_BMP) {
			return ".bmp";
		} else if (type == PC_IMAGETYPE_JPG) {
			return ".jpg";
		} else if (type == PC_IMAGETYPE_PNG) {
			return ".png";
		} else if (type == PC_IMAGETYPE_TIF) {
			return ".tif";
		} else if (type == PC_IMAGETYPE_JPX) {
			return ".jpx";
		} else {
			return ".jpg";
		}
	}

}
