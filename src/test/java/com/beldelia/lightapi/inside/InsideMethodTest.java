/*
 * Converts a two-page fixture PDF with InsideMethod.pdf2Img, then reads objects back from
 * FOSClient storage under the generated key. This shows that the call stores a page image and also
 * the PDF itself.
 */
package com.beldelia.lightapi.inside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelia.Fixtures;
import com.beldelia.lightapi.beans.pdf2img.Pdf2ImgRsp;
import com.beldelia.utils.storage.FOSClient;

import java.io.File;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InsideMethodTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void pdf2ImgStoresPageImageAndPdf() throws Exception {
		File pdf = Fixtures.pdf(tmp.newFile("two.pdf"), "Page 1", "Page 2");
		// Removing the dashes gives a 32-character key that is unique to this run.
		String uuid = UUID.randomUUID().toString().replace("-", "");

		Pdf2ImgRsp rsp = InsideMethod.pdf2Img(pdf.getPath(), 2, uuid, true, "1");

		// The test expects code "1000" from a successful conversion.
		assertEquals("1000", rsp.getCode());
		// Page images are keyed by the uuid plus a zero-based page suffix, so the first page is
		// uuid_0; the PDF itself is stored under the bare uuid.
		assertTrue(FOSClient.getObject(FOSClient.BUCKET_PDF, uuid + "_0", new File(tmp.getRoot(), "p0.jpg").getPath()));
		assertTrue(FOSClient.getObject(FOSClient.BUCKET_PDF, uuid, new File(tmp.getRoot(), "back.pdf").getPath()));
	}
}
