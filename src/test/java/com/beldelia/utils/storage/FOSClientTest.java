/*
 * Exercises FOSClient's static put and get helpers, first through the backend that configuration
 * selects and then through an in-memory service installed with setFosService. The @After method
 * sets the service back to null after every test, so a service installed by one test does not
 * carry over into the next. getObject reports its outcome as a boolean instead of throwing: true
 * once the object has been written to the local path, false for a key that was never stored.
 */
package com.beldelia.utils.storage;

import static com.beldelia.Fixtures.pdf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beldelia.Fixtures;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FOSClientTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void restoreConfiguredBackend() {
		FOSClient.setFosService(null);
	}

	@Test
	public void putThenReadBackThroughConfiguredBackend() throws Exception {
		File pdf = pdf(tmp.newFile("a.pdf"), "Page 1");
		String key = UUID.randomUUID().toString();
		FOSClient.putObject(FOSClient.BUCKET_PDF, key, pdf.getPath(), ".pdf");

		File back = new File(tmp.getRoot(), "back.pdf");
		assertTrue(FOSClient.getObject(FOSClient.BUCKET_PDF, key, back.getPath()));
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(back.toPath()));
		// The "-missing" key was never uploaded, so the call must return false rather than throw.
		assertFalse(FOSClient.getObject(FOSClient.BUCKET_PDF, key + "-missing", back.getPath()));
	}

	@Test
	public void storageServiceHandedInReceivesObjects() throws Exception {
		final Map<String, byte[]> stored = new HashMap<String, byte[]>();
		// The map is handed to Fixtures.storage, and its size then counts how many objects reached
		// the installed service.
		FOSClient.setFosService(Fixtures.storage(stored));
		File pdf = pdf(tmp.newFile("b.pdf"), "Page 1");
		FOSClient.putObject(FOSClient.BUCKET_PDF, "k1", pdf.getPath(), ".pdf");

		assertEquals(1, stored.size());
		// getObjectAsByte reads back through the same installed service and returns the bytes
		// directly instead of writing a file.
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), FOSClient.getObjectAsByte(FOSClient.BUCKET_PDF, "k1"));
		// k2 was never put into the map, so the lookup must return false.
		assertFalse(FOSClient.getObject(FOSClient.BUCKET_PDF, "k2", new File(tmp.getRoot(), "k2").getPath()));
	}
}
