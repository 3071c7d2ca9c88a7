/*
 * Writes a community post with a title, text and up to three uploaded images, then publishes it.
 * onCreateView wires the views and requests upload credentials into ossModel, which the add-image
 * button needs before it opens a picker. Picker results arrive in onActivityResult: a camera photo
 * is read from the listener's path and size-checked, and a gallery pick is passed by Uri. Both
 * paths upload, and a successful upload reaches addImage, which records the URL and adds a
 * removable preview. publish validates the texts and sends a copy of imageUrls. The publishing
 * flag keeps a second post from being sent while one is pending.
 */
package com.pribetor.ouhe.fragments;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.PostContentApiRequest;
import com.pribetor.ouhe.listener.AddImageListener;
import com.pribetor.ouhe.models.OssModel;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.utils.AddImageUtil;
import com.pribetor.ouhe.utils.ScreenSizeUtil;
import com.pribetor.ouhe.utils.UploadImage;
import com.pribetor.ouhe.utils.UploadSuccessCallback;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes and publishes a community post: a title, its text and up to three images. Each image is
 * uploaded as soon as it is picked; the post carries the uploaded URLs. Publishing closes the
 * screen with RESULT_OK.
 */
public class CommunityAddArticleFragment extends BaseFragment {

    /**
     * The limit is enforced by hiding the add button once this many URLs are held; removing a
     * preview shows the button again.
     */
    private static final int MAX_IMAGES = 3;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; this class applies the check to camera files.
     */
    private static final long MAX_IMAGE_BYTES = 5 * 1024 * 1024;

    private View view;
    private EditText titleView;
    private EditText contentView;
    private LinearLayout imagesView;
    private View addImageView;
    private AddImageListener addImageListener;
    private OssModel ossModel;
    /**
     * Uploaded URLs in the order they were added; this order is what publish sends.
     */
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * True from sending a post until either callback runs.
     */
    private boolean publishing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_community_add_article, container, false);
        titleView = view.findViewById(R.id.add_article_title);
        contentView = view.findViewById(R.id.add_article_content);
        imagesView = view.findViewById(R.id.add_article_images);
        addImageView = view.findViewById(R.id.add_article_add_image);
        addImageListener = new AddImageListener(this);
        // Before the credentials arrive, a tap only starts another fetch and shows a toast; the
        // picker does not open later by itself.
        addImageView.setOnClickListener(v -> {
            // Uploads need the storage credentials first.
            if (ossModel == null) {
                fetchOssModel();
                Toast.makeText(getContext(), "正在准备上传，请稍后再试", Toast.LENGTH_SHORT).show();
            } else {
                addImageListener.onClick(v);
            }
        });
        view.findViewById(R.id.add_article_publish).setOnClickListener(v -> publish());
        // The credentials are requested each time the view is created; a later success replaces
        // ossModel.
        fetchOssModel();
        return view;
    }

    private void fetchOssModel() {
        // The callback is wrapped with this fragment as the Lifeful, whose isAlive comes from
        // BaseFragment.
        HttpClient.request(Community.Api.oss, ApiRequestService.getApiRequest(), new LifefulApiCallBack<>(new ApiCallback<OssModel>() {
            @Override
            public void successCallback(OssModel data) {
                ossModel = data;
            }

            @Override
            public void failedCallback(String code, String msg) {
            }
        }, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and the camera's non-OK results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Both image sources share this callback; a null url is how a failed upload is reported.
        UploadSuccessCallback callback = (localPath, key, url) -> {
            if (url == null) {
                Toast.makeText(getContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
            } else {
                addImage(localPath, url);
            }
        };
        if (requestCode == AddImageListener.OPEN_PHOTO_REQUEST_CODE) {
            // The camera result carries no file, so the path comes from the same AddImageListener
            // that launched the camera.
            File imageFile = new File(addImageListener.getCameraImagePath());
            if (!imageFile.exists()) {
                Toast.makeText(getContext(), "未能获取到文件", Toast.LENGTH_SHORT).show();
            } else if (imageFile.length() >= MAX_IMAGE_BYTES) {
                Toast.makeText(getContext(), "文件过大，不能上传", Toast.LENGTH_SHORT).show();
            } else {
                new UploadImage(getContext(), ossModel, imageFile.getPath(), callback).execute();
            }
        } else if (requestCode == AddImageListener.CHOOSE_PHOTO_REQUEST_CODE && data != null) {
            AddImageUtil.handleImageAddResult(getContext(), ossModel, data.getData(), callback);
        }
    }

    /**
     * Shows a preview of an uploaded image; tapping it takes the image out of the post.
     */
    private void addImage(String localPath, String url) {
        // The URL is recorded before the preview is built. remove(url) later drops the first equal
        // entry, so two previews sharing a URL each remove one copy.
        imageUrls.add(url);
        ImageView imageView = new ImageView(getContext());
        int size = ScreenSizeUtil.dp2px(getContext(), 64);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = ScreenSizeUtil.dp2px(getContext(), 8);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(BitmapFactory.decodeFile(localPath));
        // Removing any preview leaves fewer than three URLs, so the add button is always shown
        // again.
        imageView.setOnClickListener(v -> {
            imageUrls.remove(url);
            imagesView.removeView(imageView);
            addImageView.setVisibility(View.VISIBLE);
        });
        // Previews go before the add button.
        imagesView.addView(imageView, imagesView.getChildCount() - 1);
        // For example, the third URL makes the size 3 and hides the button; the first and second
        // leave it visible.
        addImageView.setVisibility(imageUrls.size() >= MAX_IMAGES ? View.GONE : View.VISIBLE);
    }

    private void publish() {
        // Both texts are trimmed, so input of only spaces counts as blank and is rejected below.
        String title = titleView.getText().toString().trim();
        String content = contentView.getText().toString().trim();
        if (StringUtils.isBlank(title)) {
            Toast.makeText(getContext(), "请输入标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isBlank(content)) {
            Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // One request at a time, so a double tap posts once.
        if (publishing) {
            return;
        }
        publishing = true;
        // A copy of the URL list goes into the request, so removing previews afterwards does not
        // alter it.
        HttpClient.request(Community.Api.postContent, new PostContentApiRequest(title, content, new ArrayList<>(imageUrls)),
                new LifefulApiCallBack<>(new ApiCallback<Object>() {
                    @Override
                    public void successCallback(Object data) {
                        // The flag is cleared in both callbacks, so a failed post can be retried.
                        publishing = false;
                        Toast.makeText(getContext(), "发布成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK tells the screen that opened this one that a post was made.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }

                    @Override
                    public void failedCallback(String code, String msg) {
                        publishing = false;
                        // The server's message is shown, or 发布失败 when that message is blank.
                        Toast.makeText(getContext(), StringUtils.defaultIfBlank(msg, "发布失败"), Toast.LENGTH_SHORT).show();
                    }
                }, this));
    }
}
