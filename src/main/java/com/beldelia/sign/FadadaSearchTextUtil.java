/*
 * Searches a PDF's text for a keyword page by page with iText's content parser, handing each page
 * to a FadadaTextRender that appends matches to a per-page list. One path scans every page and
 * merges those lists by strategy; another scans a single page. Both close the PdfReader in
 * finally, return null for a blank path, and after an IOException return whatever was collected.
 */
package com.beldelia.sign;

import com.beldelia.lightapi.enumObj.SearchStrategy;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class FadadaSearchTextUtil {

	private static Logger logger = Logger.getLogger(FadadaSearchTextUtil.class);

	/**
	 * @param pdfpath 文件路径
	 * @param keyword 关键字
	 */
	public static List<SearchResult> getKeyWords(String pdfpath, String keyword) {
		// Uses the ALL strategy, so every match on every page comes back in page order.
		return getKeyWordsBySearchStrategy(pdfpath, keyword, SearchStrategy.ALL.getValue());
	}

	public static List<SearchResult> getKeyWordsBySearchStrategy(String pdfpath, String keyword, int searchStrategy) {
		if (StringUtils.isBlank(pdfpath)) {
			return null;
		}
		List<SearchResult> all = new ArrayList<>();
		PdfReader pdfReader = null;
		try {
			pdfReader = new PdfReader(pdfpath);

			int pageNum = pdfReader.getNumberOfPages();// 获得PDF文件页数

			PdfReaderContentParser pdfReaderContentParser = new PdfReaderContentParser(pdfReader);

			// iText numbers pages from 1, so the loop runs from 1 to pageNum inclusive.
			for (int i = 1; i <= pageNum; i++) {
				StringBuffer sb = new StringBuffer();
				List<SearchResult> searchResults = new ArrayList<>();
				FadadaTextRender render = new FadadaTextRender(i, sb, searchResults, keyword);
				pdfReaderContentParser.processContent(i, render);
				if (SearchStrategy.ALL.getValue() == searchStrategy) {
					all.addAll(searchResults);
				} else if (SearchStrategy.LAST.getValue() == searchStrategy) {
					// LAST keeps only the final match of the latest page that has any. With
					// matches on pages 2 and 5, the result is the last match on page 5, and pages
					// without matches leave it unchanged.
					if (searchResults.size() > 0) {
						all.clear();
						all.add(searchResults.get(searchResults.size() - 1));
					}

				} else if (SearchStrategy.FIRST.getValue() == searchStrategy) {
					// FIRST keeps the first match on the first matching page and stops scanning;
					// any other strategy value collects nothing.
					if (searchResults.size() > 0) {
						all.add(searchResults.get(0));
						break;
					}
				}
			}


			logger.info("文件[" + pdfpath + "]搜索[" + keyword + "]的结果是：" + all.size());

		} catch (IOException e) {
			e.printStackTrace();
			logger.error(e.toString());
		} finally {
			if (pdfReader != null) {
				pdfReader.close();
			}

		}
		return all;

	}

	public static List<SearchResult> getKeyWords(String pdfpath, String keyword, Integer pageNo) {
		if (StringUtils.isBlank(pdfpath)) {
			return null;
		}
		List<SearchResult> searchResults = new ArrayList<>();
		PdfReader pdfReader = null;
		try {
			pdfReader = new PdfReader(pdfpath);

			int pageNum = pdfReader.getNumberOfPages();// 获得PDF文件页数

			// Only a page past the end is checked. This RuntimeException is not caught by the
			// IOException handler, but finally still closes the reader.
			if (pageNo > pageNum) {
				throw new RuntimeException("页码超出pdf页数！");
			}
			PdfReaderContentParser pdfReaderContentParser = new PdfReaderContentParser(pdfReader);

			StringBuffer sb = new StringBuffer();
			
			FadadaTextRender render = new FadadaTextRender(pageNo, sb, searchResults, keyword);
			pdfReaderContentParser.processContent(pageNo, render);

			logger.info("文件[" + pdfpath + "]搜索[" + keyword + "]的结果是：" + searchResults.size());

		} catch (IOException e) {
			e.printStackTrace();
			logger.error(e);
		} finally {
			if (pdfReader != null) {
				pdfReader.close();
			}

		}
		return searchResults;

	}

	/**
	 * Searches a fixed local file with the ALL strategy and prints the count and each result.
	 */
	public static void main(String[] args) {

		List<SearchResult> searchResults;
		searchResults = FadadaSearchTextUtil.getKeyWords("f:\\hello.pdf", "AutoCid_0608_152704_GSWS");
		System.out.println("---------" + searchResults.size());
		for (SearchResult result : searchResults) {
			System.out.println(result);
		}

	}

}
