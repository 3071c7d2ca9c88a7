/*
 * Screen for writing a reply to a community article: the user types text, may attach one uploaded
 * image and may insert @-mentions of followed users, then confirms to post. The starting text,
 * mention list, image and article id come from the launching intent's extras. Mentions live in the
 * shared atConfig array as JSON objects whose index and length mark their place in the edit text.
 * onCreate and the follow-picker result draw those places as label images, and the text watcher
 * keeps the offsets in step with each edit. Images go through the object-storage settings fetched
 * by queryOssModel, and uploaded object keys are deleted when the image is removed or the reply is
 * abandoned.
 */
package com.pribetor.ouhe.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.PostContentReplyApiRequest;
import com.pribetor.ouhe.bean.MyFocusOrFansItem;
import com.pribetor.ouhe.components.ImageCenterSpan;
import com.pribetor.ouhe.components.LabelDrawable;
import com.pribetor.ouhe.models.OssModel;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.DeleteOssImage;
import com.pribetor.ouhe.utils.DensityUtil;
import com.pribetor.ouhe.utils.OssUtil;
import com.pribetor.ouhe.utils.SoftKeyBoardListener;
import com.pribetor.ouhe.utils.UploadImage;
import com.pribetor.ouhe.views.GifSizeFilter;
import com.pribetor.ouhe.views.GlideLoadEngine;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CommunityReplyPostActivity extends BaseActivity {
    /**
     * Used both as the storage-permission request code and as the image picker's result code.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Result code for the follow list that returns users to mention.
     */
    private static final int REQUEST_CODE_GUANZHU = 24;
    private EditText edit;
    private Long articleId;
    /**
     * 1 shows the mention button; any other value hides it.
     */
    private int atPermission;
    private LinearLayout communityReplyGuanzhu;
    private LinearLayout communityReplyAddOther;
    private String content;
    private Drawable defaultImage;
    private ImageView addImage;
    private ImageView colseImage;
    private TextView submitBtn;
    private InputMethodManager imm;
    private OssModel ossModel;
    /**
     * URL of the attached image that is posted with the reply; blank means no image is attached.
     */
    private String imagePath;
    /**
     * Object keys of the uploaded image, which DeleteOssImage removes when the image is deleted or
     * posting is cancelled; a new upload replaces the contents.
     */
    private List<String> ossObjejectKeys = new ArrayList<>();
    /**
     * Current mentions. onTextChanged swaps in a rebuilt array on each change while mentions
     * exist, but the element objects are the same ones, edited in place.
     */
    JSONArray atConfig = new JSONArray();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_reply_post);
        baseTitleImmersive();
        Bundle bundle = this.getIntent().getExtras();
        // The articleId extra must be present, and its string form must parse as a long.
        articleId = Long.valueOf(bundle.get("articleId").toString());
        content = bundle.getString("content", "");
        imagePath = bundle.getString("imagePath", "");
        String fileUrl = bundle.getString("fileUrl", "");
        String objectKey = bundle.getString("objectKey", "");
        // The atConfig extra must be a non-null list of maps; each map becomes one mention object
        // with the same keys, written as strings.
        List<Map<String, Object>> list = (List<Map<String, Object>>) bundle.getSerializable("atConfig");
        atConfig = new JSONArray();
        for (Map<String, Object> map : list) {
            JSONObject config = new JSONObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                config.put("" + entry.getKey(), entry.getValue());
            }
            atConfig.add(config);
        }
        imagePath = bundle.getString("imagePath", "");
        atPermission = bundle.getInt("atPermission");
        // Runs asynchronously. Until it succeeds, ossModel stays null and picked images are not
        // uploaded.
        queryOssModel();
        // Registers an image uploaded before this screen opened, so deleting it or cancelling
        // removes it too.
        if (StringUtils.isNotBlank(objectKey))
            ossObjejectKeys.add(objectKey);

        // The window resizes for the keyboard, and the keyboard stays hidden on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        communityReplyGuanzhu = findViewById(R.id.community_reply_guanzhu);
        communityReplyAddOther = findViewById(R.id.community_reply_add_other);
        //操作权限：0 是 不允许  1是允许
        if (atPermission == 1) {
            communityReplyGuanzhu.setVisibility(View.VISIBLE);
        } else {
            communityReplyGuanzhu.setVisibility(View.GONE);
        }
        edit = findViewById(R.id.community_reply_content);
        if (StringUtils.isNotBlank(content)) {
            SpannableString msp = new SpannableString(content);
            TextPaint paints = new TextPaint();
            paints.setColor(getResources().getColor(R.color.colorGuanzhu));
            paints.setTextAlign(Paint.Align.CENTER);
            paints.setTextSize(42);
            if (!atConfig.isEmpty()) {
                for (int i = 0; i < atConfig.size(); i++) {
                    JSONObject config = atConfig.getJSONObject(i);
                    // Clears the flag so the text watcher shifts this offset on the next
                    // insertion.
                    config.put("action", "");
                    // A negative stored index is read by its magnitude. Example: index 3 and
                    // length 5 give len 8, so characters 3 to 7 become one label drawn in the
                    // mention colour at size 42.
                    int idx = 0;
                    if (config.getIntValue("index") < 0) {
                        idx = -config.getIntValue("index");
                    } else {
                        idx = config.getIntValue("index");
                    }
                    int len = config.getIntValue("length") + idx;
                    String str = content.substring(idx, len);
                    msp.setSpan(new ImageCenterSpan(new LabelDrawable(str, paints)), idx, len,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
            // The text watcher is attached later in onCreate, so setting the text here shifts no
            // offset.
            edit.setText(msp);
            edit.setSelection(edit.getText().length());
        }
        submitBtn = findViewById(R.id.community_reply_submit);
        defaultImage = getResources().getDrawable(R.drawable.ic_add_black_24dp);
        addImage = findViewById(R.id.community_reply_add_image);
        colseImage = findViewById(R.id.community_reply_img_delete);
        if (StringUtils.isNotBlank(imagePath)) {
            // The preview is read from the local path fileUrl, while imagePath holds what gets
            // posted.
            Bitmap bitmap = OssUtil.getLoacalBitmap(fileUrl);
            addImage.setImageBitmap(bitmap);
            colseImage.setVisibility(View.VISIBLE);
        } else {
            colseImage.setVisibility(View.GONE);
            addImage.setImageDrawable(defaultImage);
        }


        // Acts only while an image is shown. Confirming deletes the uploaded objects and resets
        // the slot, so the add button works again.
        colseImage.setOnClickListener(v -> {
            if (colseImage.getVisibility() == View.VISIBLE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(R.layout.dialog_confirm_new);
                final AlertDialog dialog = builder.create();
                dialog.show();
                TextView confirmDialogText = dialog.findViewById(R.id.confirm_dialog_text);
                confirmDialogText.setText("是否删除图片");
                dialog.findViewById(R.id.cancel_btn).setOnClickListener(v1 -> dialog.dismiss());
                dialog.findViewById(R.id.confirm_btn).setOnClickListener(v1 -> {
                    new DeleteOssImage(App.getContext(), ossModel, ossObjejectKeys).execute();
                    colseImage.setVisibility(View.GONE);
                    addImage.setImageDrawable(defaultImage);
                    imagePath = "";
                    dialog.dismiss();
                });
            }
        });
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        addImage.setOnClickListener(v -> {
            // The picker opens only when no image is attached, which is when the delete icon is
            // hidden.
            if (colseImage.getVisibility() == View.GONE) {
                // Without storage permission, this tap only asks for it; the picker opens on a
                // later tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_CHOOSE);
                } else {
                    // Single-image picker for JPEG, PNG, BMP or GIF with camera capture allowed;
                    // the GIF filter gets a limit of 5 * 1024 * 1024 = 5,242,880 bytes.
                    Matisse.from(this)
                            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.GIF))
                            .countable(true)
                            .maxSelectable(1)
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(true, "aibozuqiu.apk.fileProvider"))
                            .theme(R.style.Matisse_Zhihu)
                            .addFilter(new GifSizeFilter(5 * 1024 * 1024))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.87f)
                            .imageEngine(new GlideLoadEngine())
                            .forResult(REQUEST_CODE_CHOOSE);
                }

            }
        });
        ImageView cancelImg = findViewById(R.id.community_reply_cancel);
        // Cancelling asks for confirmation, then deletes any uploaded image objects and closes
        // without setting a result.
        cancelImg.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.dialog_confirm_new);
            final AlertDialog dialog = builder.create();
            dialog.show();
            TextView confirmDialogText = dialog.findViewById(R.id.confirm_dialog_text);
            confirmDialogText.setText("确认取消发布回答");
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(v12 -> dialog.dismiss());
            dialog.findViewById(R.id.confirm_btn).setOnClickListener(v12 -> {
                new DeleteOssImage(App.getContext(), ossModel, ossObjejectKeys).execute();
                dialog.dismiss();
                finish();
            });
        });
        submitBtn.setOnClickListener(v -> {
            String text = edit.getText().toString();
            // Blank text is rejected with a toast before any dialog appears, so a reply with only
            // an image cannot be posted.
            if (StringUtils.isBlank(text)) {
                Toast.makeText(CommunityReplyPostActivity.this, "回复内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.dialog_confirm_new);
            final AlertDialog dialog = builder.create();
            dialog.show();
            TextView confirmDialogText = dialog.findViewById(R.id.confirm_dialog_text);
            confirmDialogText.setText("确认发布回答");
            dialog.findViewById(R.id.cancel_btn).setOnClickListener(v13 -> dialog.dismiss());
            TextView confirmBtn = dialog.findViewById(R.id.confirm_btn);
            confirmBtn.setOnClickListener(v14 -> {
                // Stays disabled until the request answers, so repeated taps do not post twice.
                confirmBtn.setEnabled(false);
                List<String> urls = new ArrayList<>();
                // At most one image URL is sent.
                if (StringUtils.isNotBlank(imagePath))
                    urls.add(imagePath);
                // Posts the raw text together with the current mention offsets, so atConfig must
                // match the text at this moment.
                HttpClient.request(Community.Api.postContentReply,
                        new PostContentReplyApiRequest(text, articleId, null, urls, atConfig),
                        new LifefulApiCallBack(new ApiCallback() {
                            @Override
                            public void successCallback(Object response) {
                                confirmBtn.setEnabled(true);
                                atConfig = new JSONArray();
                                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("postSuccess", 1);
                                intent.putExtras(bundle);
                                dialog.dismiss();
                                // The caller receives RESULT_OK with postSuccess = 1 in the
                                // extras.
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void failedCallback(String code, String message) {
                                confirmBtn.setEnabled(true);
                                // A not-logged-in code opens the login screen and leaves the
                                // dialog open so posting can be retried; other failures show the
                                // server message and close the dialog.
                                if (code != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                                    Intent intent = new Intent(CommunityReplyPostActivity.this,
                                            LoginActivity.class);
                                    startActivity(intent);
                                }
                                else
                                {
                                    Toast.makeText(CommunityReplyPostActivity.this, message, Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            }
                        }, this));
            });
        });
        communityReplyGuanzhu.setOnClickListener(v -> {
            // Logged-out users are sent to login instead of to the follow list.
            if (!UserService.isLoggedIn()) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            Intent intent = new Intent(this, CommunityGuanzhuActivity.class);
            Bundle bundle1 = new Bundle();
            // The follow list receives the ids of users who are already mentioned.
            String[] atUserList = new String[atConfig.size()];
            for (int i = 0; i < atConfig.size(); i++) {
                atUserList[i] = atConfig.getJSONObject(i).getString("userId");
            }
            bundle1.putStringArray("atConfig", atUserList);
            intent.putExtras(bundle1);
            startActivityForResult(intent, REQUEST_CODE_GUANZHU);
        });
        // Keeps the @-mention offsets in step with edits and drops a whole mention when its last character is deleted
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Rebuilds atConfig on every edit while mentions exist. In a pure deletion (count 0),
            // a mention whose last character is removed is marked for removal, and mentions after
            // the edit point move left by the deleted amount. An insertion or replacement moves
            // mentions at or after the edit point by count minus before, except a mention flagged
            // init, which only loses the flag.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (atConfig.size() > 0) {
                    JSONArray configArr = new JSONArray();
                    int deleteIdx = -1;
                    for (int i = 0; i < atConfig.size(); i++) {
                        JSONObject config = atConfig.getJSONObject(i);
                        int index = config.getIntValue("index");
                        int length = config.getIntValue("length");
                        String action = config.getString("action");
                        if (count == 0) {
                            // Example: in "ab@Tom," the mention has index 2 and length 5. Deleting
                            // the comma gives start 6, and 2 + 5 - 1 = 6, so the mention is
                            // dropped. If several mentions match, the last one wins.
                            if (length + index - 1 == start) {
                                deleteIdx = i;
                            } else {
                                if (index > start) {
                                    config.put("index", index - before);
                                    configArr.add(config);
                                } else {
                                    configArr.add(config);
                                }
                            }
                        } else {
                            // The init flag marks offsets that are already correct for the text
                            // set in onActivityResult, so the change notification from that
                            // setText must not shift them.
                            if ("init".equals(action)) {
                                config.put("action", "");
                            } else {
                                if (index >= start) {
                                    config.put("index", index + count - before);
                                }
                            }
                            configArr.add(config);
                        }
                    }

                    // atConfig is replaced before the delete because the delete re-enters this
                    // watcher, which must no longer see the removed mention. In the example,
                    // delete(2, 6) removes "@Tom" and leaves "ab". The nested call, with start 2
                    // and before 4, then moves later mentions left by 4.
                    if (deleteIdx > -1) {
                        JSONObject deleteConfig = atConfig.getJSONObject(deleteIdx);
                        atConfig = configArr;
                        int index = deleteConfig.getIntValue("index");
                        int length = deleteConfig.getIntValue("length");
                        edit.getText().delete(index, length + index - 1);
                    } else {
                        atConfig = configArr;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // While the keyboard is up, the extra panel is sized to the keyboard height plus 32dp and
        // shown; it is hidden when the keyboard closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) communityReplyAddOther.getLayoutParams();
                layoutParams.height = height + DensityUtil.dip2px(CommunityReplyPostActivity.this, 32);
                communityReplyAddOther.setLayoutParams(layoutParams);
                communityReplyAddOther.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                communityReplyAddOther.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches the object-storage settings used for uploads and deletions. A failure only shows the
     * message and leaves ossModel null.
     */
    private void queryOssModel() {
        HttpClient.request(Community.Api.oss, ApiRequestService.getApiRequest(), new LifefulApiCallBack(new ApiCallback<OssModel>() {
            @Override
            public void successCallback(OssModel response) {
                ossModel = response;
            }

            @Override
            public void failedCallback(String code, String message) {
                Toast.makeText(CommunityReplyPostActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }


    @Override
    @SuppressLint("RestrictedApi")
    protected void onActivityResult(int requestCode, int resultCode, @android.support.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // If the storage settings have not loaded yet, the picked image is ignored.
            if (ossModel != null) {
                List<String> list = Matisse.obtainPathResult(data);
                // Uploads the first picked path. On completion, imagePath becomes the relative
                // URL, the preview comes from the local file, and the key list holds only this
                // object.
                UploadImage uploadImage = new UploadImage(this, ossModel, list.get(0), (fileUrl, objectKey, relativeUrl) -> {
                    imagePath = relativeUrl;
                    Bitmap bitmap = OssUtil.getLoacalBitmap(list.get(0));
                    addImage.setImageBitmap(bitmap);
                    colseImage.setVisibility(View.VISIBLE);
                    ossObjejectKeys.clear();
                    ossObjejectKeys.add(objectKey);
                });
                uploadImage.execute();
            }
        } else if (requestCode == REQUEST_CODE_GUANZHU && resultCode == RESULT_OK) {
            List<MyFocusOrFansItem> atConfigNew = (List<MyFocusOrFansItem>) data.getExtras().getSerializable("atConfig");
            String editText = edit.getText().toString();
            // Appends "@name," at the end of the text for each chosen user. Example: text "hi" and
            // name Tom give index 2 and length 3 + 2 = 5, and the text becomes "hi@Tom,".
            for (MyFocusOrFansItem atItem : atConfigNew) {
                JSONObject config = new JSONObject();
                config.put("name", atItem.getNickName());
                config.put("userId", atItem.getUserId());
                config.put("index", editText.length());
                config.put("length", atItem.getNickName().length() + 2);
                editText += "@" + atItem.getNickName() + ",";
                atConfig.add(config);
            }
            // All mention spans are redrawn because setText replaces the whole content.
            SpannableString msp = new SpannableString(editText);
            TextPaint paints = new TextPaint();
            paints.setColor(getResources().getColor(R.color.colorGuanzhu));
            paints.setTextAlign(Paint.Align.CENTER);
            paints.setTextSize(42);
            for (int i = 0; i < atConfig.size(); i++) {
                JSONObject config = atConfig.getJSONObject(i);
                // Flagging every mention init lets the watcher skip the shift that the following
                // setText would otherwise apply.
                config.put("action", "init");
                int idx = 0;
                if (config.getIntValue("index") < 0) {
                    idx = -config.getIntValue("index");
                } else {
                    idx = config.getIntValue("index");
                }
                int len = config.getIntValue("length") + idx;
                String str = editText.substring(idx, len);
                msp.setSpan(new ImageCenterSpan(new LabelDrawable(str, paints)), idx, len,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            edit.setText(msp);
            // The cursor goes to the end, so typing continues after the last mention.
            edit.setSelection(edit.getText().length());
        }
    }

}
