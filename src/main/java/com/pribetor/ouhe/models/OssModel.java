/*
 * Holds four strings for image upload: an access key id and secret, a service URL and a bucket
 * name, through plain accessors with no checks. The class is not Serializable and does not
 * override toString, so printing an instance shows only the default class-and-hash text.
 */
package com.pribetor.ouhe.models;

/**
 * Where and with which keys images are uploaded.
 */
public class OssModel {
    private String accessKeyId;
    private String accessKeySecret;
    private String ossUrl;
    private String ossBucketName;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getOssBucketName() {
        return ossBucketName;
    }

    public void setOssBucketName(String ossBucketName) {
        this.ossBucketName = ossBucketName;
    }
}
