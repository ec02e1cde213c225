/*
 * Runs one shared upload-and-check routine against each storage backend that
 * FOSClient.createFosService builds (s3, aliyun, azure and srtp), then copies, reads back and
 * deletes the object. The first three backends point at servers on the local machine; srtp is
 * created with no endpoint or credentials. Every test uses a fresh random key, so reruns never
 * meet an object left over from an earlier run. The backends report a deleted object differently:
 * S3 throws with status 404, OSS throws NoSuchKey, Azure returns null metadata, and srtp throws
 * UncheckedIOException.
 */
package com.beldelia.utils.storage;

import static com.beldelia.Fixtures.pdf;
import static com.beldelia.utils.file.FileUtil.toByteArray;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aliyun.openservices.oss.OSSException;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.microsoft.azure.storage.CloudStorageAccount;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.UUID;

import org.junit.Test;

/**
 * 各存储后端对本机服务器（.ci/run 启动）：上传PDF，读元信息与私有URL，复制，删除
 */
public class FOSBackendsTest {
	/**
	 * Bucket that every test uploads to; copies go to a second bucket named in each test.
	 */
	private static final String BUCKET = "fadada-pdf";

	/** 上传PDF（两段拼成的流，available() 只报第一段），再读回元信息与私有URL的内容 */
	private byte[] putAndCheck(FOSService fos, String key) throws Throwable {
		byte[] pdf = pdf("Page 1");
		// The two pieces together hold every byte of pdf. A backend that sized the upload from
		// available() would store only the first 100 bytes and fail the length check below.
		fos.putObject(BUCKET, key, new SequenceInputStream(new ByteArrayInputStream(pdf, 0, 100),
				new ByteArrayInputStream(pdf, 100, pdf.length - 100)), "application/pdf");
		FOSObjectMetadata meta = fos.getObjectMetaData(BUCKET, key);
		assertEquals(pdf.length, meta.getContentLength().intValue());
		assertEquals("application/pdf", meta.getContentType());
		// The private URL is opened with plain java.net.URL and no client credentials, so it must
		// be usable on its own within the expiry argument of 60000.
		assertArrayEquals(pdf, toByteArray(new URL(fos.getPrivateUrl(BUCKET, key, 60000)).openStream()));
		// Returned so that callers can compare the copied object against the same bytes.
		return pdf;
	}

	@Test
	public void s3() throws Throwable {
		FOSService fos = FOSClient.createFosService("s3", "http://127.0.0.1:4568", "S3RVER", "S3RVER");
		String key = UUID.randomUUID().toString();
		byte[] pdf = putAndCheck(fos, key);
		// The copy goes to the second bucket under the same key, and reading it back shows that
		// the full content was copied.
		fos.copyObject(BUCKET, key, "fadada-doc", key);
		assertArrayEquals(pdf, toByteArray(fos.getObject("fadada-doc", key).getObjectContent()));
		fos.deleteObject(BUCKET, key);
		// fail() catches the case where the lookup of the deleted key returns normally instead of
		// throwing.
		try {
			fos.getObjectMetaData(BUCKET, key);
			fail();
		} catch (AmazonS3Exception expected) {
			assertEquals(404, expected.getStatusCode());
		}
	}

	@Test
	public void aliyun() throws Throwable {
		FOSService fos = FOSClient.createFosService("aliyun", "http://localhost:18090", "fadadadev", "lightapi-oss-local-secret");
		String key = UUID.randomUUID().toString();
		byte[] pdf = putAndCheck(fos, key);
		fos.copyObject(BUCKET, key, "fadada-doc", key);
		assertArrayEquals(pdf, toByteArray(fos.getObject("fadada-doc", key).getObjectContent()));
		fos.deleteObject(BUCKET, key);
		try {
			// Unlike the S3 test, absence is checked through getObject, which throws OSSException
			// with error code NoSuchKey.
			fos.getObject(BUCKET, key);
			fail();
		} catch (OSSException expected) {
			assertEquals("NoSuchKey", expected.getErrorCode());
		}
	}

	@Test
	public void azure() throws Throwable {
		String account = "fadadadev", accountKey = "bGlnaHRhcGktYXp1cml0ZS1sb2NhbC1rZXk=";
		// Creates the container through the Azure SDK before the backend is used, on the same
		// local endpoint suffix; createIfNotExists lets reruns pass.
		CloudStorageAccount.parse("DefaultEndpointsProtocol=http;AccountName=" + account + ";AccountKey=" + accountKey
				+ ";EndpointSuffix=localhost:10000").createCloudBlobClient().getContainerReference(BUCKET).createIfNotExists();
		FOSService fos = FOSClient.createFosService("azure", "localhost:10000", account, accountKey);
		String key = UUID.randomUUID().toString();
		byte[] pdf = putAndCheck(fos, key);
		// Reads from the original bucket, because copying is expected to fail for this backend.
		assertArrayEquals(pdf, toByteArray(fos.getObject(BUCKET, key).getObjectContent()));
		// 私有URL只对这一个文件签名（sr=b），不是整个容器（sr=c）
		assertTrue(fos.getPrivateUrl(BUCKET, key, 60000).contains("&sr=b"));
		try {
			// For Azure, copyObject must throw FOSServiceException; the empty catch accepts any
			// such failure.
			fos.copyObject(BUCKET, key, "fadada-doc", key);
			fail();
		} catch (FOSServiceException expected) {
		}
		fos.deleteObject(BUCKET, key);
		// Azure gives null metadata for a deleted blob rather than throwing.
		assertNull(fos.getObjectMetaData(BUCKET, key));
		// 本机模拟器以外的地址用 HTTPS
		FOSService remote = FOSClient.createFosService("azure", "core.windows.net", account, accountKey);
		// Only the URL text is checked, so nothing is fetched. The host is built from the account
		// name, "blob." and the endpoint passed in.
		assertTrue(remote.getPrivateUrl(BUCKET, key, 60000).startsWith("https://fadadadev.blob.core.windows.net/"));
	}

	@Test
	public void srtp() throws Throwable {
		FOSService fos = FOSClient.createFosService("srtp", null, null, null);
		// Key 形如 aaa-bb-ccc，上传、读取、复制与删除都用同一个Key
		String key = "202612-17-" + UUID.randomUUID().toString().replace("-", "");
		byte[] pdf = putAndCheck(fos, key);
		// 不带 '-' 的Key按 6+2 位拆分，找到同一个文件
		assertEquals(pdf.length, fos.getObjectMetaData(BUCKET, key.replace("-", "")).getContentLength().intValue());
		fos.copyObject(BUCKET, key, "fadada-doc", key);
		// The copy is checked through a private URL of the target bucket rather than through
		// getObject.
		assertArrayEquals(pdf, toByteArray(new URL(fos.getPrivateUrl("fadada-doc", key, 60000)).openStream()));
		fos.deleteObject(BUCKET, key);
		try {
			// For srtp, a metadata lookup on a deleted key throws UncheckedIOException rather than
			// returning null.
			fos.getObjectMetaData(BUCKET, key);
			fail();
		} catch (UncheckedIOException expected) {
		}
	}
}
