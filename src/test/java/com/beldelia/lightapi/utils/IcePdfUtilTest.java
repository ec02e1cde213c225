/*
 * Checks that IcePdfUtil.PDFToImage renders each page of a three-page fixture to its own image
 * file and returns the page count.
 */
package com.beldelia.lightapi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.beldelia.Fixtures;

public class IcePdfUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesOneImagePerPage() throws Exception {
		File pdf = Fixtures.pdf(tmp.newFile("three-pages.pdf"), "Page 1", "Page 2", "Page 3");

		File out = tmp.newFolder("img");
		// The directory is passed with a trailing separator, and the images are expected to be
		// named prefix_index followed by the extension.
		int pages = IcePdfUtil.PDFToImage(pdf.getPath(), out.getPath() + File.separator, "u1", 1.0f, ".jpg");
		assertEquals(3, pages);
		assertEquals(3, out.list().length);
		for (int i = 0; i < 3; i++) {
			// Indexes start at 0, so pages 1 to 3 become u1_0.jpg to u1_2.jpg, and each file must
			// decode as an image.
			assertNotNull(ImageIO.read(new File(out, "u1_" + i + ".jpg")));
		}
	}
}
