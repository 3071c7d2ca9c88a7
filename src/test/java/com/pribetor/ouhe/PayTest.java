/*
 * Walks the payment flows end to end against the local server: buying red diamonds from the
 * diamond records, paying for a service page, tipping a note author with money, and the author
 * withdrawing that income after a real-name check. The helpers checkoutDiamonds, aiServicePage and
 * tipPage navigate to a checkout. payAndWait then ticks the terms box, presses pay and reports
 * which activity the answer opened. Calling PayTask.payNextOrder before paying leads to
 * PaySuccessActivity; without it the flow ends on PayFailActivity. The assertions read
 * server.store for what the server recorded: diamonds, cash, orders, notices and withdrawals.
 */
package com.pribetor.ouhe;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.flyco.tablayout.SlidingTabLayout;
import com.pribetor.ouhe.activities.AiRecommendActivity;
import com.pribetor.ouhe.activities.DescriptionActivity;
import com.pribetor.ouhe.activities.DiamondRecordsActivity;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.NoteIncomeActivity;
import com.pribetor.ouhe.activities.NoteDetailActivity;
import com.pribetor.ouhe.activities.PayFailActivity;
import com.pribetor.ouhe.activities.PayServiceActivity;
import com.pribetor.ouhe.activities.PaySuccessActivity;
import com.pribetor.ouhe.activities.RewardActivity;
import com.pribetor.ouhe.activities.SelectPayChannelActivity;
import com.pribetor.ouhe.activities.WealthActivity;
import com.pribetor.ouhe.activities.WebActivity;
import com.pribetor.ouhe.activities.WithdrawActivity;
import com.pribetor.ouhe.activities.WithdrawDetailActivity;
import com.pribetor.ouhe.fragments.ServiceFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTest {

    /**
     * Phone of the paying user in every test; the withdrawal and tipping tests also sign in a
     * second account as the note author.
     */
    private static final String PHONE = "13900139000";

    /**
     * Runs before each test so the app's checks for the phone-state and external-storage
     * permissions succeed without a prompt.
     */
    @Before
    public void grantPayPermissions() {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The texts the view shows, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Opens the red-diamond packages from the personal tab's diamond records, and buys the first. */
    private SelectPayChannelActivity checkoutDiamonds() {
        MainActivity main = startApp();
        PersonalTest.personalTab(main).findViewById(R.id.red_diamond).performClick();
        DiamondRecordsActivity records = next(main, DiamondRecordsActivity.class);
        records.findViewById(R.id.gold_bean_btn).performClick();
        PayServiceActivity service = next(records, PayServiceActivity.class);
        ViewGroup items = service.findViewById(R.id.pay_item_container);
        // The service lists two packages and the first is bought, so the checkout below must price
        // it at 6.00元.
        waitUntil("the packages", () -> items.getChildCount() == 2);
        items.getChildAt(0).findViewById(R.id.buy_button).performClick();
        SelectPayChannelActivity checkout = next(service, SelectPayChannelActivity.class);
        ViewGroup channels = checkout.findViewById(R.id.select_pay_channel_list);
        waitUntil("the channels", () -> channels.getChildCount() == 2);
        assertEquals("6.00元", ((TextView) checkout.findViewById(R.id.pay_money)).getText().toString());
        return checkout;
    }

    /**
     * Expects a checkout whose channels load, and ticks the terms box first;
     * payingWithoutTheTermsIsRefused shows that a click without it starts nothing. Returns the
     * class of the activity the pay answer started, found by peeking so the intent stays queued.
     */
    private Class<?> payAndWait(SelectPayChannelActivity checkout) {
        ViewGroup channels = checkout.findViewById(R.id.select_pay_channel_list);
        waitUntil("the channels", () -> channels.getChildCount() == 2);
        ((CheckBox) checkout.findViewById(R.id.select_pay_channel_protocol_checkbox)).setChecked(true);
        checkout.findViewById(R.id.select_pay_channel_pay).performClick();
        // The pay answer arrives asynchronously, so poll until an activity start is queued.
        waitUntil("the pay answer", () -> shadowOf(checkout).peekNextStartedActivity() != null);
        return classOf(shadowOf(checkout).peekNextStartedActivity());
    }

    /**
     * Turns the intent's component name into a Class so results can be compared with class
     * literals. A name that does not load fails the test as an AssertionError.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void paidDiamondsEndOnSuccessAndShowInTheRecordsPageByPageAndTheWallet() throws Exception {
        startApp();
        Store.User user = signIn(PHONE);
        // earlier tips received and given: more records than one page, netting to nothing
        for (int i = 0; i < 11; i++) {
            server.store.diamonds(user, 100, "收到打赏");
            server.store.diamonds(user, -100, "打赏");
        }
        SelectPayChannelActivity checkout = checkoutDiamonds();
        // Makes the next order succeed, so payAndWait must end on PaySuccessActivity.
        PayTask.payNextOrder();
        assertEquals(PaySuccessActivity.class, payAndWait(checkout));
        // The first package credits 600 store units, which the pages below show as 6 diamonds, and
        // the success notice sits first among the user's notices.
        assertEquals(600, user.diamonds);
        assertEquals("支付成功", user.notices.get(0).getString("title"));

        // Starting the app again gives a fresh MainActivity for the second half: the diamond
        // records, then the wealth page.
        MainActivity main = startApp();
        PersonalTest.personalTab(main).findViewById(R.id.red_diamond).performClick();
        DiamondRecordsActivity records = next(main, DiamondRecordsActivity.class);
        TextView balance = records.findViewById(R.id.gold_bean_number);
        waitUntil("the balance", () -> "6".equals(balance.getText().toString()));
        RecyclerView list = records.findViewById(R.id.swipe_target);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 20 && list.getChildCount() > 0);
        // The adapter must hold the first page of 20 and have laid out a row before the newest
        // record, the purchase, is read at position 0 as +6.
        assertEquals("+6", ((TextView) list.getChildAt(0).findViewById(R.id.gold_bean_money)).getText().toString());
        // Scrolling to the last row of the first page puts the list at its end, where the drag
        // below is taken as a request for more.
        list.scrollToPosition(19);
        waitUntil("the end of the page", () -> list.findViewHolderForAdapterPosition(19) != null);
        // the finger keeps pushing the list up at its end
        View pull = records.findViewById(R.id.swipeToLoadLayout);
        long t = android.os.SystemClock.uptimeMillis();
        // y goes 300, 250, 150, 50 in 40 ms steps, and the finger lifts at 200 ms: an upward drag
        // of 250 px on the swipe layout.
        int[] ys = {300, 250, 150, 50};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 50, 0));
        // The 22 earlier records plus the purchase give 23 items once the second page is in.
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == 23);
        list.scrollToPosition(22);
        waitUntil("the oldest record", () -> list.findViewHolderForAdapterPosition(22) != null);
        View oldest = list.findViewHolderForAdapterPosition(22).itemView;
        // Position 22 is the oldest record, the first 收到打赏 added in the loop, and its 100 store
        // units show as +1.
        assertEquals("收到打赏", ((TextView) oldest.findViewById(R.id.gold_bean_event)).getText().toString());
        assertEquals("+1", ((TextView) oldest.findViewById(R.id.gold_bean_money)).getText().toString());

        PersonalTest.personalTab(main).findViewById(R.id.wealth).performClick();
        WealthActivity wealth = next(main, WealthActivity.class);
        // The wallet shows the 600 units as 6个; gold and cash stay at zero, as only diamonds were
        // bought.
        assertEquals("6个", ((TextView) wealth.findViewById(R.id.wealth_diamond_number)).getText().toString());
        assertEquals("0个", ((TextView) wealth.findViewById(R.id.wealth_gold_number)).getText().toString());
        assertEquals("0.00元", ((TextView) wealth.findViewById(R.id.wealth_money_number)).getText().toString());
        screenshot(wealth, "wealth");
    }

    @Test
    public void unpaidEndsOnFailAndGrantsNothing() {
        startApp();
        Store.User user = signIn(PHONE);
        // No payNextOrder call here, so the payment fails. The user gets no diamonds, yet exactly
        // one order exists, with its payStatus left at 0.
        assertEquals(PayFailActivity.class, payAndWait(checkoutDiamonds()));
        assertEquals(0, user.diamonds);
        assertEquals(1, server.store.orders.size());
        assertEquals(0, server.store.orders.values().iterator().next().getIntValue("payStatus"));
    }

    @Test
    public void payingWithoutTheTermsIsRefused() {
        startApp();
        signIn(PHONE);
        SelectPayChannelActivity checkout = checkoutDiamonds();
        // The terms box is left unticked, so the click only raises a toast: no order reaches the
        // server and no activity is started.
        checkout.findViewById(R.id.select_pay_channel_pay).performClick();
        assertEquals("未勾选用户协议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.orders.isEmpty());
        assertNull(shadowOf(checkout).peekNextStartedActivity());
    }

    @Test
    public void aServicePageShowsItsPackagesAndUntilWhenItIsPaid() {
        startApp();
        Store.User user = signIn(PHONE);
        DescriptionActivity page = aiServicePage();
        assertEquals("AI推荐", ((TextView) page.findViewById(R.id.service_name)).getText().toString());
        ViewGroup items = page.findViewById(R.id.pay_item_container);
        waitUntil("the packages", () -> items.getChildCount() == 1);
        assertEquals("购买", ((TextView) items.getChildAt(0).findViewById(R.id.buy_button)).getText().toString());
        TextView endTime = page.findViewById(R.id.service_end_time);
        // Before any purchase, the single package offers 购买 and the end time reads 尚未开通.
        assertEquals("尚未开通", endTime.getText().toString());

        // The buy button opens the checkout; paying there with payNextOrder set must succeed and
        // leave user.hasPaid(6) true.
        items.getChildAt(0).findViewById(R.id.buy_button).performClick();
        PayTask.payNextOrder();
        assertEquals(PaySuccessActivity.class, payAndWait(next(page, SelectPayChannelActivity.class)));
        assertTrue(user.hasPaid(6));
        // The page is reached again from the start so it reloads the service state: it now shows
        // an end time and offers 续费 instead of 购买.
        page = aiServicePage();
        TextView shown = page.findViewById(R.id.service_end_time);
        waitUntil("the end time", () -> shown.getText().toString().startsWith("服务到期时间"));
        ViewGroup renew = page.findViewById(R.id.pay_item_container);
        waitUntil("the renewal", () -> renew.getChildCount() == 1);
        assertEquals("续费", ((TextView) renew.getChildAt(0).findViewById(R.id.buy_button)).getText().toString());
        // The help row opens a WebActivity titled with the service name.
        page.findViewById(R.id.service_help_layout).performClick();
        assertEquals("AI推荐", next(page, WebActivity.class).getIntent().getStringExtra("title"));
    }

    /** The AI picks' service page: the services tab, its AI推荐 row, the picks' VIP banner. */
    private DescriptionActivity aiServicePage() {
        MainActivity main = startApp();
        main.findViewById(R.id.navigation_service).performClick();
        // A one-element array lets the polling lambda store the list it finds.
        RecyclerView[] services = {null};
        // The services tab's fragment and rows appear only after the click, so each poll rescans
        // the attached fragments for a ServiceFragment that has a view.
        waitUntil("the services", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ServiceFragment && fragment.getView() != null) {
                    services[0] = fragment.getView().findViewById(R.id.recyclerView);
                }
            }
            return services[0] != null && services[0].getChildCount() > 0;
        });
        // The first row must be AI推荐 before it is clicked, so the rest of the route reaches that
        // service.
        assertTrue(texts(services[0].getChildAt(0)).contains("AI推荐"));
        services[0].getChildAt(0).performClick();
        AiRecommendActivity picks = next(main, AiRecommendActivity.class);
        // The VIP banner on the picks page leads to the DescriptionActivity returned here.
        picks.findViewById(R.id.open_vip_image).performClick();
        return next(picks, DescriptionActivity.class);
    }

    @Test
    public void withdrawingAsksForRealNameFirstThenTakesTheCashAndTheRecordsShowIt() throws Exception {
        startApp();
        Store.User user = signIn("13700137000");
        // The author publishes a free note under its own sign-in. The paying user then signs in,
        // tips the note with money and pays, which credits the author 200 cash in store units,
        // shown later as 2.00.
        publishNote(user);
        signIn(PHONE);
        RewardActivity reward = tipPage(user);
        reward.findViewById(R.id.reward_money_btn).performClick();
        PayTask.payNextOrder();
        assertEquals(PaySuccessActivity.class, payAndWait(next(reward, SelectPayChannelActivity.class)));
        assertEquals(200, user.cash);

        // Signing in as the author again, then starting a fresh MainActivity, makes the personal
        // tab reflect that account.
        signIn("13700137000");
        MainActivity home = startApp();
        PersonalTest.personalTab(home).findViewById(R.id.cash).performClick();
        NoteIncomeActivity income = next(home, NoteIncomeActivity.class);
        income.findViewById(R.id.withdraw_button).performClick();
        WithdrawActivity page = next(income, WithdrawActivity.class);
        View idCard = page.findViewById(R.id.withdraw_idcard_layout);
        // With no real name on file, the withdraw page shows the ID form first. After a name and
        // ID number are submitted, the withdrawal form takes its place and the store holds the
        // name.
        waitUntil("the real-name form", () -> idCard.getVisibility() == View.VISIBLE);
        ((EditText) page.findViewById(R.id.certified_name)).setText("张三");
        ((EditText) page.findViewById(R.id.certified_id)).setText("11010519491231002X");
        page.findViewById(R.id.certified_id_submit_button).performClick();
        View form = page.findViewById(R.id.withdraw_layout);
        waitUntil("the withdrawal form", () -> form.getVisibility() == View.VISIBLE);
        assertEquals("张三", user.realName);
        // The withdrawable total is the 200 units of cash, shown as 2.00.
        assertEquals("2.00", ((TextView) page.findViewById(R.id.withdraw_total_money)).getText().toString());
        ((EditText) page.findViewById(R.id.withdraw_bank)).setText("6222020200112233445");
        ((EditText) page.findViewById(R.id.withdraw_money)).setText("2");
        page.findViewById(R.id.withdraw_submit_button).performClick();
        // Withdrawing the full 2 empties the cash and records one withdrawal whose actualMoney is
        // the whole 200.
        waitUntil("the withdrawal", () -> user.withdrawals.size() == 1);
        assertEquals(0, user.cash);
        assertEquals(200, user.withdrawals.get(0).getLongValue("actualMoney"));
        // A later withdrawal costs at least 2 yuan: one not above that is refused.
        user.cash = 200;
        income.findViewById(R.id.withdraw_button).performClick();
        WithdrawActivity again = next(income, WithdrawActivity.class);
        waitUntil("the withdrawal form", () -> again.findViewById(R.id.withdraw_layout).getVisibility() == View.VISIBLE);
        ((EditText) again.findViewById(R.id.withdraw_bank)).setText("6222020200112233445");
        ((EditText) again.findViewById(R.id.withdraw_money)).setText("2");
        again.findViewById(R.id.withdraw_submit_button).performClick();
        // The refusal comes back only as a toast and adds no withdrawal.
        waitUntil("the refusal", () -> "提款金额须大于手续费".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user.withdrawals.size());

        // A new records page is opened so both lists load after the withdrawal.
        PersonalTest.personalTab(home).findViewById(R.id.cash).performClick();
        NoteIncomeActivity records = next(home, NoteIncomeActivity.class);
        waitUntil("the income record", () -> firstRecord(records, 1) != null);
        // The first two texts in the income tab's first row are the tip type and +2.00元.
        assertEquals(Arrays.asList("打赏收入", "+2.00元"), texts(firstRecord(records, 1)).subList(0, 2));
        ((SlidingTabLayout) records.findViewById(R.id.note_income_tabs)).getTitleView(1).performClick();
        waitUntil("the withdrawal record", () -> firstRecord(records, 2) != null);
        assertEquals(Arrays.asList("提现", "-2.00元"), texts(firstRecord(records, 2)).subList(0, 2));
        // The withdrawal's detail page shows the bank account entered, the processing status, and
        // the amounts ¥2.00元 and ¥0.00元.
        firstRecord(records, 2).performClick();
        View detail = next(records, WithdrawDetailActivity.class).getWindow().getDecorView();
        waitUntil("the detail", () -> texts(detail).contains("6222020200112233445"));
        assertTrue(texts(detail).containsAll(Arrays.asList("提现申请处理中", "¥2.00元", "¥0.00元")));
    }

    /** The first row of the income (1) or withdrawal (2) records, once shown. */
    private static View firstRecord(NoteIncomeActivity page, int type) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("TYPE_KEY") == type && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.money) != null ? list.getChildAt(0) : null;
            }
        }
        return null;
    }

    /** The author publishes a free note on the next match to come, as the note editor sends it. */
    private void publishNote(Store.User author) throws Exception {
        long now = System.currentTimeMillis();
        // Picks the first match with state 0 that starts more than an hour (3,600,000 ms) after
        // now.
        int matchId = server.data.find("matches", m -> m.getIntValue("state") == 0 && server.data.matchTime(m) > now + 3600000L)
                .get(0).getIntValue("id");
        // The body goes straight to api/noteAdd with the author's token rather than through the
        // app: a free (price 0), open note with one viewpoint and no images.
        JSONObject body = new JSONObject();
        body.put("token", author.token);
        body.put("matchId", matchId);
        body.put("title", "稳胆");
        body.put("content", "主胜无疑");
        body.put("type", 0);
        body.put("price", 0);
        body.put("open", true);
        body.put("viewpoints", Collections.singletonMap("spf", Collections.singletonList("3")));
        body.put("images", Arrays.asList());
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "api/noteAdd").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // The \\A delimiter reads the whole response as one token, and the server must answer with
        // code OK.
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            assertEquals("OK", JSON.parseObject(in.useDelimiter("\\A").next()).getString("code"));
        }
    }

    @Test
    public void tippingWithTooFewDiamondsOnlyOffersTheMoneyTipWhichGoesToCheckout() throws Exception {
        startApp();
        Store.User author = signIn("13700137000");
        publishNote(author);
        signIn(PHONE);
        RewardActivity reward = tipPage(author);
        // With a zero diamond balance, the diamond tip button is disabled and its label shows the
        // balance and that it is too low.
        Button diamonds = reward.findViewById(R.id.reward_diamon_btn);
        assertFalse(diamonds.isEnabled());
        assertEquals("红钻打赏(余额：0个，余额不足)", diamonds.getText().toString());
        screenshot(reward, "reward");

        // The money tip still goes to checkout, priced at 2.00元, the same amount the withdrawal
        // test credits to the author.
        reward.findViewById(R.id.reward_money_btn).performClick();
        SelectPayChannelActivity checkout = next(reward, SelectPayChannelActivity.class);
        ViewGroup channels = checkout.findViewById(R.id.select_pay_channel_list);
        waitUntil("the channels", () -> channels.getChildCount() == 2);
        assertEquals("2.00元", ((TextView) checkout.findViewById(R.id.pay_money)).getText().toString());
    }

    /** The tip page of the author's note that the home tab picks, opened from the note's page. */
    private RewardActivity tipPage(Store.User author) {
        MainActivity main = startApp();
        // Home community rows load asynchronously, so each poll scans them for the row whose
        // nickname matches the author's, keeping the last match.
        ViewGroup picks = main.findViewById(R.id.home_community_layout);
        View[] pick = {null};
        waitUntil("the author's pick", () -> {
            for (int i = 0; i < picks.getChildCount(); i++) {
                TextView name = picks.getChildAt(i).findViewById(R.id.home_community_nickname);
                pick[0] = author.nickname.equals(name.getText().toString()) ? picks.getChildAt(i) : pick[0];
            }
            return pick[0] != null;
        });
        pick[0].performClick();
        NoteDetailActivity note = next(main, NoteDetailActivity.class);
        View tip = note.findViewById(R.id.note_reward_layout);
        // The tip row gets its listener only after the note loads, so wait for it to be both
        // visible and listening before clicking.
        waitUntil("the tip", () -> tip.getVisibility() == View.VISIBLE && tip.hasOnClickListeners());
        tip.performClick();
        // The tip page opens after an asynchronous step, so wait for the start to be queued before
        // taking it.
        waitUntil("the tip page", () -> shadowOf(note).peekNextStartedActivity() != null);
        RewardActivity reward = next(note, RewardActivity.class);
        ViewGroup amounts = reward.findViewById(R.id.reward_price_layout);
        Button diamonds = reward.findViewById(R.id.reward_diamon_btn);
        // The page counts as ready once three tip amounts and the diamond button are shown.
        waitUntil("the amounts", () -> amounts.getChildCount() == 3 && diamonds.getVisibility() == View.VISIBLE);
        return reward;
    }
}
