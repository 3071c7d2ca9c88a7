/*
 * Starts a new thread that opens an HTTP connection to the URL, decodes the response into a bitmap
 * and inserts it into the MediaStore image collection, then posts a toast to the main looper
 * saying whether it was saved. Any exception, or a response that does not decode, counts as a
 * failure.
 */
package com.pribetor.ouhe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image off the main thread and saves it to the phone's picture gallery, then says
 * whether it worked.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(Context context, String url) {
        // The application context is used because the thread may finish after the calling activity
        // is gone.
        final Context appContext = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(20000);
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // The connection is released whether decoding succeeds or throws.
                    connection.disconnect();
                }
                if (bitmap != null) {
                    String title = "IMG_" + System.currentTimeMillis();
                    // insertImage returns null when the insert fails, which is reported as not
                    // saved.
                    saved = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap, title, title) != null;
                }
            } catch (Exception e) {
                saved = false;
            }
            final boolean ok = saved;
            main.post(() -> Toast.makeText(appContext, ok ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
