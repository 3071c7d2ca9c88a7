/*
 * Drives login, password reset and the agreement links through the real screens against the local
 * server. Each test opens the login page from the personal tab of a freshly started app, fills its
 * fields, taps its buttons, and waits for a toast or for the page to finish. Verification codes
 * are read from the server's store instead of the screen. Results are checked both in the app
 * (stored token, result code, toasts) and on the server (the user's token).
 */
package com.pribetor.ouhe;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetor.ouhe.activities.LoginActivity;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.ResetPwdActivity;
import com.pribetor.ouhe.activities.WebActivity;
import com.pribetor.ouhe.services.ApiRequestService;
import com.pribetor.ouhe.services.UserService;
import com.pribetor.ouhe.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * One number for all tests; the server is reset before each test, so its account starts over
     * every time.
     */
    private static final String PHONE = "13800138000";

    private LoginActivity openLogin() {
        MainActivity main = startApp();
        PersonalTest.personalTab(main).findViewById(R.id.login).performClick();
        return next(main, LoginActivity.class);
    }

    /**
     * Fills in the phone, asks for a code and waits for the sent toast, after which the fetch
     * button must be disabled. The code itself comes from the server's store.
     */
    private String fetchCode(Activity screen) {
        ((EditText) screen.findViewById(R.id.phone_edit)).setText(PHONE);
        Button fetch = screen.findViewById(R.id.fetch_code_button);
        fetch.performClick();
        waitUntil("the code", () -> "验证码已发送, 60秒有效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fetch.isEnabled());
        return server.store.smsCode(PHONE);
    }

    @Test
    public void smsLoginSavesUserAndTokenAndClosesWithOk() {
        LoginActivity login = openLogin();
        String code = fetchCode(login);
        ((EditText) login.findViewById(R.id.code_edit)).setText(code);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        // Login is done when the page finishes. The token the server gave this phone must then be
        // the one held by the user instance, the API request and the "token" preference alike.
        waitUntil("login", login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = server.store.userByPhone(PHONE).token;
        assertNotNull(token);
        assertEquals(token, UserService.getUserInstance().getToken());
        assertEquals(token, ApiRequestService.getApiRequest().getToken());
        assertEquals(token, PreferenceUtils.getString(context(), "token"));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        LoginActivity login = openLogin();
        String code = fetchCode(login);
        ((EditText) login.findViewById(R.id.code_edit)).setText(code.equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login leaves the page open and the user without a token.
        assertNull(UserService.getUserInstance().getToken());
    }

    private void passwordLogin(LoginActivity login, String password) {
        ((TextView) login.findViewById(R.id.login_type)).performClick();
        Button button = login.findViewById(R.id.login_button);
        ((EditText) login.findViewById(R.id.phone_edit)).setText(PHONE);
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.pwd_edit)).setText(password);
        assertTrue(button.isEnabled());
        ((EditText) login.findViewById(R.id.phone_edit)).setText("");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.phone_edit)).setText(PHONE);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        button.performClick();
    }

    @Test
    public void passwordLoginNeedsBothFieldsAndTheRightPassword() {
        // The server account gets its password before the app starts.
        server.store.account(PHONE).password = "secret1";
        LoginActivity login = openLogin();
        passwordLogin(login, "wrong");
        waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.pwd_edit)).setText("secret1");
        login.findViewById(R.id.login_button).performClick();
        waitUntil("login", login::isFinishing);
        assertEquals(server.store.userByPhone(PHONE).token, UserService.getUserInstance().getToken());
    }

    @Test
    public void resetPasswordThenLoginWithIt() {
        LoginActivity login = openLogin();
        // The reset page is reached after switching to password mode. A code from the server and a
        // new password reset the account, and the next login uses that password.
        login.findViewById(R.id.login_type).performClick();
        login.findViewById(R.id.reset_pwd_button).performClick();
        ResetPwdActivity reset = next(login, ResetPwdActivity.class);
        String code = fetchCode(reset);
        ((EditText) reset.findViewById(R.id.code_edit)).setText(code);
        ((EditText) reset.findViewById(R.id.pwd_edit)).setText("newpass8");
        reset.findViewById(R.id.reset_button).performClick();
        waitUntil("the reset", reset::isFinishing);
        assertEquals("重置成功!", ShadowToast.getTextOfLatestToast());

        // A second app start brings a new login page, which passwordLogin switches to password
        // mode again.
        LoginActivity again = openLogin();
        passwordLogin(again, "newpass8");
        waitUntil("login", again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    @Test
    public void agreementAndPrivacyOpenInWebActivity() throws Exception {
        LoginActivity login = openLogin();
        // Each row holds the link's view id name, the expected page title and the document file
        // that the URL must start with.
        String[][] links = {{"user_protocol", "用户协议", "services_agreemen.html"}, {"private_protocol", "隐私协议", "privacy_policy.html"}};
        for (String[] link : links) {
            // The view id is looked up by name, so one loop covers both links.
            login.findViewById(login.getResources().getIdentifier(link[0], "id", login.getPackageName())).performClick();
            WebActivity web = next(login, WebActivity.class);
            assertEquals(link[1], ((com.pribetor.ouhe.views.TitleBar) web.findViewById(R.id.title_bar)).getTitleView().getText().toString());
            WebView page = web.findViewById(R.id.web);
            // Only the start of the URL is checked, because a value follows the "?_=" parameter.
            assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http://www.app.example:8090/docs/" + link[2] + "?_="));
        }
        // The login page is saved as login.png after both links have been opened.
        screenshot(login, "login");
    }
}
