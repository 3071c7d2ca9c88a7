/*
 * Exercises the personal tab and the pages it leads to: profile edits and sign-out, settings with
 * the update offer and about page, the daily sign-in, the message centre, feedback and the
 * notification switches. Each test opens pages through the UI, waits on the server's store or on
 * views for asynchronous results, and checks both sides. personalTab is static so PayTest can
 * reach the same tab. dialog, list and items find the dialog fragment, the fragment's list and the
 * paged-list size that the assertions need.
 */
package com.pribetor.ouhe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.AbortActivity;
import com.pribetor.ouhe.activities.GoldBeanActivity;
import com.pribetor.ouhe.activities.LeaveMessageActivity;
import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.MessageCenterActivity;
import com.pribetor.ouhe.activities.NotificationConfigActivity;
import com.pribetor.ouhe.activities.PersonalInfoActivity;
import com.pribetor.ouhe.activities.SettingsActivity;
import com.pribetor.ouhe.activities.WealthActivity;
import com.pribetor.ouhe.activities.WebActivity;
import com.pribetor.ouhe.fragments.MessageAtFragment;
import com.pribetor.ouhe.fragments.MessageCenterFragment;
import com.pribetor.ouhe.fragments.PersonalCenterFragment;
import com.pribetor.ouhe.models.UpdataDialog;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.UserService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalTest extends AppTest {

    /**
     * Every test signs this account in. Its nickname starts as 用户6000, and the mention in the
     * message-centre test addresses it by that name.
     */
    private static final String PHONE = "13600136000";

    /**
     * The profile's edit dialogs are looked up under tag 1.
     */
    private View dialog(PersonalInfoActivity page) {
        return dialog(page, "1");
    }

    /**
     * Waits for a fragment with the tag, then for its view, because the dialog is added and
     * inflated after the click returns; returns that view.
     */
    private View dialog(PersonalInfoActivity page, String tag) {
        waitUntil("the dialog", () -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag(tag);
        waitUntil("its view", () -> fragment.getView() != null);
        return fragment.getView();
    }

    /**
     * Starts the app once to sign in, then again so the new MainActivity sees the account. It
     * waits until the user instance holds this phone and the head view has its listener before
     * clicking the avatar.
     */
    private PersonalInfoActivity openProfile() {
        startApp();
        signIn(PHONE);
        MainActivity main = startApp();
        View head = personalTab(main).findViewById(R.id.head);
        waitUntil("the account", () -> PHONE.equals(UserService.getUserInstance().getMobile()) && head.hasOnClickListeners());
        head.performClick();
        return next(main, PersonalInfoActivity.class);
    }

    @Test
    public void editTheNicknameSignatureAndPortraitThenLogOut() {
        PersonalInfoActivity page = openProfile();
        Store.User user = server.store.userByPhone(PHONE);

        page.findViewById(R.id.nickname_item).performClick();
        View nickname = dialog(page);
        ((EditText) nickname.findViewById(R.id.content)).setText("老球迷");
        nickname.findViewById(R.id.yes).performClick();
        waitUntil("the nickname", () -> "老球迷".equals(user.nickname));
        // The nickname and signature dialogs share tag 1, so this one must be gone before the next
        // dialog(page) call, which would otherwise return the closed one.
        waitUntil("the closed dialog", () -> page.getSupportFragmentManager().findFragmentByTag("1") == null);

        page.findViewById(R.id.sign_item).performClick();
        View sign = dialog(page);
        ((EditText) sign.findViewById(R.id.text)).setText("只看数据说话");
        sign.findViewById(R.id.yes).performClick();
        waitUntil("the signature", () -> "只看数据说话".equals(user.signature));
        waitUntil("the closed dialog", () -> page.getSupportFragmentManager().findFragmentByTag("1") == null);

        page.findViewById(R.id.portrait_item).performClick();
        // The portrait source picker is a plain Dialog rather than a fragment, so it is taken from
        // ShadowDialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.portrait_place_select_builtin).performClick();
        View portraits = dialog(page);
        RecyclerView grid = portraits.findViewById(R.id.content);
        waitUntil("the portraits", () -> grid.getChildCount() > 3);
        // The fourth built-in portrait is chosen; the server and the local user must both record
        // it as 3.
        grid.getChildAt(3).performClick();
        portraits.findViewById(R.id.yes).performClick();
        waitUntil("the portrait", () -> "3".equals(user.portrait) && "3".equals(UserService.getUserInstance().getNewPortrait()));
        // The next launch reads the saved account back, and its requests go out signed in.
        UserService.setUserInstance(null);
        ApiRequestService.getApiRequest().setToken(null);
        startApp();
        assertEquals(user.token, ApiRequestService.getApiRequest().getToken());
        assertEquals("3", UserService.getUserInstance().getNewPortrait());

        // An uploaded portrait: the cropper asks the system for a picture, which goes up to the upload store.
        shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.portrait_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.portrait_place_select_camera).performClick();
        // The camera option starts the cropper for a result, and that request is captured here to
        // be answered below.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        // A 32×32 PNG written to the cache directory is the picture handed back.
        java.io.File file = new java.io.File(context().getCacheDir(), "portrait.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Answering the captured request with the file's URI makes the page upload the picture.
        // portraitType then becomes 1, and the portrait becomes a URL on the local server at
        // 127.0.0.1.
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        waitUntil("the uploaded portrait", () -> user.portraitType == 1);
        assertFalse(server.store.files.isEmpty());
        assertTrue(user.portrait.startsWith("http://127.0.0.1:"));

        // Sign-out asks for confirmation in a dialog tagged logout. Confirming clears the token on
        // the server and the local user, and finishes the page.
        page.findViewById(R.id.logout).performClick();
        View confirm = dialog(page, "logout");
        confirm.findViewById(R.id.yes).performClick();
        waitUntil("the sign-out", () -> user.token == null);
        assertTrue(page.isFinishing());
        assertNull(UserService.getUserInstance());
    }

    @Test
    public void aBlankNicknameIsRefused() {
        PersonalInfoActivity page = openProfile();
        page.findViewById(R.id.nickname_item).performClick();
        View nickname = dialog(page);
        ((EditText) nickname.findViewById(R.id.content)).setText("   ");
        // Three spaces count as blank: a toast refuses them and the stored nickname stays as it
        // was.
        nickname.findViewById(R.id.yes).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("用户6000", server.store.userByPhone(PHONE).nickname);
    }

    /**
     * Among the shown dialogs, picks the UpdataDialog whose context wraps the given activity, or
     * returns null. The dialog's context is cast to ContextWrapper to reach that base context.
     */
    private static Dialog updateShownBy(Activity page) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof UpdataDialog && ((ContextWrapper) dialog.getContext()).getBaseContext() == page)
                .findFirst().orElse(null);
    }

    @Test
    public void settingsOfferANewerVersionAndOpenTheAboutPage() {
        MainActivity main = startApp();
        personalTab(main).findViewById(R.id.settings).performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        // The version row gets its listener only after the check finds a newer version.
        waitUntil("the version check", () -> settings.findViewById(R.id.settings_version).hasOnClickListeners());
        settings.findViewById(R.id.settings_version).performClick();
        // The home's own check may show its update dialog too; this is the settings' one.
        waitUntil("the update", () -> updateShownBy(settings) != null);
        Dialog update = updateShownBy(settings);
        // The server offers 2.6.0, while the about page below shows the installed 2.5.1.
        assertEquals("2.6.0", ((TextView) update.findViewById(R.id.app_version_code)).getText().toString());
        // Mounted external storage and the write permission are set before the download is
        // confirmed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.findViewById(R.id.app_version_sure).performClick();
        waitUntil("the installer", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        // The started intent carries the APK MIME type, and the update dialog must then close.
        assertEquals("application/vnd.android.package-archive", install.getType());
        waitUntil("the update closed", () -> !update.isShowing());
        // The package is kept in the app's own storage, where no other app can swap it before it is installed.
        assertTrue(new File(context().getCacheDir(), "ouhe.apk").isFile());

        // The about row opens AbortActivity, whose agreement link opens a WebActivity titled 用户协议.
        settings.findViewById(R.id.settings_about_alpha_ball).performClick();
        AbortActivity about = next(settings, AbortActivity.class);
        assertEquals("版本号：2.5.1", ((TextView) about.findViewById(R.id.abort_version)).getText().toString());
        about.findViewById(R.id.abort_pay).performClick();
        WebActivity agreement = next(about, WebActivity.class);
        assertEquals("用户协议", agreement.getIntent().getStringExtra("title"));
    }

    @Test
    public void theSameVersionIsCurrent() {
        // Sets the server's newest version to 2.5.1, the version the about page shows as
        // installed. The finally block restores the old value even if an assertion fails.
        JSONObject newest = server.data.root.getJSONObject("appVersion");
        String version = newest.getString("version");
        newest.put("version", "2.5.1");
        try {
            MainActivity main = startApp();
            personalTab(main).findViewById(R.id.settings).performClick();
            SettingsActivity settings = next(main, SettingsActivity.class);
            View current = settings.findViewById(R.id.settings_version_new);
            // With equal versions, the settings page shows settings_version_new and leaves the
            // version row without a click listener.
            waitUntil("the answer", () -> current.getVisibility() == View.VISIBLE);
            assertFalse(settings.findViewById(R.id.settings_version).hasOnClickListeners());
        } finally {
            newest.put("version", version);
        }
    }

    /** Starts the app and opens the personal tab; returns the tab's view. */
    static View personalTab(MainActivity main) {
        main.findViewById(R.id.navigation_personal).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no personal tab");
    }

    /**
     * Takes, and removes, the next started activity's class name, so repeated calls read each
     * start in turn.
     */
    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns the TextView at the given index inside a container; index 0 is a row's label and
     * index 1 its badge.
     */
    private static String text(View container, int index) {
        return ((TextView) ((ViewGroup) container).getChildAt(index)).getText().toString();
    }

    @Test
    public void thePersonalTabOffersSignInThenShowsTheUserAndTheDailySignIn() throws Exception {
        MainActivity main = startApp();
        View tab = personalTab(main);
        assertTrue(tab.findViewById(R.id.login).isShown());
        assertEquals("游客", ((TextView) tab.findViewById(R.id.nickname)).getText().toString());
        // As a guest, both login and wealth lead to LoginActivity, while settings opens directly.
        tab.findViewById(R.id.login).performClick();
        assertEquals(LoginActivity.class.getName(), opened(main));
        tab.findViewById(R.id.wealth).performClick();
        assertEquals(LoginActivity.class.getName(), opened(main));
        tab.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), opened(main));

        // After signing in, a fresh MainActivity shows the nickname, zero gold and zero diamonds,
        // and the 签到 button.
        Store.User user = signIn(PHONE);
        MainActivity again = startApp();
        View signedIn = personalTab(again);
        TextView nickname = signedIn.findViewById(R.id.nickname);
        waitUntil("the user", () -> "用户6000".equals(nickname.getText().toString()));
        assertFalse(signedIn.findViewById(R.id.login).isShown());
        assertEquals("金豆 0", text(signedIn.findViewById(R.id.gold), 0));
        assertEquals("红钻 0", text(signedIn.findViewById(R.id.red_diamond), 0));
        View signin = signedIn.findViewById(R.id.signin);
        assertEquals("签到", text(signin, 0));
        screenshot(again, "personal");
        // The daily sign-in adds 10 gold on the server and in the tab, and the button changes to
        // 已签到.
        signin.performClick();
        waitUntil("the gold", () -> "金豆 10".equals(text(signedIn.findViewById(R.id.gold), 0)));
        assertEquals("已签到", text(signin, 0));
        assertEquals(10, user.gold);

        // Once signed in, each row opens its own page instead of the login page.
        signedIn.findViewById(R.id.wealth).performClick();
        next(again, WealthActivity.class);
        signedIn.findViewById(R.id.gold).performClick();
        next(again, GoldBeanActivity.class);
        signedIn.findViewById(R.id.message).performClick();
        next(again, LeaveMessageActivity.class);
        signedIn.findViewById(R.id.message_center).performClick();
        next(again, MessageCenterActivity.class);
    }

    /**
     * Returns the RecyclerView of the first attached fragment of the given type, or fails if there
     * is none.
     */
    private static RecyclerView list(MessageCenterActivity centre, Class<?> type) {
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theMessageCentreShowsNoticesAndMentionsWithTheUnreadDotAndDeletesTheSelected() throws Exception {
        startApp();
        Store.User friend = signIn("13600136001");
        Store.User user = signIn(PHONE);
        // Two notices and one mention go to the user, the mention written by the second account.
        server.store.notice(user, "支付成功", "你购买的30天已到账", null, null);
        server.store.notice(user, "收到回复", "用户6001 回复了你：同意", null, null);
        server.store.mention(user, friend, "@用户6000 一起看球", null, null);
        MainActivity main = startApp();
        View tab = personalTab(main);
        // The badge shows the unread notifications and @-mentions together.
        waitUntil("the unread count", () -> "3".equals(text(tab.findViewById(R.id.message_center), 1)));
        tab.findViewById(R.id.message_center).performClick();
        MessageCenterActivity centre = next(main, MessageCenterActivity.class);
        // The mentions tab's unread dot is shown while the notices tab is open.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.un_at_Read).getVisibility());
        RecyclerView notices = list(centre, MessageCenterFragment.class);
        waitUntil("the notices", () -> items(notices) == 2 && notices.getChildCount() >= 2);
        screenshot(centre, "message_centre");

        // The first delete click enters selection mode and shows each row's check box, its first
        // child. The row click then selects a row, and the second delete click removes it, leaving
        // one notice.
        centre.findViewById(R.id.delete).performClick();
        waitUntil("the check boxes", () -> ((ViewGroup) notices.getChildAt(0)).getChildAt(0).isShown());
        notices.getChildAt(0).performClick();
        centre.findViewById(R.id.delete).performClick();
        waitUntil("the deletion", () -> user.notices.size() == 1);
        waitUntil("the list", () -> items(notices) == 1);

        ((com.flyco.tablayout.SlidingTabLayout) centre.findViewById(R.id.message_center_table)).getTitleView(1).performClick();
        // Opening the mentions tab hides the dot.
        assertEquals(View.GONE, centre.findViewById(R.id.un_at_Read).getVisibility());
        RecyclerView mentions = list(centre, MessageAtFragment.class);
        waitUntil("the mention", () -> items(mentions) == 1 && mentions.getChildCount() > 0);
        assertEquals("@用户6000 一起看球", ((TextView) mentions.getChildAt(0).findViewById(R.id.user_at_content)).getText().toString());
        // Selection mode, select all, then delete: every mention goes, while the remaining notice
        // stays.
        centre.findViewById(R.id.delete).performClick();
        centre.findViewById(R.id.all_select).performClick();
        centre.findViewById(R.id.delete).performClick();
        waitUntil("the deletion", () -> user.mentions.isEmpty());
        assertEquals(1, user.notices.size());
    }

    /** The items a paged list holds, without its footer row. */
    private static int items(RecyclerView list) {
        android.arch.paging.PagedList<?> items = ((android.arch.paging.PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        return items == null ? 0 : items.size();
    }

    /**
     * findViewsWithText matches views whose text contains the string, ignoring case; only the
     * first match's visibility is checked.
     */
    private static boolean shows(View row, String text) {
        ArrayList<View> found = new ArrayList<>();
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    @Test
    public void feedbackCountsWhatIsLeftOf500AndShowsMyMessagesWithTheirReplies() {
        startApp();
        Store.User user = signIn(PHONE);
        MainActivity main = startApp();
        View tab = personalTab(main);
        tab.findViewById(R.id.message).performClick();
        LeaveMessageActivity page = next(main, LeaveMessageActivity.class);
        TextView limit = page.findViewById(R.id.message_limit);
        ((EditText) page.findViewById(R.id.message_edit)).setText("比分推送太慢了");
        // The 7 characters typed leave 500 − 7 = 493.
        assertEquals("还可输入493字", limit.getText().toString());
        page.findViewById(R.id.submit_button).performClick();
        waitUntil("the message", () -> user.feedback.size() == 1);
        // A sent message clears the box, so the counter returns to 限500字.
        waitUntil("the cleared box", () -> "限500字".equals(limit.getText().toString()));
        // A reply is written directly into the stored message, so reopening the page shows the
        // message together with it.
        user.feedback.get(0).put("reply", "已加快推送，感谢反馈");
        user.feedback.get(0).put("replyTime", System.currentTimeMillis());

        tab.findViewById(R.id.message).performClick();
        LeaveMessageActivity again = next(main, LeaveMessageActivity.class);
        RecyclerView list = again.findViewById(R.id.recyclerView);
        waitUntil("my message", () -> items(list) == 1 && list.getChildCount() > 0);
        assertTrue(shows(list.getChildAt(0), "比分推送太慢了"));
        assertTrue(shows(list.getChildAt(0), "已加快推送，感谢反馈"));
    }

    @Test
    public void eachNotificationToggleIsSavedOnTheServer() {
        startApp();
        Store.User user = signIn(PHONE);
        MainActivity main = startApp();
        personalTab(main).findViewById(R.id.settings).performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.settings_push_and_notification).performClick();
        RecyclerView list = next(settings, NotificationConfigActivity.class).findViewById(R.id.recyclerView);
        // Three switches load, and the second starts on; turning it off must save 2 in
        // notificationsOff.
        waitUntil("the settings", () -> list.getChildCount() == 3);
        Switch replies = list.getChildAt(1).findViewById(R.id.switch_btn);
        assertTrue(replies.isChecked());
        replies.performClick();
        waitUntil("the saved switch", () -> user.notificationsOff.contains(2));

        // Reopening the page reads the saved state back: the switch shows off, and turning it on
        // again empties notificationsOff.
        settings.findViewById(R.id.settings_push_and_notification).performClick();
        RecyclerView again = next(settings, NotificationConfigActivity.class).findViewById(R.id.recyclerView);
        waitUntil("the settings", () -> again.getChildCount() == 3);
        Switch shown = again.getChildAt(1).findViewById(R.id.switch_btn);
        assertFalse(shown.isChecked());
        shown.performClick();
        waitUntil("the saved switch", () -> user.notificationsOff.isEmpty());
    }
}
