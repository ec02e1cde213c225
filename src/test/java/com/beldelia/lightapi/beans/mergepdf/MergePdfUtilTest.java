package com.beldelia.lightapi.beans.mergepdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergePdfUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 生成每页一行文字的PDF */
	private String pdf(String name, String... pages) throws Exception {
		File f = tmp.newFile(name);
		Document doc = new Document();
		PdfWriter.getInstance(doc, new FileOutputStream(f));
		doc.open();
		for (String text : pages) {
			doc.newPage();
			doc.add(new Paragraph(text));
		}
		doc.close();
		return f.getPath();
	}

	@Test
	public void mergesPagesInOrder() throws Exception {
		String out = new File(tmp.getRoot(), "out/merged.pdf").getPath();
		assertTrue(MergePdfUtil.mergePdfFiles(new String[] { pdf("a.pdf", "A1"), pdf("b.pdf", "B1", "B2") }, out));
		PdfReader reader = new PdfReader(out);
		assertEquals(3, reader.getNumberOfPages());
		String[] expected = { "A1", "B1", "B2" };
		for (int i = 1; i <= 3; i++) {
			assertEquals(expected[i - 1], PdfTextExtractor.getTextFromPage(reader, i).trim());
		}
		reader.close();
	}
}
