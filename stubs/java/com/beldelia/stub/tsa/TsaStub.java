/*
 * 替身：代替 PostSignServlet 所用的外部 RFC 3161 时间戳服务器（tsa.url 指向的地址）。
 * 本机 HTTP 服务（默认端口 18318），收到 application/timestamp-query 请求后，
 * 用启动时自签发的 TSA 证书（扩展用途 timeStamping）按 BouncyCastle TimeStampResponseGenerator 生成时间戳应答。
 */
package com.beldelia.stub.tsa;

import com.beldelia.utils.file.FileUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

/**
 * Answers RFC 3161 timestamp queries over HTTP on 127.0.0.1. start creates a new self-signed RSA
 * certificate marked for timestamping, builds a BouncyCastle response generator on it and keeps it
 * in static state, then registers a handler that sends each request body through stamp. A second
 * start returns the running port, while stop clears the server so the next start makes a new key
 * and certificate.
 */
public class TsaStub {

	public static final int DEFAULT_PORT = 18318;

	private static HttpServer server;
	private static TimeStampResponseGenerator generator;
	private static final AtomicLong SERIAL = new AtomicLong(System.currentTimeMillis());

	public static void main(String[] args) throws Exception {
		System.out.println("TSA stand-in listening on 127.0.0.1:" + start(DEFAULT_PORT));
	}

	/** 启动：生成自签发的 TSA 证书，监听 127.0.0.1:port，返回端口 */
	public static synchronized int start(int port) throws Exception {
		if (server != null) {
			return server.getAddress().getPort();
		}
		KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
		kpg.initialize(2048);
		KeyPair kp = kpg.generateKeyPair();
		X500Name name = new X500Name("CN=Local TSA, O=Local Stand-in");
		long now = System.currentTimeMillis();
		JcaX509v3CertificateBuilder cb = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
				new Date(now - 86400000L), new Date(now + 3650L * 86400000L), name, kp.getPublic());
		// 时间戳证书必须带关键的扩展用途 timeStamping
		cb.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
		X509Certificate cert = new JcaX509CertificateConverter()
				.getCertificate(cb.build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));

		TimeStampTokenGenerator tokgen = new TimeStampTokenGenerator(
				new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", kp.getPrivate(), cert),
				new JcaDigestCalculatorProviderBuilder().build().get(
						new AlgorithmIdentifier(OIWObjectIdentifiers.idSHA1)),
				new ASN1ObjectIdentifier("1.2.3.4.1"));
		tokgen.addCertificates(new JcaCertStore(Collections.singletonList(cert)));
		generator = new TimeStampResponseGenerator(tokgen, TSPAlgorithms.ALLOWED);

		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) {
				try {
					byte[] body = FileUtil.toByteArray(ex.getRequestBody());
					byte[] reply = stamp(body);
					ex.getResponseHeaders().set("Content-Type", "application/timestamp-reply");
					ex.sendResponseHeaders(200, reply.length);
					OutputStream os = ex.getResponseBody();
					os.write(reply);
					os.close();
				} catch (Exception e) {
					try {
						ex.sendResponseHeaders(400, -1);
					} catch (Exception ignore) {
					}
				} finally {
					ex.close();
				}
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** 按请求计算时间戳应答 */
	static byte[] stamp(byte[] query) throws Exception {
		TimeStampRequest req = new TimeStampRequest(query);
		TimeStampResponse rsp = generator.generate(req, BigInteger.valueOf(SERIAL.incrementAndGet()), new Date());
		return rsp.getEncoded();
	}
}
