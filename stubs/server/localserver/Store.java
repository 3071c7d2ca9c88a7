package localserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
    /** Files uploaded to the object store, by key. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The community's posts, replies, follows and marks (CommunityHandlers.Forum), made as the server starts or resets. */
    public Object forum;
    /** Live scores: follows and the feed's score changes. */
    public final LiveHandlers.State live = new LiveHandlers.State();
    /** Orders made through a payment channel, by payRecordId. */
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    /** Who wrote what can be tipped: "type:id" (1 a post, 2 a note) to the author's userId. */
    private final Map<String, String> authors = new HashMap<>();
    /** Tips given, by "type:id". */
    private final Map<String, Integer> tips = new HashMap<>();
    /** The price of each note on sale, in fen, by note id. */
    public final Map<Long, Long> notePrices = new HashMap<>();
    /** What the home page picks from: posts and notes as they were published, oldest first. */
    public final List<JSONObject> published = new ArrayList<>();
    /** Who follows whom: "followerId>followedId". */
    public final Set<String> follows = new HashSet<>();
    private long nextId = 1;
    /** Expert notes, their orders and the expert applications (NoteHandlers). */
    final NoteHandlers.Book notes = new NoteHandlers.Book();

    /** One account. */
    public static final class User {
        public final String userId;
        public final String phone;
        public String password;
        public String nickname;
        public String signature = "";
        public String token;
        public String refreshToken;
        public String portrait = "0";
        public int portraitType;
        /** The day (yyyy-MM-dd) of the last daily sign-in. */
        public String signinDay;
        /** Balances: gold coins; red diamonds in server units (100 a diamond); note cash in fen. */
        public long gold;
        public long diamonds;
        public long cash;
        /** The notes bought, by id. */
        public final Set<Long> paidNotes = new HashSet<>();
        public boolean certifiedExpert;
        public String realName;
        public String idCardNo;
        /** Balance changes {event, gold or diamond, time}; note income and withdrawals. */
        public final List<JSONObject> goldRecords = new ArrayList<>();
        public final List<JSONObject> diamondRecords = new ArrayList<>();
        public final List<JSONObject> incomeRecords = new ArrayList<>();
        public final List<JSONObject> withdrawals = new ArrayList<>();
        /** Notifications and @-mentions for this user, oldest first. */
        public final List<JSONObject> notices = new ArrayList<>();
        public final List<JSONObject> mentions = new ArrayList<>();
        /** Feedback the user left for the staff, oldest first; the staff's answer goes in "reply". */
        public final List<JSONObject> feedback = new ArrayList<>();
        /** Notification settings turned off, by config code. */
        public final Set<Integer> notificationsOff = new HashSet<>();
        /**
         * What the user has paid for: service type (the payConfigs' type: 1 the VIP membership,
         * 4 欧盘速查, 5 欧亚转换, 6 AI推荐, 7 大热报警, 9 大小球精选, 12 黄金指针) to the epoch
         * milliseconds it is paid until. Only the payment flow or a test's own call puts here.
         */
        public final Map<Integer, Long> paidServices = new HashMap<>();

        /** Whether the user's payment for the service still runs. */
        public boolean hasPaid(int service) {
            Long until = paidServices.get(service);
            return until != null && until > System.currentTimeMillis();
        }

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

    /** The odds school's articles ({id, type, title, imageUrl, time, content}): the data file's, then as the staff publish them. */
    public final List<JSONObject> articles = new ArrayList<>();

    /** Each user's odds-company plans (by user id), and the last plan id given out. */
    public final Map<String, List<JSONObject>> oddsPlans = new HashMap<>();
    public int lastOddsPlanId;

    public void signOut(User user) {
        usersByToken.remove(user.token);
        user.token = null;
    }

    /** A new id for anything the server stores. */
    public synchronized long newId() {
        return nextId++;
    }

    /**
     * Records that the user published the post (type 1) or note (type 2) with this id: tips go to
     * them, and the home page picks from what was published.
     */
    public void authored(int type, long id, User user, String title, String content) {
        authors.put(type + ":" + id, user.userId);
        JSONObject item = new JSONObject();
        item.put("id", id);
        item.put("note", type == 2);
        item.put("userId", user.userId);
        item.put("title", title);
        item.put("content", content);
        item.put("time", System.currentTimeMillis());
        published.add(item);
    }

    public User author(int type, long id) {
        String userId = authors.get(type + ":" + id);
        return userId == null ? null : userById(userId);
    }

    /** Counts a tip given for the post (type 1) or note (type 2). */
    public void tip(int type, long id) {
        tips.merge(type + ":" + id, 1, Integer::sum);
    }

    /** How many tips the post (type 1) or note (type 2) got. */
    public int tips(int type, long id) {
        return tips.getOrDefault(type + ":" + id, 0);
    }

    /** Tells the user something happened (a reply, a purchase...): one line of their notifications. */
    public void notice(User user, String title, String content, String activity, String extra) {
        JSONObject notice = new JSONObject();
        notice.put("userNoteId", newId());
        notice.put("userId", user.userId);
        notice.put("title", title);
        notice.put("content", content);
        notice.put("isView", 0);
        notice.put("createTime", System.currentTimeMillis());
        notice.put("activity", activity);
        notice.put("extra", extra);
        user.notices.add(notice);
    }

    /** Tells the user that another one @-mentioned them in the content. */
    public void mention(User user, User from, String content, String activity, String extra) {
        JSONObject mention = new JSONObject();
        mention.put("id", newId());
        mention.put("content", content);
        mention.put("createTime", System.currentTimeMillis());
        mention.put("subTime", System.currentTimeMillis());
        mention.put("nickName", from.nickname);
        mention.put("newPortrait", from.portrait);
        mention.put("newPortraitType", from.portraitType);
        mention.put("activity", activity);
        mention.put("extra", extra);
        mention.put("isView", 0);
        user.mentions.add(mention);
    }

    /** Adds (or with a negative amount takes) diamonds, in server units, with a line of the record. */
    public void diamonds(User user, long amount, String event) {
        user.diamonds += amount;
        JSONObject record = new JSONObject();
        record.put("event", event);
        record.put("diamond", amount);
        record.put("time", System.currentTimeMillis());
        user.diamondRecords.add(record);
    }

    /** Adds (or takes) gold coins, with a line of the record. */
    public void gold(User user, long amount, String event) {
        user.gold += amount;
        JSONObject record = new JSONObject();
        record.put("event", event);
        record.put("gold", amount);
        record.put("time", System.currentTimeMillis());
        user.goldRecords.add(record);
    }
}
