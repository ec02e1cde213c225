package com.beldelia.utils.storage.meituan;

import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.storage.FOSObject;
import com.beldelia.utils.storage.FOSObjectMetadata;
import com.beldelia.utils.storage.FOSService;
import com.beldelia.utils.storage.FOSServiceException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * 自定义存储：文件对象交给调用方的 StorageService 保存，不区分存储桶，文件Key即文件名
 */
public class MeituanFOSServiceImpl implements FOSService {
	private static final Logger logger = Logger.getLogger(MeituanFOSServiceImpl.class);

	/** 当前处理的合同编号（记入存储日志） */
	private static String contractId;

	/** 调用方的存储服务 */
	private StorageService storageService;

	/**
	 * Wraps the caller's StorageService. Every bucketName argument below is ignored, and the key
	 * alone identifies the file.
	 */
	public MeituanFOSServiceImpl(StorageService storageService) {
		this.storageService = storageService;
	}

	/**
	 * The field is static, so the value set here appears in the log lines of every instance and
	 * thread until it is set again.
	 */
	public static void setContractId(String contractId) {
		MeituanFOSServiceImpl.contractId = contractId;
	}

	@Override
	public void putObject(String bucketName, String key, InputStream inputStream, String contentType)
			throws Throwable {
		// The whole stream is read into memory first, because StorageService.set takes a byte
		// array; the stream itself is not closed here.
		byte[] data = FileUtil.toByteArray(inputStream);
		logger.info("合同[" + contractId + "]存储文件: " + key);
		storageService.set(data, contentType, key);
	}

	@Override
	public FOSObject getObject(String bucketName, String key) throws Throwable {
		if (!storageService.exists(key)) {
			return null;
		}
		FOSObject object = new FOSObject();
		// The content is fetched into memory and wrapped in a byte stream, so closing the returned
		// stream releases no outside resource.
		object.setObjectContent(new ByteArrayInputStream(storageService.get(key)));
		return object;
	}

	/**
	 * This backend always returns an empty string here, whatever the key or expiry.
	 */
	@Override
	public String getPrivateUrl(String bucketName, String key, int expires) {
		// 自定义存储不提供文件URL
		return "";
	}

	@Override
	public FOSObjectMetadata getObjectMetaData(String bucketName, String key) {
		// To find the length, the whole file is fetched; contentType stays null, and any error is
		// logged and returned as null instead of thrown.
		try {
			if (!storageService.exists(key)) {
				return null;
			}
			FOSObjectMetadata metadata = new FOSObjectMetadata();
			metadata.setContentLength(Long.valueOf(storageService.get(key).length));
			return metadata;
		} catch (Throwable e) {
			logger.error("读取文件信息失败: " + key, e);
			return null;
		}
	}

	@Override
	public void deleteObject(String bucketName, String key) throws Throwable {
		// This always throws, so callers that delete files through FOSService get an exception on
		// this backend.
		throw new FOSServiceException("自定义存储不支持删除文件: " + key);
	}

	@Override
	public void copyObject(String sourceBucketName, String sourceKey, String targetBucketName, String targetKey)
			throws Throwable {
		// The copy goes through memory and passes a null content type; both bucket names are
		// ignored.
		storageService.set(storageService.get(sourceKey), null, targetKey);
	}
}
