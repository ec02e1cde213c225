/*
 * Static front for file storage that hides which backend is in use. getFosService lazily builds
 * one shared FOSService from one of four configured flag values, unless setFosService has
 * installed an adapter around a caller's StorageService. putObject wraps every failure in
 * FOSServiceException, while the read methods log the error and return false, null or an empty
 * string. Downloads go into local files that the caller must delete.
 */
package com.beldelia.utils.storage;

import com.beldelia.utils.config.SystemConfig;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.random.UUIDGenerator;
import com.beldelia.utils.storage.aliyun.AliyunFOSServiceImpl;
import com.beldelia.utils.storage.azure.AzureStorageImpl;
import com.beldelia.utils.storage.meituan.MeituanFOSServiceImpl;
import com.beldelia.utils.storage.meituan.StorageService;
import com.beldelia.utils.storage.s3.AwsFOSServiceImpl;
import com.beldelia.utils.storage.srtp.SrtpFOSServiceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.log4j.Logger;

/**
 * 文件存储入口：按 oss.flag 选择存储后端（aliyun / azure / s3 / srtp），
 * 调用方经 setFosService 交来自己的 StorageService 时改用它。
 */
public class FOSClient {
	private static final Logger logger = Logger.getLogger(FOSClient.class);

	/** PDF存储桶 */
	public static final String BUCKET_PDF = SystemConfig.getOssBucketPdf();

	/** 当前存储服务，首次使用时按配置创建 */
	private static FOSService fosService;

	/**
	 * 使用调用方自定义的存储服务；传入 null 则恢复按配置创建的存储后端
	 */
	public static synchronized void setFosService(StorageService storageService) {
		// Setting null clears the shared instance, so the next getFosService call rebuilds it from
		// configuration. Both methods are synchronized on the class, so the swap and the lazy
		// creation do not interleave.
		fosService = storageService == null ? null : new MeituanFOSServiceImpl(storageService);
	}

	/**
	 * The backend is created on first use, so a bad oss.flag only shows up as an exception at the
	 * first storage call.
	 */
	static synchronized FOSService getFosService() {
		if (fosService == null) {
			fosService = createFosService(SystemConfig.getOssFlag(), SystemConfig.getOssUrl(),
					SystemConfig.getOssIdentityId(), SystemConfig.getOssIdentitySecret());
		}
		return fosService;
	}

	/**
	 * 按存储类型创建存储后端
	 */
	static FOSService createFosService(String flag, String ossUrl, String accessKeyId, String accessKeySecret) {
		if ("aliyun".equals(flag)) {
			return new AliyunFOSServiceImpl(ossUrl, accessKeyId, accessKeySecret);
		} else if ("azure".equals(flag)) {
			return new AzureStorageImpl(ossUrl, accessKeyId, accessKeySecret);
		} else if ("s3".equals(flag)) {
			return new AwsFOSServiceImpl(ossUrl, accessKeyId, accessKeySecret);
		} else if ("srtp".equals(flag)) {
			return new SrtpFOSServiceImpl(ossUrl);
		}
		// An unknown or null flag throws here. putObject wraps this in its own exception, and the
		// read paths catch it and return false or null.
		throw new FOSServiceException("不支持的存储类型: " + flag);
	}

	/**
	 * 上传本地文件
	 * 
	 * @param suffix
	 *            文件后缀（如 .pdf、.jpg），用于确定文件类型
	 */
	public static void putObject(String bucketName, String key, String localPath, String suffix) {
		InputStream input = null;
		try {
			input = new FileInputStream(localPath);
			// A dummy base name is used so that only the suffix decides the type. An unknown or
			// empty suffix gets null here, which is replaced by application/octet-stream.
			String contentType = URLConnection.guessContentTypeFromName("file" + suffix);
			getFosService().putObject(bucketName, key, input,
					contentType == null ? "application/octet-stream" : contentType);
		} catch (Throwable e) {
			// Throwable is caught, so errors as well as exceptions surface to the caller as one
			// unchecked FOSServiceException carrying the cause.
			throw new FOSServiceException("文件上传失败: " + key, e);
		} finally {
			close(input);
		}
	}

	/**
	 * 下载文件到本地路径
	 * 
	 * @return 下载成功返回 true；文件不存在或读取失败返回 false
	 */
	public static boolean getObject(String bucketName, String key, String localPath) {
		InputStream input = null;
		try {
			input = openObject(bucketName, key);
			if (input == null) {
				return false;
			}
			File file = new File(localPath);
			// The parent folder is created if it is missing; an existing file at localPath is
			// overwritten.
			FileUtil.mkDirectory(file.getParent());
			Files.copy(input, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (Throwable e) {
			// A failed copy can leave a partial file at localPath, so false does not mean nothing
			// was written.
			logger.error("文件下载失败: " + key, e);
			return false;
		} finally {
			close(input);
		}
	}

	/**
	 * 读取文件内容
	 * 
	 * @return 文件内容；文件不存在或读取失败返回 null
	 */
	public static byte[] getObjectAsByte(String bucketName, String key) {
		InputStream input = null;
		try {
			input = openObject(bucketName, key);
			if (input == null) {
				return null;
			}
			return FileUtil.toByteArray(input);
		} catch (Throwable e) {
			logger.error("文件读取失败: " + key, e);
			return null;
		} finally {
			close(input);
		}
	}

	/**
	 * 把文件下载到临时目录，返回本地文件路径（调用方用完后删除）
	 * 
	 * @return 本地文件路径；下载失败返回空字符串
	 */
	public static String getPrivateUrlEndPoint(String bucketName, String key) {
		// The temp file always gets a ".pdf" name whatever the key holds; the random name keeps
		// concurrent downloads of the same key apart.
		String localPath = new File(SystemConfig.getTempPath(), UUIDGenerator.getUUID() + ".pdf").getPath();
		// Failure returns "" instead of null, so callers check it with isBlank, as MergePdfServlet
		// does.
		return getObject(bucketName, key, localPath) ? localPath : "";
	}

	/**
	 * 打开文件内容流；后端未返回内容时返回 null
	 */
	private static InputStream openObject(String bucketName, String key) throws Throwable {
		// A null object and a null content stream are treated alike: both are logged and reported
		// as a missing file.
		FOSObject object = getFosService().getObject(bucketName, key);
		if (object == null || object.getObjectContent() == null) {
			logger.error("未读取到文件: " + key);
			return null;
		}
		return object.getObjectContent();
	}

	/**
	 * A failure to close is logged and swallowed so that it cannot replace the method's own result
	 * or exception.
	 */
	private static void close(InputStream input) {
		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
				logger.error("关闭文件流失败", e);
			}
		}
	}
}
