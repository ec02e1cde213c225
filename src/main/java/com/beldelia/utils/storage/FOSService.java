package com.beldelia.utils.storage;

import java.io.InputStream;

/**
* 文件对象存储服务
*/
public interface FOSService {
	/**
	 * 存储文件对象
	 * 
	 * @param bucketName
	 *            存储桶名字
	 * @param key
	 *            文件Key,要创建的文件名字(含路径)
	 * @param inputStream
	 *            文件流
	 * @param contentType
	 *            文件类型
	 */
	public void putObject(String bucketName, String key, InputStream inputStream, String contentType) throws Throwable;

	/**
	 * 获取文件对象
	 * 
	 * @param bucketName
	 *            存储桶名字
	 * @param key
	 *            文件Key
	 * @return 文件内容
	 */
	public FOSObject getObject(String bucketName, String key) throws Throwable;

	/**
	 * 获取私有文件的临时URL
	 * 
	 * @param bucketName
	 *            存储桶名字
	 * @param key
	 *            文件Key
	 * @param expires
	 *            临时URL过期时间（毫秒）
	 * @return 文件URL
	 */
	public String getPrivateUrl(String bucketName, String key, int expires);

	/**
	 * 获取文件对象的元信息
	 * 
	 * @param bucketName
	 *            存储桶名字
	 * @param key
	 *            文件Key
	 * @return 文件对象的元信息
	 */
	public FOSObjectMetadata getObjectMetaData(String bucketName, String key);

	/**
	 * 删除文件对象
	 * 
	 * @param bucketName
	 *            存储桶名字
	 * @param key
	 *            文件Key
	 */
	public void deleteObject(String bucketName, String key) throws Throwable;

	/**
	 * 拷贝文件对象
	 * 
	 * @param sourceBucketName
	 *            存储桶名字
	 * @param sourceKey
	 *            文件Key
	 * @param targetBucketName
	 *            目标存储桶名字
	 * @param targetKey
	 *            文件Key
	 */
	public void copyObject(String sourceBucketName, String sourceKey, String targetBucketName, String targetKey)
			throws Throwable;

}
