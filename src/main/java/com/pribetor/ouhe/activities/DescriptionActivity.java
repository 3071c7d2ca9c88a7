/*
 * Describes one paid service chosen by the vipType extra and lists its purchase options. onCreate
 * maps vipType to a pay-config type (1→7, 3→6, 4→4, 5→5, 6→9, anything else throws) and fills the
 * static text through changeDesc. Each onResume asks for the user's membership of that service,
 * then fetchVip loads the pay configs and adds one item fragment per option, each marked with that
 * membership flag. If the user lacks this service, a second query for type 0 may show a general
 * VIP end time instead.
 */
package com.pribetor.ouhe.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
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
import com.pribetor.ouhe.api.request.PayConfigRequest;
import com.pribetor.ouhe.api.request.VipInfoRequest;
import com.pribetor.ouhe.fragments.NewPayConfigSingleVipItemFragment;
import com.pribetor.ouhe.models.PayConfigModel;
import com.pribetor.ouhe.utils.DateTimeUtil;
import com.pribetor.ouhe.utils.StatusBarUtil;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.List;

/**
 * 会员服务介绍页面
 */
public class DescriptionActivity extends BaseActivity {
    /**
     * Service id taken from the intent; onCreate accepts only 1, 3, 4, 5 and 6.
     */
    private int vipType;
    /**
     * Sent with the pay-config request and then used to pick the matching entry out of the
     * returned list.
     */
    private int payConfigType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWithPage(this);
        setContentView(R.layout.activity_description);
        // The extra is turned into text and parsed back. For example, actionStart(ctx, 5) stores
        // Integer 5, which becomes "5" and then 5. If the key is missing, the text becomes "null"
        // and parsing throws.
        this.vipType = Integer.parseInt(getIntent().getExtras().get("vipType") + "");
        if (vipType == 1) {
            this.payConfigType = 7;
        } else if (vipType == 3) {
            this.payConfigType = 6;
        } else if (vipType == 4) {
            this.payConfigType = 4;
        } else if (vipType == 5) {
            this.payConfigType = 5;
        } else if (vipType == 6) {
            this.payConfigType = 9;
        } else {
            // Any other value stops the activity from being created, so the default branch in
            // changeDesc is never reached from here.
            throw new IllegalArgumentException();
        }
        this.baseTitleImmersive();
        changeDesc();
    }

    @Override
    protected void onResume() {
        // Running in onResume repeats both queries each time the screen returns to the front, so
        // the end time and the item list reflect any change in membership.
        super.onResume();
        TextView textView = findViewById(R.id.service_end_time);
        final VipInfoRequest request = new VipInfoRequest(vipType);
        HttpClient.request(Backend.Api.vipInfo, request,
                new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                    @Override
                    public void successCallback(JSONObject vip) {
                        // The pay items are loaded whatever the end-time branch does. The response
                        // must carry isVip, because the flag is unboxed into a primitive boolean.
                        fetchVip(vip.getBoolean("isVip"));
                        if (vip.getBoolean("isVip")) {
                            // endTime is read as epoch milliseconds and formatted as the full date
                            // and time.
                            textView.setText("服务到期时间: " + DateTimeUtil.parseDateToString(new Date(vip.getLong("endTime")),
                                    "yyyy-MM-dd HH:mm:ss"));
                        } else {
                            // 不是该服务的会员时, 再查询类型 0 的会员到期时间并展示
                            final VipInfoRequest request = new VipInfoRequest(0);
                            // Inside the callback, this is the anonymous callback, so the activity
                            // is passed explicitly for the nested request.
                            HttpClient.request(Backend.Api.vipInfo, request, new LifefulApiCallBack(new ApiCallback<JSONObject>() {
                                @Override
                                public void successCallback(JSONObject vip) {
                                    if (vip.getBoolean("isVip")) {
                                        textView.setText("VIP到期时间: " + DateTimeUtil.parseDateToString(new Date(vip.getLong("endTime")),
                                                "yyyy-MM-dd HH:mm:ss"));
                                    }
                                }

                                @Override
                                public void failedCallback(String code, String message) {
                                }
                            }, DescriptionActivity.this));
                        }
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        // If the status query fails, the items are still loaded, treated as if the
                        // user is not a member.
                        fetchVip(false);
                    }
                }, this)
        );
    }

    /**
     * @param isVip 是否会员
     */
    private void fetchVip(boolean isVip) {
        HttpClient.request(
                Backend.Api.payConfig,
                new PayConfigRequest(this.payConfigType),
                new LifefulApiCallBack(new ApiCallback<List<PayConfigModel>>() {
                    @Override
                    public void successCallback(List<PayConfigModel> configs) {
                        // An empty or null list returns before the container is cleared, so any
                        // items from an earlier pass stay visible.
                        if (configs == null || configs.isEmpty()) {
                            return;
                        }
                        final LinearLayout linearLayout = ((LinearLayout) findViewById(R.id.pay_item_container));
                        // Clears the item views from the previous onResume pass so repeated
                        // resumes do not stack duplicates.
                        linearLayout.removeAllViews();
                        for (PayConfigModel config : configs) {
                            // Only the entry whose type equals payConfigType is used. For example,
                            // vipType 6 gives payConfigType 9, so only the type-9 entry's options
                            // are shown.
                            if (config.getType() == payConfigType) {
                                // All options of the matching entry are added in one transaction
                                // and appear in the container in list order.
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                for (PayConfigModel.Config pc : config.getConfigs()) {
                                    transaction.add(R.id.pay_item_container, NewPayConfigSingleVipItemFragment.getInstall(isVip, pc));
                                }
                                transaction.commit();
                            }
                        }
                    }

                    @Override
                    public void failedCallback(final String code, final String message) {
                        // The server's failure message is shown as-is, and the container keeps
                        // whatever it already held.
                        Toast.makeText(DescriptionActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }, this)
        );
    }

    private void changeDesc() {
        // A default image is set up front so that a drawable exists even if the switch matches no
        // case.
        Drawable serviceImg = getResources().getDrawable(R.drawable.service_darebaojing);
        String helpUrl = null;
        String serviceName = null;
        String serviceDesc = null;
        String helpStr = null;
        // 1. 大热报警, 3. AI推荐, 4. 欧盘速查, 5. 欧亚转换, 6. 大小球精选
        switch (vipType) {
            case 1 :
                helpUrl = "http://www.help-site.example/help/hotHelp.html";
                helpStr = "如何查看【大热报警】>>";
                serviceName = "大热报警";
                serviceImg = getResources().getDrawable(R.drawable.service_darebaojing);
                serviceDesc = "基于AI-Rhot指数算法，临场2小时大热预警，大热赛事不容错过";
                break;
            case 3 :
                helpUrl = "http://www.help-site.example/help/aiHelp.html";
                helpStr = "如何查看【AI推荐】推荐数据>>";
                serviceName = "AI推荐";
                serviceImg = getResources().getDrawable(R.drawable.service_ai);
                serviceDesc = "基于OddsNeura networks算法，每日赛前临场推荐";
                break;
            case 4 :
                helpUrl = "http://www.help-site.example/help/euroOddSearchHelp.html";
                helpStr = "如何使用【欧盘速查】进行数据查询>>";
                serviceName = "欧盘速查";
                serviceImg = getResources().getDrawable(R.drawable.service_oupansucha);
                serviceDesc = "基于大数据的足球联赛及杯赛欧盘历史数据查询";
                break;
            case 5 :
                helpUrl = "http://www.help-site.example/help/euroChangeAsiaHelp.html";
                helpStr = "如何使用【欧亚转换】进行数据转换>>";
                serviceName = "欧亚转换";
                serviceImg = getResources().getDrawable(R.drawable.service_ouyazhuanhuan);
                serviceDesc = "欧指数据快速转化为亚指，大小球和比分指数";
                break;
            case 6 :
                helpUrl = "http://www.help-site.example/help/bigRecommedHelp.html";
                helpStr = "如何查看【大小球精选】推荐数据>>";
                serviceName = "大小球精选";
                serviceImg = getResources().getDrawable(R.drawable.ic_service_daxiaoqiu);
                serviceDesc = "基于大数据Goals-OU算法，每日临场2小时大小球赛事推荐";
                break;
            default:
                break;
        }
        ((ImageView) findViewById(R.id.service_img)).setImageDrawable(serviceImg);
        ((TextView) findViewById(R.id.service_name)).setText(serviceName);
        ((TextView) findViewById(R.id.service_desc)).setText(serviceDesc);
        ((TextView) findViewById(R.id.service_help)).setText(helpStr);
        ((TextView) findViewById(R.id.service_help_line)).setText(helpStr);
        // These are copied into final locals because the lambda can only capture effectively final
        // variables, and the switch reassigns the originals.
        final String finalHelpUrl = helpUrl;
        final String finalServiceName = serviceName;
        findViewById(R.id.service_help_layout).setOnClickListener(v -> {
            // The help page opens in WebActivity, with the URL passed under "targetUrl" and the
            // service name under "title".
            Intent intent = new Intent(DescriptionActivity.this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("targetUrl", finalHelpUrl);
            bundle.putString("title", finalServiceName);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    /**
     * Puts vipType as an int extra that onCreate reads back. The value must be one of the accepted
     * ids or the new activity throws during creation.
     */
    public static void actionStart(Context ctx, int vipType) {
        Intent intent = new Intent(ctx, DescriptionActivity.class);
        intent.putExtra("vipType", vipType);
        ctx.startActivity(intent);
    }
}
