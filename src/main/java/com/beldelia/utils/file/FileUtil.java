/*
 * Static file helpers used across the project: creating directories, deleting files, writing
 * bytes, copying, reading streams and Base64-encoding files. Most report failure by returning
 * false instead of throwing; toByteArray and fileToBase64 throw IOException.
 */
package com.beldelia.utils.file;

import com.beldelia.lightapi.base.LightApiConstants;
import com.beldelia.utils.crypt.CryptTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.log4j.Logger;

/**
 * 文件工具
 */
public class FileUtil {

	private static Logger logger = Logger.getLogger(FileUtil.class);

	/**
	 * 确保系统临时文件夹（pdf 与 img）存在
	 */
	public static boolean mkDirectory() {
		// The second directory is tried only if the first succeeds, so a false result does not say
		// which one failed.
		return mkDirectory(LightApiConstants.PDF_TEMP_PATH) && mkDirectory(LightApiConstants.IMG_TEMP_PATH);
	}

	/**
	 * 确保文件夹存在（含上级），存在或创建成功返回 true
	 */
	public static boolean mkDirectory(String path) {
		// A null path returns false; for example, File.getParent() of a bare file name is null.
		if (path == null) {
			return false;
		}
		File dir = new File(path);
		// The final isDirectory covers a race: if another thread creates the folder between the
		// first check and mkdirs, mkdirs returns false even though the folder now exists.
		return dir.isDirectory() || dir.mkdirs() || dir.isDirectory();
	}

	/**
	 * 删除文件，删除后文件不存在即返回 true
	 */
	public static boolean delFile(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		// An absent file counts as success, so deleting the same path twice returns true both
		// times.
		return !file.exists() || file.delete();
	}

	/**
	 * 把字节写成文件 dir/fileName（文件夹不存在时创建），成功返回 true
	 */
	public static boolean getFile(byte[] buf, String dir, String fileName) {
		if (buf == null || !mkDirectory(dir)) {
			return false;
		}
		try {
			// Files.write creates the file or truncates and overwrites an existing one.
			Files.write(new File(dir, fileName).toPath(), buf);
			return true;
		} catch (IOException e) {
			logger.error("文件写入失败：" + dir + fileName + "，" + e);
			return false;
		}
	}

	/**
	 * 复制文件（覆盖目标），成功返回 true
	 */
	public static boolean copy(File src, File dest) {
		try {
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			logger.error("文件复制失败：" + src + " -> " + dest + "，" + e);
			return false;
		}
	}

	/**
	 * 读完输入流的全部字节（不关闭流）
	 */
	public static byte[] toByteArray(InputStream in) throws IOException {
		// Reads in 8 KB chunks until end of stream; the whole content is held in memory, and
		// closing the stream is left to the caller.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}

	/**
	 * 读取文件并转为 Base64 字符串
	 */
	public static String fileToBase64(String path) throws IOException {
		// The whole file is read into memory before encoding, so very large files take about 2.3
		// times their size in heap.
		return CryptTool.base64Encode(Files.readAllBytes(new File(path).toPath()));
	}
}
