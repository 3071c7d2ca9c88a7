/*
 * Click handler that opens a dialog offering gallery, camera or cancel, then starts the matching
 * intent for a result from the host fragment or activity. The gallery path first checks the
 * write-storage permission and only opens the picker once it is held. The camera path recreates a
 * fixed file in the external cache dir, stores its path and Uri in public fields, and points the
 * camera at it. The host must handle results under the two request codes and read cameraImagePath
 * after a capture.
 */
package com.pribetor.ouhe.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.pribetor.ouhe.R;

import java.io.File;
import java.io.IOException;

public class AddImageListener implements View.OnClickListener {
    public static final int OPEN_PHOTO_REQUEST_CODE = 10;//打开照相机
    /**
     * Also used as the permission request code when storage access is missing.
     */
    public static final int CHOOSE_PHOTO_REQUEST_CODE = 11;//打开相册
    /**
     * Set by the camera path; the camera app writes the photo to this Uri.
     */
    public Uri imgUrl = null;
    public String cameraImagePath = null;
    private Context context;
    private Fragment fragment;
    private Activity activity;

    public AddImageListener(Activity activity) {
        this.activity = activity;
        this.context = activity;
    }

    public AddImageListener(Fragment fragment) {
        this.fragment = fragment;
        // Context and activity are read once here, so the fragment must already be attached.
        this.context = fragment.getContext();
        this.activity = fragment.getActivity();
    }

    @Override
    public void onClick(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(R.layout.community_add_image);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The dialog's views exist only after show(), so the lookups come after it.
        TextView open_photo = dialog.findViewById(R.id.community_all_image_gallery);
        open_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Only the request is made here; no picker opens on this tap.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CHOOSE_PHOTO_REQUEST_CODE);
                } else {
                    openAlbum();
                }
                dialog.dismiss();
            }
        });
        TextView open_camera = dialog.findViewById(R.id.community_all_image_camera);
        open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//调用相机拍照而已写的。
                // The fixed file name means each capture replaces the previous one; deleting and
                // recreating leaves an empty file for the camera to fill.
                File outputImage = new File(activity.getExternalCacheDir(), "imageView.jpg");
                if (outputImage.exists()) {
                    outputImage.delete();
                }
                try {
                    outputImage.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                cameraImagePath = outputImage.getAbsolutePath();
                if (Build.VERSION.SDK_INT >= 24) {
                    imgUrl = FileProvider.getUriForFile(context, "aibozuqiu.apk.fileProvider", outputImage);
                } else {
                    imgUrl = Uri.fromFile(outputImage);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
                // With EXTRA_OUTPUT the camera saves the full image to that file instead of
                // returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUrl);
                // The fragment is preferred so the result reaches its own onActivityResult.
                if (null != fragment) {
                    fragment.startActivityForResult(intent, OPEN_PHOTO_REQUEST_CODE);
                } else if (null != activity) {
                    activity.startActivityForResult(intent, OPEN_PHOTO_REQUEST_CODE);
                }
                dialog.dismiss();
            }
        });
        TextView cancel = dialog.findViewById(R.id.community_all_image_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 打开相册
     */
    private void openAlbum(){
        // The chosen image comes back as a Uri in the result intent.
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        if (null != fragment) {
            fragment.startActivityForResult(intent, CHOOSE_PHOTO_REQUEST_CODE);
        } else if (null != activity) {
            activity.startActivityForResult(intent, CHOOSE_PHOTO_REQUEST_CODE);//这个activityResult需要重写，上下文实现。
        }
    }

    /**
     * Null until the camera option has been used once.
     */
    public String getCameraImagePath() {
        return cameraImagePath;
    }
}
