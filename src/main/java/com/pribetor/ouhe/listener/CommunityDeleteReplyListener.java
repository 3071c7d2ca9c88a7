/*
 * Serves as a click listener that opens a bottom-anchored dialog for deleting one community reply.
 * It reuses the article-deletion layout and its view ids. Clicking the attached view calls show,
 * which runs onCreate the first time. The delete button sends a delete request for replyId. On
 * success it notifies moreActionListener, shows a toast and closes. On failure it shows the
 * server's message and leaves the dialog open.
 */
package com.pribetor.ouhe.listener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pribetor.ouhe.Lifeful;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.DeleteContentReplyApiRequest;
import com.pribetor.ouhe.utils.ContextUtil;
import com.pribetor.ouhe.utils.MoreActionListener;

public class CommunityDeleteReplyListener extends Dialog implements View.OnClickListener {
    private Context context;
    private Long replyId;
    private MoreActionListener moreActionListener;

    public CommunityDeleteReplyListener(@NonNull Context context, Long replyId, MoreActionListener moreActionListener) {
        super(context);
        this.context = context;
        this.replyId = replyId;
        this.moreActionListener = moreActionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pins the window to the bottom at full screen width, with the bottom-menu slide
        // animation.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.community_delete_article_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        TextView deleteView = findViewById(R.id.community_delete_article);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same flow as article deletion but targets the reply endpoint. The
                // Activity behind the stored context must implement Lifeful, because it is cast to
                // that interface.
                HttpClient.request(Community.Api.deleteContentReply, new DeleteContentReplyApiRequest(replyId), new LifefulApiCallBack(new ApiCallback() {
                    @Override
                    public void successCallback(Object object) {
                        // The listener is optional and, when set, is told about the deletion
                        // before the toast and the dismiss.
                        if (moreActionListener != null){
                            moreActionListener.moreClicked();
                        }
                        if (getContext() != null)
                            Toast.makeText(getContext(),"删除成功",Toast.LENGTH_SHORT).show();
                        dismiss();
                    }

                    @Override
                    public void failedCallback(String code,String message) {
                        // Nothing is dismissed on failure, so the user can retry or cancel.
                        if (getContext() != null)
                            Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                    }
                },(Lifeful) ContextUtil.getActivity(context)));
            }
        });

        TextView cancel = findViewById(R.id.community_delete_article_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Every click on the attached view reopens the same dialog instance.
        show();
    }

}
