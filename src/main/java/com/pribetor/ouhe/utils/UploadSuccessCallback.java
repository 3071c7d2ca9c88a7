package com.pribetor.ouhe.utils;

/**
 * Told when an image upload has finished: the local file, its object key and its URL (null when
 * the upload failed).
 */
public interface UploadSuccessCallback {
    void callBack(String localPath, String objectKey, String objectUrl);
}
