/*
 * Adapts Aliyun OSS to the FOSService interface, with every method passing its bucket and key to
 * one OSSClient built in the constructor from the endpoint and access key pair. Uploads are
 * buffered fully in memory and sent with their length, content type and a server-side encryption
 * header, while downloads hand back the object's content stream as it comes. Private URLs are
 * presigned with an expiry counted in milliseconds from now, and metadata is reduced to length and
 * content type.
 */
package com.beldelia.utils.storage.aliyun;

import com.aliyun.openservices.oss.OSSClient;
import com.aliyun.openservices.oss.model.CopyObjectRequest;
import com.aliyun.openservices.oss.model.GeneratePresignedUrlRequest;
import com.aliyun.openservices.oss.model.OSSObject;
import com.aliyun.openservices.oss.model.ObjectMetadata;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.storage.FOSObject;
import com.beldelia.utils.storage.FOSObjectMetadata;
import com.beldelia.utils.storage.FOSService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

public class AliyunFOSServiceImpl implements FOSService {
	private OSSClient client;
	
	public AliyunFOSServiceImpl(String ossUrl,
			String accessKeyId,
			String accessKeySecret){
		// Every later call goes through this one client, so the endpoint and keys are fixed for
		// the life of the instance.
		client = new OSSClient(ossUrl, accessKeyId,
				accessKeySecret);
	}
	
	@Override
	public void putObject(String bucketName, String key, InputStream input,
			String contentType) throws Throwable {
		ObjectMetadata objectMeta = new ObjectMetadata();
		// The whole stream is read first, so the declared length is its full size.
		byte[] data = FileUtil.toByteArray(input);
		objectMeta.setContentLength(data.length);
		objectMeta.setContentType(contentType);
		// The raw OSS header asks the server to store the object encrypted with AES256.
		objectMeta.setHeader("x-oss-server-side-encryption", "AES256");
		
		client.putObject(bucketName, key, new ByteArrayInputStream(data), objectMeta);
	}

	@Override
	public FOSObject getObject(String bucketName, String key) throws Throwable {
		OSSObject ossObject = client.getObject(bucketName, key);
		
		FOSObject object = new FOSObject();
		// Only the content stream is carried over, and it is passed on unread rather than copied
		// into memory here.
		object.setObjectContent(ossObject.getObjectContent());
		
		return object;
	}

	@Override
	public String getPrivateUrl(String bucketName, String key, int expires) {
		// The expires value is in milliseconds, so 3600000 makes the link valid for one hour from
		// now.
		Date expireDate = new Date(System.currentTimeMillis() + expires);
		GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(
				bucketName, key);
		generatePresignedUrlRequest.setExpiration(expireDate);
		URL url = client.generatePresignedUrl(generatePresignedUrlRequest);
		
		return url.toString();
	}

	@Override
	public FOSObjectMetadata getObjectMetaData(String bucketName, String key) {
		ObjectMetadata aliMetadata = client.getObjectMetadata(bucketName, key);
		FOSObjectMetadata metadata = new FOSObjectMetadata();
		// Only length and type are kept, and any other OSS metadata is dropped.
		metadata.setContentLength(aliMetadata.getContentLength());
		metadata.setContentType(aliMetadata.getContentType());
        
		return metadata;
	}

	@Override
	public void deleteObject(String bucketName, String key) throws Throwable {
		client.deleteObject(bucketName, key);
	}
	@Override
	public void copyObject(String sourceBucketName, String sourceKey, String destinationBucketName, String destinationKey) throws Throwable {
		// The copy is requested by bucket and key alone, and no object data is read in this
		// process.
		CopyObjectRequest copyObjectRequest = new CopyObjectRequest(sourceBucketName, sourceKey, destinationBucketName, destinationKey);
		client.copyObject(copyObjectRequest);
	}
}
