/*
 * Renders PDF pages to image files with ICEpdf. Each conversion method opens a Document on the
 * source and renders each chosen page at zoom f with no rotation. It overwrites a file named
 * destpicpath + uuid + "_" + zero-based index (+ optional suffix) + endpic, written in the format
 * named by endpic without its dot. destpicpath is joined without a separator, so it must end with
 * one. The methods differ in which pages they render, the file suffix and what they return.
 */
package com.beldelia.lightapi.utils;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;
import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.Page;

public class IcePdfUtil {

	private static Logger logger = Logger.getLogger(IcePdfUtil.class);

	private static float quality = 0.8f;
	public final static String SCALE_IMAGE_NAME = "_scale";

	/**
	 * 把PDF文件的每一页转换成图像
	 * @param source
	 *            PDF文件完全限定路径和文件名(包括后缀)
	 * @param destpicpath
	 *            生成的图像存放的路径(不含文件名)
	 * @param uuid
	 *            文件id
	 * @param f 缩放比例
	 * @param endpic 生成图片的格式
	 * @return 返回总页数，失败返回-1
	 */
	public static int PDFToImage(String source, String destpicpath, String uuid, float f, String endpic) {
		// Stays 0 for a zero-page document; becomes the page count after the loop, or -1 on any
		// exception even if some pages were written.
		int r = 0;
		Document document = null;
		try {
			// 创建Pdf读取并使用ICEpdf进行解析
			document = new Document();
			document.setFile(source);
			int pages = document.getNumberOfPages();

			// 创建缩放图
			BufferedImage image = null;
			RenderedImage rendImage = null;
			for (int i = 0; i < pages; i++) {
				image = (BufferedImage) document.getPageImage(i, 1, 4, 0.0f, f);
				rendImage = image;

				// A file from an earlier run with the same uuid and index is deleted and recreated
				// before writing.
				File file = new File(destpicpath + uuid + "_" + i + endpic);
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				// ".jpg" becomes the ImageIO format name "jpg".
				ImageIO.write(rendImage, endpic.replace(".", ""), file);
				image.flush();
			}
			r = pages;

		} catch (Exception e) {
			e.printStackTrace();
			r = -1;
			logger.error("icepdf error:" + e);
		} finally {
			if (document != null) {
				document.dispose();// 关闭文档
			}
		}
		return r;
	}

	/**
	 * Same as the five-argument PDFToImage, but inserts _scale before the extension, e.g.
	 * uuid_0_scale.jpg, so both images can share one directory.
	 */
	public static int PDFToScaleImage(String source, String destpicpath, String uuid, float f, String endpic) {
		int r = 0;
		Document document = null;
		try {
			// 创建Pdf读取并使用ICEpdf进行解析
			document = new Document();
			document.setFile(source);
			int pages = document.getNumberOfPages();

			// 创建缩放图
			BufferedImage image = null;
			RenderedImage rendImage = null;
			for (int i = 0; i < pages; i++) {
				image = (BufferedImage) document.getPageImage(i, 1, 4, 0.0f, f);
				rendImage = image;

				File file = new File(destpicpath + uuid + "_" + i + SCALE_IMAGE_NAME + endpic);
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				ImageIO.write(rendImage, endpic.replace(".", ""), file);
				image.flush();
			}
			r = pages;

		} catch (Exception e) {
			e.printStackTrace();
			r = -1;
			logger.error("icepdf error:" + e);
		} finally {
			if (document != null) {
				document.dispose();// 关闭文档
			}
		}
		return r;
	}

	/**
	 * 把PDF文件的指定页转换成图像
	 * @param source
	 *            PDF文件完全限定路径和文件名(包括后缀)
	 * @param destpicpath
	 *            生成的图像存放的路径(不含文件名)
	 * @param uuid  文件id
	 * @param f 缩放比例
	 * @param endpic  生成图片的格式
	 * @param pageRange 页码范围，如"1-3"或"1,3,5"，为空则转换全部页
	 * @return 返回生成的图片数
	 */
	public static int PDFToImage(String source, String destpicpath, String uuid, float f, String endpic, String pageRange) {
		int r = 0;
		Document document = null;
		try {
			// 创建Pdf读取并使用ICEpdf进行解析
			document = new Document();
			document.setFile(source);
			//获取PDF文件的页数
			int pages = document.getNumberOfPages();
	
			List<Integer> cutpages = new ArrayList<Integer>();
			
			// A range containing "-" is read as first-last: further parts are ignored and the ends
			// are clamped to 1 and the page count. So "3-10" on 5 pages gives 3,4,5, and "5-3"
			// gives none. Otherwise it is a comma list whose out-of-range entries are dropped:
			// "0,2,9" gives only 2. Duplicates are rendered again, and a non-number throws.
			if(pageRange!=null && !"".equals(pageRange)){
				String splitdot = ",";
				String split = "-";
				if(pageRange.contains(split)){
					String[] ss = pageRange.split(split);
					Integer start = Math.max(Integer.valueOf(ss[0]), 1);
					Integer finish = Math.min(Integer.valueOf(ss[1]), pages);
					for(int k = start;k<=finish;k++ ){
						cutpages.add(k);
					}
				}else{
					String[] ss = pageRange.split(splitdot);
					for(String s:ss){
						Integer p = Integer.valueOf(s);
						if(p >= 1 && p <= pages){
							cutpages.add(p);
						}
					}
				}
				
			} else{
				for(int k = 1;k<=pages;k++){
					cutpages.add(k);
				}
			}
			
			BufferedImage image = null;
			RenderedImage rendImage = null;
			
			for(Integer k : cutpages ){
				
				// cutpages holds one-based numbers; ICEpdf and the file name use the zero-based
				// index.
				int i = k - 1;
				image = (BufferedImage) document.getPageImage(i, 1, 4, 0.0f, f);
				rendImage = image;
				
				File file = new File(destpicpath + uuid + "_" + i + endpic);
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				ImageIO.write(rendImage, endpic.replace(".", ""), file);
				image.flush();
				// Counts files written, so the result can be below the page count when entries
				// were dropped, and 0 for an empty selection.
				r++;
				
			}
			
			document.dispose();
		}catch (EmptyStackException e) {
			// Only logged; the count of pages written so far is returned.
			logger.error(e);
		}catch (Exception e) {
			// As in the other overloads, a failure returns -1, even when some pages were already
			// written.
			logger.error(e);
			r = -1;
		} finally {
			if (document != null) {
				document.dispose();// 关闭文档
			}
		}
		return r;
	}

	
	/**
	 * Manual check: extracts the embedded images (not a rendering) of page index 1 from a fixed
	 * local file and writes each as a PNG.
	 */
	public static void main(String[] args) throws IOException, PDFException, PDFSecurityException, InterruptedException {
		Document document = new Document();
		document.setFile("d:\\123.pdf");
		// 需要解析的页数索引(从0开始)
		int pageNumber = 1;
		// 获取指定页的信息并处理
		Page currentPage = document.getPageTree().getPage(pageNumber);
		int count = 0;
		@SuppressWarnings("unchecked")
		List<Image> images = currentPage.getImages();
		for (Image image : images) {
			count++;
			if (image != null) {
				RenderedImage rendImage = (BufferedImage) image;
				System.out.println("Capture page " + pageNumber + " image " + count);
				File file = new File("d:\\imageCapture_" + pageNumber + "_" + count + ".png");
				ImageIO.write(rendImage, "png", file);
				image.flush();
			}
		}
		images.clear();

	}
}
