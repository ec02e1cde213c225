/*
 * Splits a seal image into vertical strips, one per PDF page, so the strips can be stamped across
 * consecutive pages. getCutWidth first divides the page count into groups. Each group's page range
 * is stored in a TreeMap keyed by its first page. The whole image is then sliced again for every
 * range, into as many strips as that range has pages. The strips are written as PNG files under a
 * running index, and the files, their names and the range map are returned in an ImageDto.
 */
package com.beldelia.lightapi.utils.image;

import com.beldelia.utils.math.MathArith;
import com.beldelia.utils.random.UUIDGenerator;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class CutImage {

	private static Logger LOGGER = Logger.getLogger(CutImage.class);
	/**
	 * Each strip is saved as "/" + PRE_FIX + uuid + "_" + running index + SUFFIX, appended to the
	 * target directory.
	 */
	private static final String PRE_FIX = "tmp_cut_";

	private static final String SUFFIX = ".png";

	public static void main(String[] args) {

		CutImage ci = new CutImage();
		String filepath = "F:\\seal.png";
		String savepath = "F:\\";
		int count = 3;
		try {
			ci.cut(filepath, savepath, count, UUIDGenerator.getUUID());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 图片切割
	 * 
	 * @param sourceFile
	 *            源图片路径
	 * @param targetDir
	 *            图片生成目录后，切割的图片会存放到该目录
	 * @param count
	 *            切割的份数
	 * @param uuid
	 *            盖骑缝章的uuid
	 * @return 存放切后图片的数据对象
	 */
	public ImageDto cut(File sourceFile, String targetDir, int count, String uuid) throws Exception {
		// Uses a single part, so one range covers all count pages.
		return cut(sourceFile, targetDir, count, uuid, 1);
	}

	/**
	 * 获得切割图片的数组
	 * 
	 * @param imageWidth原图宽度
	 * @param pageTotal
	 *            切割的页数
	 * @return 每页的宽度（像素）
	 */
	private List<Integer> getCutWidth(int imageWidth, int pageTotal) {
		// Splits a total into pageTotal integer parts that sum to the total and differ by at most
		// one. While both sizes remain, each position picks one at random, so the order changes
		// between calls. Example: 10 over 3 gives floor 3, ceil 4, ceilCount 1 and floorCount 2,
		// so one 4 and two 3s.
		List<Integer> cutWidthResult = new ArrayList<Integer>();
		double averageWidth = MathArith.div(imageWidth, pageTotal);
		// 平均值向下取整
		int floorVal = (int) Math.floor(averageWidth);
		// 平均值向上取整
		int ceilVal = (int) Math.ceil(averageWidth);
		// 向上取整要的页数
		int ceilCount = imageWidth - (floorVal * pageTotal);
		// 向下取整要的页数
		int floorCount = pageTotal - ceilCount;

		for (int i = 0; i < pageTotal; i++) {
			// The remaining positions always equal ceilCount plus floorCount, so once one size
			// runs out, the other fills the rest.
			if (ceilCount == 0) {
				cutWidthResult.add(floorVal);
			} else {
				if (floorCount == 0) {
					cutWidthResult.add(ceilVal);
				} else {
					int random = new Random().nextInt(2);
					// 如果是1就取上限
					if (random == 1) {
						cutWidthResult.add(ceilVal);
						ceilCount--;
					} else {
						cutWidthResult.add(floorVal);
						floorCount--;
					}
				}
			}
		}

		int total = 0;
		for (Integer width : cutWidthResult) {
			total += width;
		}
		return cutWidthResult;
	}

	/**
	 * 图片切割
	 * 
	 * @param source
	 *            源图片路径
	 * @param targetDir
	 *            图片生成目录后，切割的图片会存放到该目录
	 * @param count
	 *            切割的份数
	 * @param uuid
	 *            盖骑缝章的uuid
	 * @return 存放切后图片的数据对象
	 */

	public ImageDto cut(String source, String targetDir, int count, String uuid) throws Exception {
		return cut(new File(source), targetDir, count, uuid, 1);
	}

	/**
	 * Gives the last column endWidth when that is non-zero, otherwise the regular width; getHeight
	 * does the same for rows.
	 */
	private int getWidth(int index, int cols, int endWidth, int width) {
		if (index == cols - 1 && endWidth != 0) {
			return endWidth;
		}
		return width;
	}

	private int getHeight(int index, int rows, int endHeight, int height) {
		if (index == rows - 1 && endHeight != 0) {
			return endHeight;
		}
		return height;
	}

	/**
	 * 图片切割
	 * 
	 * @param sourceFile
	 *            源图片路径
	 * @param targetDir
	 *            图片生成目录后，切割的图片会存放到该目录
	 * @param count
	 *            切割的份数
	 * @param uuid
	 *            盖骑缝章的uuid
	 * @param part
	 *            分割的份数
	 * @return 存放切后图片的数据对象
	 */
	public ImageDto cut(File sourceFile, String targetDir, int count, String uuid, Integer part) throws IOException {
		// Delegates with no overlap between page ranges.
		return cut(sourceFile, targetDir, count, uuid, part, null);
	}

	public ImageDto cut(File sourceFile, String targetDir, int count, String uuid, Integer part, Integer occludePageNum) throws IOException {

		// A uuid that differs from its own File name contains path components and is rejected,
		// since it becomes part of every strip file name; a null uuid passes.
		if (uuid != null && !uuid.equals(new File(uuid).getName())) {
			throw new IOException("invalid uuid: " + uuid);
		}
		BufferedImage source = ImageIO.read(sourceFile);
		BufferedImage image = null;
		int signatureWidth = source.getWidth();
		int signatureHeight = source.getHeight();
		// 每一份包含的页数

		List<Integer> cutPageNums = getCutWidth(count, part);

		// 每一份的起止页码
		Map<Integer, Integer> reCutPageRangeMap = new TreeMap<Integer, Integer>();
		Integer nextBeginPage = 1;
		Integer nextEndPage = 0;
		List<Integer> reCutPageNums = new ArrayList<Integer>();
		for (int i = 0; i < cutPageNums.size(); i++) {
			// 生成结束页码
			Integer cutPageNum = cutPageNums.get(i);
			if (occludePageNum != null) {
				// With an overlap, a range extends occludePageNum pages past its group, clamped to
				// count. Example: groups 4 and 3 of 7 pages with overlap 2 give ranges 1-6 and 5-7
				// instead of 1-4 and 5-7.
				nextEndPage = nextBeginPage + cutPageNum + (occludePageNum - 1);
				nextEndPage = nextEndPage > count ? count : nextEndPage;
				reCutPageRangeMap.put(nextBeginPage, nextEndPage);
			} else {
				nextEndPage = nextBeginPage + cutPageNum - 1;
				reCutPageRangeMap.put(nextBeginPage, nextEndPage);
			}
			// Pages the range actually covers, which is its strip count: 6 and 3 in the example
			// above.
			reCutPageNums.add(nextEndPage - nextBeginPage + 1);
			nextBeginPage += cutPageNum;
		}

		// 装切分图片的list
		List<File> list = new ArrayList<File>();
		// 装切分图片地址的list
		List<String> subFilenames = new ArrayList<String>();
		// 计算切割的份数
		int k = 0;
		StringBuffer subFilename = null;
		Map<Integer, Integer> pageMap = new HashMap<Integer, Integer>();
		// index follows reCutPageNums in step with the TreeMap's ascending keys, which match
		// insertion order while every group has at least one page.
		Integer index = 0;

		for (Map.Entry<Integer, Integer> entry : reCutPageRangeMap.entrySet()) {
			Integer pageBegin = entry.getKey();
			Integer pageEnd = entry.getValue();
			Integer reCutPageNum = reCutPageNums.get(index);
			String fileName = null;
			File file = new File(targetDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			// Every range slices the full image width again, so each range carries the whole seal
			// spread over its pages.
			int mod = signatureWidth % reCutPageNum;
			int startwidth = 0;
			if (mod == 0) {
				// 证明能整除，平分
				int averagewidth = signatureWidth / reCutPageNum;
				for (int i = 0; i < reCutPageNum; i++) {
					image = source.getSubimage(startwidth, 0, averagewidth, signatureHeight);
					subFilename = new StringBuffer();
					// k + i continues numbering across ranges: ranges of 6 and 3 pages give files
					// 0-5, then 6-8.
					subFilename.append("/").append(PRE_FIX).append(uuid).append("_").append(k + i).append(SUFFIX);
					subFilenames.add(subFilename.toString());
					fileName = targetDir + subFilename.toString();
					file = new File(fileName);
					ImageIO.write(image, "png", file);
					list.add(file);
					startwidth += averagewidth;
				}
			} else {
				// 证明不能整除 分割图片
				List<Integer> cutWidths = getCutWidth(signatureWidth, reCutPageNum);
				for (int i = 0; i < reCutPageNum; i++) {
					int averagewidth = cutWidths.get(i);
					// A width of 0 arises when the range has more pages than the image has pixel
					// columns; it is only logged and the slice is still attempted.
					if (averagewidth <= 0) {
						LOGGER.error(new StringBuilder("图片宽度为：").append(signatureWidth).append(",切割部分为")
								.append(StringUtils.join(reCutPageNums, ',')).append("中的第").append(index).append("个").toString());
					}
					image = source.getSubimage(startwidth, 0, averagewidth, signatureHeight);
					subFilename = new StringBuffer();
					subFilename.append("/").append(PRE_FIX).append(uuid).append("_").append(k + i).append(SUFFIX);
					subFilenames.add(subFilename.toString());
					fileName = targetDir + subFilename.toString();
					file = new File(fileName);
					ImageIO.write(image, "png", file);
					list.add(file);
					startwidth += averagewidth;
				}
			}
			k += reCutPageNum;
			index++;
		}

		ImageDto dto = new ImageDto(signatureWidth, signatureHeight, list, subFilenames, reCutPageRangeMap);

		return dto;
	}

}
