package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Expert notes: publishing, editing and reviewing notes on matches of the data file, the notes
 * lists, collecting, buying with red diamonds (Store.User.diamonds, in hundredths of a diamond;
 * buying through a payment channel is PayHandlers' notePay), the authors' leaderboard and the
 * expert application. A paid note's viewpoints, content and images go only to its author and its
 * buyers; hit states come from the match results of the data file.
 */
public final class NoteHandlers {

    private static final long DAY = 24L * 3600 * 1000;
    /** The prices a paid note may have (hundredths of a red diamond); above the second, experts only. */
    private static final long[] PRICES = {800, 1800, 2800, 3800, 5800};

    private NoteHandlers() {
    }

    /** What the server keeps for notes: the notes by id and the expert applications. */
    static final class Book {
        final Map<Long, Note> notes = new LinkedHashMap<>();
        final Map<String, JSONObject> applications = new HashMap<>();
        long nextId = 1;
    }

    /** One note, as its author wrote it. */
    static final class Note {
        long id;
        String authorId;
        int matchId;
        String title;
        String content;
        int type;
        List<String> images = new ArrayList<>();
        long price;
        boolean open;
        int payback;
        String handicap;
        List<String> spf = new ArrayList<>();
        List<String> rqspf = new ArrayList<>();
        long publishTime;
        String review;
        List<String> reviewImages = new ArrayList<>();
        int browseCount;
        final Set<String> collectors = new LinkedHashSet<>();
        /** Purchases in order: {userId, money, createTime}. */
        final List<JSONObject> purchases = new ArrayList<>();

        /** Who bought the note, with diamonds or through a payment channel: {userId, money, createTime}. */
        List<JSONObject> buyers(Store store) {
            List<JSONObject> buyers = new ArrayList<>(purchases);
            for (JSONObject order : store.orders.values()) {
                if (Long.valueOf(id).equals(order.getLong("noteId")) && order.getIntValue("payStatus") == 1) {
                    buyers.add(order);
                }
            }
            buyers.sort(Comparator.comparingLong(b -> b.getLongValue("createTime")));
            return buyers;
        }
    }

    /** Adds an open note as its author would publish it; tests use it for notes on finished matches. */
    public static long add(Store store, String authorId, int matchId, int type, String title, String content,
                           long price, List<String> spf) {
        return add(store, authorId, matchId, type, title, content, price, spf, null, null).id;
    }

    static Note add(Store store, String authorId, int matchId, int type, String title, String content,
                    long price, List<String> spf, List<String> rqspf, String handicap) {
        Note note = new Note();
        note.id = store.notes.nextId++;
        note.authorId = authorId;
        note.matchId = matchId;
        note.type = type;
        note.title = title;
        note.content = content;
        note.price = price;
        note.open = true;
        note.spf = spf == null ? new ArrayList<>() : new ArrayList<>(spf);
        note.rqspf = rqspf == null ? new ArrayList<>() : new ArrayList<>(rqspf);
        note.handicap = handicap;
        note.publishTime = System.currentTimeMillis();
        store.notes.notes.put(note.id, note);
        // Tips and the home page find the note's author; the payment channel its price.
        store.authored(2, note.id, store.userById(authorId), title, price == 0 ? content : null);
        if (price > 0) {
            store.notePrices.put(note.id, price);
        }
        return note;
    }

    static void register(LocalServer server) {
        server.backend("noteList", call -> {
            Store.User user = call.user();
            Boolean free = call.body.getBoolean("free");
            Long matchId = call.body.getLong("matchId");
            boolean collected = call.body.getIntValue("collect") == 1;
            if (collected && user == null) {
                throw new LocalServer.ApiError(LocalServer.NOT_LOGIN, "请先登录");
            }
            return page(call, shortList(call, user, note -> visible(note, user)
                    && (free == null || collected || free == (note.price == 0))
                    && (matchId == null || note.matchId == matchId)
                    && (!collected || note.collectors.contains(user.userId))));
        });
        server.backend("noteUserList", call -> {
            Store.User user = call.user();
            String authorId = call.required("userId");
            return page(call, shortList(call, user, note -> note.authorId.equals(authorId) && visible(note, user)));
        });
        server.backend("noteUserPayList", call -> {
            Store.User user = call.requireUser();
            return page(call, shortList(call, user, note -> user.paidNotes.contains(note.id)));
        });
        server.backend("noteDetail", call -> {
            Store.User user = call.user();
            Note note = note(call, call.body.getLong("noteId"));
            if (!visible(note, user)) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "笔记不存在");
            }
            note.browseCount++;
            return detail(call, note, user);
        });
        server.backend("noteHandle", call -> {
            Store.User user = call.requireUser();
            note(call, call.body.getLong("noteId")).collectors.add(user.userId);
            return true;
        });
        server.backend("noteHandleCancel", call -> {
            Store.User user = call.requireUser();
            note(call, call.body.getLong("noteId")).collectors.remove(user.userId);
            return true;
        });
        server.backend("diamondPay", call -> {
            Store.User user = call.requireUser();
            Note note = buyable(call, user);
            if (user.diamonds < note.price) {
                throw new LocalServer.ApiError(LocalServer.DIAMOND_MISS, "红钻余额不足");
            }
            call.store.diamonds(user, -note.price, "购买笔记");
            user.paidNotes.add(note.id);
            PayHandlers.income(call.store, call.store.author(2, note.id), note.price, "笔记");
            JSONObject purchase = new JSONObject();
            purchase.put("userId", user.userId);
            purchase.put("money", note.price);
            purchase.put("createTime", System.currentTimeMillis());
            note.purchases.add(purchase);
            return true;
        });
        server.backend("noteAdd", call -> {
            Store.User user = call.requireUser();
            JSONObject match = call.data.match(call.body.getInteger("matchId"));
            if (match == null || match.getIntValue("state") != 0
                    || call.data.matchTime(match) <= System.currentTimeMillis()) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "只能选择未开赛的比赛");
            }
            String title = call.required("title");
            int type = call.body.getIntValue("type");
            JSONObject viewpoints = call.body.getJSONObject("viewpoints");
            List<String> spf = strings(viewpoints == null ? null : viewpoints.getJSONArray("spf"));
            List<String> rqspf = strings(viewpoints == null ? null : viewpoints.getJSONArray("rqspf"));
            if (spf.isEmpty() && rqspf.isEmpty()) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "请选择观点");
            }
            String handicap = call.body.getString("handicap");
            if (type == 1 && (handicap == null || handicap.isEmpty())) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "请选择盘口");
            }
            long price = call.body.getLongValue("price");
            if (price != 0 && !allowedPrice(call.store, user, price)) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "价格不可用");
            }
            Note note = add(call.store, user.userId, match.getIntValue("id"), type, title,
                    call.body.getString("content"), price, spf, rqspf, handicap);
            note.open = price != 0 || call.body.getBooleanValue("open");
            note.payback = price == 0 ? 0 : call.body.getIntValue("payback");
            note.images = strings(call.body.getJSONArray("images"));
            return note.id;
        });
        server.backend("noteEdit", call -> {
            Store.User user = call.requireUser();
            Note note = own(call, user);
            if (note.open || matchState(call, note) == 1 || matchState(call, note) == 2) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "笔记已不可编辑");
            }
            note.title = call.required("title");
            note.content = call.body.getString("content");
            return true;
        });
        server.backend("noteReplay", call -> {
            Store.User user = call.requireUser();
            Note note = own(call, user);
            if (matchState(call, note) != 2) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "比赛结束后才能复盘");
            }
            if (note.review != null) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "已复盘");
            }
            note.review = call.required("summary");
            note.reviewImages = strings(call.body.getJSONArray("images"));
            return new JSONObject();
        });
        server.backend("matchNotePayRecordList", call -> {
            Store.User user = call.requireUser();
            Note note = note(call, call.body.getLong("matchNoteId"));
            if (!note.authorId.equals(user.userId)) {
                throw new LocalServer.ApiError(LocalServer.LOWER_PRIORITY, "只能查看自己的笔记");
            }
            long total = 0;
            List<JSONObject> buyers = note.buyers(call.store);
            for (JSONObject purchase : buyers) {
                total += purchase.getLongValue("money");
            }
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject purchase : buyers) {
                JSONObject record = new JSONObject();
                record.put("money", purchase.get("money"));
                record.put("createTime", purchase.get("createTime"));
                records.add(record);
            }
            JSONObject answer = new JSONObject();
            answer.put("list", page(call, records));
            answer.put("total", buyers.size());
            answer.put("totalMoney", total);
            answer.put("payBack", note.payback);
            answer.put("hitState", hitState(call, note));
            return answer;
        });
        server.backend("matchNotePayConfigs", call -> {
            Store.User user = call.requireUser();
            List<JSONObject> configs = new ArrayList<>();
            for (long price : PRICES) {
                JSONObject config = new JSONObject();
                config.put("money", price);
                config.put("disable", allowedPrice(call.store, user, price) ? 0 : 1);
                configs.add(config);
            }
            return configs;
        });
        server.backend("expertLevel", call -> {
            Store.User user = call.requireUser();
            JSONObject level = new JSONObject();
            if (certified(call.store, user.userId)) {
                // One level for being certified, one more for every five hit notes, up to nine.
                int hits = 0;
                for (Note note : call.store.notes.notes.values()) {
                    if (note.authorId.equals(user.userId) && hitState(call, note) == 1) {
                        hits++;
                    }
                }
                level.put("level", Math.min(9, 1 + hits / 5));
            }
            return level;
        });
        server.backend("noteExpertProtocol", call -> {
            JSONObject protocol = new JSONObject();
            protocol.put("protocol", call.data.root.getString("noteExpertProtocol"));
            return protocol;
        });
        server.backend("expertReviewProgress", call -> {
            Store.User user = call.requireUser();
            JSONObject application = call.store.notes.applications.get(user.userId);
            JSONObject progress = new JSONObject();
            progress.put("certifiedExpert", certified(call.store, user.userId));
            if (application != null) {
                progress.put("reviewStatus", application.get("reviewStatus"));
                progress.put("rejectReason", application.get("rejectReason"));
            }
            return progress;
        });
        server.backend("expertReview", call -> {
            Store.User user = call.requireUser();
            String reason = call.body.getString("reason");
            if (reason != null && reason.length() > 2000) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "申请理由不能超过2000字");
            }
            JSONObject application = call.store.notes.applications.get(user.userId);
            if (application != null && application.getIntValue("reviewStatus") != 2) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "已提交申请");
            }
            application = new JSONObject();
            application.put("reason", reason);
            application.put("reviewStatus", 0);
            application.put("createTime", System.currentTimeMillis());
            call.store.notes.applications.put(user.userId, application);
            return application;
        });
        server.backend("noteLeaderBoard", call -> {
            long since = System.currentTimeMillis() - (call.body.getIntValue("type") == 2 ? 30 : 7) * DAY;
            Map<String, List<Note>> byAuthor = new LinkedHashMap<>();
            for (Note note : call.store.notes.notes.values()) {
                JSONObject match = call.data.match(note.matchId);
                int hit = hitState(call, note);
                if (note.open && (hit == 1 || hit == 2) && call.data.matchTime(match) >= since) {
                    byAuthor.computeIfAbsent(note.authorId, k -> new ArrayList<>()).add(note);
                }
            }
            List<JSONObject> ranks = new ArrayList<>();
            for (Map.Entry<String, List<Note>> entry : byAuthor.entrySet()) {
                Store.User author = call.store.userById(entry.getKey());
                JSONObject rank = achievement(call, entry.getValue());
                rank.put("userId", author.userId);
                rank.put("nickName", author.nickname);
                rank.put("newPortraitType", author.portraitType);
                rank.put("newPortrait", author.portrait);
                rank.put("certifiedExpert", certified(call.store, author.userId));
                ranks.add(rank);
            }
            ranks.sort(Comparator.comparingDouble((JSONObject r) -> -r.getDoubleValue("hits"))
                    .thenComparingInt(r -> -r.getIntValue("amount")));
            return page(call, ranks);
        });
        server.backend("selectMatchList", call -> {
            JSONArray leagues = call.body.getJSONArray("leagues");
            int type = call.body.getIntValue("type");
            long now = System.currentTimeMillis();
            List<JSONObject> matches = LiveHandlers.ofType(call, type);
            matches.removeIf(m -> m.getIntValue("state") != 0 || call.data.matchTime(m) <= now
                    || (leagues != null && !leagues.contains(m.getInteger("leagueId"))));
            List<JSONObject> answer = new ArrayList<>();
            for (JSONObject m : matches) {
                answer.add(selectable(call, m));
            }
            return answer;
        });
    }

    // ---- rules

    private static boolean certified(Store store, String userId) {
        Store.User user = store.userById(userId);
        return user != null && user.certifiedExpert;
    }

    /** The first two prices are open to everyone; the others to certified experts. */
    private static boolean allowedPrice(Store store, Store.User user, long price) {
        for (int i = 0; i < PRICES.length; i++) {
            if (PRICES[i] == price) {
                return i < 2 || certified(store, user.userId);
            }
        }
        return false;
    }

    /** A note kept to its author ("only me") is seen by its author only. */
    private static boolean visible(Note note, Store.User user) {
        return note.open || (user != null && note.authorId.equals(user.userId));
    }

    /** Whether the viewer may read the note's viewpoints, content and images. */
    private static boolean readable(Note note, Store.User user) {
        return note.price == 0 || (user != null && (note.authorId.equals(user.userId) || user.paidNotes.contains(note.id)));
    }

    private static Note note(Call call, Long id) {
        Note note = id == null ? null : call.store.notes.notes.get(id);
        if (note == null) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "笔记不存在");
        }
        return note;
    }

    private static Note own(Call call, Store.User user) {
        Note note = note(call, call.body.getLong("noteId"));
        if (!note.authorId.equals(user.userId)) {
            throw new LocalServer.ApiError(LocalServer.LOWER_PRIORITY, "只能修改自己的笔记");
        }
        return note;
    }

    /** A paid note the user may still buy: not theirs, not bought, its match not yet started. */
    private static Note buyable(Call call, Store.User user) {
        Note note = note(call, call.body.getLong("noteId"));
        if (note.price == 0 || note.authorId.equals(user.userId) || user.paidNotes.contains(note.id)) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "无需购买");
        }
        if (matchState(call, note) != 0) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "比赛已开始, 购买已截止");
        }
        return note;
    }

    private static int matchState(Call call, Note note) {
        return call.data.match(note.matchId).getIntValue("state");
    }

    /**
     * The note's state for the viewer: 0 free, 1 bought, 2 the author's own, 3 readable and the
     * match over; a locked note is 5 while it can be bought (before kick-off) and 4 after.
     */
    private static JSONObject state(Call call, Note note, Store.User user) {
        int value;
        String name;
        int matchState = matchState(call, note);
        if (note.price == 0) {
            value = 0;
            name = "免费";
        } else if (!readable(note, user)) {
            value = matchState == 0 ? 5 : 4;
            name = matchState == 0 ? "在售" : "已截止";
        } else if (matchState == 2) {
            value = 3;
            name = "已结束";
        } else if (note.authorId.equals(user.userId)) {
            value = 2;
            name = "我的";
        } else {
            value = 1;
            name = "已购买";
        }
        JSONObject state = new JSONObject();
        state.put("value", value);
        state.put("name", name);
        return state;
    }

    // ---- results

    /** "3" home win, "1" draw, "0" away win, after giving the home side the handicap. */
    private static String outcome(int home, int away) {
        return home > away ? "3" : home == away ? "1" : "0";
    }

    /** The company-1 odds of the match: open or now. */
    private static JSONObject odds(JSONObject match) {
        JSONObject odds = match.getJSONObject("odds");
        return odds == null || odds.getJSONObject("1") == null ? null : odds.getJSONObject("1").getJSONObject("now");
    }

    /** The whole-goal handicap of the lottery's 让球 market, from the Asian line: "-1" home gives one. */
    private static int rq(JSONObject match) {
        JSONObject odds = odds(match);
        if (odds == null) {
            return 0;
        }
        return -(int) Math.round(odds.getJSONArray("asia").getDoubleValue(1));
    }

    /** The home side's result on the Asian line: +1 per half stake won, -1 per half lost. */
    private static int asian(JSONObject match, double line) {
        int[] g = Data.score(match.getString("score"));
        return ServiceHandlers.against(g[0] - g[1], line);
    }

    /** 0 not decided, 1 hit, 2 missed, 3 stake back (Asian push). */
    static int hitState(Call call, Note note) {
        JSONObject match = call.data.match(note.matchId);
        if (match.getIntValue("state") != 2) {
            return 0;
        }
        int[] g = Data.score(match.getString("score"));
        if (note.type == 1) {
            int home = asian(match, Double.parseDouble(note.handicap));
            int result = note.spf.contains("3") ? home : -home;
            return ServiceHandlers.hit(result);
        }
        boolean hit = true;
        if (!note.spf.isEmpty()) {
            hit = note.spf.contains(outcome(g[0], g[1]));
        }
        if (!note.rqspf.isEmpty()) {
            hit &= note.rqspf.contains(outcome(g[0] + rq(match), g[1]));
        }
        return hit ? 1 : 2;
    }

    /** What the pick paid back, per unit staked: the odds of a hit pick, 1 for a push. */
    private static double payback(Call call, Note note) {
        int hit = hitState(call, note);
        JSONObject odds = odds(call.data.match(note.matchId));
        if (hit == 3) {
            return 1;
        }
        if (hit != 1 || odds == null) {
            return 0;
        }
        if (note.type == 1) {
            JSONArray asia = odds.getJSONArray("asia");
            return 1 + (note.spf.contains("3") ? asia.getDoubleValue(0) : asia.getDoubleValue(2));
        }
        if (!note.spf.isEmpty()) {
            return odds.getJSONArray("euro").getDoubleValue(2 - "013".indexOf(note.spf.get(0)));
        }
        return 1;
    }

    /** An author's record over the given decided notes: amount, hits, nearHit, maxHit, paybackRate. */
    private static JSONObject achievement(Call call, List<Note> notes) {
        List<Note> byTime = new ArrayList<>(notes);
        byTime.sort(Comparator.comparingLong(n -> call.data.matchTime(call.data.match(n.matchId))));
        int hits = 0;
        int streak = 0;
        int maxStreak = 0;
        double back = 0;
        for (Note note : byTime) {
            boolean hit = hitState(call, note) == 1;
            hits += hit ? 1 : 0;
            streak = hit ? streak + 1 : 0;
            maxStreak = Math.max(maxStreak, streak);
            back += payback(call, note);
        }
        int near = Math.min(10, byTime.size());
        int nearHits = 0;
        for (Note note : byTime.subList(byTime.size() - near, byTime.size())) {
            nearHits += hitState(call, note) == 1 ? 1 : 0;
        }
        JSONObject rank = new JSONObject();
        rank.put("amount", byTime.size());
        rank.put("hits", byTime.isEmpty() ? 0 : (double) hits / byTime.size());
        rank.put("nearHit", near + "-" + nearHits);
        rank.put("nearCount", near);
        rank.put("nearHits", nearHits);
        rank.put("maxHit", maxStreak);
        rank.put("paybackRate", byTime.isEmpty() ? 0 : back / byTime.size());
        return rank;
    }

    // ---- answers

    private static List<JSONObject> page(Call call, List<JSONObject> all) {
        return call.page(all, Integer.MAX_VALUE);
    }

    private static List<JSONObject> shortList(Call call, Store.User user, Predicate<Note> test) {
        List<Note> notes = new ArrayList<>(call.store.notes.notes.values());
        Collections.reverse(notes);
        List<JSONObject> list = new ArrayList<>();
        for (Note note : notes) {
            if (test.test(note)) {
                list.add(shortNote(call, note, user));
            }
        }
        return list;
    }

    private static JSONObject shortNote(Call call, Note note, Store.User user) {
        JSONObject json = new JSONObject();
        json.put("noteId", note.id);
        json.put("title", note.title);
        json.put("content", readable(note, user) ? note.content : null);
        json.put("publishTime", note.publishTime);
        json.put("price", note.price);
        json.put("type", note.type);
        json.put("payback", note.payback);
        json.put("isOpen", note.open);
        json.put("isCollect", user != null && note.collectors.contains(user.userId) ? 1 : 0);
        json.put("collectNumber", note.collectors.size());
        json.put("rewardNumber", call.store.tips(2, note.id));
        json.put("state", state(call, note, user));
        json.put("user", author(call, note.authorId, user));
        json.put("match", match(call, note));
        return json;
    }

    private static JSONObject detail(Call call, Note note, Store.User user) {
        JSONObject json = shortNote(call, note, user);
        boolean readable = readable(note, user);
        boolean owner = user != null && note.authorId.equals(user.userId);
        JSONObject match = call.data.match(note.matchId);
        json.put("review", note.review);
        json.put("browseCount", note.browseCount);
        json.put("closingExpire", Math.max(0, call.data.matchTime(match) - System.currentTimeMillis()));
        json.put("isPurchased", user != null && user.paidNotes.contains(note.id));
        json.put("purchasedNumber", note.buyers(call.store).size());
        json.put("isClosed", match.getIntValue("state") != 0);
        json.put("isFree", note.price == 0);
        json.put("isOwner", owner);
        json.put("isReward", owner ? 0 : 1);
        JSONObject images = new JSONObject();
        images.put("review", urls(note.reviewImages));
        if (readable) {
            JSONObject viewpoints = new JSONObject();
            viewpoints.put("spf", viewpoints(note.spf));
            viewpoints.put("rqspf", viewpoints(note.rqspf));
            int hit = hitState(call, note);
            if (hit == 1 || hit == 2) {
                viewpoints.put("hit", hit == 1);
            }
            json.put("viewpoints", viewpoints);
            images.put("content", urls(note.images));
        }
        json.put("images", images);
        return json;
    }

    private static List<JSONObject> viewpoints(List<String> picks) {
        List<JSONObject> list = new ArrayList<>();
        for (String pick : picks) {
            JSONObject point = new JSONObject();
            point.put("viewpoint", pick);
            list.add(point);
        }
        return list;
    }

    private static List<JSONObject> urls(List<String> urls) {
        List<JSONObject> list = new ArrayList<>();
        for (String url : urls) {
            JSONObject image = new JSONObject();
            image.put("url", url);
            list.add(image);
        }
        return list;
    }

    /** The author as a note shows them, with their record and whether the viewer follows them. */
    private static JSONObject author(Call call, String authorId, Store.User viewer) {
        Store.User author = call.store.userById(authorId);
        JSONObject json = new JSONObject();
        json.put("id", authorId);
        json.put("nickname", author.nickname);
        json.put("newPortraitType", author.portraitType);
        json.put("newPortrait", author.portrait);
        json.put("isExpert", certified(call.store, authorId));
        List<Note> decided = new ArrayList<>();
        for (Note note : call.store.notes.notes.values()) {
            int hit = hitState(call, note);
            if (note.authorId.equals(authorId) && note.open && (hit == 1 || hit == 2)) {
                decided.add(note);
            }
        }
        if (!decided.isEmpty()) {
            JSONObject record = achievement(call, decided);
            JSONObject achievement = new JSONObject();
            JSONObject near = new JSONObject();
            near.put("near", record.get("nearCount"));
            near.put("hitCount", record.get("nearHits"));
            achievement.put("continuances", Collections.singletonList(near));
            achievement.put("maxContinuance", record.get("maxHit"));
            achievement.put("maxHits", record.get("hits"));
            achievement.put("paybackRate", record.get("paybackRate"));
            json.put("achievement", achievement);
        }
        JSONObject follow = new JSONObject();
        follow.put("attentionState", viewer != null && call.store.follows.contains(viewer.userId + ">" + authorId) ? 1 : 0);
        json.put("follow", follow);
        return json;
    }

    private static JSONObject team(Call call, int teamId) {
        JSONObject team = call.data.team(teamId);
        JSONObject json = new JSONObject();
        json.put("name", team.getString("name"));
        json.put("logo", call.data.url(call.server, team.getString("logo")));
        return json;
    }

    private static JSONObject match(Call call, Note note) {
        JSONObject match = call.data.match(note.matchId);
        int state = match.getIntValue("state");
        JSONObject json = new JSONObject();
        json.put("id", note.matchId);
        json.put("time", call.data.matchTime(match));
        JSONObject league = new JSONObject();
        league.put("name", call.data.league(match.getInteger("leagueId")).getString("shortName"));
        json.put("league", league);
        json.put("homeTeam", team(call, match.getIntValue("homeTeamId")));
        json.put("awayTeam", team(call, match.getIntValue("awayTeamId")));
        JSONObject status = new JSONObject();
        status.put("value", state);
        status.put("name", state == 0 ? "未开赛" : state == 1 ? "进行中" : "已完场");
        json.put("state", status);
        // Lottery lists (data file's lotteryMatches: type 1 jc, 2 bd) the match is on.
        json.put("isJc", !call.data.find("lotteryMatches", e -> e.getIntValue("matchId") == note.matchId && e.getIntValue("type") == 1).isEmpty());
        json.put("isBj", !call.data.find("lotteryMatches", e -> e.getIntValue("matchId") == note.matchId && e.getIntValue("type") == 2).isEmpty());
        if (state != 0 && match.getString("score") != null) {
            int[] g = Data.score(match.getString("score"));
            JSONObject score = new JSONObject();
            score.put("home", String.valueOf(g[0]));
            score.put("away", String.valueOf(g[1]));
            json.put("score", score);
        }
        int rq = rq(match);
        json.put("rq", rq > 0 ? "+" + rq : String.valueOf(rq));
        JSONObject odds = odds(match);
        if (odds != null) {
            JSONArray euro = odds.getJSONArray("euro");
            String result = state == 2 ? outcome(Data.score(match.getString("score"))[0], Data.score(match.getString("score"))[1]) : null;
            List<JSONObject> spf = new ArrayList<>();
            String[] options = {"3", "1", "0"};
            for (int i = 0; i < 3; i++) {
                JSONObject option = new JSONObject();
                option.put("option", options[i]);
                option.put("odds", euro.getString(i));
                option.put("hit", options[i].equals(result));
                spf.add(option);
            }
            JSONObject all = new JSONObject();
            all.put("spf", spf);
            json.put("options", all);
            JSONArray asia = odds.getJSONArray("asia");
            JSONObject asian = new JSONObject();
            asian.put("nowBet", note.type == 1 ? note.handicap : asia.getString(1));
            asian.put("nowOddsUp", asia.getString(0));
            asian.put("nowOddsDown", asia.getString(2));
            json.put("asianOdds", asian);
            if (state == 2 && note.type == 1) {
                int home = asian(match, Double.parseDouble(note.handicap));
                json.put("asianResult", home > 0 ? 3 : home < 0 ? 0 : 1);
            }
        }
        json.put("hitState", hitState(call, note));
        return json;
    }

    /** A match as the match picker lists it, with the odds a note's viewpoints are given at. */
    private static JSONObject selectable(Call call, JSONObject m) {
        JSONObject json = ServiceHandlers.matchRow(call, m, "league");
        json.put("matchState", m.getIntValue("state"));
        JSONObject odds = odds(m);
        if (odds != null) {
            int rq = rq(m);
            json.put("handicap", rq > 0 ? "+" + rq : String.valueOf(rq));
            JSONArray euro = odds.getJSONArray("euro");
            // The 让球 odds at the handicap above, as the odds tab computes them.
            double[] rqOdds = MatchHandlers.handicapOdds(call.data, m, MatchHandlers.toArray(euro), rq);
            JSONObject viewpoints = new JSONObject();
            List<JSONObject> spfOdds = new ArrayList<>();
            List<JSONObject> rqspfOdds = new ArrayList<>();
            String[] options = {"3", "1", "0"};
            for (int i = 0; i < 3; i++) {
                JSONObject option = new JSONObject();
                option.put(options[i], euro.getString(i));
                spfOdds.add(option);
                JSONObject rqOption = new JSONObject();
                rqOption.put(options[i], MatchHandlers.fmt(rqOdds[i]));
                rqspfOdds.add(rqOption);
            }
            viewpoints.put("spfOdds", spfOdds);
            viewpoints.put("rqspfOdds", rqspfOdds);
            json.put("viewpoints", viewpoints);
            // Each Asian line the companies offer now, with how many offer it.
            Map<String, List<JSONArray>> lines = new LinkedHashMap<>();
            for (String company : m.getJSONObject("odds").keySet()) {
                JSONArray asia = MatchHandlers.line(m, company, "now", "asia");
                lines.computeIfAbsent(asia.getString(1), k -> new ArrayList<>()).add(asia);
            }
            List<JSONObject> asians = new ArrayList<>();
            lines.forEach((bet, offers) -> {
                JSONObject asian = new JSONObject();
                asian.put("nowBet", bet);
                asian.put("nowOddsUp", offers.get(0).getString(0));
                asian.put("nowOddsDown", offers.get(0).getString(2));
                asian.put("amount", offers.size());
                asians.add(asian);
            });
            json.put("viewpointsAsian", asians);
        }
        return json;
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                if (array.getString(i) != null && !array.getString(i).isEmpty()) {
                    list.add(array.getString(i));
                }
            }
        }
        return list;
    }
}
