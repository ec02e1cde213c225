/*
 * Maps each one-based page number of a PDF to its page size as read by iText, or returns null for
 * a blank path.
 */
package com.beldelia.lightapi.utils;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 读取PDF每页的页面尺寸
 */
public class PdfPageRctUtil {
	public static Map<Integer,Rectangle> getsize(String filepath){
		if(StringUtils.isBlank(filepath)){
			return null;
		}
		Map<Integer,Rectangle> map = new HashMap<Integer,Rectangle>();
		try {
			PdfReader reader = new PdfReader(filepath);
			for (int pagenum = 1; pagenum <= reader.getNumberOfPages(); pagenum++) {
			    Rectangle mediabox = reader.getPageSize(pagenum);
			    map.put(pagenum, mediabox);
			}
			 // On an IOException the map holds only the pages read so far, possibly none.
			 reader.close();
		}  catch (IOException e) {
			e.printStackTrace();
		}
		return map;
	}
}
