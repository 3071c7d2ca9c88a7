// Stand-in for com.theartofdev.edmodo.cropper.CropImage (Android-Image-Cropper, not served):
// activity()...start(activity) asks the system for an image, with the usual crop extras (square
// when the aspect ratio is fixed) for pickers that can crop; the result comes back under
// CROP_IMAGE_ACTIVITY_REQUEST_CODE, and getActivityResult copies the picked image into the app's
// cache and gives its file Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    /** The app context of the last start, to copy the result into its cache. */
    private static Context sAppContext;

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && sAppContext != null) {
            File file = new File(sAppContext.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    uri = Uri.fromFile(file);
                }
            } catch (IOException e) {
                uri = null;
            }
        }
        return new ActivityResult(uri);
    }

    public static final class ActivityBuilder {
        private boolean mFixAspectRatio;

        /** The system picker draws its own crop frame; the setting changes nothing here. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            mFixAspectRatio = fixAspectRatio;
            return this;
        }

        public void start(Activity activity) {
            sAppContext = activity.getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra("crop", "true");
            if (mFixAspectRatio) {
                intent.putExtra("aspectX", 1).putExtra("aspectY", 1);
            }
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri mUri;

        ActivityResult(Uri uri) {
            mUri = uri;
        }

        public Uri getUri() {
            return mUri;
        }
    }
}
