/*
 * HTTP helpers on HttpURLConnection. open builds every connection, adding the proxy from
 * SystemConfig when proxy.flag is "1" and applying fixed timeouts. downloadFile streams a 200
 * response into a local file, and postUrlAsString sends a URL-encoded UTF-8 form and returns the
 * body as a string. Both catch every exception, log it, return false or null, and disconnect in
 * finally.
 */
package com.beldelia.utils.httpclient;

import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * HTTP 工具：文件下载、表单 POST；proxy.flag 为 "1" 时经代理访问
 */
public class HttpUtil {

	private static Logger logger = Logger.getLogger(HttpUtil.class);

	/**
	 * Timeouts are in milliseconds: 30 s to connect and 60 s between reads. A stalled transfer
	 * fails after a minute without data, not after a minute in total.
	 */
	private static final int CONNECT_TIMEOUT = 30000;

	private static final int READ_TIMEOUT = 60000;

	/**
	 * 打开连接，按配置决定是否使用代理
	 */
	private static HttpURLConnection open(String url) throws IOException {
		URL u = new URL(url);
		HttpURLConnection conn;
		// The proxy settings are read on every call, so changes in configuration take effect
		// without a restart. A non-numeric port throws NumberFormatException, which each caller's
		// catch turns into a failure result.
		if ("1".equals(SystemConfig.getProxyFlag())) {
			Proxy proxy = new Proxy(Proxy.Type.HTTP,
					new InetSocketAddress(SystemConfig.getProxyHost(), Integer.parseInt(SystemConfig.getProxyPort())));
			conn = (HttpURLConnection) u.openConnection(proxy);
		} else {
			conn = (HttpURLConnection) u.openConnection();
		}
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		return conn;
	}

	/**
	 * 下载 url 到本地文件 path，成功（HTTP 200）返回 true
	 */
	public static boolean downloadFile(String path, String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			int status = conn.getResponseCode();
			// Only exactly 200 counts as success; other 2xx codes such as 204 or 206 return false.
			if (status != HttpURLConnection.HTTP_OK) {
				logger.error("文件下载失败：" + url + "，HTTP " + status);
				return false;
			}
			File file = new File(path);
			// The result is ignored. When path has no parent, mkDirectory gets null and returns
			// false, and the copy still writes relative to the working directory.
			FileUtil.mkDirectory(file.getParent());
			try (InputStream in = conn.getInputStream()) {
				// An existing file is replaced. If reading fails partway, the partial file is left
				// in place and false is returned.
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			return true;
		} catch (Exception e) {
			logger.error("文件下载失败：" + url + "，" + e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 以表单方式（UTF-8 URL 编码）POST 参数，返回应答正文；失败（含非 2xx）返回 null
	 */
	public static String postUrlAsString(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			if (params != null) {
				// Fields are written in the map's iteration order, which a LinkedHashMap
				// preserves; a null value is sent as an empty field, for example "a=".
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				}
			}
			conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			int status = conn.getResponseCode();
			// Integer division groups the status codes: 200 or 201 gives 2 and passes, while 302
			// gives 3 and returns null, since redirects are not treated as success here.
			if (status / 100 != 2) {
				logger.error("请求失败：" + url + "，HTTP " + status);
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				// The body is always decoded as UTF-8, whatever charset the response declares.
				return new String(FileUtil.toByteArray(in), StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			logger.error("请求失败：" + url + "，" + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
