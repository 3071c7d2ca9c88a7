/*
 * handleImageAddResult checks the uri, gets a local file through copyToCache, applies the size
 * limit, and only then starts an UploadImage task. Each failure before the upload ends in a short
 * toast and an early return.
 */
package com.pribetor.ouhe.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.pribetor.ouhe.models.OssModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uploads an image picked from the gallery: copies it to a local file, refuses files of 5 MiB or
 * more, and uploads the rest; the callback gets the local file, the object key and the URL.
 */
public class AddImageUtil {
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes; the check uses >=, so a file of exactly this size is
     * refused.
     */
    private static final long MAX_SIZE = 5 * 1024 * 1024;

    public static void handleImageAddResult(Context context, OssModel ossModel, Uri uri, UploadSuccessCallback callback) {
        if (uri == null) {
            Toast.makeText(context, "未能获取到文件", Toast.LENGTH_SHORT).show();
            return;
        }
        File file;
        try {
            file = copyToCache(context, uri);
        } catch (Exception e) {
            Toast.makeText(context, "未能获取到文件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (file.length() >= MAX_SIZE) {
            // For file: uris, copyToCache may return the picked file itself, so only a cache copy
            // is deleted, never the original.
            if (!file.getPath().equals(uri.getPath())) {
                file.delete();
            }
            Toast.makeText(context, "文件过大，不能上传", Toast.LENGTH_SHORT).show();
            return;
        }
        new UploadImage(context, ossModel, file.getAbsolutePath(), callback).execute();
    }

    private static File copyToCache(Context context, Uri uri) throws Exception {
        // A file: uri whose path exists is used in place without a copy; any other uri falls
        // through to copying.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File local = new File(uri.getPath());
            if (local.exists()) {
                return local;
            }
        }
        String type = context.getContentResolver().getType(uri);
        // The text after the 6-character "image/" becomes the extension: image/png gives png,
        // image/jpeg gives jpeg (changed to jpg below), and a null or non-image type gives jpg.
        String extension = type != null && type.startsWith("image/") ? type.substring(6) : "jpg";
        if ("jpeg".equals(extension)) {
            extension = "jpg";
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("no cache folder");
        }
        File file = new File(dir, "img_" + System.currentTimeMillis() + "." + extension);
        // try-with-resources closes both streams even when a read or write throws; the exception
        // then reaches handleImageAddResult, which shows the toast.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IllegalStateException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
