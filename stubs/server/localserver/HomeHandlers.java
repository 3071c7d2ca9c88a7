package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The home tab (banners, golden-pointer matches, announcements, published picks, today's focus),
 * the user's account (info, daily sign-in, profile changes, sign-out), messages (notifications
 * and @-mentions), notification settings and the version check.
 */
final class HomeHandlers {

    /** Gold coins the daily sign-in gives. */
    static final int SIGNIN_GOLD = 10;

    private HomeHandlers() {
    }

    static void register(LocalServer server) {
        server.backend("banner", call -> {
            int position = call.body.getIntValue("position");
            List<JSONObject> banners = new ArrayList<>();
            for (JSONObject banner : call.data.find("banners", b -> b.getIntValue("position") == position)) {
                JSONObject shown = banner.clone();
                shown.put("imgUrl", call.data.url(call.server, banner.getString("img")));
                banners.add(shown);
            }
            return banners;
        });
        server.backend("announcementList", call -> call.data.list("announcements"));
        server.backend("triangleHomeList", call -> {
            List<JSONObject> matches = new ArrayList<>();
            for (JSONObject match : coming(call)) {
                if (matches.size() == 5) {
                    break;
                }
                JSONObject item = ServiceHandlers.matchRow(call, match, "league");
                // The match's golden pointer (its triangle tab): the option to leave out first, the one to back last.
                item.put("distribution", MatchHandlers.triangle(match).get("distribution"));
                item.put("stateType", match.getIntValue("state"));
                matches.add(item);
            }
            return matches;
        });
        server.backend("todayFocus", call -> {
            List<JSONObject> focus = new ArrayList<>();
            for (JSONObject match : coming(call)) {
                JSONObject item = ServiceHandlers.matchRow(call, match, "league");
                List<JSONObject> features = new ArrayList<>();
                JSONArray euro = MatchHandlers.line(match, "1", "now", "euro");
                features.add(feature("欧赔", "胜 " + euro.get(0) + "  平 " + euro.get(1) + "  负 " + euro.get(2)));
                JSONArray asia = MatchHandlers.line(match, "1", "now", "asia");
                features.add(feature("亚盘", "主队让 " + asia.get(1) + " 球，水位 " + asia.get(0) + " / " + asia.get(2)));
                JSONArray bigSmall = MatchHandlers.line(match, "1", "now", "bigSmall");
                features.add(feature("大小", bigSmall.get(1) + " 球，大 " + bigSmall.get(0) + " / 小 " + bigSmall.get(2)));
                item.put("data", features);
                focus.add(item);
            }
            return call.page(focus, 10);
        });
        server.backend("noteAndTieBa", call -> {
            List<JSONObject> picks = new ArrayList<>();
            for (int i = call.store.published.size() - 1; i >= 0 && picks.size() < 10; i--) {
                JSONObject item = call.store.published.get(i).clone();
                Store.User author = call.store.userById(item.getString("userId"));
                item.put("nickName", author.nickname);
                item.put("newPortrait", author.portrait);
                item.put("newPortraitType", author.portraitType);
                item.put("level", CommunityHandlers.forum(call).title(author));
                picks.add(item);
            }
            return picks;
        });
        server.backend("userInfo", call -> {
            Store.User user = call.requireUser();
            JSONObject info = new JSONObject();
            info.put("gold", user.gold);
            info.put("nikename", user.nickname);
            info.put("signature", user.signature);
            info.put("mobile", user.phone);
            info.put("newPortrait", user.portrait);
            info.put("newPortraitType", user.portraitType);
            info.put("unreadSize", unread(user.notices));
            info.put("atUnreadSize", unread(user.mentions));
            info.put("certifiedExpert", user.certifiedExpert);
            info.put("cash", user.cash);
            info.put("diamond", user.diamonds);
            info.put("signin", today().equals(user.signinDay));
            Long vipUntil = user.paidServices.get(1);
            boolean vip = user.hasPaid(1);
            info.put("vip", vip);
            info.put("vipEndTime", vip ? vipUntil : null);
            return info;
        });
        server.backend("signin", call -> {
            Store.User user = call.requireUser();
            if (today().equals(user.signinDay)) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "今天已经签到");
            }
            user.signinDay = today();
            call.store.gold(user, SIGNIN_GOLD, "每日签到");
            JSONObject sign = new JSONObject();
            sign.put("gold", SIGNIN_GOLD);
            return sign;
        });
        server.backend("changeUserInfo", call -> {
            Store.User user = call.requireUser();
            String nickname = call.body.getString("nickname");
            if (nickname != null) {
                nickname = nickname.trim();
                if (nickname.isEmpty() || nickname.length() > 12) {
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "昵称须为1到12个字");
                }
                user.nickname = nickname;
            }
            String signature = call.body.getString("signature");
            if (signature != null) {
                if (signature.length() > 30) {
                    throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "签名最多30个字");
                }
                user.signature = signature;
            }
            if (call.body.getString("newPortrait") != null) {
                user.portrait = call.body.getString("newPortrait");
                user.portraitType = call.body.getIntValue("newPortraitType");
            }
            return true;
        });
        server.backend("logout", call -> {
            call.store.signOut(call.requireUser());
            return true;
        });
        server.backend("userNoteList", call -> messages(call, call.requireUser().notices));
        server.backend("userAtRecordList", call -> messages(call, call.requireUser().mentions));
        server.backend("deleteUserNoteList", call -> delete(call, call.requireUser().notices, "userNoteId"));
        server.backend("deleteUserAtRecord", call -> delete(call, call.requireUser().mentions, "id"));
        server.backend("userConfig", call -> {
            Store.User user = call.requireUser();
            List<JSONObject> configs = new ArrayList<>();
            for (JSONObject config : call.data.find("notificationConfigs", c -> true)) {
                JSONObject item = config.clone();
                item.put("configSwitch", user.notificationsOff.contains(config.getInteger("configCode")) ? 0 : 1);
                configs.add(item);
            }
            return configs;
        });
        server.backend("toggleNotification", call -> {
            Store.User user = call.requireUser();
            int code = call.body.getIntValue("configCode");
            if (call.data.find("notificationConfigs", c -> c.getIntValue("configCode") == code).isEmpty()) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "没有这项设置");
            }
            if (call.body.getIntValue("configSwitch") == 1) {
                user.notificationsOff.remove(code);
            } else {
                user.notificationsOff.add(code);
            }
            return true;
        });
        server.backend("appVersionUpdate", call -> {
            JSONObject newest = call.data.root.getJSONObject("appVersion").clone();
            String v = call.body.getString("v");
            if (v == null || compare(newest.getString("version"), v) <= 0) {
                return null;
            }
            newest.put("address", call.data.url(call.server, newest.getString("address")));
            return newest;
        });
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** The matches to come, soonest first. */
    private static List<JSONObject> coming(Call call) {
        List<JSONObject> matches = call.data.find("matches", m -> m.getIntValue("state") == 0 && m.get("odds") != null);
        matches.sort(Comparator.comparingLong(m -> m.getLongValue("kickoff")));
        return matches;
    }

    private static JSONObject feature(String label, String feature) {
        JSONObject item = new JSONObject();
        item.put("label", label);
        item.put("feature", feature);
        return item;
    }

    static int unread(List<JSONObject> messages) {
        return (int) messages.stream().filter(m -> m.getIntValue("isView") == 0).count();
    }

    /** A page of the messages, newest first; the ones listed count as read. */
    private static JSONObject messages(Call call, List<JSONObject> all) {
        List<JSONObject> page = PayHandlers.page(call, all);
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject message : page) {
            JSONObject item = message.clone();
            // A mention's subTime goes as the time since it was made.
            item.computeIfPresent("subTime", (key, time) -> System.currentTimeMillis() - (Long) time);
            shown.add(item);
            message.put("isView", 1);
        }
        JSONObject model = new JSONObject();
        model.put("pageList", shown);
        return model;
    }

    private static Object delete(Call call, List<JSONObject> all, String key) {
        JSONArray ids = call.body.getJSONArray("ids");
        if (ids == null || ids.isEmpty()) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "请选择要删除的消息");
        }
        all.removeIf(message -> ids.contains(message.getLong(key)) || ids.contains(message.getInteger(key)));
        return true;
    }

    /** Compares dotted versions number by number: "2.10" is newer than "2.9". */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
