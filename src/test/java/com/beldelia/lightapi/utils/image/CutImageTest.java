/*
 * Cuts a blank 100x60 seal image into vertical strips with CutImage.cut and checks that the strips
 * together rebuild the original width at full height.
 */
package com.beldelia.lightapi.utils.image;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CutImageTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void cutsSealIntoOneStripPerPage() throws Exception {
		File seal = tmp.newFile("seal.png");
		ImageIO.write(new BufferedImage(100, 60, BufferedImage.TYPE_INT_ARGB), "png", seal);
		String dir = tmp.newFolder("cut").getPath();

		// Three pages give three strips, one per page.
		ImageDto dto = new CutImage().cut(seal.getPath(), dir, 3, "u1");

		assertEquals(3, dto.getListFile().size());
		// Key 1 of the page-range map is expected to hold 3.
		assertEquals(Integer.valueOf(3), dto.getCutPageRangeMap().get(1));
		int total = 0;
		for (File strip : dto.getListFile()) {
			BufferedImage img = ImageIO.read(strip);
			assertEquals(60, img.getHeight());
			total += img.getWidth();
		}
		// The strip widths must sum to 100, so no column is lost or repeated; 100 does not divide
		// evenly by 3, so the strips cannot all be the same width.
		assertEquals(100, total);
	}
}
