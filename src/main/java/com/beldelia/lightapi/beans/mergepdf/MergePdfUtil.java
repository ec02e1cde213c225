/*
 * Merges several PDFs into one file by copying every page of each input in order with iText's
 * PdfCopy. Any exception is logged and reported as false rather than thrown.
 */
package com.beldelia.lightapi.beans.mergepdf;

import com.beldelia.utils.file.FileUtil;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;

/**
 * PDF合并工具
 */
public class MergePdfUtil {

	/**
	 * A shared static logger, so failures from every call go to this class's log category.
	 */
	private static Logger logger = Logger.getLogger(MergePdfUtil.class);

	/**
	 * 按数组顺序把多个PDF的全部页合并为一个PDF
	 * 
	 * @param pdfs        待合并的PDF，本地路径或http地址
	 * @param outputFile  合并后的PDF文件路径
	 * @return 合并成功返回true；文件被加密、格式错误或无法读取时返回false
	 */
	public static boolean mergePdfFiles(String[] pdfs, String outputFile) {
		// Returns false before touching the file system, so an empty array creates neither the
		// directory nor the output file.
		if (pdfs == null || pdfs.length == 0) {
			return false;
		}
		Document document = null;
		FileOutputStream out = null;
		try {
			// Using the absolute file gives a non-null parent even for a bare name such as
			// "out.pdf", so the directory call always receives a real path.
			FileUtil.mkDirectory(new File(outputFile).getAbsoluteFile().getParent());
			out = new FileOutputStream(outputFile);
			PdfCopy copy = null;
			for (String pdf : pdfs) {
				PdfReader reader = new PdfReader(pdf);
				// Document and copy are created lazily on the first reader, which needs the first
				// page size. Later inputs reuse the same writer.
				if (document == null) {
					// 以第一个文件的首页尺寸打开输出文档
					document = new Document(reader.getPageSize(1));
					copy = new PdfCopy(document, out);
					document.open();
				}
				// iText numbers pages from 1, so the loop runs from 1 through getNumberOfPages
				// inclusive. For example, inputs of 2 and 3 pages produce 5 pages in the order a1,
				// a2, b1, b2, b3.
				for (int i = 1; i <= reader.getNumberOfPages(); i++) {
					copy.addPage(copy.getImportedPage(reader, i));
				}
				// Releases the writer's data for this reader once its pages are copied, before the
				// reader itself is closed.
				copy.freeReader(reader);
				reader.close();
			}
			document.close();
			return true;
		} catch (Exception e) {
			// The output file has already been opened at this point, so a failure leaves whatever
			// was written in place at outputFile.
			logger.error("合并pdf失败：" + outputFile, e);
			return false;
		} finally {
			// Closes the stream on both success and failure. An error while closing is only logged
			// and does not change the returned value.
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}
}
