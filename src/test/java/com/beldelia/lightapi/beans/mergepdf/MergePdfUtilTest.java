/*
 * Checks that MergePdfUtil.mergePdfFiles joins the source PDFs in array order into one output
 * file. The sources are a one-page and a two-page fixture written by the pdf helper into a
 * temporary folder.
 */
package com.beldelia.lightapi.beans.mergepdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelia.Fixtures;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MergePdfUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String pdf(String name, String... pages) throws Exception {
		return Fixtures.pdf(tmp.newFile(name), pages).getPath();
	}

	@Test
	public void mergesPagesInOrder() throws Exception {
		// The out subfolder does not exist yet, and the merge is still expected to succeed writing
		// there.
		String out = new File(tmp.getRoot(), "out/merged.pdf").getPath();
		assertTrue(MergePdfUtil.mergePdfFiles(new String[] { pdf("a.pdf", "A1"), pdf("b.pdf", "B1", "B2") }, out));
		PdfReader reader = new PdfReader(out);
		assertEquals(3, reader.getNumberOfPages());
		String[] expected = { "A1", "B1", "B2" };
		for (int i = 1; i <= 3; i++) {
			// Page i of the merged file must hold the text of the i-th source page, so the order
			// is A1, then B1 and B2; trim drops whitespace added by text extraction.
			assertEquals(expected[i - 1], PdfTextExtractor.getTextFromPage(reader, i).trim());
		}
		reader.close();
	}
}
