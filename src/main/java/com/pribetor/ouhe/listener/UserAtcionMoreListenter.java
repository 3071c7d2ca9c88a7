/*
 * Shows a bottom-sheet dialog where the user toggles whether the user identified by userId may
 * mention them, based on the atStatus of the OtherUserInfoModel held by the LiveData. The
 * constructor inflates the content and pins the window to the screen bottom. onCreate reads the
 * model once, labels the action button and wires both buttons. Status 0 goes through a
 * confirmation dialog before the request, and any other status sends it directly. On success the
 * same model object is flipped in place and the label redrawn; on failure only the server message
 * is shown.
 */
package com.pribetor.ouhe.listener;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Community;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.UpdateAtStatusApiRequest;
import com.pribetor.ouhe.models.OtherUserInfoModel;
import com.pribetor.ouhe.utils.DensityUtil;
import com.alibaba.fastjson.JSONObject;

public class UserAtcionMoreListenter extends Dialog implements View.OnClickListener {
    public Context context;
    /**
     * Only getValue() is read, once, in onCreate, so the LiveData must already hold a model before
     * the sheet is first shown; no observer is added.
     */
    public LiveData<OtherUserInfoModel> userInfo;
    /**
     * Target user's id, sent unchanged in every status update request.
     */
    private String userId;


    public UserAtcionMoreListenter(@NonNull Context context, LiveData<OtherUserInfoModel> userInfo, String userId) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        // Content is set here rather than in onCreate, so the views looked up in onCreate already
        // exist; inflating with a null parent drops the root's layout params, and setBottomLayout
        // decides the window size instead.
        this.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_user_action, null));
        this.context = context;
        this.userInfo = userInfo;
        this.userId = userId;
        // Window attributes are applied at construction, so they are already in place when show()
        // first runs.
        setBottomLayout();
    }

    private void setBottomLayout() {
        Window dialogWindow = this.getWindow();
        // getWindow() may return null; the dialog then keeps the theme's default size and
        // position.
        if (dialogWindow != null) {
            WindowManager m = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            // Clearing the decor view's padding lets the content fill the width set below instead
            // of being inset by the theme's padding.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Width is the display width minus 10dp; on a 1080px display where 10dp converts to
            // 30px, the sheet is 1050px wide.
            p.width = m.getDefaultDisplay().getWidth() - DensityUtil.dip2px(context, 10.0F); // 宽度
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(p);
            // Anchors the sheet to the lower screen edge, and Animation_Bottom supplies its enter
            // and exit animations.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.Animation_Bottom);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap outside the sheet dismisses it without changing the status.
        setCanceledOnTouchOutside(true);
        TextView user_at_action=findViewById(R.id.user_at_action);
        TextView user_cancel_action=findViewById(R.id.user_cancel_action);
        // The model is read once, and every handler below captures this same object and changes
        // its atStatus in place, so the LiveData keeps the same instance and its observers are not
        // notified.
        OtherUserInfoModel value=userInfo.getValue();
        user_cancel_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
            // Status 0 shows the block label; any other value shows the unblock label.
            if(value.getAtStatus() == 0) user_at_action.setText("禁止@我");
            else user_at_action.setText("取消禁止@我");
            user_at_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocking asks for confirmation first; unblocking is sent right away
                if(value.getAtStatus() == 0){
                    AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                    builder.setView(R.layout.dialog_confirm_new);
                    AlertDialog dialog=builder.create();
                    // The AlertDialog installs its custom view only when show() creates it, so the
                    // lookups below must come after this call.
                    dialog.show();
                    TextView confirm_dialog_text=(TextView)dialog.findViewById(R.id.confirm_dialog_text);
                    TextView confirm_title_text=(TextView)dialog.findViewById(R.id.confirm_title_text);
                    confirm_dialog_text.setText("禁止后，TA将无法@到你");
                    confirm_title_text.setText("确认禁止TA");
                    View button=dialog.findViewById(R.id.cancel_btn);
                    button.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            // Cancelling closes both the confirmation and the sheet, leaving the
                            // status untouched.
                            dialog.dismiss();
                            dismiss();
                        }
                    });

                    View button_comfire=dialog.findViewById(R.id.confirm_btn);
                    button_comfire.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            // In this branch the status was 0 at click time, so the request asks
                            // for 1.
                            HttpClient.request(Community.Api.updateAtStatus, new UpdateAtStatusApiRequest(userId,value.getAtStatus() == 0? 1 : 0), new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                                @Override
                                public void successCallback(JSONObject object) {
                                    // The toast text is chosen before the flip, so it reports the
                                    // action just taken: status 0 gives the block-success text.
                                    Toast.makeText(context,value.getAtStatus() == 0? "禁止成功" : "取消禁止成功", Toast.LENGTH_SHORT).show();
                                    // Flips the shared model to match what was sent: 0 becomes 1,
                                    // and any non-zero value, such as 2, becomes 0.
                                    value.setAtStatus(value.getAtStatus() == 0? 1 : 0);
                                    dialog.dismiss();
                                    dismiss();
                                    // The label is refreshed even though the sheet is closing
                                    // because Dialog.onCreate runs once per instance, so if this
                                    // dialog is shown again the button must already carry the new
                                    // label.
                                    if(value.getAtStatus() == 0)  user_at_action.setText("禁止@我");
                                    else user_at_action.setText("取消禁止@我");
                                }

                                @Override
                                public void failedCallback(String code, String message) {
                                    // On failure both dialogs stay open and the status is
                                    // unchanged, so the user can retry.
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                }
                            }, null));
                        }
                    });
                }else{
                    // A non-zero status sends 0 with no confirmation step.
                    HttpClient.request(Community.Api.updateAtStatus, new UpdateAtStatusApiRequest(userId,value.getAtStatus() == 0? 1 : 0), new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                        @Override
                        public void successCallback(JSONObject object) {
                            Toast.makeText(context,value.getAtStatus() == 0? "禁止成功" : "取消禁止成功", Toast.LENGTH_SHORT).show();
                            value.setAtStatus(value.getAtStatus() == 0? 1 : 0);
                            // Only the sheet needs closing here, since no confirmation dialog was
                            // opened.
                            dismiss();
                            if(value.getAtStatus() == 0)  user_at_action.setText("禁止@我");
                            else user_at_action.setText("取消禁止@我");
                        }

                        @Override
                        public void failedCallback(String code, String message) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    }, null));
                }
            }
        });
    }



    /**
     * Registering this dialog as a view's click listener makes each tap on that view open the
     * sheet; the clicked view itself is not used.
     */
    @Override
    public void onClick(View v) {
        this.show();
    }
}
