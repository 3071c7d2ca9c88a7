/*
 * Builds a bottom-anchored action sheet for one community post, whose state comes from a shared
 * MutableLiveData of CommunityArticleFullModel. The constructor inflates the layout and sizes the
 * window. onCreate then reads the model once and wires three controls: a collect toggle, a
 * delete-or-report action behind a confirmation dialog, and a cancel button. Each action sends a
 * request through HttpClient, wrapped in a LifefulApiCallBack bound to the host activity. Collect
 * results are written back into the same model and posted to the LiveData so observers refresh; a
 * failure carrying the not-logged-in code opens LoginActivity, and other failures toast the server
 * message.
 */
package com.pribetor.ouhe.listener;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CancelLikeApiRequest;
import com.pribetor.ouhe.api.request.DeleteContentApiRequest;
import com.pribetor.ouhe.api.request.HandleContentApiRequest;
import com.pribetor.ouhe.models.CommunityArticleFullModel;
import com.pribetor.ouhe.utils.ContextUtil;
import com.pribetor.ouhe.utils.DensityUtil;

/**
 * The dialog must be built with a context from which ContextUtil.getActivity yields an activity
 * implementing Lifeful, because every request casts that activity.
 */
public class CommunityHandlerListenter extends Dialog implements View.OnClickListener {

    /**
     * Used for resources, toasts, starting LoginActivity and resolving the host activity;
     * setBottomLayout also reads it from the constructor, before onCreate runs.
     */
    public Context context;
    /**
     * Shared with the caller: onCreate reads its value once, and collect results are posted back
     * into it.
     */
    public MutableLiveData<CommunityArticleFullModel> contentDetailLiveData;

    /**
     * The layout is set here rather than in onCreate, so the window can be sized at once and the
     * views already exist when onCreate looks them up.
     */
    public CommunityHandlerListenter(@NonNull Context context, MutableLiveData<CommunityArticleFullModel> contentDetailLiveData) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        LayoutInflater inflater =  LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_commuity_handler, null);
        setContentView(dialogView);
        this.context = context;
        this.contentDetailLiveData = contentDetailLiveData;

        setBottomLayout();
    }

    /**
     * Pins the window to the bottom edge with a bottom animation and wraps its height to the
     * content. Its width is the display width less DensityUtil.dip2px(context, 10) pixels; for
     * example, if that returns 30 on a 1080-pixel display, the width is 1050. Nothing is changed
     * if the dialog has no window.
     */
    private void setBottomLayout() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager m = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // Clears the decor view padding so the computed width is not narrowed by default decor
            // padding.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            p.width = (m.getDefaultDisplay().getWidth()) - DensityUtil.dip2px(this.context, 10);    // 设置宽度
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度设置为内容的大小
            dialogWindow.setAttributes(p);

            dialogWindow.setGravity(Gravity.BOTTOM);  //设置Dialog的位置
            dialogWindow.setWindowAnimations(R.style.Animation_Bottom);  //设置动画
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCanceledOnTouchOutside(true);// 设置窗口是否在外部点击取消
        LinearLayout collectLayout = findViewById(R.id.collect_layout);
        ImageView collectImage = findViewById(R.id.collect_img);

        // Snapshot taken when the dialog is first created. Every listener below captures this one
        // object and changes it in place, so a different object posted to the LiveData later is
        // not seen by these listeners.
        final CommunityArticleFullModel communityArticleFullModel = this.contentDetailLiveData.getValue();

        // Only an isCollect of exactly 1 counts as collected; null, 0 or any other value shows the
        // default icon.
        if (communityArticleFullModel.getIsCollect() != null && communityArticleFullModel.getIsCollect() == 1) {
            collectImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.collect_light));
        } else {
            collectImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.collect_default));
        }

        LinearLayout deleteLayout = findViewById(R.id.delete_layout);

        ImageView deleteImage = findViewById(R.id.delete_img);
        final TextView deleteText = findViewById(R.id.delete_text);

        // Posts whose isMyself is 1 offer deletion and all others offer a report; the label chosen
        // here is reused in the confirmation prompt.
        if (communityArticleFullModel.getIsMyself() != null && communityArticleFullModel.getIsMyself() == 1) {
            deleteImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.delete));
            deleteText.setText("删除");
        } else {
            deleteImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.jubao));
            deleteText.setText("举报");
        }

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is shown before its views are looked up, because the
                // layout passed to setView is only inflated once the dialog is created and shown.
                android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(R.layout.dialog_confirm_new);
                final Dialog dialogLoginListener = builder.create();
                dialogLoginListener.show();

                TextView textView = dialogLoginListener.findViewById(R.id.confirm_dialog_text);
                // The prompt is built from the current label, e.g. "是否删除该贴？" for one's own post.
                textView.setText("是否" + deleteText.getText().toString() + "该贴？");

                // 取消
                dialogLoginListener.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogLoginListener.dismiss();
                    }
                });

                // 确定
                dialogLoginListener.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickView) {
                        // The ownership flag is checked again here to pick the request: a delete
                        // request with the content id, or a handle-content request with the
                        // content id, type 3 and a fixed reason text.
                        if (communityArticleFullModel.getIsMyself() != null && communityArticleFullModel.getIsMyself() == 1) {
                            // 删除
                            HttpClient.request(Community.Api.deleteContent, new DeleteContentApiRequest(communityArticleFullModel.getContentId()),
                                    new LifefulApiCallBack<>(new ApiCallback() {
                                        @Override
                                        public void successCallback(Object data) {
                                            if (getContext() != null) {
                                                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                            }
                                            dialogLoginListener.dismiss();
                                            dismiss();
                                            // Closes the host activity after both dialogs, so the
                                            // page that showed the deleted post goes away too.
                                            ContextUtil.getActivity(context).finish();
                                        }
                                        @Override
                                        public void failedCallback(String code, String message) {
                                            // A non-null code equal to the not-logged-in constant
                                            // opens LoginActivity, and any other failure toasts
                                            // the server message. The confirmation dialog and the
                                            // sheet stay open either way.
                                            if (code != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                                                // 跳转登陆页面
                                                Intent intent = new Intent(context, LoginActivity.class);
                                                context.startActivity(intent);
                                            } else if (context != null) {
                                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, (Lifeful) ContextUtil.getActivity(context)));
                        } else {
                            // 举报
                            HttpClient.request(Community.Api.handleContent, new HandleContentApiRequest(communityArticleFullModel.getContentId(), 3, "举报文章"),
                                    new LifefulApiCallBack<>(new ApiCallback() {
                                        @Override
                                        public void successCallback(Object data) {
                                            if (getContext() != null) {
                                                Toast.makeText(getContext(), "举报成功", Toast.LENGTH_SHORT).show();
                                            }
                                            // A successful report closes both dialogs but leaves
                                            // the host activity open.
                                            dialogLoginListener.dismiss();
                                            dismiss();
                                        }

                                        @Override
                                        public void failedCallback(String code, String message) {
                                            if (code != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                                                // 跳转登陆页面
                                                Intent intent = new Intent(context, LoginActivity.class);
                                                context.startActivity(intent);
                                            } else if (context != null){
                                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, (Lifeful) ContextUtil.getActivity(context)));
                        }
                    }
                });

            }
        });

        View canceCancelLayout = findViewById(R.id.cancel_layout);
        canceCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until the request returns; both the success and failure callbacks
                // re-enable it, which stops a second tap from sending a duplicate request.
                collectLayout.setEnabled(false);

                // A null or 0 isCollect means not collected, so this sends a handle-content
                // request with type 6. Any other value sends cancelLike with type 6.
                if (communityArticleFullModel.getIsCollect() == null || communityArticleFullModel.getIsCollect() == 0) {
                    // 点赞
                    HttpClient.request(Community.Api.handleContent, new HandleContentApiRequest(communityArticleFullModel.getContentId(), 6, null),
                            new LifefulApiCallBack<>(new ApiCallback() {
                                @Override
                                public void successCallback(Object data) {
                                    collectLayout.setEnabled(true);
                                    communityArticleFullModel.setIsCollect(1);
                                    // Updates the captured model in place, e.g. a count of 12
                                    // becomes 13, then posts it. postValue delivers to observers
                                    // on the main thread, whatever thread the callback runs on.
                                    communityArticleFullModel.setCollectNumber(communityArticleFullModel.getCollectNumber() + 1);
                                    contentDetailLiveData.postValue(communityArticleFullModel);

                                    Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                                    collectImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.collect_light));
                                }

                                @Override
                                public void failedCallback(String code, String message) {
                                    // On failure the model and icon are left untouched, so the
                                    // shown state still matches the last success.
                                    collectLayout.setEnabled(true);
                                    if (code != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                                        // 跳转登陆页面
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, (Lifeful) ContextUtil.getActivity(context)));
                } else {
                    // 取消点赞
                    HttpClient.request(Community.Api.cancelLike, new CancelLikeApiRequest(communityArticleFullModel.getContentId(), 6),
                            new LifefulApiCallBack<>(new ApiCallback() {
                                @Override
                                public void successCallback(Object data) {
                                    collectImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.collect_default));
                                    collectLayout.setEnabled(true);
                                    communityArticleFullModel.setIsCollect(0);
                                    // Mirror of the collect path: a count of 13 becomes 12 and
                                    // isCollect drops to 0. Unlike collecting, no toast is shown
                                    // here.
                                    communityArticleFullModel.setCollectNumber(communityArticleFullModel.getCollectNumber() - 1);
                                    contentDetailLiveData.postValue(communityArticleFullModel);
                                }

                                @Override
                                public void failedCallback(String code, String message) {
                                    collectLayout.setEnabled(true);
                                    if (code != null && AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                                        // 跳转登陆页面
                                        Intent intent = new Intent(context, LoginActivity.class);
                                        context.startActivity(intent);
                                    } else {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, (Lifeful) ContextUtil.getActivity(context)));
                }
            }
        });
    }

    /**
     * Lets the dialog itself serve as a view's click listener: a tap just shows it, and the first
     * show runs onCreate.
     */
    @Override
    public void onClick(View v) {
        show();
    }
}
