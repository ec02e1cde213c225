/*
 * Helpers for base64 images: a size estimate, stripping a data URI header, a header check, and
 * resizing personal and company seal images. The resize methods decode the bytes and draw them
 * stretched onto a fixed-size ARGB canvas with bilinear hints. They return the PNG re-encoded as
 * base64, or null on any failure.
 */
package com.beldelia.lightapi.utils;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

public class ImageUtil {
	
	
	/**
	 * Matches a whole data URI: jpeg, png or jpg type, then a base64 body with at most two '='
	 * pads.
	 */
	private static final String REGEX = "^(data:image/(jpeg|png|jpg);base64,)([a-z,A-Z,0-9,//,/+]+[=]{0,2})$";
	
	private static int width=134;//输出文件宽度
	private static int height=60;//输出文件高度
	private static int companyWidth=166;//输出文件宽度
	private static int companyHeight=166;//输出文件高度
	
	/**
	 * 通过base64文件内容估算文件大小（byte单位）
	 * 
	 * @param base64
	 * @return
	 */
	public static long getSizeFromBase64(String base64) {
		
		if(StringUtils.isBlank(base64)){
			return 0L;
		}
		base64=getBase64Body(base64);
		
		// Cuts at the first '='; index 0 is excluded, so a string starting with '=' is kept whole.
		if (base64.indexOf("=") > 0) {
			base64 = base64.substring(0, base64.indexOf("="));
		}
		long size = base64.length();
		// Four characters carry three bytes, approximated as len - 2*(len/8) with integer
		// division: 16 characters give 12.
		size = size - (size / 8) * 2;
		return size;
	}
	
	/**
	 * 获取base64文件数据主体
	 * @param base64
	 * @return
	 */
	public static String getBase64Body(String base64) {
		if(StringUtils.isBlank(base64)){
			return base64;
		}
		
		// Drops everything through the first comma, e.g. data:image/png;base64,AAAA gives AAAA;
		// other input, blank or null included, is returned unchanged.
		if(base64.startsWith("data:")){
			base64=base64.substring(base64.indexOf(",")+1);
		}
			
		return base64;
	}
	
	/**
	 * 个人签章缩放到134*60
	 * @param base64Img
	 * @return
	 */
	public static String zipImageFile4Person(String base64Img) {
		String result = null;
		try {
	        byte[] b = Base64.decodeBase64(base64Img);
	        
	        ByteArrayInputStream bais = new ByteArrayInputStream(b);
			// ImageIO.read returns null for bytes it cannot decode, so the next call throws and
			// the method returns null.
			BufferedImage srcFile = ImageIO.read(bais);
	        BufferedImage buffImg = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
	        Graphics2D graphics = buffImg.createGraphics();
	        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION,  
	                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	    	// Aspect ratio is not kept: any input is stretched to exactly 134 by 60.
	    	graphics.drawImage(srcFile.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
	    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        ImageIO.write(buffImg, "png", baos);
			result = Base64.encodeBase64String(baos.toByteArray());
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		return result;
	}
	
	/**
	 * 企业签章缩放到166*166
	 * @param base64Img
	 * @return
	 */
	public static String zipImageFile4Company(String base64Img) {
		String result = null;
		try {
	        byte[] b = Base64.decodeBase64(base64Img);
	        
	        ByteArrayInputStream bais = new ByteArrayInputStream(b);
			BufferedImage srcFile = ImageIO.read(bais);
	        BufferedImage buffImg = new BufferedImage(companyWidth, companyHeight, BufferedImage.TYPE_4BYTE_ABGR);
	        Graphics2D graphics = buffImg.createGraphics();
	        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION,  
	                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	    	// Stretched to a 166 by 166 square regardless of the source shape.
	    	graphics.drawImage(srcFile.getScaledInstance(companyWidth, companyHeight, Image.SCALE_SMOOTH), 0, 0, null);
	    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        ImageIO.write(buffImg, "png", baos);
			result = Base64.encodeBase64String(baos.toByteArray());
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
		return result;
	}
	
	/**
	 * 校验base64是否有开头格式
	 * @param base64Img
	 * @return
	 */
	public static boolean checkBase64ImgFormat(String base64Img) {
		Pattern p = Pattern.compile(REGEX);
		Matcher m = p.matcher(base64Img);
		// With both anchors in REGEX, find() succeeds only when the entire string matches, so a
		// bare body without the data: header fails.
		return m.find();
	}

	public static void main(String[] args) {
	}
	

}
