/*
 * Encodes a blank 300x200 PNG as Base64 and passes it through the person and company seal resizers
 * of ImageUtil. The results are decoded to check their sizes. Finally the data-URI format check is
 * tested with and without the prefix.
 */
package com.beldelia.lightapi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class ImageUtilTest {

	private static BufferedImage decode(String base64) throws Exception {
		return ImageIO.read(new ByteArrayInputStream(Base64.decodeBase64(base64)));
	}

	@Test
	public void zipsSealImagesAndChecksFormat() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// ARGB keeps an alpha channel, so the PNG starts fully transparent.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB), "png", png);
		String base64 = Base64.encodeBase64String(png.toByteArray());

		BufferedImage person = decode(ImageUtil.zipImageFile4Person(base64));
		// The person seal is expected at 134x60 whatever the input size, so the 1.5 aspect ratio
		// of the 300x200 input is not kept.
		assertEquals(134, person.getWidth());
		assertEquals(60, person.getHeight());
		// The company seal comes out square at 166x166.
		BufferedImage company = decode(ImageUtil.zipImageFile4Company(base64));
		assertEquals(166, company.getWidth());
		assertEquals(166, company.getHeight());

		// Only the string with the data:image/png;base64, prefix passes; the bare Base64 body is
		// rejected.
		assertTrue(ImageUtil.checkBase64ImgFormat("data:image/png;base64," + base64));
		assertFalse(ImageUtil.checkBase64ImgFormat(base64));
	}
}
