package localserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Accounts: the SMS code (written to the log in place of a text message), sign-in by code or by
 * password, and the password reset that a code allows.
 */
final class AccountHandlers {

    /** How long a token lasts, in seconds. */
    static final long TOKEN_SECONDS = 30L * 24 * 3600;

    private AccountHandlers() {
    }

    static void register(LocalServer server) {
        server.backend("sendSmsCode", call -> {
            String phone = phone(call);
            call.store.sendSmsCode(phone);
            return true;
        });
        server.backend("login", call -> {
            String phone = phone(call);
            Store.User user;
            String password = call.body.getString("password");
            if (password != null && !password.isEmpty()) {
                user = call.store.userByPhone(phone);
                if (user == null || user.password == null || !user.password.equals(password)) {
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "账号或密码错误");
                }
            } else {
                if (!call.store.useSmsCode(phone, call.body.getString("code"))) {
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "验证码错误");
                }
                user = call.store.account(phone);
            }
            call.store.signIn(user);
            JSONObject login = new JSONObject();
            login.put("token", user.token);
            login.put("refreshToken", user.refreshToken);
            login.put("userId", user.userId);
            login.put("expires", TOKEN_SECONDS);
            return login;
        });
        server.backend("resetPassword", call -> {
            String phone = phone(call);
            String password = call.required("password");
            if (!call.store.useSmsCode(phone, call.body.getString("code"))) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "验证码错误");
            }
            call.store.account(phone).password = password;
            return true;
        });
    }

    private static String phone(Call call) {
        String phone = call.required("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "手机号格式不正确");
        }
        return phone;
    }
}
