/*
 * Adapts an S3-compatible endpoint to FOSService through one AmazonS3Client held in a static
 * field, so every instance in the JVM shares it. Only the first constructor call that finds the
 * field null builds that client, over plain HTTP with path-style addressing and the given endpoint
 * and keys. Uploads are buffered in memory and sent with length, content type and AES-256
 * server-side encryption, and downloads return the object's content stream. Presigned GET URLs
 * expire a number of milliseconds from now, and metadata is reduced to length and content type.
 */
package com.beldelia.utils.storage.s3;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.HttpMethod;
import com.amazonaws.Protocol;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.DeleteObjectRequest;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;
import com.beldelia.utils.file.FileUtil;
import com.beldelia.utils.storage.FOSObject;
import com.beldelia.utils.storage.FOSObjectMetadata;
import com.beldelia.utils.storage.FOSService;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Date;

import org.apache.log4j.Logger;

public class AwsFOSServiceImpl implements FOSService {
	
	private static final Logger logger = Logger.getLogger(AwsFOSServiceImpl.class);
	
	/**
	 * Shared by all instances and set once, so the endpoint and keys passed to any later
	 * constructor are ignored.
	 */
	static AmazonS3Client s3 = null;

	public AwsFOSServiceImpl(String ossUrl, String accessKeyId,
			String accessKeySecret) {
		if (s3 == null) {
			AWSCredentials credentials = null;
			try {
				credentials = new BasicAWSCredentials(accessKeyId,
						accessKeySecret);
				ClientConfiguration clientConfig = new ClientConfiguration();
				// Every request made by this client goes over plain HTTP.
				clientConfig.setProtocol(Protocol.HTTP);
                s3 = new AmazonS3Client(credentials, clientConfig);
                s3.setEndpoint(ossUrl);
                // Path-style access puts the bucket in the URL path, as endpoint/bucket/key,
                // rather than in the host name.
                s3.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
            } catch (Exception e) {
                throw new AmazonClientException(
                        "Cannot load the credentials from the credential profiles file. "
                                + "Please make sure that your credentials file is at the correct "
                                + "location (~/.aws/credentials), and is in valid format.",
                        e);
            }
        }
    }

    @Override
    public void putObject(String bucketName, String key, InputStream input, String contentType) throws Exception {
        ObjectMetadata metaData = new ObjectMetadata();
        metaData.setContentType(contentType);
        // The whole stream is read first, so the declared length is its full size.
        byte[] data = FileUtil.toByteArray(input);
        metaData.setContentLength(data.length);
        // Asks the server to keep the stored object encrypted with AES-256.
        metaData.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);

        s3.putObject(bucketName, key, new ByteArrayInputStream(data), metaData);
    }

    @Override
    public FOSObject getObject(String bucketName, String key) throws Exception {
        S3Object s3Object = s3.getObject(bucketName, key);
        FOSObject object = new FOSObject();
        object.setObjectContent(s3Object.getObjectContent());

        return object;
    }

    @Override
    public String getPrivateUrl(String bucketName, String key, int expires) {
        GeneratePresignedUrlRequest urlRequest = new GeneratePresignedUrlRequest(bucketName, key);
        // The expires value is in milliseconds, so 60000 makes the link valid for one minute.
        Date expiredate = new Date(System.currentTimeMillis() + expires);
        urlRequest.setMethod(HttpMethod.GET); // Default.
        urlRequest.setExpiration(expiredate);
        URL url = s3.generatePresignedUrl(urlRequest);
        // A null URL is logged and turned into an empty result rather than returned as null.
        if (url == null) {
            logger.error("can't get s3 file url!");
            return "";
        }
        return url.toString();
    }

    @Override
    public FOSObjectMetadata getObjectMetaData(String bucketName, String key) {
        ObjectMetadata s3MetaData = s3.getObjectMetadata(bucketName, key);
        FOSObjectMetadata metadata = new FOSObjectMetadata();
        metadata.setContentLength(s3MetaData.getContentLength());
        metadata.setContentType(s3MetaData.getContentType());

        return metadata;
    }

    @Override
    public void deleteObject(String bucketName, String key) throws Exception {
        s3.deleteObject(new DeleteObjectRequest(bucketName, key));
    }

    @Override
    public void copyObject(String sourceBucketName, String sourceKey, String destinationBucketName,
            String destinationKey) {
        // The copy is requested by bucket and key alone, and no object data is read here.
        s3.copyObject(sourceBucketName, sourceKey, destinationBucketName, destinationKey);
    }
}
