package com.beldelia.utils.storage.azure;

import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.storage.FOSObject;
import com.beldelia.utils.storage.FOSObjectMetadata;
import com.beldelia.utils.storage.FOSService;
import com.beldelia.utils.storage.FOSServiceException;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.microsoft.azure.storage.blob.DeleteSnapshotsOption;
import com.microsoft.azure.storage.blob.SharedAccessBlobPermissions;
import com.microsoft.azure.storage.blob.SharedAccessBlobPolicy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidKeyException;
import java.util.Date;
import java.util.EnumSet;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Azure Blob backend; buckets map to containers and keys map to block blobs.
 */
public class AzureStorageImpl implements FOSService {
	private final static Logger LOGGER = Logger.getLogger(AzureStorageImpl.class);
	
	private CloudStorageAccount storageAccount;
	private CloudBlobClient blobClient;
	
	/**
	 * The endpoint suffix, account name and key are joined into a storage connection string that
	 * uses HTTPS; only the local emulator suffix "localhost" (with an optional port) uses plain HTTP.
	 */
	public AzureStorageImpl(String ossUrl, String accessKeyId, String accessKeySecret){
		StringBuilder connectString = new StringBuilder();
		connectString.append("DefaultEndpointsProtocol=").append(ossUrl.matches("localhost(:\\d+)?") ? "http" : "https").append(";");
		connectString.append("AccountName=").append(accessKeyId).append(";");
		connectString.append("AccountKey=").append(accessKeySecret).append(";");
		connectString.append("EndpointSuffix=").append(ossUrl);
		
		// If parsing fails, the error is logged and thrown, so no instance without a blobClient is made.
		try {
			this.storageAccount = CloudStorageAccount.parse(connectString.toString());
			this.blobClient = storageAccount.createCloudBlobClient();
		} catch (InvalidKeyException | URISyntaxException e) {
			LOGGER.error("", e);
			throw new FOSServiceException("Azure 存储连接串无效", e);
		}
	}
	
	@Override
	public void putObject(String bucketName, String key, InputStream input,
			String contentType) throws Exception{
		CloudBlobContainer container = this.blobClient.getContainerReference(bucketName);
		CloudBlockBlob blob = container.getBlockBlobReference(key);
		// The whole stream is read first, so the length is its full size and not input.available().
		// Length and type are kept as custom metadata entries, and getObjectMetaData reads them
		// back by these exact names.
		byte[] data = FileUtil.toByteArray(input);
		blob.getMetadata().put("ContentLength", String.valueOf(data.length));
		blob.getMetadata().put("ContentType", contentType);
		blob.upload(new ByteArrayInputStream(data), data.length);
		blob.uploadMetadata();
	}

	@Override
	public FOSObject getObject(String bucketName, String key) throws Exception{
		FOSObject obj = new FOSObject();
		CloudBlobContainer container = this.blobClient.getContainerReference(bucketName);
		CloudBlockBlob blob = container.getBlockBlobReference(key);
		
		// The buffer is sized from the stored ContentLength entry that putObject writes, or from the
		// blob's own length when that entry is missing.
		FOSObjectMetadata objMetadata = getObjectMetaData(bucketName, key);
		
		byte[] buffer = new byte[objMetadata.getContentLength().intValue()];
		// The whole blob is loaded into memory before the stream is returned.
		blob.downloadToByteArray(buffer, 0);
		
		ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
		obj.setObjectContent(bais);
		
		return obj;
	}

	@Override
	public String getPrivateUrl(String bucketName, String key, int expires) {
		try{
			CloudBlobContainer container = this.blobClient.getContainerReference(bucketName);
			CloudBlockBlob blob = container.getBlockBlobReference(key);
			
			SharedAccessBlobPolicy policy = new SharedAccessBlobPolicy();
			
			Date expired = new Date(System.currentTimeMillis() + expires);
			policy.setSharedAccessExpiryTime(expired);
			// The signature is made for this blob alone and grants read access only; expiry is the
			// current time plus expires milliseconds.
			policy.setPermissions(EnumSet.of(SharedAccessBlobPermissions.READ));
			
			String sas = blob.generateSharedAccessSignature(policy, null);
			
			URI url = blob.getUri();
			
			// The signature is appended to the blob URI as its query string.
			return url.toString() + "?" + sas;
		}catch(Exception e){
			LOGGER.error("", e);
			
			// Any failure yields an empty string rather than an exception.
			return "";
		}
	}

	@Override
	public FOSObjectMetadata getObjectMetaData(String bucketName, String key) {
		try{
			CloudBlobContainer container = this.blobClient.getContainerReference(bucketName);
			CloudBlockBlob blob = container.getBlockBlobReference(key);
			
			blob.downloadAttributes();
			FOSObjectMetadata objMetadata = new FOSObjectMetadata();

            final Map<String, String> metadataMap = blob.getMetadata();
			objMetadata.setContentLength(metadataMap.containsKey("ContentLength") ? Long.valueOf(metadataMap.get("ContentLength")) : blob.getProperties().getLength());
			objMetadata.setContentType(metadataMap.get("ContentType"));
			
			return objMetadata;
		}catch(Exception e){
			LOGGER.error("", e);
			
			// Any failure is logged and gives null; a missing ContentLength entry falls back to the
			// blob's own length.
			return null;
		}
	}

	@Override
	public void deleteObject(String bucketName, String key) throws Exception{
		CloudBlobContainer container = this.blobClient.getContainerReference(bucketName);
		CloudBlockBlob blob = container.getBlockBlobReference(key);
		// Snapshots are deleted together with the blob, and a missing blob is not an error.
		blob.deleteIfExists(
				DeleteSnapshotsOption.INCLUDE_SNAPSHOTS, null, null, null);
	}
	@Override
	public void copyObject(String sourceBucketName, String sourceKey, String destinationBucketName, String destinationKey) throws Throwable {
		// Copying is not supported by this storage, so the call fails instead of returning as if done
		throw new FOSServiceException("Azure 存储不支持复制文件: " + sourceKey);
	}
}
