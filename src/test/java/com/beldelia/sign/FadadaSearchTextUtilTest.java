/*
 * Builds a two-page fixture with the keyword only on page 2. It checks that getKeyWords reports
 * one hit with the right page number and a vertical position near the top, and that the
 * three-argument form given 1 finds nothing.
 */
package com.beldelia.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.beldelia.Fixtures;

public class FadadaSearchTextUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void findsKeywordOnItsPage() throws Exception {
		File pdf = Fixtures.pdf(tmp.newFile("two-pages.pdf"), "First page text", "Party B SIGNHERE");

		// Only one occurrence exists, so exactly one result is expected.
		List<SearchResult> results = FadadaSearchTextUtil.getKeyWords(pdf.getPath(), "SIGNHERE");
		assertEquals(1, results.size());
		// Page numbers are 1-based, so the second page is 2.
		assertEquals(2, results.get(0).getPagenum());
		// 第一段文字位于页面上部（A4 高 842）
		assertTrue(results.get(0).getMiny() > 700 && results.get(0).getMiny() < 842);
		// With the extra argument 1, no hit is expected even though the keyword is present on page
		// 2.
		assertEquals(0, FadadaSearchTextUtil.getKeyWords(pdf.getPath(), "SIGNHERE", 1).size());
	}
}
