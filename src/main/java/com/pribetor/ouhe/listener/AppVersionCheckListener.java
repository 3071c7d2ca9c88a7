/*
 * Checks the backend for a newer app build, shows an update dialog, then downloads the package and
 * launches the installer for it. checkVersion sends the request, and its success callback fills
 * the dialog. When the confirm button is pressed, it starts a background thread that runs
 * getFileFromServer. That method streams the file into the cache directory, advances the dialog's
 * progress bar as it goes and finally calls installApk. The isDown flag is shared across these
 * steps to block a second download, and every exit path of getFileFromServer clears it.
 */
package com.pribetor.ouhe.listener;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.models.UpdataDialog;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.utils.TextViewUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppVersionCheckListener {

    /**
     * getActivity replaces this with its innermost base context, so it may not be the object
     * passed to the constructor.
     */
    Context context;
    /**
     * Only the Context constructor sets this. When it is null, the "already latest" toasts are not
     * shown.
     */
    Activity activity;
    Fragment fragment;

    /**
     * True from the moment a download thread starts until getFileFromServer returns or fails.
     * While it is set, both checkVersion and the confirm button refuse to start another download.
     */
    boolean isDown = false;

    UpdataDialog updataDialog = null;

    public ProgressBar progressBar = null;

    public String address = "";

    /**
     * This is static, so once any fragment-based instance has its dialog cancelled, checkVersion
     * returns early on every fragment-based instance for the rest of the process.
     */
    static boolean cancleFalse = false;


    public AppVersionCheckListener(Context context) {
        this.context = context;
        this.activity = getActivity();

    }

    /**
     * Leaves activity null, so getFileFromServer asks for permissions through the fragment
     * instead.
     */
    public AppVersionCheckListener(Fragment fragment,Context context) {
        this.context = context;
        this.fragment = fragment;
    }


    /**
     * Walks down the ContextWrapper chain until it reaches an Activity or a context that is not a
     * wrapper. For example, a wrapper around a wrapper around an Activity takes two steps. Returns
     * null if no Activity is found, and overwrites the context field along the way.
     */
    private Activity getActivity() {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else
            return null;
    }

    public void checkVersion() {
        // Only tells the user to wait; the dialog of the running download is left as it is.
        if (isDown) {
            Toast.makeText(context, "正在下载升级包请稍等", Toast.LENGTH_SHORT).show();
            return;
        }

        if (fragment != null && cancleFalse){
            return;
        }

        HttpClient.request(Backend.Api.appVersionUpdate,
                ApiRequestService.getApiRequest(), new LifefulApiCallBack<JSONObject>(new ApiCallback<JSONObject>() {
                    @Override
                    public void successCallback(JSONObject object) {
                        // A null or empty response means no update is available, and only an
                        // instance built with the Context constructor tells the user so.
                        if (activity != null && (object == null || object.isEmpty())){
                            Toast.makeText(context,"当前已经是最新版本",Toast.LENGTH_SHORT).show();
                            return;
                        }else if (object == null || object.isEmpty()) return;


                        // A value of 1 marks a forced update: the cancel button and its spacer are
                        // hidden, and the dialog is not dismissed after a click.
                        int verType = object.getIntValue("isForce");

                        updataDialog = new UpdataDialog(context,
                                R.layout.dialog_updataversion, new int[]{R.id.app_version_cancle, R.id.app_version_sure}, verType);
                        updataDialog.show();

                        ((TextView)updataDialog.findViewById(R.id.app_version_code)).setText(object.getString("version"));

                        TextView msgView = ((TextView)updataDialog.findViewById(R.id.app_version_msg));
                        JSONArray array = object.getJSONArray("content");

                        // Builds a numbered HTML list; for example, content ["a","b"] becomes "1.
                        // a<br />2. b<br />".
                        String msg = "";
                        for(int i = 0; i < array.size();i++){
                            msg = msg + (i+1)+". "+array.getString(i) +"<br />";
                        }

                        TextViewUtil.setHtmlText(msgView,msg);


                        if (verType == 1) {
                            (updataDialog.findViewById(R.id.app_version_cancle)).setVisibility(View.GONE);
                            (updataDialog.findViewById(R.id.app_version_empty)).setVisibility(View.GONE);
                        }

                        progressBar = updataDialog.findViewById(R.id.app_version_progressbar);
                        if (isDown)
                            progressBar.setVisibility(View.VISIBLE);
                        updataDialog.setOnCenterItemClickListener((dialog1, view) -> {
                            switch (view.getId()) {
                                case R.id.app_version_cancle:
                                    updataDialog.dismiss();
                                    if (fragment != null){
                                        cancleFalse = true;
                                    }
                                    break;

                                case R.id.app_version_sure:
                                    // Stops a second tap from starting another download thread
                                    // while one is running.
                                    if (!isDown) {
                                        isDown = true;
                                        progressBar.setVisibility(View.VISIBLE);
                                        address = object.getString("address");
                                        // The network transfer runs off the main thread. A null
                                        // return or any thrown error is posted back to the main
                                        // looper as a failure toast.
                                        new Thread() {
                                            @Override
                                            public void run() {
                                                try {
                                                    File file = getFileFromServer(address,"ouhe.apk");
                                                    if (file == null) throw new IOException("download unavailable");
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    new Handler(Looper.getMainLooper()).post(() ->
                                                            Toast.makeText(context, "下载新版本失败", Toast.LENGTH_SHORT).show());
                                                }
                                            }
                                        }.start();
                                    }
                                    break;
                            }

                            // For optional updates the dialog closes here only when no download is
                            // running, so after a confirm tap it stays open to show progress.
                            if (verType != 1) {
                                if (!isDown) {
                                    updataDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        // A failure that carries the API success code is treated as having nothing
                        // to update.
                        if (activity != null && AlphaBallConstants.API_SUCCESS_CODE.equals(code)){
                            if (context != null){
                                Toast.makeText(context,"当前已经是最新版本",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                },(Lifeful) getActivity()));

    }

    /**
     * Runs on the download thread, and the version argument is used as the file name inside the
     * cache directory. It clears isDown and returns null when external storage is not mounted or
     * the storage permission is missing. In the missing-permission case it also requests the
     * permission with request code 101.
     */
    public File getFileFromServer(String path, String version) throws IOException {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Kept in the app's own storage, where no other app can swap it before it is installed
            File file2 = new File(context.getCacheDir(), version);
            // 判断文件是否存在
            if (file2.exists()) {
                // Removes a package left by an earlier download before the new one is written.
                file2.delete();
            }
            boolean isp = true;
            // Runtime permission checks exist only from API 23; below that, isp stays true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                for (String str : permissions) {
                    if (context.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                        isp = false;
                        // 申请权限
                        if (activity != null)
                            activity.requestPermissions(permissions, 101);
                        else if (fragment != null)
                            fragment.requestPermissions(permissions, 101);
                    }
                }
            }
            if(!isp) {
                isDown = false;
                return null;
            }

            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            BufferedInputStream bis = null;
            try {
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(10 * 1000);
                // Progress is counted in bytes against the length the server reports, which is -1
                // when the length is unknown.
                progressBar.setMax(conn.getContentLength());
                inputStream = conn.getInputStream();
                fileOutputStream = new FileOutputStream(file2);
                bis = new BufferedInputStream(inputStream);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                // A read may return fewer than 1024 bytes, so total keeps the running sum. For
                // example, reads of 1024, 1024 and 452 bytes move the bar to 1024, 2048 and 2500.
                while ((len = bis.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    total += len;
                    progressBar.setProgress(total);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Deletes the partial file and clears isDown before rethrowing, so the thread
                // shows the failure toast and a later tap can start again.
                file2.delete();
                isDown = false;
                throw e;
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            // Runs only once the whole body has been written; it hands the file to the installer
            // and closes the dialog.
            if (file2.exists()) {
                installApk(file2);
                updataDialog.dismiss();
            }
            isDown = false;
            return file2;
        } else {
            isDown = false;
            return null;
        }
    }


    /**
     * From API 24 the file is exposed through a FileProvider content URI with a read grant.
     * Earlier versions pass a file URI directly and add FLAG_ACTIVITY_NEW_TASK, which a
     * non-Activity context needs in order to start an activity.
     */
    protected void installApk(File file) {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {

            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority string must match a provider declared in the manifest, or
            // getUriForFile throws.
            intent.setDataAndType(FileProvider.getUriForFile(context, "aibozuqiu.apk.fileProvider", file), "application/vnd.android.package-archive");
        } else {
            // The installer reads the file itself: readable by all, writable by this app alone
            file.setReadable(true, false);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }


        context.startActivity(intent);
    }
}
