/*
 * 替身：SRTP 存储客户端库（厂商私有库，无公开仓库提供）的 com.beldelia.client.SrtpClient。
 * 文件保存在本地目录（系统属性 srtp.dir，默认 ${java.io.tmpdir}/srtp）下的 "目录/文件名"，
 * 下载地址为该文件的 file: URL，元信息由文件本身计算。
 */
package com.beldelia.client;

import com.beldelia.SrtpMetaData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * SRTP 存储客户端（本地目录实现）
 */
public class SrtpClient {

	private static File file(String folder, String name) {
		String root = System.getProperty("srtp.dir", System.getProperty("java.io.tmpdir") + File.separator + "srtp");
		return new File(new File(root, folder), name);
	}

	/**
	 * 上传文件到目录 folder，文件名 uuid
	 */
	public static void uploadFile(File source, String uuid, String folder) {
		copy(source, file(folder, uuid));
	}

	/**
	 * 文件下载地址；文件不存在返回 null
	 */
	public static String fileDownLoadUrl(String uuid, String folder) {
		File f = file(folder, uuid);
		return f.isFile() ? f.toURI().toString() : null;
	}

	/**
	 * 文件元信息：长度与按内容判断的类型
	 */
	public static SrtpMetaData fileMetaData(String uuid, String folder) {
		File f = file(folder, uuid);
		try (InputStream in = new BufferedInputStream(Files.newInputStream(f.toPath()))) {
			in.mark(8);
			byte[] head = new byte[5];
			int n = in.read(head);
			in.reset();
			String type = URLConnection.guessContentTypeFromStream(in);
			if (type == null) {
				type = n == 5 && "%PDF-".equals(new String(head, "ISO-8859-1")) ? "application/pdf" : "application/octet-stream";
			}
			SrtpMetaData metaData = new SrtpMetaData();
			metaData.setContentLength(f.length());
			metaData.setContentType(type);
			return metaData;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * 删除文件；文件不存在返回 false
	 */
	public static boolean deleteFile(String uuid, String folder) {
		return file(folder, uuid).delete();
	}

	/**
	 * 复制文件 sourceFolder/sourceName 到 targetFolder/targetName
	 */
	public static void copyFile(String sourceName, String sourceFolder, String targetName, String targetFolder) {
		copy(file(sourceFolder, sourceName), file(targetFolder, targetName));
	}

	private static void copy(File source, File target) {
		try {
			target.getParentFile().mkdirs();
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
