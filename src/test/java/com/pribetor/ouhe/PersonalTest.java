package com.pribetor.ouhe;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.AbortActivity;
import com.pribetor.ouhe.activities.PersonalInfoActivity;
import com.pribetor.ouhe.activities.SettingsActivity;
import com.pribetor.ouhe.activities.WebActivity;
import com.pribetor.ouhe.models.UpdataDialog;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PersonalTest extends AppTest {

    private static final String PHONE = "13600136000";

    private View dialog(PersonalInfoActivity page) {
        return dialog(page, "1");
    }

    private View dialog(PersonalInfoActivity page, String tag) {
        waitUntil("the dialog", () -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Fragment fragment = page.getSupportFragmentManager().findFragmentByTag(tag);
        waitUntil("its view", () -> fragment.getView() != null);
        return fragment.getView();
    }

    private PersonalInfoActivity openProfile() {
        startApp();
        signIn(PHONE);
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        UserUtil.updateUserInfo(UserService.getUserInstance(), page);
        waitUntil("the account", () -> PHONE.equals(UserService.getUserInstance().getMobile()));
        return page;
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
        waitUntil("the closed dialog", () -> page.getSupportFragmentManager().findFragmentByTag("1") == null);

        page.findViewById(R.id.sign_item).performClick();
        View sign = dialog(page);
        ((EditText) sign.findViewById(R.id.text)).setText("只看数据说话");
        sign.findViewById(R.id.yes).performClick();
        waitUntil("the signature", () -> "只看数据说话".equals(user.signature));
        waitUntil("the closed dialog", () -> page.getSupportFragmentManager().findFragmentByTag("1") == null);

        page.findViewById(R.id.portrait_item).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.portrait_place_select_builtin).performClick();
        View portraits = dialog(page);
        RecyclerView grid = portraits.findViewById(R.id.content);
        waitUntil("the portraits", () -> grid.getChildCount() > 3);
        grid.getChildAt(3).performClick();
        portraits.findViewById(R.id.yes).performClick();
        waitUntil("the portrait", () -> "3".equals(user.portrait));
        assertEquals("3", UserService.getUserInstance().getNewPortrait());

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
        nickname.findViewById(R.id.yes).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("用户6000", server.store.userByPhone(PHONE).nickname);
    }

    @Test
    public void settingsOfferANewerVersionAndOpenTheAboutPage() {
        startApp();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        waitUntil("the version check", () -> settings.findViewById(R.id.settings_version).hasOnClickListeners());
        settings.findViewById(R.id.settings_version).performClick();
        waitUntil("the update", () -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        assertEquals("2.6.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.app_version_code)).getText().toString());

        settings.findViewById(R.id.settings_about_alpha_ball).performClick();
        AbortActivity about = next(settings, AbortActivity.class);
        assertEquals("版本号：2.5.1", ((TextView) about.findViewById(R.id.abort_version)).getText().toString());
        about.findViewById(R.id.abort_pay).performClick();
        WebActivity agreement = next(about, WebActivity.class);
        assertEquals("用户协议", agreement.getIntent().getStringExtra("title"));
    }

    @Test
    public void theSameVersionIsCurrent() {
        JSONObject newest = server.data.root.getJSONObject("appVersion");
        String version = newest.getString("version");
        newest.put("version", "2.5.1");
        try {
            startApp();
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            View current = settings.findViewById(R.id.settings_version_new);
            waitUntil("the answer", () -> current.getVisibility() == View.VISIBLE);
            assertFalse(settings.findViewById(R.id.settings_version).hasOnClickListeners());
        } finally {
            newest.put("version", version);
        }
    }
}
