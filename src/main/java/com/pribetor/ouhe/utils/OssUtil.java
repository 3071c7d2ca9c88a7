package com.pribetor.ouhe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Image upload to the object store (OSS): the client, a fresh object key per image, the upload
 * itself, and the URL the uploaded image is then read from.
 */
public class OssUtil {
    private static final String TAG = "OssUtil";

    /** A client that remembers its endpoint, to build the URLs of what it uploads. */
    private static class Client extends OSSClient {
        final String endpoint;

        Client(Context context, String endpoint, String accessKeyId, String accessKeySecret) {
            super(context, endpoint, new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret),
                    configuration(endpoint));
            this.endpoint = endpoint;
        }

        /** On an address given as an IP the client sends that address as the Host header. */
        private static ClientConfiguration configuration(String endpoint) {
            ClientConfiguration conf = new ClientConfiguration();
            if (isIp(Uri.parse(endpoint).getHost())) {
                conf.setIpWithHeader(Uri.parse(endpoint).getEncodedAuthority());
            }
            return conf;
        }
    }

    /** The endpoint uploads go to: the one the server hands out with the credentials. */
    public static String endpoint(String ossUrl) {
        String endpoint = ossUrl.trim();
        if (!endpoint.contains("://")) {
            endpoint = "http://" + endpoint;
        }
        while (endpoint.endsWith("/")) {
            endpoint = endpoint.substring(0, endpoint.length() - 1);
        }
        return endpoint;
    }

    public static OSS getOSSClient(Context context, String accessKeyId, String accessKeySecret, String ossUrl) {
        return new Client(context.getApplicationContext(), endpoint(ossUrl), accessKeyId, accessKeySecret);
    }

    /** A new key for the image at the path: images/<day>/<random>.<the file's extension>. */
    public static String getObjectImageKey(String localPath) {
        String extension = "jpg";
        if (localPath != null) {
            String name = new File(localPath).getName();
            int dot = name.lastIndexOf('.');
            if (dot >= 0 && dot < name.length() - 1) {
                extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
            }
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        return "images/" + day + "/" + UUID.randomUUID().toString().replace("-", "") + "." + extension;
    }

    /** Uploads the file and answers its URL, or null when the upload failed. Blocks: call it off the main thread. */
    public static String upload(OSS ossClient, String bucketName, String objectKey, String localPath) {
        try {
            ossClient.putObject(new PutObjectRequest(bucketName, objectKey, localPath));
        } catch (Exception e) {
            Log.e(TAG, "upload failed: " + e.getMessage());
            return null;
        }
        // Clients come from getOSSClient, which records the endpoint the URL is built on.
        return ossClient instanceof Client ? objectUrl(((Client) ossClient).endpoint, bucketName, objectKey) : null;
    }

    /**
     * Where an object can be read, addressed as the client addresses it when uploading: on an
     * OSS host the bucket is a sub-domain; on an IP address and on any other (own) domain the key
     * follows the address directly.
     */
    static String objectUrl(String endpoint, String bucketName, String objectKey) {
        Uri uri = Uri.parse(endpoint);
        String host = uri.getHost();
        String authority = uri.getEncodedAuthority();
        if (host != null && OSSUtils.isOssOriginHost(host)) {
            return uri.getScheme() + "://" + bucketName + "." + authority + "/" + objectKey;
        }
        return uri.getScheme() + "://" + authority + "/" + objectKey;
    }

    private static boolean isIp(String host) {
        try {
            return host != null && OSSUtils.isValidateIP(host);
        } catch (Exception e) {
            return false;
        }
    }

    /** The picture in a local file, or null when it cannot be read. */
    public static Bitmap getLoacalBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
