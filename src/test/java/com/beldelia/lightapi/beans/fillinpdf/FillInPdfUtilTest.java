/*
 * Checks form filling and table insertion in FillInPdfUtil against small PDFs that Fixtures builds
 * in a temporary folder, which is new for each test. Each case builds a FillInPdfReq holding
 * PdfPTableReq tables. It then calls fillin with a source path, a destination path and a JSON
 * string of field values. Successful cases reopen the output with PdfReader and check the page
 * count and the text on each page. The failing case checks only the returned Msg.
 */
package com.beldelia.lightapi.beans.fillinpdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldelia.Fixtures;
import com.beldelia.lightapi.enumObj.TableFontStyle;
import com.beldelia.lightapi.enumObj.TableInsertWay;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FillInPdfUtilTest {

	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so template.pdf
	 * can be created once per test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 带 name、phone 两个文本域的一页表单PDF */
	private String template() throws Exception {
		return Fixtures.form(tmp.newFile("template.pdf"), "name", "phone").getPath();
	}

	@Test
	public void fillsFieldsAndInsertsTable() throws Exception {
		PdfPTableReq table = new PdfPTableReq();
		// The template has one page, so a table starting at page 2 is expected to produce a new
		// page, giving exactly 2 pages.
		table.setPageBegin(2);
		table.setHeaders(Arrays.asList("姓名", "金额"));
		List<List<String>> datas = Collections.singletonList(Arrays.asList("李四", "100"));
		table.setDatas(datas);
		FillInPdfReq req = new FillInPdfReq();
		req.setPdfPTableReqs(Collections.singletonList(table));
		String dest = new File(tmp.getRoot(), "dest.pdf").getPath();

		// Field values arrive as one JSON object, and its keys must match the template's field
		// names, name and phone.
		Msg msg = FillInPdfUtil.fillin(template(), dest, req, "{\"name\":\"张三\",\"phone\":\"13800000000\"}");
		assertTrue(msg.getMsg(), msg.isSuccess());
		PdfReader reader = new PdfReader(dest);
		assertEquals(2, reader.getNumberOfPages());
		String page1 = PdfTextExtractor.getTextFromPage(reader, 1);
		assertTrue(page1, page1.contains("张三") && page1.contains("13800000000"));
		String page2 = PdfTextExtractor.getTextFromPage(reader, 2);
		assertTrue(page2, page2.contains("姓名") && page2.contains("李四") && page2.contains("100"));
		reader.close();
	}

	@Test
	public void tablesWithoutFieldsFollowKeywordAndColumnWidths() throws Exception {
		PdfPTableReq appended = new PdfPTableReq();
		// The template has two pages, so page 3 means appending after the end; the expected total
		// of 3 shows that exactly one page is added.
		appended.setPageBegin(3);
		appended.setHeaders(Arrays.asList("姓名", "金额"));
		appended.setDatas(Collections.singletonList(Arrays.asList("李四", "100")));
		PdfPTableReq byKeyword = new PdfPTableReq();
		// This table is placed by searching for text; "Party B" sits on template page 2, where its
		// row is expected even though the appended table comes first in the list.
		byKeyword.setInsertWay(TableInsertWay.INSERT_BY_KEYWORD.getValue());
		byKeyword.setKeyword("Party B");
		byKeyword.setHeaders(Arrays.asList("item", "note"));
		byKeyword.setDatas(Collections.singletonList(Arrays.asList("row-b", "200")));
		// The percentages 30 and 70 are relative; with a total width of 100 they become absolute
		// widths of 30 and 70.
		byKeyword.setColWidthPercent(Arrays.asList(30, 70));
		FillInPdfReq req = new FillInPdfReq();
		req.setPdfPTableReqs(Arrays.asList(appended, byKeyword));
		String template = Fixtures.pdf(tmp.newFile("two.pdf"), "Page one", "Party B signs here").getPath();
		String dest = new File(tmp.getRoot(), "tables.pdf").getPath();

		// 没有文本域的值时表格仍用中文字体；先追加到末尾的页不使关键字表格移页
		Msg msg = FillInPdfUtil.fillin(template, dest, req, "");
		assertTrue(msg.getMsg(), msg.isSuccess());
		PdfReader reader = new PdfReader(dest);
		assertEquals(3, reader.getNumberOfPages());
		String page2 = PdfTextExtractor.getTextFromPage(reader, 2);
		assertTrue(page2, page2.contains("row-b"));
		String page3 = PdfTextExtractor.getTextFromPage(reader, 3);
		assertTrue(page3, page3.contains("姓名") && page3.contains("李四"));
		reader.close();

		// getTable is called directly, with plain fonts and nulls for three arguments, so the
		// column widths can be checked without rendering a PDF.
		PdfPTable table = FillInPdfUtil.getTable(byKeyword.getHeaders(), byKeyword.getDatas(), new Font(), new Font(), new Font(),
				null, null, null, byKeyword);
		// Absolute widths are derived from the total width, so the total is set before they are
		// read.
		table.setTotalWidth(100);
		assertArrayEquals(new float[] {30, 70}, table.getAbsoluteWidths(), 0.01f);
		// Style value "4" is expected to map to UNDERLINE.
		assertEquals(TableFontStyle.UNDERLINE, TableFontStyle.convertByValue("4"));
	}

	@Test
	public void unknownFieldFails() throws Exception {
		String dest = new File(tmp.getRoot(), "bad.pdf").getPath();
		// A null request means there are no tables, and the JSON names a field the template lacks.
		Msg msg = FillInPdfUtil.fillin(template(), dest, null, "{\"nosuch\":\"x\"}");
		assertFalse(msg.isSuccess());
		// The expected message puts the missing field name in brackets.
		assertEquals("PDF FIELD[nosuch]不存在", msg.getMsg());
	}
}
