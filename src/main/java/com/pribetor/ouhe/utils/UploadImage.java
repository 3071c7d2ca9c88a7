/*
 * AsyncTask that uploads one local image to OSS while a spinner is shown. onPreExecute shows the
 * dialog on the UI thread. doInBackground builds a client from the OssModel credentials, uploads
 * the file and stores the object key and URL in fields. onPostExecute passes them to the callback
 * and dismisses the dialog.
 */
package com.pribetor.ouhe.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.pribetor.ouhe.models.OssModel;
import com.alibaba.sdk.android.oss.OSS;
import com.kaopiz.kprogresshud.KProgressHUD;

public class UploadImage extends AsyncTask{
    private KProgressHUD kProgressHUD;

    private Context context;
    private OssModel ossModel;
    private String imagePath;

    private String objectKey;
    private String objectUrlString;

    private UploadSuccessCallback uploadSuccessCallback;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Uses the context from the constructor. Cancelling the dialog only closes the dialog,
        // because nothing here cancels the task.
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel("正在上传")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        kProgressHUD.show();
    }

    public UploadImage (Context context, OssModel ossModel, String imagePath, UploadSuccessCallback uploadSuccessCallback){
        this.context = context;
        this.ossModel = ossModel;
        this.imagePath = imagePath;
        this.uploadSuccessCallback = uploadSuccessCallback;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        OSS ossClient = OssUtil.getOSSClient(context, ossModel.getAccessKeyId(), ossModel.getAccessKeySecret(), ossModel.getOssUrl());
        objectKey = OssUtil.getObjectImageKey(imagePath);
        // The key and URL are kept in fields because doInBackground returns null, so onPostExecute
        // reads them from the fields.
        objectUrlString = OssUtil.upload(ossClient, ossModel.getOssBucketName(), objectKey, imagePath);
        Log.d("oss", "oss_url_string: "+ objectUrlString);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (uploadSuccessCallback != null){
            // The callback runs before the dialog is dismissed.
            uploadSuccessCallback.callBack(imagePath, objectKey, objectUrlString);
        }
        kProgressHUD.dismiss();
    }
}
