/*
 * Shows an order amount and the available payment channels, lets the user pick one and accept the
 * purchase terms, then asks the server to create an order and hands the returned payload to the
 * Alipay or WeChat SDK. Intent extras set by the three actionStart overloads fill the order fields
 * in init. The channel list arrives from the server, and initPayChannel builds one row per channel
 * and wires the pay button. A tap runs alipay, which may detour through a runtime permission
 * request that parks code and payType in fields until onRequestPermissionsResult; then alipay0
 * posts either a note order or a points order, and payResult dispatches by payType. The Alipay
 * call runs on a worker thread and reports back to mHandler, which opens a success or failure
 * screen and closes this one.
 */
package com.pribetor.ouhe.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetor.ouhe.AlphaBallConstants;
import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.NotePayRequest;
import com.pribetor.ouhe.api.request.PayRequest;
import com.pribetor.ouhe.models.PayChannelModel;
import com.pribetor.ouhe.models.PayConfigModel;
import com.pribetor.ouhe.models.PayModel;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.utils.AlipayResult;
import com.pribetor.ouhe.utils.SelectableList;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SelectPayChannelActivity extends BaseActivity {

    /**
     * Divisor that turns the stored amount, kept in hundredths, into the yuan figure shown on
     * screen.
     */
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /**
     * Amount in hundredths of a yuan; it is 0 when the extra is absent.
     */
    private Long payMoney;
    /**
     * Set only for single-note purchases and -1 otherwise, which alipay0 reads as the
     * points-purchase path.
     */
    private Long noteId;
    // 会员支付配置ID
    private Integer payConfigId;
    // 源类型
    private Integer sourceType;
    // 源ID
    private Long sourceId;
    /**
     * Optional order description; the view is hidden when it is blank.
     */
    private String payDetail;

    private View payLoadingView;
    private TextView payView;
    /**
     * True from beginLoading until endLoading; while it is set, taps on the pay button are
     * ignored.
     */
    private boolean isLoading = false;

    /**
     * Channel code and type saved by requestPermission so that onRequestPermissionsResult can
     * resume the order once the permission dialog closes.
     */
    private String code;
    private int payType;
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    /**
     * Message id the Alipay worker thread uses to post its result to mHandler.
     */
    private static final int ALIPAY_FLAG = 1;

    /**
     * Created during field initialisation, so it is bound to the main thread's looper and can
     * touch the UI. It receives the raw result map from the Alipay SDK. Status "9000" opens the
     * success screen, and any other status opens the failure screen with the SDK memo; in both
     * cases this activity then finishes.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_FLAG:
                    @SuppressWarnings("unchecked")
                    AlipayResult payResult = new AlipayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        PaySuccessActivity.actionStart(SelectPayChannelActivity.this);
                    } else {
                        PayFailActivity.actionStart(SelectPayChannelActivity.this, payResult.getMemo());
                    }
                    SelectPayChannelActivity.this.finish();
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay_channel);
        baseTitleImmersive();
        init();
        // The WeChat API object lives in App and is created and registered only once, so later
        // instances of this screen reuse it; alipay relies on it being non-null for the install
        // check.
        if (App.mWxApi == null) {
            App.mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            App.mWxApi.registerApp("YOUR_WX_APP_ID");
        }
    }

    private void init() {

        Intent intent = getIntent();
        // Missing extras fall back to defaults: -1 for the ids and the source type, 0 for the
        // amount. Which extras are present depends on the actionStart overload that was used.
        noteId = intent.getLongExtra("noteId", -1L);
        payConfigId = intent.getIntExtra("payConfigId", -1);
        payMoney = intent.getLongExtra("payMoney", 0L);
        payDetail = intent.getStringExtra("payDetail");
        sourceType = intent.getIntExtra("sourceType", -1);
        sourceId = intent.getLongExtra("sourceId", -1);
        // 数据赋值
        TextView payDetailView = findViewById(R.id.pay_detail);
        if (StringUtils.isNotBlank(payDetail)) {
            payDetailView.setText(payDetail);
            payDetailView.setVisibility(View.VISIBLE);
        } else {
            payDetailView.setVisibility(View.GONE);
        }
        TextView payMoneyView = findViewById(R.id.pay_money);
        // This division truncates rather than rounds: 1999 becomes 19.99元 and 5 becomes 0.05元.
        payMoneyView.setText(new BigDecimal(payMoney).divide(HUNDRED, 2, BigDecimal.ROUND_DOWN).toString() + "元");

        // 初始化支付协议
        TextView payProtocolButton = findViewById(R.id.select_pay_channel_protocol_button);
        payProtocolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectPayChannelActivity.this, WebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("targetUrl", "http://www.sports-app.example/protocol/pay.html");
                bundle.putString("title", "购买协议");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // 初始化支付渠道
        HttpClient.request(Backend.Api.payChannel, ApiRequestService.getApiRequest(), new LifefulApiCallBack(new ApiCallback<List<PayChannelModel>>() {
            @Override
            public void successCallback(List<PayChannelModel> payChannels) {
                if (payChannels == null || payChannels.isEmpty()) {
                    return;
                }
                initPayChannel(payChannels);
            }

            @Override
            public void failedCallback(String errorCode, String errorMessage) {
                Toast.makeText(SelectPayChannelActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        }, this));

    }

    /**
     * Builds one row per channel in the order the server returned them, registers each row with a
     * SelectableList together with callbacks that swap the radio drawable, preselects the first
     * row, and wires the pay button.
     */
    private void initPayChannel(List<PayChannelModel> payChannels) {
        SelectableList<PayChannelModel> payChannelSelectableList = new SelectableList<>();
        // One rounded transformation is shared by every icon load.
        Transformation transformation = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .cornerRadiusDp(64)
                .oval(false)
                .build();
        LinearLayout payChannelParentView = findViewById(R.id.select_pay_channel_list);
        for (int i = 0; i < payChannels.size(); i++) {
            // Copied into a final local so that each row's click lambda selects its own index.
            final int position = i;
            PayChannelModel payChannelModel = payChannels.get(i);
            // 初始化界面
            View view = LayoutInflater.from(this).inflate(R.layout.select_pay_channel_item, payChannelParentView, false);
            // 渠道名称展示
            TextView payChannelNameTv = view.findViewById(R.id.select_pay_channel_item_name);
            payChannelNameTv.setText(payChannelModel.getName());
            // 渠道图标展示
            ImageView payChannelIconIv = view.findViewById(R.id.select_pay_channel_item_icon);
            Picasso.get()
                    .load(payChannelModel.getLogo())
                    .fit()
                    .transform(transformation)
                    .into(payChannelIconIv);

            // 添加到channel列表
            View checkboxView = view.findViewById(R.id.select_pay_channel_item_checkbox);
            // Each entry carries two callbacks, one setting the selected radio image and one the
            // unselected image; the list decides when each one runs.
            payChannelSelectableList.add(payChannels.get(i), false, () -> {
                checkboxView.setBackground(getResources().getDrawable(R.mipmap.radio_select_btn));
            }, () -> {
                checkboxView.setBackground(getResources().getDrawable(R.mipmap.radio_unselect_btn));
            });
            // 监听点击选择
            view.setOnClickListener(v -> {
                payChannelSelectableList.select(position);
            });
            payChannelParentView.addView(view);
        }
        // 设置默认
        if (payChannels != null && !payChannels.isEmpty()) {

            payChannelSelectableList.select(0);
        }
        payView = findViewById(R.id.select_pay_channel_pay);
        payLoadingView = findViewById(R.id.select_pay_loading);
        CheckBox protocolCheckbox = findViewById(R.id.select_pay_channel_protocol_checkbox);
        payView.setOnClickListener(v -> {
            // 勾选用户协议
            if (!protocolCheckbox.isChecked()) {
                Toast.makeText(this, "未勾选用户协议", Toast.LENGTH_SHORT).show();
                return;
            }
            // 选择付款方式
            PayChannelModel payChannel = payChannelSelectableList.getSelected();
            if (payChannel == null) {
                Toast.makeText(this, "未选择支付方式", Toast.LENGTH_SHORT).show();
                return;
            }
            // Guards against a second submission: the button stays tappable, but further taps are
            // ignored until endLoading clears the flag.
            if (!isLoading) {
                beginLoading();
                alipay(payChannel.getCode(), payChannel.getType());
            }
        });
    }

    /**
     * Checks the parameters, then routes by type: 1 goes through the permission check, 2 requires
     * the WeChat app to be installed, and any other value also goes through the permission check.
     * Every early exit calls endLoading so the pay button works again.
     */
    public void alipay(final String code, int payType) {
        if (payConfigId == null || payMoney == null || code == null) {
            showToast(this, "支付参数错误");
            endLoading();
            return;
        }
        // 支付宝支付1，微信支付2
        if (payType == 1) {
            // 支付宝支付需要申请权限
            requestPermission(code, payType);
        } else if (payType == 2) {
            if (!App.mWxApi.isWXAppInstalled()) {
                Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
                endLoading();
            } else {
                alipay0(code, payType);
            }
        } else {
            requestPermission(code, payType);
        }
    }

    /**
     * 向服务端请求创建支付订单
     */
    private void alipay0(String code, int payType) {
        // noteId comes from a primitive extra, so it is -1 rather than null when no note was
        // passed. That case posts a points order carrying config, amount and source; otherwise a
        // note order is posted with only the channel code and the note id.
        if (noteId == null || noteId == -1) {
            // 如果不是单个文章支付，则走购买积分的流程
            PayRequest payRequest = new PayRequest(code, payConfigId, payMoney, sourceType, sourceId);
            HttpClient.request(Backend.Api.pay, payRequest, new LifefulApiCallBack(new ApiCallback<PayModel>() {
                @Override
                public void successCallback(PayModel payModel) {
                    payResult(payModel, payType);
                }

                @Override
                public void failedCallback(String errorCode, String errorMessage) {
                    endLoading();
                    // A login-required error opens the login screen instead of showing the server
                    // message; the loading state is cleared first in either case.
                    if (AlphaBallConstants.API_ERROR_CODE_USER_NEED_LOGIN.equals(errorCode)) {
                        Intent intent = new Intent(SelectPayChannelActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(SelectPayChannelActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }, this));
        } else {
            // 单个文章支付
            NotePayRequest payRequest = new NotePayRequest(code, noteId);
            HttpClient.request(Backend.Api.notePay, payRequest, new LifefulApiCallBack(new ApiCallback<PayModel>() {
                @Override
                public void successCallback(PayModel payModel) {
                    payResult(payModel, payType);
                }

                @Override
                public void failedCallback(String errorCode, String errorMessage) {
                    endLoading();
                    if (AlphaBallConstants.API_ERROR_CODE_USER_NEED_LOGIN.equals(errorCode)) {
                        Intent intent = new Intent(SelectPayChannelActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(SelectPayChannelActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            }, this));
        }
    }

    /**
     * Stores the payment record id and the source type in static fields so they outlive this
     * activity. For type 1 the body string goes unchanged to the Alipay SDK; for type 2 it is
     * parsed as JSON and its keys are copied into a WeChat PayReq.
     */
    private void payResult(PayModel payModel, int payType) {
        if (payModel == null || payModel.getBodyStr() == null) {
            showToast(this, "支付参数错误");
            endLoading();
            return;
        }
        AlphaBallConstants.PAY_RECORDID = payModel.getPayRecordId();
        AlphaBallConstants.PAY_RECORD_TYPE = sourceType;
        // 支付宝支付1, 微信支付2
        if (payType == 1) {
            alipay1(payModel.getBodyStr());
        } else if (payType == 2) {
            // 微信支付,跳转微信APP
            JSONObject jsonObject = JSONObject.parseObject(payModel.getBodyStr());
            PayReq req = new PayReq();
            req.appId = jsonObject.getString("appid");
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.packageValue = jsonObject.getString("package");
            req.nonceStr = jsonObject.getString("noncestr");
            req.timeStamp = jsonObject.getString("timestamp");
            req.sign = jsonObject.getString("sign");
            App.mWxApi.sendReq(req);
            // After handing off to WeChat this activity closes, and the result is not handled in
            // this class.
            finish();
        }
    }

    private void alipay1(String bodyStr) {
        if (bodyStr == null) {
            return;
        }
        // payV2 blocks until the user leaves the Alipay flow, so it runs on the worker thread; the
        // result map is handed back through mHandler for the UI work.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(SelectPayChannelActivity.this);
            Map<String, String> result = alipay.payV2(bodyStr, true);

            Message msg = new Message();
            msg.what = ALIPAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        // 在子线程中调用支付SDK
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * If both phone-state and storage permissions are already granted, order creation starts at
     * once. Otherwise the channel is saved in fields and the system dialog is shown, with its
     * answer delivered to onRequestPermissionsResult.
     */
    private void requestPermission(String code, int payType) {
        int payPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        int fileWritePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (payPermission == PackageManager.PERMISSION_GRANTED && fileWritePermission ==
                PackageManager.PERMISSION_GRANTED) {
            alipay0(code, payType);
        } else {
            this.code = code;
            this.payType = payType;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] paramArrayOfInt) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // An empty result array means the request was interrupted. The order is abandoned and
            // the button re-enabled, just as when any single permission is denied.
            if (paramArrayOfInt.length == 0) {
                endLoading();
                return;
            }
            for (int result : paramArrayOfInt) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    endLoading();
                    return;
                }
            }
            alipay0(code, payType);
        }
    }

    /**
     * Starts a points purchase from a pay config and does nothing when the config is null. No
     * payDetail is passed, so the description stays hidden.
     */
    public static void actionStart(Context context, PayConfigModel.Config payConfig) {
        if (payConfig == null) {
            return;
        }
        Intent intent = new Intent(context, SelectPayChannelActivity.class);
        intent.putExtra("payConfigId", payConfig.getPayConfigId());
        intent.putExtra("payMoney", payConfig.getMoney());
        context.startActivity(intent);
    }

    /**
     * Starts a note purchase. The description uses integer division, so a money value of 250 reads
     * as 购买2红钻 while the amount line shows 2.50元.
     */
    public static void actionStart(Context context, long noteId, long money) {
        Intent intent = new Intent(context, SelectPayChannelActivity.class);
        intent.putExtra("noteId", noteId);
        intent.putExtra("payMoney", money);
        intent.putExtra("payDetail", "订单详情：" + "购买" + money / 100 + "红钻");

        context.startActivity(intent);
    }

    /**
     * Adds the source that the purchase belongs to, which alipay0 forwards in the points order,
     * and adds a description only when the config's exchange text is non-blank.
     */
    public static void actionStart(Context context, Long sourceId, Integer sourceType, PayConfigModel.Config payConfig) {

        Intent intent = new Intent(context, SelectPayChannelActivity.class);
        intent.putExtra("payConfigId", payConfig.getPayConfigId());
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("payMoney", payConfig.getMoney());
        if (StringUtils.isNotBlank(payConfig.getExchange())) {
            intent.putExtra("payDetail", "订单详情：" + "购买"
                    + payConfig.getExchange());
        }
        context.startActivity(intent);
    }

    /**
     * Clears the button label and shows the spinner in its place; endLoading reverses this on
     * every failure path.
     */
    private void beginLoading() {
        isLoading = true;
        payView.setText(null);
        payLoadingView.setVisibility(View.VISIBLE);
    }

    private void endLoading() {
        isLoading = false;
        payView.setText("支付");
        payLoadingView.setVisibility(View.GONE);
    }

    /**
     * Long-duration toast, used for parameter errors.
     */
    private static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


}
