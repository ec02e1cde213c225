/*
 * Result of cutting an image: the cut files in order, and a map of page ranges keyed by start
 * page. Only these two are kept from the constructor's arguments.
 */
package com.beldelia.lightapi.utils.image;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 切割后的图片数据
 */
public class ImageDto {

	// 切割后的图片文件，按顺序
	private List<File> listFile;

	// 每一份的起止页码
	private Map<Integer, Integer> cutPageRangeMap;

	/**
	 * 原图宽高与切割后的文件名由 CutImage 传入，调用方不再读取，故不保存
	 */
	public ImageDto(int width, int height, List<File> listFile, List<String> subFilenames,
			Map<Integer, Integer> cutPageRangeMap) {
		// The list and map are stored as the references passed in, so later changes by the caller
		// show through the getters.
		this.listFile = listFile;
		this.cutPageRangeMap = cutPageRangeMap;
	}

	public List<File> getListFile() {
		return listFile;
	}

	public Map<Integer, Integer> getCutPageRangeMap() {
		return cutPageRangeMap;
	}
}
