/*
 * Lets a user tip a piece of content, either with red diamonds from their balance or by paying
 * through a payment channel. The UserReward passed in the intent is the shared state: the amount
 * grid, the diamond button and the data-bound layout all read it. Every change to it is pushed
 * through a LiveData whose observer calls updateUiView. onCreate loads the amount options, selects
 * the first item bound, and wires both pay buttons. onResume checks a pending external payment
 * kept in AlphaBallConstants. Both success paths raise the tip count and show a thank-you dialog
 * that closes itself after two seconds.
 */
package com.pribetor.ouhe.activities;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.adapter.BaseRecyclerAdapter;
import com.pribetor.ouhe.adapter.BaseViewHolder;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.PayConfigRequest;
import com.pribetor.ouhe.api.request.PayRecordApiRequest;
import com.pribetor.ouhe.api.request.RewardApiRequest;
import com.pribetor.ouhe.bean.UserReward;
import com.pribetor.ouhe.databinding.ActivityRewardBinding;
import com.pribetor.ouhe.models.PayConfigModel;
import com.pribetor.ouhe.models.PayRecord;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RewardActivity extends BaseActivity {
    private ActivityRewardBinding bind;
    /**
     * postValue delivers on the main thread, and the observer registered with this activity
     * receives values only while the activity is started; edits to userReward therefore show up
     * after the next post.
     */
    private MutableLiveData<UserReward> userRewardMutableLiveData = new MutableLiveData<>();
    private UserReward userReward;
    private BaseRecyclerAdapter<PayConfigModel.Config> payConfigAdapter;
    private Drawable rewardLableLight;
    private Drawable rewardLableDefault;
    /**
     * Holds the one highlighted amount label, so a click can reset it before highlighting another.
     */
    private TextView selectRewardLable;
    private int rewardLableLightTextColor;
    private int rewardLableDefaultTextColor;
    private Button rewardDiamonBtn;
    private AlertDialog dialog;
    private final Handler dialogHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_reward);
        baseTitleImmersive();
        // All code below reads this object, which must be supplied as a Serializable extra under
        // "userReward".
        userReward = (UserReward) getIntent().getExtras().getSerializable("userReward");
        userRewardMutableLiveData.observe(this, reward -> updateUiView(reward));
        userRewardMutableLiveData.postValue(userReward);
        rewardLableLight = getResources().getDrawable(R.drawable.reward_labe_light);
        rewardLableDefault = getResources().getDrawable(R.drawable.reward_labe_default);
        rewardLableLightTextColor = getResources().getColor(R.color.colorReward);
        rewardLableDefaultTextColor = getResources().getColor(R.color.colorTextLight);
        RecyclerView rewardPriceLayout = findViewById(R.id.reward_price_layout);
        rewardDiamonBtn = findViewById(R.id.reward_diamon_btn);
        // Amounts are laid out three per row.
        rewardPriceLayout.setLayoutManager(new GridLayoutManager(this, 3));
        payConfigAdapter = new BaseRecyclerAdapter<PayConfigModel.Config>(R.layout.reward_price_item) {
            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder helper, PayConfigModel.Config config, int position) {
                TextView textView = (TextView) helper.findViewById(R.id.reward_price_item_text);
                textView.setText(config.getExchange());
                // A null pay config means nothing is selected yet, so the item being bound becomes
                // the selection and is posted; items bound after it are drawn unselected.
                if (userReward.getPayConfig() == null) {
                    userReward.setPayConfig(config);
                    userRewardMutableLiveData.postValue(userReward);
                    textView.setBackground(rewardLableLight);
                    textView.setTextColor(rewardLableLightTextColor);
                    selectRewardLable = textView;
                } else {
                    textView.setBackground(rewardLableDefault);
                    textView.setTextColor(rewardLableDefaultTextColor);
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Backgrounds are compared by identity with the shared default Drawable,
                        // so a click on the label that is already highlighted does nothing.
                        if (textView.getBackground() == rewardLableDefault) {
                            selectRewardLable.setBackground(rewardLableDefault);
                            selectRewardLable.setTextColor(rewardLableDefaultTextColor);
                            selectRewardLable = textView;
                            textView.setBackground(rewardLableLight);
                            textView.setTextColor(rewardLableLightTextColor);
                            userReward.setPayConfig(config);
                            userRewardMutableLiveData.postValue(userReward);
                        }
                    }
                });
            }
        };
        rewardPriceLayout.setAdapter(payConfigAdapter);
        getDiamondList();
        findViewById(R.id.reward_money_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cash payment needs a selected amount; the source id, the number 2 and the chosen
                // config are passed to SelectPayChannelActivity.
                if (userReward.getPayConfig() != null) {
                    SelectPayChannelActivity.actionStart(RewardActivity.this, userReward.getSourceId(), 2, userReward.getPayConfig());
                }
            }
        });
        // The dialog is built once here and reused by handlerDialog for every successful tip.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_warn);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // A status query runs only when the stored record type is 2, the same number the cash
        // button passes on, and the record id is not blank. Both static values are reset on
        // success and on failure, so the same record is not queried again on the next resume.
        if (2 == AlphaBallConstants.PAY_RECORD_TYPE) {
            if (StringUtils.isNotBlank(AlphaBallConstants.PAY_RECORDID)) {
                HttpClient.request(Backend.Api.payRecord, new PayRecordApiRequest(AlphaBallConstants.PAY_RECORDID), new LifefulApiCallBack<>(new ApiCallback<PayRecord>() {
                    @Override
                    public void successCallback(PayRecord data) {
                        AlphaBallConstants.PAY_RECORD_TYPE = -1;
                        AlphaBallConstants.PAY_RECORDID = "";
                        // A pay status of exactly 1 counts as paid; any other status, or null,
                        // clears the pending record without changing the count.
                        if ((data.getPayStatus() != null && data.getPayStatus() == 1)) {
                            userReward.setRewardNumber(userReward.getRewardNumber() + 1);
                            userRewardMutableLiveData.postValue(userReward);
                            handlerDialog();
                        }
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        AlphaBallConstants.PAY_RECORD_TYPE = -1;
                        AlphaBallConstants.PAY_RECORDID = "";
                    }
                }, RewardActivity.this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pending auto-dismiss callbacks are removed and the dialog is closed before the window
        // goes away, so nothing touches the dialog after destroy.
        dialogHandler.removeCallbacksAndMessages(null);
        dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Runs on every posted value. With no amount chosen the diamond button is hidden; otherwise it
     * is enabled only when the balance covers the amount's money divided by 100.
     */
    final void updateUiView(UserReward userReward) {
        bind.setUserReward(userReward);
        if (userReward.getPayConfig() != null) {
            // Example: a config with money 1000 needs 1000 / 100 = 10 diamonds, so a balance of 10
            // enables the button and a balance of 9 disables it.
            boolean diamondEnaughle = userReward.getDiamond() >= userReward.getPayConfig().getMoney() / 100;
            if (diamondEnaughle) {
                rewardDiamonBtn.setTextColor(rewardLableLightTextColor);
                rewardDiamonBtn.setText("红钻打赏(余额：" + userReward.getDiamond() + "个)");
                rewardDiamonBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_reward_border));
                rewardDiamonBtn.setEnabled(true);
                rewardDiamonBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (userReward.getPayConfig() == null) {
                            Toast.makeText(RewardActivity.this, "请选择打赏金额", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Disabling the button before the request blocks a second tip from a
                        // double tap; both callbacks enable it again.
                        rewardDiamonBtn.setEnabled(false);
                        HttpClient.request(Backend.Api.reward, new RewardApiRequest(userReward.getSourceId(), userReward.getType(), userReward.getPayConfig().getPayConfigId()), new LifefulApiCallBack<>(new ApiCallback<JSONObject>() {
                            @Override
                            public void successCallback(JSONObject data) {
                                rewardDiamonBtn.setEnabled(true);
                                // The returned balance is divided by 100 before it is stored; for
                                // example, 2500 becomes 25.
                                userReward.setDiamond(data.getLongValue("diamondBalance") / 100);
                                userReward.setRewardNumber(userReward.getRewardNumber() + 1);
                                userRewardMutableLiveData.postValue(userReward);
                                handlerDialog();
                            }

                            @Override
                            public void failedCallback(String code, String message) {
                                rewardDiamonBtn.setEnabled(true);
                                Toast.makeText(RewardActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }, RewardActivity.this));
                    }
                });
            } else {
                rewardDiamonBtn.setEnabled(false);
                rewardDiamonBtn.setTextColor(getResources().getColor(R.color.colorCommonRightText));
                rewardDiamonBtn.setText("红钻打赏(余额：" + userReward.getDiamond() + "个，余额不足)");
                rewardDiamonBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_reward_disable_border));
            }
            rewardDiamonBtn.setVisibility(View.VISIBLE);
        } else {
            rewardDiamonBtn.setVisibility(View.GONE);
        }
    }

    private void getDiamondList() {
        // Content type 1 requests pay config type 10 and any other type requests 11. Only the
        // first returned model's configs fill the grid, and a null or empty list leaves the grid
        // unchanged.
        int type = userReward.getType() == 1 ? 10 : 11;
        HttpClient.request(Backend.Api.payConfig, new PayConfigRequest(type), new LifefulApiCallBack<>(new ApiCallback<List<PayConfigModel>>() {
            @Override
            public void successCallback(List<PayConfigModel> data) {
                if (data != null && !data.isEmpty()) {
                    payConfigAdapter.refresh(data.get(0).getConfigs());
                }
            }

            @Override
            public void failedCallback(String code, String message) {
                Toast.makeText(RewardActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }, RewardActivity.this));
    }

    private void handlerDialog() {
        // The dialog is shown before the lookup, because an AlertDialog with a custom view
        // installs its content when first shown, so findViewById finds the text view only after
        // that.
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.dialog_text);
        textView.setText("打赏成功\n谢谢您的打赏");
        // The dialog closes itself after 2000 ms; the isShowing check covers a user who has
        // already closed it by touching outside.
        dialogHandler.postDelayed(new Runnable() {
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 2000);
    }
}
