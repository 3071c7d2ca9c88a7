/*
 * Lets the user cash out earnings to a bank card, or first complete real-name verification when
 * the server asks for it. fetchData drives the screen: its success shows the withdraw form and
 * loads the withdrawable amount and per-request limit into fields, while one failure code swaps in
 * the name-and-ID form instead. Both amounts, held in cents, are then read by the submit
 * validation and by the amount watcher that clamps input and previews the fee. A successful
 * verification or withdrawal calls fetchData again, so the form and balances reflect the server's
 * new state.
 */
package com.pribetor.ouhe.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.CertificationRequest;
import com.pribetor.ouhe.api.request.WithdrawCashRequest;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.utils.BankCardNumEditText;
import com.pribetor.ouhe.views.TitleBar;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang3.StringUtils;

public class WithdrawActivity extends BaseActivity {
    private BankCardNumEditText withdrawBank;
    private EditText withdrawMoney;
    private Button withdrawSumbitButton;

    private Button certifiedIdSumbitButton;
    private LinearLayout idCardLayout;
    private LinearLayout withdrawLayout;
    private EditText certifiedName;
    private EditText certifiedId;

    //提现页面状态
    private long realMoney = 0;
    /**
     * Per-request cap in cents from the server; the amount watcher cuts input down to it and
     * submit rejects anything above it. realMoney above holds the withdrawable total, also in
     * cents.
     */
    private long limitMoney = 0;
    private boolean withdrawable = false;
    /**
     * Set from the server on each fetch; while true, the fee preview shows zero instead of the
     * computed charge.
     */
    private boolean isFirstWithdraw = false;

    private TitleBar mTitleBar;
    private TextView withdrawTotalMoney;
    private TextView withdrawAccountMoney;


    private ImageView withdrawQuest;
    private TextView withdrawChargeText;
    private TextView withdrawWarnText;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        baseTitleImmersive();
        mTitleBar = findViewById(R.id.title_bar);
        // The title bar menu carries a question item that opens the real-name explanation screen;
        // other items return false so they are not consumed.
        mTitleBar.inflateMenu(R.menu.menu_real_name_auth);
        mTitleBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener(){

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.question) {
                    startActivity(new Intent(WithdrawActivity.this, RealNameAuthDescActivity.class));
                    return true;
                }
                return false;
            }
        });
        idCardLayout = (LinearLayout)findViewById(R.id.withdraw_idcard_layout);
        withdrawLayout = (LinearLayout)findViewById(R.id.withdraw_layout);
        certifiedName = (EditText)findViewById(R.id.certified_name);
        certifiedId = (EditText)findViewById(R.id.certified_id);
        certifiedIdSumbitButton = (Button)findViewById(R.id.certified_id_submit_button);
        withdrawSumbitButton = (Button)findViewById(R.id.withdraw_submit_button);
        withdrawTotalMoney = (TextView)findViewById(R.id.withdraw_total_money);
        withdrawAccountMoney = (TextView)findViewById(R.id.withdraw_account_money);
        withdrawBank = (BankCardNumEditText)findViewById((R.id.withdraw_bank));
        withdrawMoney = (EditText)findViewById(R.id.withdraw_money);
        withdrawRealName = (TextView)findViewById(R.id.withdraw_real_name);
        withdrawQuest = (ImageView)findViewById(R.id.withdraw_quest);
        withdrawChargeText = (TextView)findViewById(R.id.withdraw_charge_text);
        withdrawWarnText = (TextView)findViewById(R.id.withdraw_warn_text);

        // The question icon pops a one-button notice explaining why part of the income is pending;
        // the cancel area of the shared dialog layout is hidden so only confirm remains.
        withdrawQuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawActivity.this);
                builder.setView(R.layout.dialog_confirm_new);
                final AlertDialog dialog = builder.create();
                // The dialog is shown first so its custom layout is in place when findViewById
                // looks up the text and buttons.
                dialog.show();
                TextView text = (TextView) dialog.findViewById(R.id.confirm_dialog_text);
                text.setGravity(Gravity.LEFT);
                text.setText("苹果公司对于iOS平台下APP内购收取30%的收入分成，同时结算时间比较长（需要2-3个月），造成欧核平台无法从iOS（苹果手机）用户处及时获得收入，因此此部分收入将作为待确认收入，等待苹果公司给欧核平台结算完成后，欧核平台会第一时间将此部分收入转化为可提现金额，请知悉！");
                dialog.findViewById(R.id.cancel_btn_layout).setVisibility(View.GONE);
                dialog.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // The first fetch decides which of the two forms is visible.
        fetchData();
        certifiedIdSumbitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name is checked before ID number, so with both blank only the name prompt
                // appears.
                if (StringUtils.isBlank(certifiedName.getText().toString())) {
                    Toast.makeText(WithdrawActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isBlank(certifiedId.getText().toString())) {
                    Toast.makeText(WithdrawActivity.this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                } else {
                    HttpClient.request(Backend.Api.certification,
                            new CertificationRequest(certifiedId.getText().toString(), certifiedName.getText().toString()),
                            new LifefulApiCallBack(new ApiCallback<Object>() {
                                @Override
                                public void successCallback(Object data) {
                                    // After a successful verification the info is fetched again,
                                    // which shows the withdraw form instead of the ID form once
                                    // the withdraw info call succeeds.
                                    fetchData();
                                }

                                @Override
                                public void failedCallback(String statusCode, String errorMsg) {
                                    Toast.makeText(WithdrawActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }, WithdrawActivity.this));
                }
            }
        });
        withdrawSumbitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = withdrawMoney.getText().toString().trim();
                // Checks run in order, and the first one that fails shows its prompt: card
                // present, amount made of digits only, whole yuan, no more than the withdrawable
                // amount, and no more than the per-request limit. isNumeric accepts digits alone,
                // so an entry like 12.5 is rejected as not a number.
                if (StringUtils.isBlank(withdrawBank.getText().toString())) {
                    Toast.makeText(WithdrawActivity.this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
                } else if (StringUtils.isBlank(money) || !StringUtils.isNumeric(money)) {
                    Toast.makeText(WithdrawActivity.this, "请输入提款金额", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(money) * 100.0 % 100.0 != 0.0) {
                        Toast.makeText(WithdrawActivity.this, "请输入有效的提款金额", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(money) * 100.0 > realMoney) {
                    Toast.makeText(WithdrawActivity.this, "提款金额需小于可提金额", Toast.LENGTH_SHORT).show();
                } else if (Double.parseDouble(money) * 100.0 > limitMoney) {
                    Toast.makeText(WithdrawActivity.this, "每笔提款金额上限为" + String.format("%.2f", limitMoney / 100.0) + "元", Toast.LENGTH_SHORT).show();
                } else {
                    //防止快速点击重复提交请求
                    withdrawSumbitButton.setEnabled(false);

                    // The button disabled just above stays off until one of the callbacks below
                    // turns it back on, and the card number is sent with its spaces removed.
                    HttpClient.request(Backend.Api.withdrawCash,
                            new WithdrawCashRequest(withdrawBank.getTextWithoutSpace(), (long)Double.parseDouble(money) * 100),
                            new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                                @Override
                                public void successCallback(JSONObject data) {
                                    withdrawSumbitButton.setEnabled(true);

                                    // Refreshing right away updates the withdrawable amount and
                                    // the button state after the request has gone through.
                                    fetchData();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawActivity.this);
                                    builder.setView(R.layout.dialog_confirm_new);
                                    final AlertDialog dialog = builder.create();
                                    dialog.show();
                                    TextView text = (TextView) dialog.findViewById(R.id.confirm_dialog_text);
                                    text.setGravity(Gravity.CENTER);
                                    text.setText("提现申请已经提交\n请耐心等待，1-3个工作日到账\n");
                                    dialog.findViewById(R.id.cancel_btn_layout).setVisibility(View.GONE);
                                    dialog.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void failedCallback(String statusCode, String errorMsg) {
                                    // Re-enabled on failure too, so the user can correct the input
                                    // and retry.
                                    withdrawSumbitButton.setEnabled(true);

                                    Toast.makeText(WithdrawActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }, WithdrawActivity.this));

                }
            }
        });

        withdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = withdrawMoney.getText().toString().trim();
                // An amount whose cents value exceeds the limit is replaced by the limit in whole
                // yuan; with limitMoney 500050 the field becomes 5000, dropping the 50 cents.
                // setText fires this watcher again, and since 5000*100 is not above the limit,
                // that second pass goes to the fee branch instead of looping.
                if (StringUtils.isNotBlank(text) && StringUtils.isNumeric(text) && Long.parseLong(text) * 100 > limitMoney) {
                    withdrawMoney.setText(limitMoney / 100 + "");
                    Toast.makeText(WithdrawActivity.this, "每笔提款金额上限为" + String.format("%.2f", limitMoney / 100.0) + "元", Toast.LENGTH_SHORT).show();
                } else {
                    // On a first withdrawal the fee preview is fixed at zero and no charge is
                    // computed.
                    if (isFirstWithdraw) {
                        withdrawChargeText.setText("到账金额(扣除手续费0元)");
                        return ;
                    }

                    if (StringUtils.isNotBlank(text) && StringUtils.isNumeric(text)) {
                        // The fee is 0.2% of the amount in cents, truncated after dividing by 1000
                        // and then doubled, with a floor of 200 cents. For example, 1234 gives
                        // 123400/1000=123, times 2 is 246, shown as 2.46; 500 gives 100, raised to
                        // 200, shown as 2.00.
                        long charge = Long.parseLong(text) * 100 / 1000 * 2;
                        if (charge < 200){
                            charge = 200;
                        }
                        String set = "到账金额(扣除手续费" + String.format("%.2f", charge / 100.0) + "元)";
                        withdrawChargeText.setText(set);
                    } else if (StringUtils.isNotBlank(text) && !StringUtils.isNumeric(text)) {
                        // Clearing non-digit input re-enters this watcher with empty text, which
                        // lands in the last branch.
                        withdrawMoney.setText("");

                        withdrawChargeText.setText("到账金额(扣除手续费0元)");
                    } else {
                        withdrawChargeText.setText("到账金额(扣除手续费0元)");
                    }
                }
            }
        });


    }
    private TextView withdrawRealName;

    /**
     * Loads withdraw info from the server. On success it fills the amounts and limits that the
     * handlers above depend on; on failure it either switches to the verification form or shows
     * the server's message.
     */
    public void fetchData() {
        HttpClient.request(Backend.Api.withdrawInfo,
                ApiRequestService.getApiRequest(),
                new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                    @Override
                    public void successCallback(JSONObject data) {
                        idCardLayout.setVisibility(View.GONE);
                        withdrawLayout.setVisibility(View.VISIBLE);

                        mTitleBar.setTitle("提现");
                        // Both values are in cents; getLongValue yields 0 when the key is absent,
                        // which disables the submit button below.
                        realMoney = data.getLongValue("withdrawableCash");
                        limitMoney = data.getLongValue("limitMoney");

                        withdrawRealName.setText("(只能使用" + data.getString("realName") + "本人的借记卡)");

                        withdrawTotalMoney.setText(String.format("%.2f", (double)realMoney / 100.0));
                        // The second figure is the balance minus the withdrawable part: a balance
                        // of 15000 and a withdrawable amount of 10000 show 100.00 and 50.00.
                        withdrawAccountMoney.setText(String.format("%.2f", (data.getLongValue("balance") - realMoney) / 100.0));
                        withdrawable = data.getBooleanValue("withdrawable");
                        isFirstWithdraw = data.getBooleanValue("isFirstWithdraw");
                        //控制提款button
                        if (realMoney <= 0) {
                            // With nothing withdrawable the button is disabled and greyed;
                            // otherwise it is enabled with the active style, so its look matches
                            // the latest successful fetch.
                            withdrawSumbitButton.setEnabled(false);
                            withdrawSumbitButton.setBackground(getResources().getDrawable(R.drawable.idcard_button_background_disable));
                            withdrawSumbitButton.setTextColor(getResources().getColor(R.color.colorTextLight));
                        } else {
                            withdrawSumbitButton.setEnabled(true);
                            withdrawSumbitButton.setBackground(getResources().getDrawable(R.drawable.idcard_button_background));
                            withdrawSumbitButton.setTextColor(getResources().getColor(R.color.colorWhite));
                        }

                        //提示
                        withdrawWarnText.setText("1、笔记收入每周四9:00-18:00间可取现，数额为截止到本周二24:00前的所有可提现收入，单次提现金额不超过" + String.format("%.2f", limitMoney / 100.0) + "元");
                    }

                    @Override
                    public void failedCallback(String errorCode, String errorMessage) {
                        // Only this error code switches the screen to the name-and-ID form and
                        // retitles it; any other failure leaves the current form and shows the
                        // message.
                        if ("10029".equals(errorCode)) {
                            idCardLayout.setVisibility(View.VISIBLE);
                            withdrawLayout.setVisibility(View.GONE);

                            mTitleBar.setTitle("实名认证");

                        } else {
                            Toast.makeText(WithdrawActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, WithdrawActivity.this)
        );
    }
}
