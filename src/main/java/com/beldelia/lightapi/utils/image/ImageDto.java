package com.beldelia.lightapi.utils.image;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 切割后的图片数据
 */
public class ImageDto {

	// 原图宽度
	private int width;

	// 原图高度
	private int height;

	// 切割后的图片文件，按顺序
	private List<File> listFile;

	// 切割后的图片文件名（相对目标目录）
	private List<String> subFilenames;

	// 每一份的起止页码
	private Map<Integer, Integer> cutPageRangeMap;

	public ImageDto(int width, int height, List<File> listFile, List<String> subFilenames,
			Map<Integer, Integer> cutPageRangeMap) {
		this.width = width;
		this.height = height;
		this.listFile = listFile;
		this.subFilenames = subFilenames;
		this.cutPageRangeMap = cutPageRangeMap;
	}

	public List<File> getListFile() {
		return listFile;
	}

	public Map<Integer, Integer> getCutPageRangeMap() {
		return cutPageRangeMap;
	}
}
