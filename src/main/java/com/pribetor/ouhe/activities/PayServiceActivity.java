/*
 * Lists the purchasable pay options for one configuration type and shows each option as its own
 * fragment. The type defaults to 1 and can be overridden by the "payConfigType" intent extra. Type
 * 8 also restyles the headings, the description and the title for buying red diamonds. onCreate
 * settles the type and the static text before calling fetchData. fetchData requests the configs
 * for that type and, on success, fills the item container; a failure only shows the server's
 * message in a toast.
 */
package com.pribetor.ouhe.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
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
import com.pribetor.ouhe.fragments.NewPayConfigSingleVipItemFragment;
import com.pribetor.ouhe.models.PayConfigModel;
import com.pribetor.ouhe.utils.StatusBarUtil;
import com.pribetor.ouhe.views.TitleBar;

import java.util.List;

public class PayServiceActivity extends BaseActivity {

    /**
     * Set in onCreate before fetchData runs; the same value picks the request and filters the
     * response.
     */
    private int payConfigType = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWithPage(this);
        setContentView(R.layout.activity_pay_service);
        baseTitleImmersive();
        Bundle extras = getIntent().getExtras();
        // The containsKey check keeps the default of 1 when the extra is absent, since getInt
        // would otherwise return 0.
        if(extras != null && !extras.isEmpty() && extras.containsKey("payConfigType")){
            payConfigType = extras.getInt("payConfigType");
        }
        TextView serviceTitle = findViewById(R.id.service_title);
        TextView serviceDescTitle = findViewById(R.id.service_desc_title);
        TextView serviceDesc = findViewById(R.id.service_desc);
        TitleBar titleBar = findViewById(R.id.title_bar);
        if(payConfigType == 8){
            serviceTitle.setBackground(getResources().getDrawable(R.drawable.ic_diamond_title));
            serviceDescTitle.setBackground(getResources().getDrawable(R.drawable.ic_diamond_title));
            serviceDesc.setText("1.红钻购买后不可提现、不可退换；\n" +
                    "2.红钻用于用户购买专家收费笔记和打赏；\n" +
                    "3.不中返活动返还给用户的是红钻；\n" +
                    "4.如有任何问题请在个人中心或社区给我们留言，我们将第一时间为您解决问题。");
            titleBar.setTitle("购买红钻");
        }
        fetchData();
    }

    public void fetchData() {
        PayConfigRequest payConfigRequest = new PayConfigRequest(payConfigType);
        HttpClient.request(Backend.Api.payConfig, payConfigRequest,
                new LifefulApiCallBack<List<PayConfigModel>>(new ApiCallback<List<PayConfigModel>>() {
                    @Override
                    public void successCallback(List<PayConfigModel> data) {
                        // Runs only for a non-empty list, so a null or empty response leaves the
                        // current items in place; otherwise the existing views are removed before
                        // new fragments are added to the same container.
                        if(data != null && !data.isEmpty()){
                            LinearLayout container = findViewById(R.id.pay_item_container);
                            container.removeAllViews();
                            for(PayConfigModel payConfigModel: data){
                                // Only models whose type equals payConfigType are shown. Each
                                // matching model gets one transaction that adds one fragment per
                                // config, in list order, and commits them together.
                                if(payConfigModel.getType() == payConfigType) {
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    for(PayConfigModel.Config config: payConfigModel.getConfigs()) {
                                        NewPayConfigSingleVipItemFragment fragment = NewPayConfigSingleVipItemFragment.getInstall(false, config, payConfigType);
                                        transaction.add(R.id.pay_item_container, fragment);
                                    }
                                    transaction.commit();
                                }
                            }
                        }
                    }

                    @Override
                    public void failedCallback(String code, String message) {
                        Toast.makeText(PayServiceActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }, PayServiceActivity.this));
    }
}
