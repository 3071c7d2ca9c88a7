package com.pribetor.ouhe;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.pribetor.ouhe.activities.GoldBeanActivity;
import com.pribetor.ouhe.api.ApiCallback;
import com.pribetor.ouhe.api.ApiRequest;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.HttpClient;
import com.pribetor.ouhe.api.LifefulApiCallBack;
import com.pribetor.ouhe.api.request.MessageCenterDeleteApiRequest;
import com.pribetor.ouhe.api.request.SigninApiRequest;
import com.pribetor.ouhe.api.request.UserInfoApiRequest;
import com.pribetor.ouhe.models.UserInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    /** What the call answered: its data, or its code and message. */
    private Object call(Backend.Api api, ApiRequest request) {
        AtomicReference<Object> answer = new AtomicReference<>();
        HttpClient.request(api, request, new LifefulApiCallBack<>(new ApiCallback<Object>() {
            @Override
            public void successCallback(Object data) {
                answer.set(data);
            }

            @Override
            public void failedCallback(String code, String message) {
                answer.set(code + " " + message);
            }
        }, null));
        waitUntil("the answer", () -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void theDailySignInGivesGoldOnceADayAndTheGoldRecordsShowIt() {
        startApp();
        Store.User user = signIn("13500135000");
        call(Backend.Api.signin, new SigninApiRequest());
        assertEquals("10000 今天已经签到", call(Backend.Api.signin, new SigninApiRequest()));
        assertEquals(10, user.gold);

        GoldBeanActivity gold = Robolectric.buildActivity(GoldBeanActivity.class).setup().get();
        TextView balance = gold.findViewById(R.id.gold_bean_number);
        waitUntil("the balance", () -> "10".equals(balance.getText().toString()));
        RecyclerView records = gold.findViewById(R.id.swipe_target);
        waitUntil("the record", () -> records.getChildCount() == 1);
        assertEquals("每日签到", ((TextView) records.getChildAt(0).findViewById(R.id.gold_bean_event)).getText().toString());
        assertEquals("+10", ((TextView) records.getChildAt(0).findViewById(R.id.gold_bean_money)).getText().toString());
    }

    @Test
    public void aNotificationCountsUnreadUntilDeleted() {
        startApp();
        Store.User user = signIn("13500135000");
        server.store.notice(user, "支付成功", "你购买的30天已到账", null, null);
        UserInfoModel info = (UserInfoModel) call(Backend.Api.userInfo, new UserInfoApiRequest());
        assertEquals(1, info.getUnreadSize().intValue());

        JSONArray ids = new JSONArray();
        ids.add(user.notices.get(0).getLong("userNoteId"));
        assertTrue((Boolean) call(Backend.Api.deleteUserNoteList, new MessageCenterDeleteApiRequest(ids)));
        assertTrue(user.notices.isEmpty());
        info = (UserInfoModel) call(Backend.Api.userInfo, new UserInfoApiRequest());
        assertEquals(0, info.getUnreadSize().intValue());
    }
}
