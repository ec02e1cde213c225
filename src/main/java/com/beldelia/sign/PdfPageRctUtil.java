/*
 * Opens a PDF by path and maps each 1-based page number to its size rectangle, returning null for
 * a blank path.
 */
package com.beldelia.sign;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PdfPageRctUtil {
	
	/**
	 * 传入一个PDF文档的地址,返回一个包含每一页size的map
	 */
	public static Map<Integer, Rectangle> getsize(String filepath) throws IOException {
		if (StringUtils.isBlank(filepath)) {
			return null;
		}
		Map<Integer, Rectangle> map = new HashMap<Integer, Rectangle>();
		PdfReader reader = new PdfReader(filepath);
		for (int pagenum = 1; pagenum  <= reader.getNumberOfPages(); pagenum ++) {
			// iText's getPageSize gives the media box without applying page rotation.
			Rectangle mediabox = reader.getPageSize(pagenum); 
			map.put(pagenum, mediabox);
		}
		reader.close();
		return map;
	}

}
