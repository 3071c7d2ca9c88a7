/*
 * Lets the user apply for expert certification and shows how the application is being reviewed.
 * Two scroll views share the screen: a submission form and a status page, and only one is visible
 * at a time. fetchDate asks the server for review progress when the view is created and again
 * after each successful submission, and it picks which view to show from the reply. The submit
 * button's background follows whether the reason field is blank, and a click checks the text
 * before it posts the reason.
 */
package com.pribetor.ouhe.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.WebActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.ExpertReviewRequest;
import com.pribetor.ouhe.services.ApiRequestService;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;

public class NoteCertifiedExpertFragment  extends BaseFragment {

    /**
     * Status page (icon, message, action button); fetchDate sets this to VISIBLE exactly when it
     * sets the submission form to GONE, and the reverse.
     */
    private ScrollView noteCertifiedExpertLayout;
    private ScrollView noteSubmitCertifiedExpertLayout;

    /**
     * Help icon in the header; it is hidden in the layout until made visible here, and a tap opens
     * a terms page in WebActivity.
     */
    private ImageView rightNameView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_note_certified_expert, container, false);
        baseTitleImmersive(rootView);
        noteCertifiedExpertLayout = rootView.findViewById(R.id.note_certified_expert_layout);
        noteSubmitCertifiedExpertLayout = rootView.findViewById(R.id.note_submit_certified_expert_layout);

        rightNameView = rootView.findViewById(R.id.question);
        rightNameView.setVisibility(View.VISIBLE);
        rightNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WebActivity receives the page address in the "targetUrl" extra of the bundle.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetUrl", "http://www.sportsapp.example/protocol/zhuanjiarenzhengxuzhi.html");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        Button button = rootView.findViewById(R.id.note_certified_expert_submit_button);
        // Declared final so the text watcher and the click listener below can read it.
        final EditText editText = rootView.findViewById(R.id.note_certified_expert_edit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isBlank treats whitespace-only text as empty, so typing "   " keeps the inactive
                // background and only real characters switch it.
                if (StringUtils.isBlank(editText.getText().toString())) {
                    button.setBackground(getResources().getDrawable(R.drawable.note_certified_expert_button));
                } else {
                    button.setBackground(getResources().getDrawable(R.drawable.note_certified_expert_submit_button));
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so the check and the request both use the current
                // text.
                String reason = editText.getText().toString();
                // Blank and over-long reasons return early with a toast, so no request is sent;
                // length counts UTF-16 chars, so 2000 passes and 2001 is refused.
                if (StringUtils.isBlank(reason)) {
                    Toast.makeText(getContext(), "申请理由不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (reason.length() > 2000) {
                    Toast.makeText(getContext(), "申请理由最多不能超过2000个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request carries only the reason; the callback is wrapped in
                // LifefulApiCallBack together with this fragment.
                HttpClient.request(Backend.Api.expertReview, new ExpertReviewRequest(reason), new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                    @Override
                    public void successCallback(JSONObject data) {
                        Toast.makeText(getContext(), "提交成功,审核时间为1-3个工作日", Toast.LENGTH_SHORT).show();
                        // On success the progress is fetched again rather than inferred locally,
                        // so the server's new reviewStatus moves the screen from the form to the
                        // status page.
                        fetchDate(rootView);
                    }

                    @Override
                    public void failedCallback(String errorCode, String errorMsg) {
                        // A failed submission only shows the server message; the form and its text
                        // stay as they are.
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, NoteCertifiedExpertFragment.this));
            }
        });
        // The first progress request runs when the view is created; until it answers, the layout's
        // own default visibility decides what is shown.
        fetchDate(rootView);
        return rootView;
    }

    /**
     * Queries review progress and rebuilds the status page from the reply; it runs at creation and
     * after every successful submit, so each branch must set every view it relies on.
     */
    private void fetchDate(View rootView) {
        /**
         * reviewStatus：1 审核通过，2 审核未通过（原因见 rejectReason），其他为审核中
         *
         * 没有 reviewStatus 表示尚未提交申请，显示提交页面
         */
        HttpClient.request(Backend.Api.expertReviewProgress, ApiRequestService.getApiRequest(), new LifefulApiCallBack(new ApiCallback<JSONObject>() {
            @Override
            public void successCallback(JSONObject data) {
                // fastjson's getBooleanValue yields false for a missing key, so an absent flag
                // counts as not certified; a certified user simply closes the host activity.
                boolean isCertifiedExpert = data.getBooleanValue("certifiedExpert");
                if (isCertifiedExpert) {
                    getActivity().finish();
                } else {
                    // The key's presence, not its value, separates "already applied" from "never
                    // applied".
                    if (data.containsKey("reviewStatus")) {
                        noteCertifiedExpertLayout.setVisibility(View.VISIBLE);
                        noteSubmitCertifiedExpertLayout.setVisibility(View.GONE);
                        // getIntValue gives 0 for a null value, which falls into the final else
                        // branch and shows the waiting message.
                        int reviewStatus = data.getIntValue("reviewStatus");

                        ImageView imageView = rootView.findViewById(R.id.note_certified_expert_img);
                        Button button = rootView.findViewById(R.id.note_certified_expert_btn);
                        // "Back" is the default label; only the rejected branch replaces it with
                        // "submit again".
                        button.setText("返回");
                        TextView failText = rootView.findViewById(R.id.note_certified_expert_fail);
                        TextView textView = rootView.findViewById(R.id.note_certified_expert_text);
                        if (reviewStatus == 1) {
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_certified_expert_success));
                            textView.setTextColor(Color.parseColor("#9c9c9c"));
                            textView.setText("审核通过");
                        } else if (reviewStatus == 2) {
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_certified_expert_fail));
                            // The server's rejectReason is appended after a fixed "reason for
                            // failure:" prefix.
                            failText.setText("失败原因：" + data.getString("rejectReason"));
                            failText.setVisibility(View.VISIBLE);
                            button.setText("重新提交认证");
                            textView.setTextColor(Color.parseColor("#9c9c9c"));
                            textView.setText("很遗憾，审核未通过");
                        } else {
                            // Hides a reason left over from an earlier rejected reply, because
                            // after a resubmission the same views are reused for a pending status.
                            failText.setVisibility(View.GONE);
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_note_certified_expert));
                            textView.setTextColor(Color.parseColor("#1d3461"));
                            textView.setText("认证审核需要1~3个日期完成\n请耐心等待");
                        }
                        // The listener is replaced on every fetchDate and captures this reply's
                        // reviewStatus: status 2 goes back to the form for a new submission, and
                        // any other status closes the activity.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (reviewStatus == 2) {
                                    noteCertifiedExpertLayout.setVisibility(View.GONE);
                                    noteSubmitCertifiedExpertLayout.setVisibility(View.VISIBLE);
                                } else {
                                    getActivity().finish();
                                }
                            }
                        });
                    } else {
                        // No reviewStatus means nothing has been submitted yet, so the form is
                        // shown.
                        noteCertifiedExpertLayout.setVisibility(View.GONE);
                        noteSubmitCertifiedExpertLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void failedCallback(String errorCode, String errorMsg) {
                // On a failed progress request only the message appears; visibility is left as it
                // was.
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this));
    }


}
