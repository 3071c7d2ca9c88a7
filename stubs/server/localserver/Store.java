package localserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the local server keeps in memory: users with their tokens, and the SMS codes it has sent.
 */
public final class Store {

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    /** Uploaded files by name, served under /files/. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The community's posts, replies, follows and marks (CommunityHandlers.Forum), made on first use. */
    public Object forum;

    /** One account. */
    public static final class User {
        public final String userId;
        public final String phone;
        public String password;
        public String nickname;
        public String signature = "";
        public String token;
        public String refreshToken;

        User(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
            this.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    /** Makes a random six-digit code for the phone; the log stands in for the SMS gateway. */
    public String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        LocalServer.LOG.info("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone and not yet used. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Whether the code is the one sent to the phone; a matching code is used up. */
    public boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    public User userById(String userId) {
        for (User user : users) {
            if (user.userId.equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    /** The phone's account, made on its first sign-in. */
    public User account(String phone) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User(String.valueOf(10000 + users.size() + 1), phone);
            users.add(user);
            usersByPhone.put(phone, user);
        }
        return user;
    }

    /** Gives the user a new token (and refresh token); the old ones stop working. */
    public void signIn(User user) {
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        user.refreshToken = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
    }

    public void signOut(User user) {
        usersByToken.remove(user.token);
        user.token = null;
    }
}
