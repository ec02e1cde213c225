/*
 * Carries the eight string fields of a hash preservation request and flattens them into a String
 * array for MsgDigestUtil.sortParametersToArr. It can be filled either through the no-argument
 * constructor plus setters, or in one step through the all-argument constructor.
 * msgDigestParameter then copies every field into a map under snake_case keys. All values, file
 * size and the SHA-256 field included, are kept as strings, so no formatting or parsing happens
 * here.
 */
package com.beldelia.lightapi.beans.conformity.witness;

import com.beldelia.lightapi.utils.MsgDigestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 哈希存证参数
 **/
public class PerservationHashReq {
    private String transactionId;
    private String customerId;
    private String preservationName;
    private String preservationDesc;
    private String fileName;
    private String noperTime;
    /**
     * Stored as text, so the caller decides its format, and it reaches the map exactly as given.
     */
    private String fileSize;
    private String originalSha256;

    public String[] msgDigestParameter(){
        // Eight keys go into a map of initial capacity 10, which HashMap rounds to a 16-slot table
        // with a threshold of 12, so no resize occurs.
        Map<String,String> map = new HashMap<>(10);
        // Each field is put even when null. transaction_id being put last has no effect, because
        // HashMap keeps no insertion order.
        map.put("customer_id",this.customerId);
        map.put("preservation_name",this.preservationName);
        map.put("preservation_desc",this.preservationDesc);
        map.put("file_name",this.fileName);
        map.put("noper_time",this.noperTime);
        map.put("file_size",this.fileSize);
        map.put("original_sha256",this.originalSha256);
        map.put("transaction_id",this.transactionId);
        return MsgDigestUtil.sortParametersToArr(map);
    }

    /**
     * Leaves every field null. Calling msgDigestParameter before any setter yields eight keys, all
     * mapped to null.
     */
    public PerservationHashReq() {
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPreservationName() {
        return preservationName;
    }

    public String getPreservationDesc() {
        return preservationDesc;
    }

    public String getFileName() {
        return fileName;
    }

    public String getNoperTime() {
        return noperTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getOriginalSha256() {
        return originalSha256;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPreservationName(String preservationName) {
        this.preservationName = preservationName;
    }

    public void setPreservationDesc(String preservationDesc) {
        this.preservationDesc = preservationDesc;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setNoperTime(String noperTime) {
        this.noperTime = noperTime;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setOriginalSha256(String originalSha256) {
        this.originalSha256 = originalSha256;
    }

    /**
     * Every parameter is a String, so the compiler cannot catch arguments passed in the wrong
     * order. They must follow transactionId, customerId, preservationName, preservationDesc,
     * fileName, noperTime, fileSize, originalSha256.
     */
    public PerservationHashReq(String transactionId, String customerId, String preservationName, String preservationDesc, String fileName, String noperTime, String fileSize, String originalSha256) {
        this.transactionId = transactionId;
        this.customerId = customerId;
        this.preservationName = preservationName;
        this.preservationDesc = preservationDesc;
        this.fileName = fileName;
        this.noperTime = noperTime;
        this.fileSize = fileSize;
        this.originalSha256 = originalSha256;
    }

    @Override
    public String toString() {
        return "PerservationHashReq{" +
                "transactionId='" + transactionId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", preservationName='" + preservationName + '\'' +
                ", preservationDesc='" + preservationDesc + '\'' +
                ", fileName='" + fileName + '\'' +
                ", noperTime='" + noperTime + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", originalSha256='" + originalSha256 + '\'' +
                '}';
    }
}
