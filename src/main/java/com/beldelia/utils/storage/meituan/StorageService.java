/*
 * Declares storing bytes by type and file name, then reading or checking objects by name.
 */
package com.beldelia.utils.storage.meituan;

public interface StorageService {
    String set(byte[] buf, String type, String fileName) throws Throwable;
    byte[] get(String objectName) throws Throwable;
    boolean exists(String objectName) throws Throwable;
}
