/*
 * Stores objects in an SRTP service through static SrtpClient calls, mapping each key to a folder
 * and a file name. A dashed key "date-day-uuid" becomes folder bucket/date/day with file name
 * uuid. putObject first writes the stream to a temporary file named after the key, uploads that
 * file and then removes it. URL, metadata and delete accept either the dashed key or an undashed
 * one split at fixed offsets 6 and 8, and copy builds the folder and name in the dashed way for
 * both sides. Neither constructor keeps any state.
 */
package com.beldelia.utils.storage.srtp;

import com.beldelia.SrtpMetaData;
import com.beldelia.client.SrtpClient;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.storage.FOSObject;
import com.beldelia.utils.storage.FOSObjectMetadata;
import com.beldelia.utils.storage.FOSService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

public class SrtpFOSServiceImpl implements FOSService {
	
	private static final Logger logger = Logger.getLogger(SrtpFOSServiceImpl.class);

	public SrtpFOSServiceImpl() {}
	
	public SrtpFOSServiceImpl(String endpoint)
	{
	}
	
	@Override
	public void putObject(String bucketName, String key, InputStream input,
			String contentType) throws Exception {
		OutputStream os = null;
		String temp = "";
		try {
			String sysTemp = System.getProperty("java.io.tmpdir") + System.getProperty("file.separator");
			File file = new File(sysTemp + key);
			// The canonical temp directory, ending in a separator, is the prefix every accepted
			// target must start with. A key whose path resolves outside that directory, for
			// example through "..", is rejected before anything is written.
			String basePath = new File(sysTemp).getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			if (!file.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid object key: " + key);
			}
			temp = sysTemp + key;
			os = new FileOutputStream(file);
			
            // The stream is copied in 8192-byte chunks until read returns -1.
            int len = 8192;
            byte[] buffer = new byte[len];
            int bytesRead;
            while ((bytesRead = input.read(buffer, 0, len)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
			// A key needs at least two '-' here, because with one or none these substring calls
			// throw after the file has been written.
			String date = key.substring(0, key.indexOf("-"));
			String day = key.substring(key.indexOf("-") + 1, key.lastIndexOf("-"));
			bucketName = bucketName + "/" + date + "/" + day;
			String uuid = key.substring(key.lastIndexOf("-") + 1, key.length());
			// The file is uploaded under the uuid part into the date/day folder.
			SrtpClient.uploadFile(file, uuid, bucketName);
		}finally{
			// Runs on success and on failure, so once the path check has passed the temporary copy
			// is removed either way. The caller's input stream is closed here too.
			FileUtil.delFile(temp);
			try {
				if(os!=null)
					os.close();
				if(input!=null)
					input.close();
			} catch (IOException e) {
				logger.error("关闭连接失败", e);
			}
		}
	}

	@Override
	public FOSObject getObject(String bucketName, String key) throws Exception {
		return null;
	}

	@Override
	public String getPrivateUrl(String bucketName, String key, int expires) {
		// Key "aaa-bb-ccc" is split as putObject splits it: date "aaa", day "bb" and the uuid "ccc".
		// A key without '-' is split 6+2, so "ABCDEFGHxyz" finds what putObject stored as
		// "ABCDEF-GH-xyz": the folder is bucket/ABCDEF/GH/ and the uuid is "xyz".
		String date = key.contains("-") ? key.substring(0, key.indexOf("-")) : key.substring(0, 6);
		String day = key.contains("-") ? key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")) : key.substring(6, 8);
		String uuid = key.contains("-") ? key.substring(key.lastIndexOf("-") + 1, key.length()) : key.substring(8, key.length());
		bucketName = bucketName + "/" + date + "/" + day + "/";
		return SrtpClient.fileDownLoadUrl(uuid, bucketName);
	}

	@Override
	public FOSObjectMetadata getObjectMetaData(String bucketName, String key) {
		// This uses the same split as getPrivateUrl.
		String date = key.contains("-") ? key.substring(0, key.indexOf("-")) : key.substring(0, 6);
		// An undashed key shorter than 8 characters makes these fixed-offset substrings throw.
		String day = key.contains("-") ? key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")) : key.substring(6, 8);
		String uuid = key.contains("-") ? key.substring(key.lastIndexOf("-") + 1, key.length()) : key.substring(8, key.length());
		bucketName = bucketName + "/" + date + "/" + day + "/";
		SrtpMetaData srtpMetaData = SrtpClient.fileMetaData(uuid, bucketName);
		FOSObjectMetadata metadata = new FOSObjectMetadata();
		metadata.setContentLength(Long.valueOf(srtpMetaData.getContentLength()));
		metadata.setContentType(srtpMetaData.getContentType());
		return metadata;
	}

	@Override
	public void deleteObject(String bucketName, String key) throws Exception {
		// Uses the same split as getPrivateUrl, so the same key rules apply.
		String date = key.contains("-") ? key.substring(0, key.indexOf("-")) : key.substring(0, 6);
		String day = key.contains("-") ? key.substring(key.indexOf("-") + 1, key.lastIndexOf("-")) : key.substring(6, 8);
		String uuid = key.contains("-") ? key.substring(key.lastIndexOf("-") + 1, key.length()) : key.substring(8, key.length());
		bucketName = bucketName + "/" + date + "/" + day + "/";
		SrtpClient.deleteFile(uuid, bucketName);
	}
	
	@Override
	public void copyObject(String sourceBucketName, String sourceKey, String destinationBucketName, String destinationKey) {
		// The folder is the key's part before its last '-', with its first '-' as "/"
		String sourceDate = sourceKey.substring(0, sourceKey.lastIndexOf("-")).replaceFirst("-", "/");
		// For "aaa-bb-ccc" the folder is bucket/aaa/bb and the name is "ccc", as putObject stores
		// it; a key without '-' throws.
		sourceBucketName = sourceBucketName + "/" + sourceDate;

		// The destination folder is built the same way, so source and destination can lie under
		// different buckets and dates.
		String destinationDate = destinationKey.substring(0, destinationKey.lastIndexOf("-")).replaceFirst("-", "/");
		destinationBucketName = destinationBucketName + "/" + destinationDate;
		
		// Only the part after the last '-' names each file within its folder.
		SrtpClient.copyFile(sourceKey.substring(sourceKey.lastIndexOf("-") + 1),sourceBucketName,destinationKey.substring(destinationKey.lastIndexOf("-") + 1),destinationBucketName);
	}

}
