package com.pribetor.ouhe.utils;

/**
 * One uploaded image: its object key in the store and its URL.
 */
public class ImageInfo {
    private String key;
    private String urlString;

    public ImageInfo(String key, String urlString) {
        this.key = key;
        this.urlString = urlString;
    }

    public String getKey() {
        return key;
    }

    public String getUrlString() {
        return urlString;
    }
}
