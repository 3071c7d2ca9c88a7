/*
 * Shows a bottom-aligned menu for one reply and, behind a second confirm dialog, sends the delete
 * request for that reply's id. The constructor inflates the layout and sizes the window. onCreate
 * wires the rows. onClick shows the menu. The request's callbacks go through LifefulApiCallBack
 * together with the host activity. On success the confirm dialog closes and successHandler runs. A
 * failure carrying the not-logged-in code opens the login screen; any other failure shows the
 * server's message as a toast.
 */
package com.pribetor.ouhe.listener;

import android.app.Dialog;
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
import com.pribetor.ouhe.api.request.DeleteContentReplyApiRequest;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;
import com.pribetor.ouhe.utils.ContextUtil;
import com.pribetor.ouhe.utils.DensityUtil;

/**
 * Bottom-sheet menu for one of the user's own replies: delete it, or close. The same menu as
 * CommunityHandlerListenter shows for a post, without the collect row. Attaching it to a view makes
 * a tap open the menu. After a delete the server accepted, successHandler runs; callers override it
 * (calling super, which closes the menu) to drop the reply from their screen.
 */
public class CommunityReplyHandlerListenter extends Dialog implements View.OnClickListener {

    /**
     * Kept for the toasts, the login intent and the host-activity lookup inside the request
     * callbacks.
     */
    public Context context;
    /**
     * The reply the menu acts on; only its contentReplyId goes into the delete request.
     */
    public CommunityArticleReplyModel replyModel;

    public CommunityReplyHandlerListenter(@NonNull Context context, CommunityArticleReplyModel replyModel) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        // Inflated with a null parent, so the root view's own layout_ attributes are dropped; the
        // window width and height set below decide the size instead.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_commuity_handler, null);
        setContentView(dialogView);
        this.context = context;
        this.replyModel = replyModel;

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager m = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // Clears the decor view's padding so the content can fill the width set below.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Width is the display width minus the pixels dip2px returns for 10. Height follows
            // the content.
            p.width = (m.getDefaultDisplay().getWidth()) - DensityUtil.dip2px(this.context, 10);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.Animation_Bottom);
        }
    }

    /**
     * Dialog calls this when the dialog is first created, after the constructor's setContentView,
     * so every findViewById below finds the inflated rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        // Hides the collect row of the shared layout and relabels the delete row for replies.
        findViewById(R.id.collect_layout).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.delete_img)).setImageDrawable(context.getResources().getDrawable(R.mipmap.delete));
        ((TextView) findViewById(R.id.delete_text)).setText("删除");

        // Each tap on the delete row builds a new confirm dialog on top of the still-open menu.
        findViewById(R.id.delete_layout).setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(R.layout.dialog_confirm_new);
            final Dialog confirmDialog = builder.create();
            // The layout set with setView is inflated only when the dialog shows.
            confirmDialog.show();
            ((TextView) confirmDialog.findViewById(R.id.confirm_dialog_text)).setText("是否删除该回复？");
            confirmDialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> confirmDialog.dismiss());
            // The confirm dialog stays open while the request runs and after a failure; it closes
            // only on success. The host activity, cast to Lifeful, is handed to LifefulApiCallBack
            // along with the callback.
            confirmDialog.findViewById(R.id.confirm_btn).setOnClickListener(view ->
                    HttpClient.request(Community.Api.deleteContentReply, new DeleteContentReplyApiRequest(replyModel.getContentReplyId()),
                            new LifefulApiCallBack<>(new ApiCallback<Object>() {
                                @Override
                                public void successCallback(Object data) {
                                    // The order is toast, close the confirm dialog, then
                                    // successHandler, which by default closes this menu too.
                                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                    confirmDialog.dismiss();
                                    successHandler();
                                }

                                @Override
                                public void failedCallback(String code, String message) {
                                    // A not-logged-in failure opens the login screen instead of
                                    // showing the message; the confirm dialog stays up.
                                    if (AlphaBallConstants.API_ERROR_CODE_USER_NOT_LOGIN.equals(code)) {
                                        context.startActivity(new Intent(context, LoginActivity.class));
                                    } else {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, (Lifeful) ContextUtil.getActivity(context))));
        });

        // The cancel row only closes the menu; nothing is sent.
        findViewById(R.id.cancel_layout).setOnClickListener(v -> dismiss());
    }

    /** The reply is deleted: closes the menu. */
    public void successHandler() {
        // By the time this runs the confirm dialog is already dismissed, so closing here leaves
        // none of this menu's dialogs open.
        dismiss();
    }

    /**
     * A tap on the view this listener is attached to opens the menu.
     */
    @Override
    public void onClick(View v) {
        // Shows this same dialog instance, so the wiring done in onCreate is reused on later taps.
        show();
    }
}
