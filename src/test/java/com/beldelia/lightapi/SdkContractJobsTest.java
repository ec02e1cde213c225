/*
 * Runs contract operations end to end through FDDSDKClient against CloudStandIn. It holds the
 * shared static client and the upload, download and key helpers that the two other test classes
 * import, so those classes depend on this one's behaviour. Contracts get fresh ids from
 * UUIDGenerator and are checked by downloading them back and comparing bytes, or by parsing them
 * with iText. One test installs a caller-supplied StorageService and resets FOSClient afterwards
 * so later tests use the default storage.
 */
package com.beldelia.lightapi;

import static com.beldelia.Fixtures.form;
import static com.beldelia.Fixtures.pdf;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldelia.Fixtures;
import com.beldelia.cloudapi.CloudApiClient;
import com.beldelia.lightapi.beans.contract.ContractDownloadRequest;
import com.beldelia.lightapi.beans.contract.ContractDownloadResponse;
import com.beldelia.lightapi.beans.contract.MergeContractReq;
import com.beldelia.lightapi.beans.contract.UploadContractReq;
import com.beldelia.lightapi.beans.contract.ViewContractReq;
import com.beldelia.lightapi.beans.fillinpdf.FillInTemplateReq;
import com.beldelia.lightapi.beans.template.TemplateReq;
import com.beldelia.servlet.searchtext.SearchTextReqBean;
import com.beldelia.servlet.searchtext.SearchTextRspBean;
import com.beldelia.stub.cloud.CloudStandIn;
import com.beldelia.utils.random.UUIDGenerator;
import com.beldelia.utils.storage.FOSClient;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SDK 合同类作业：经 FDDSDKClient 对云平台替身（进程内）与本机 S3 服务器端到端运行
 */
public class SdkContractJobsTest {

	/**
	 * This single client is shared by all three test classes through static imports.
	 */
	static final FDDSDKClient client = new FDDSDKClient();

	@BeforeClass
	public static void start() throws Exception {
		CloudStandIn.start();
	}

	@AfterClass
	public static void stop() {
		CloudStandIn.stop();
	}

	static UploadContractReq uploadReq(String contractId) {
		UploadContractReq req = new UploadContractReq();
		req.setContractId(contractId);
		// The title is derived from the id, and the type is given with its leading dot.
		req.setDocTitle("合同" + contractId);
		req.setDocType(".pdf");
		return req;
	}

	/** 以字节上传合同，返回新合同编号 */
	static String upload(byte[] pdf) {
		String id = UUIDGenerator.getUUID();
		UploadContractReq req = uploadReq(id);
		req.setBytes(pdf);
		assertEquals("1000", client.uploadContract(req).getCode());
		return id;
	}

	static byte[] download(String contractId) {
		ContractDownloadRequest req = new ContractDownloadRequest();
		req.setContractId(contractId);
		ContractDownloadResponse rsp = client.contractDownload(req);
		assertEquals(rsp.getMsg(), "1000", rsp.getCode());
		return rsp.getContent();
	}

	/** 合同在对象存储中的键（云端元数据 contract_path） */
	static String key(String contractId) {
		// The metadata is queried through the static CloudApiClient, not the SDK client. The
		// returned path is the object key that page images and text search use.
		return CloudApiClient.queryContractMatedata(contractId).getData().getContract_path();
	}

	@Test
	public void uploadFromFileBytesAndUrlThenDownloadAndView() throws Exception {
		byte[] pdf = pdf("file bytes url");
		File f = File.createTempFile("contract", ".pdf");
		// The same bytes are uploaded three ways (from a file, as bytes, from a URL), and each
		// download must match them exactly.
		Files.write(f.toPath(), pdf);
		UploadContractReq byFile = uploadReq(UUIDGenerator.getUUID());
		byFile.setFile(f);
		assertEquals("1000", client.uploadContract(byFile).getCode());
		assertArrayEquals(pdf, download(byFile.getContractId()));

		assertArrayEquals(pdf, download(upload(pdf)));

		// Port 0 picks a free port. The server only needs to live through the upload call, because
		// the content is fetched from the URL during that call. It is therefore stopped in finally
		// before the download.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/c.pdf", ex -> {
			ex.sendResponseHeaders(200, pdf.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(pdf);
			}
		});
		http.start();
		UploadContractReq byUrl = uploadReq(UUIDGenerator.getUUID());
		byUrl.setDocUrl("http://127.0.0.1:" + http.getAddress().getPort() + "/c.pdf");
		try {
			assertEquals("1000", client.uploadContract(byUrl).getCode());
		} finally {
			http.stop(0);
			f.delete();
		}
		assertArrayEquals(pdf, download(byUrl.getContractId()));

		ViewContractReq view = new ViewContractReq();
		view.setContractId(byUrl.getContractId());
		view.setClientUrl("http://127.0.0.1/client/");
		String url = client.getViewContractUrl(view);
		// The view URL is expected to start with a fixed host and port, not the clientUrl that was
		// passed in.
		assertTrue(url, url.startsWith("http://127.0.0.1:18089/") && url.contains("contract_id=" + byUrl.getContractId()));
	}

	@Test
	public void storageServiceHandedToLaterClientReceivesContracts() throws Exception {
		final Map<String, byte[]> stored = new HashMap<String, byte[]>();
		// The client built with its own storage is discarded, yet the shared client's later upload
		// must land in the map. This shows the storage service is held globally by FOSClient
		// rather than per client.
		new FDDSDKClient(Fixtures.storage(stored));
		try {
			byte[] pdf = pdf("own storage");
			String id = upload(pdf);
			assertEquals(1, stored.size());
			assertArrayEquals(pdf, download(id));
		} finally {
			// Clearing the service returns the other tests to the default storage.
			FOSClient.setFosService(null);
		}
	}

	@Test
	public void downloadOfUnknownContractIsRefused() {
		ContractDownloadRequest req = new ContractDownloadRequest();
		req.setContractId("NO-SUCH-CONTRACT");
		ContractDownloadResponse rsp = client.contractDownload(req);
		// An unknown contract id gives code 2001 and a message containing the not-found text.
		assertEquals("2001", rsp.getCode());
		assertTrue(rsp.getMsg(), rsp.getMsg().contains("合同不存在"));
	}

	@Test
	public void templateFilledAndUploadedUnderNewContractId() throws Exception {
		// The template is a one-field form whose field is named "name", the key used in
		// nametovalues below.
		File f = form(File.createTempFile("template", ".pdf"), "name");
		TemplateReq t = new TemplateReq();
		t.setTemplate_id("T" + UUIDGenerator.getUUID());
		t.setFile(f);
		assertEquals("1000", client.uploadTemplate(t).getCode());
		f.delete();

		FillInTemplateReq fill = new FillInTemplateReq();
		fill.setTemplate_id(t.getTemplate_id());
		fill.setContract_id(UUIDGenerator.getUUID());
		fill.setDoc_title("填充合同");
		fill.setNametovalues("{\"name\":\"张三 13800000000\"}");
		// Filling writes the value into the field and stores the result under the new contract id,
		// which is then downloaded and its text extracted from page 1.
		assertEquals("1000", client.fillinTemplet(fill).getCode());
		PdfReader r = new PdfReader(download(fill.getContract_id()));
		String text = PdfTextExtractor.getTextFromPage(r, 1);
		assertTrue(text, text.contains("张三 13800000000"));
	}

	@Test
	public void mergeGivesAllPages() throws Exception {
		MergeContractReq req = new MergeContractReq();
		req.setContractId(UUIDGenerator.getUUID());
		req.setDocTitle("合并合同");
		req.setDocType(".pdf");
		// A one-page and a two-page contract are merged in list order, so page 1 comes from the
		// first and page 3 is the second page of the second.
		req.setMcontractIds(Arrays.asList(upload(pdf("A1")), upload(pdf("B1", "B2"))));
		assertEquals("1000", client.mergeContract(req).getCode());
		PdfReader r = new PdfReader(download(req.getContractId()));
		assertEquals(3, r.getNumberOfPages());
		assertTrue(PdfTextExtractor.getTextFromPage(r, 1).contains("A1"));
		assertTrue(PdfTextExtractor.getTextFromPage(r, 3).contains("B2"));
	}

	@Test
	public void searchTextFindsKeywordInStoredContract() throws Exception {
		// The stored object key goes in as pdfpath. The keyword is on the second of two pages, so
		// pagenum 2 is expected.
		String key = key(upload(pdf("intro", "Party A: Zhang San")));
		SearchTextReqBean req = new SearchTextReqBean();
		req.setText("Party A");
		req.setPdfpath(key);
		SearchTextRspBean rsp = client.getsearchText(req);
		assertEquals("1000", rsp.getCode());
		assertEquals(1, rsp.getSearchlocations().size());
		assertEquals(2, rsp.getSearchlocations().get(0).getPagenum());
		// The paragraph sits near the top of the A4 page, which is 842 points tall with PDF y
		// measured from the bottom, so its y is above 700.
		assertTrue(rsp.getSearchlocations().get(0).getY() > 700);
	}
}
