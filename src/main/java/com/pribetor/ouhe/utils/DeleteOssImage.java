/*
 * Deletes a list of object keys from the OSS bucket on a background thread. The client is built
 * from the endpoint and access keys held by the OssModel, then each key is sent as its own delete
 * request; a null key is skipped, and a failing delete is logged without stopping the rest.
 */
package com.pribetor.ouhe.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.pribetor.ouhe.models.OssModel;

import java.util.List;

/**
 * Deletes uploaded images that were never published, off the main thread. A key that cannot be
 * deleted is logged and skipped.
 */
public class DeleteOssImage extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final OssModel ossModel;
    private final List<String> objectKeys;

    public DeleteOssImage(Context context, OssModel ossModel, List<String> objectKeys) {
        // The application context is kept so the task holds no reference to an activity that may
        // finish before it runs.
        this.context = context.getApplicationContext();
        this.ossModel = ossModel;
        this.objectKeys = objectKeys;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (ossModel == null || objectKeys == null || objectKeys.isEmpty()) {
            return null;
        }
        OSS ossClient = OssUtil.getOSSClient(context, ossModel.getAccessKeyId(), ossModel.getAccessKeySecret(), ossModel.getOssUrl());
        for (String key : objectKeys) {
            if (key == null) {
                continue;
            }
            try {
                ossClient.deleteObject(new DeleteObjectRequest(ossModel.getOssBucketName(), key));
            } catch (Exception e) {
                Log.e("DeleteOssImage", "delete " + key + " failed: " + e.getMessage());
            }
        }
        return null;
    }
}
