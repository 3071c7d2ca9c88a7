/*
 * Shows one VIP price option with a buy or renew button that opens SelectPayChannelActivity for
 * its config. getInstall packs the config, the renew flag and payConfigType into the arguments.
 * onCreateView reads them back to format the price, and for a discounted config it shows the
 * current price in red next to the struck-through old price.
 */
package com.pribetor.ouhe.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.SelectPayChannelActivity;
import com.pribetor.ouhe.models.PayConfigModel;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class NewPayConfigSingleVipItemFragment extends BaseFragment {

    private static final String ARG_CONFIG = "ARG_CONFIG";
    private static final String ARG_FLAG = "ARG_FLAG";
    /**
     * Defaults to 1 and is replaced by the payConfigType argument when present. A value of 8
     * switches the buy button to the diamond background.
     */
    private int payConfigType=1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_pay_config_single_vip_item, container, false);

        Bundle bundle = getArguments();
        if (null != bundle) {
            PayConfigModel.Config temp = (PayConfigModel.Config) bundle.getSerializable(ARG_CONFIG);
            TextView priceTv = view.findViewById(R.id.price);

            // Only an activity value of 1 uses the discounted layout. Null or any other value
            // shows the plain price and hides the half-price image.
            if (temp.getActivity()!=null && temp.getActivity()==1){
                String currentMoney = transMoney(temp.getMoney())+" ";
                String oldMoney = transMoney(temp.getOldMoney());
                String exchange = temp.getExchange();
                // Example: money 1990, oldMoney 3980 and exchange "month" give "19.90元 39.80元
                // /month". currentMoney is 7 characters with its trailing space, so red covers 0
                // to 7, the strikethrough covers 7 to 13, and red runs again from 13 to the end.
                String label = currentMoney+oldMoney+" /"+exchange;
                SpannableString ss = new SpannableString(label);
                //设置第一部分前景色
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFE7373")),0,currentMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置第二部分删除线
                ss.setSpan(new StrikethroughSpan(),currentMoney.length(), currentMoney.length()+oldMoney.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置第三部分前景色
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFE7373")),currentMoney.length()+oldMoney.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceTv.setText(ss);
                //设置半价图片显示
                view.findViewById(R.id.pay_half_img).setVisibility(View.VISIBLE);
            }else {
                view.findViewById(R.id.pay_half_img).setVisibility(View.GONE);
                String moneyStr = transMoney(temp.getMoney());
                String exChangeStr = temp.getExchange();
                String resultStr = moneyStr+ "/" + exChangeStr;
                priceTv.setText(resultStr);
            }
            // A blank label leaves the layout's own text in place.
            if (StringUtils.isNotBlank(temp.getLabel())){
                TextView labelTv = view.findViewById(R.id.label);
                labelTv.setText(temp.getLabel());
            }


            TextView buyTv = view.findViewById(R.id.buy_button);

            // ARG_FLAG carries isRenew and chooses the renew text over the buy text.
            if(bundle.getBoolean(ARG_FLAG)){
                buyTv.setText("续费");
            }else{
                buyTv.setText("购买");
            }

            buyTv.setOnClickListener(v -> SelectPayChannelActivity.actionStart(getContext(), temp));

            if(bundle.containsKey("payConfigType")){
                payConfigType = bundle.getInt("payConfigType");
            }
            if(payConfigType == 8){
                buyTv.setBackground(getResources().getDrawable(R.drawable.ic_diamond_button));;
            }

        }

        return view;
    }

    /**
     * The amount is divided by 100 and cut, not rounded, to two decimals, with null counted as 0.
     * So 1999 gives "19.99元" and null gives "0.00元".
     */
    private String transMoney(Long moneyNull){
        Long moneyZero = 0L;
        if(moneyNull == null){
            moneyNull = moneyZero;
        }
        BigDecimal realmoney = new BigDecimal(moneyNull).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
        return realmoney.toString()+"元";
    }

    /**
     * Same as the three-argument form with payConfigType 1.
     */
    public static NewPayConfigSingleVipItemFragment getInstall(boolean isRenew, PayConfigModel.Config config){

        int payConfigType = 1;

        return getInstall(isRenew, config,payConfigType);
    }

    public static NewPayConfigSingleVipItemFragment getInstall(boolean isRenew, PayConfigModel.Config config, int payConfigType){
        NewPayConfigSingleVipItemFragment fragment = new NewPayConfigSingleVipItemFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CONFIG, config);
        args.putBoolean(ARG_FLAG, isRenew);
        args.putInt("payConfigType", payConfigType);
        fragment.setArguments(args);
        return fragment;
    }
}
