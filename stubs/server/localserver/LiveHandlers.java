package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Live scores: the match lists by tab (1 in play and to come, 2 finished, 3 followed) and match
 * type (0 all, 1 jc, 2 bd, 3 sfc; the data file's lotteryMatches say which match is of which
 * type), paged and filtered by leagues or handicap lines; the rows of given matches for the
 * poll; follows per user; counts per match type, league and handicap line. A row's picks are
 * those of the picks service (ServiceHandlers), locked for a user who has not paid for them.
 */
public final class LiveHandlers {

    private LiveHandlers() {
    }

    /** What users did and what the feed changed, kept per test in Store. */
    public static final class State {
        /** Followed match ids per user id. */
        public final Map<String, Set<Integer>> follows = new HashMap<>();
        /** What the live feed reported since the data file: score and state by match id. */
        final Map<Integer, String> scores = new HashMap<>();
        final Map<Integer, Integer> states = new HashMap<>();

        /** The feed reports a new score (and state) for a match. */
        public void feed(int matchId, String score, int state) {
            scores.put(matchId, score);
            states.put(matchId, state);
        }
    }

    static void register(LocalServer server) {
        server.backend("matchLiveList", call -> {
            int matchType = call.body.getIntValue("matchType");
            int tab = call.body.getIntValue("type");
            List<JSONObject> all = tab(call, tab, matchType);
            List<JSONObject> shown = new ArrayList<>();
            for (JSONObject match : all) {
                if (filtered(call, match)) {
                    shown.add(match);
                }
            }
            JSONArray page = new JSONArray();
            for (JSONObject match : call.page(shown, 20)) {
                page.add(row(call, match, matchType));
            }
            JSONObject answer = new JSONObject();
            answer.put("pageList", page);
            answer.put("total", shown.size());
            answer.put("disable", all.size() - shown.size());
            return answer;
        });
        server.backend("matchLiveIds", call -> {
            int matchType = call.body.getIntValue("matchType");
            JSONArray rows = new JSONArray();
            JSONArray ids = call.body.getJSONArray("matchIds");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject match = call.data.match(ids.getInteger(i));
                if (match != null) {
                    rows.add(row(call, match, matchType));
                }
            }
            return rows;
        });
        server.backend("matchFocus", call -> {
            Store.User user = call.requireUser();
            int matchId = Integer.parseInt(call.required("matchId"));
            if (call.data.match(matchId) == null) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "没有这场比赛");
            }
            Set<Integer> follows = call.store.live.follows.computeIfAbsent(user.userId, k -> new LinkedHashSet<>());
            if (call.body.getIntValue("focusType") == 2) {
                follows.remove(matchId);
            } else {
                follows.add(matchId);
            }
            return true;
        });
        server.backend("matchListAmount", call -> {
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (int matchType = 0; matchType <= 3; matchType++) {
                counts.put(matchType, tab(call, call.body.getIntValue("type"), matchType).size());
            }
            return counts;
        });
        server.backend("leagueList", call -> {
            Map<Integer, List<JSONObject>> byType = new LinkedHashMap<>();
            for (int matchType = 0; matchType <= 3; matchType++) {
                Map<Integer, Integer> counts = new LinkedHashMap<>();
                for (JSONObject match : ofType(call, matchType)) {
                    counts.merge(match.getInteger("leagueId"), 1, Integer::sum);
                }
                List<JSONObject> items = new ArrayList<>();
                counts.forEach((leagueId, count) -> {
                    JSONObject item = new JSONObject();
                    item.put("leagueId", leagueId);
                    item.put("league", call.data.league(leagueId).getString("shortName"));
                    item.put("count", count);
                    items.add(item);
                });
                byType.put(matchType, items);
            }
            return byType;
        });
        server.backend("matchHandicapList", call -> {
            Map<String, Integer> counts = new HashMap<>();
            for (JSONObject match : ofType(call, call.body.getIntValue("matchType"))) {
                String line = handicap(match);
                if (line != null) {
                    counts.merge(line, 1, Integer::sum);
                }
            }
            List<String> lines = new ArrayList<>(counts.keySet());
            lines.sort(Comparator.comparingDouble(Double::parseDouble));
            JSONArray items = new JSONArray();
            for (String line : lines) {
                JSONObject item = new JSONObject();
                item.put("handicapName", handicapName(Double.parseDouble(line)));
                item.put("handicap", line);
                item.put("count", counts.get(line));
                items.add(item);
            }
            return items;
        });
    }

    /** The matches of a match type, in kick-off order: all of the data file, or a lottery's. */
    static List<JSONObject> ofType(Call call, int matchType) {
        List<JSONObject> matches;
        if (matchType == 0) {
            matches = new ArrayList<>(call.data.find("matches", m -> true));
        } else {
            matches = new ArrayList<>();
            for (JSONObject entry : call.data.find("lotteryMatches", e -> e.getIntValue("type") == matchType)) {
                matches.add(call.data.match(entry.getInteger("matchId")));
            }
        }
        matches.sort(Comparator.comparingLong(m -> m.getLongValue("kickoff")));
        return matches;
    }

    /** The matches of a tab: 1 in play then to come, 2 finished (latest first), 3 the user's follows. */
    private static List<JSONObject> tab(Call call, int tab, int matchType) {
        List<JSONObject> matches = new ArrayList<>();
        Set<Integer> follows = follows(call);
        for (JSONObject match : ofType(call, matchType)) {
            int state = state(call, match);
            if ((tab == 1 && state != 2) || (tab == 2 && state == 2)
                    || (tab == 3 && follows.contains(match.getInteger("id")))) {
                matches.add(match);
            }
        }
        if (tab == 1) {
            matches.sort(Comparator.comparingInt((JSONObject m) -> state(call, m) == 1 ? 0 : 1)
                    .thenComparingLong(m -> m.getLongValue("kickoff")));
        } else if (tab == 2) {
            matches.sort(Comparator.comparingLong((JSONObject m) -> -m.getLongValue("kickoff")));
        }
        return matches;
    }

    private static Set<Integer> follows(Call call) {
        Store.User user = call.user();
        Set<Integer> follows = user == null ? null : call.store.live.follows.get(user.userId);
        return follows == null ? new HashSet<>() : follows;
    }

    /** Whether the match passes the request's league or handicap filter (none: all pass). */
    private static boolean filtered(Call call, JSONObject match) {
        JSONArray leagues = call.body.getJSONArray("leagues");
        if (leagues != null && !leagues.contains(match.getInteger("leagueId"))) {
            return false;
        }
        JSONArray handicaps = call.body.getJSONArray("handicaps");
        return handicaps == null || handicaps.contains(handicap(match));
    }

    /** The match's state and score as the live feed last reported them, else the data file's. */
    static int state(Call call, JSONObject match) {
        return call.store.live.states.getOrDefault(match.getInteger("id"), match.getIntValue("state"));
    }

    static String score(Call call, JSONObject match) {
        return call.store.live.scores.getOrDefault(match.getInteger("id"), match.getString("score"));
    }

    /** The Asian line now of company 1, as "0.5", "-0.25". */
    static String handicap(JSONObject match) {
        JSONArray asia = MatchHandlers.line(match, "1", "now", "asia");
        return asia == null ? null : ServiceHandlers.number(asia.getDouble(1));
    }

    private static final String[] NAMES = {"平手", "平/半", "半球", "半/一", "一球", "一/球半", "球半", "球半/两",
            "两球", "两/两球半", "两球半", "两球半/三", "三球"};

    /** The Chinese name of a line: 0.75 半/一; a line the away side gives is 受 that. */
    static String handicapName(double value) {
        int index = (int) Math.round(Math.abs(value) * 4);
        String name = index < NAMES.length ? NAMES[index] : ServiceHandlers.number(Math.abs(value));
        return value < 0 ? "受" + name : name;
    }

    /** One row of the live list, as MatchLiveModel reads it. */
    private static JSONObject row(Call call, JSONObject match, int matchType) {
        int id = match.getInteger("id");
        int state = state(call, match);
        JSONObject row = ServiceHandlers.matchRow(call, match, "league");
        row.put("matchNo", matchNo(call, match, matchType));
        row.put("matchState", state);
        row.put("minute", state == 1 ? String.valueOf(call.data.minute(match)) : "");
        row.put("matchStateShow", state == 0 ? "未开始" : state == 1 ? call.data.minute(match) + "'" : "完场");
        row.put("score", state == 0 ? "" : score(call, match));
        row.put("focus", follows(call).contains(id));
        JSONArray asia = MatchHandlers.line(match, "1", "now", "asia");
        if (asia != null) {
            row.put("handicap", handicap(match));
            Map<String, String> asian = new HashMap<>();
            asian.put("handicap", handicap(match));
            asian.put("nowOddsUp", asia.getString(0));
            asian.put("nowOddsDown", asia.getString(2));
            row.put("asianOdds", asian);
            row.put("handicapBigSmall", ServiceHandlers.number(MatchHandlers.line(match, "1", "now", "bigSmall").getDouble(1)));
            row.put("euroOdds", outcomes(MatchHandlers.line(match, "1", "now", "euro")));
            pick(call, match, row);
        }
        for (JSONObject entry : call.data.find("lotteryMatches", e -> e.getIntValue("matchId") == id && e.containsKey("odds"))) {
            row.put(entry.getIntValue("type") == 1 ? "jczqOdds" : "bjdcOdds", outcomes(entry.getJSONArray("odds")));
        }
        return row;
    }

    private static Map<String, String> outcomes(JSONArray odds) {
        Map<String, String> map = new HashMap<>();
        map.put("3", odds.getString(0));
        map.put("1", odds.getString(1));
        map.put("0", odds.getString(2));
        return map;
    }

    /**
     * The AI pick (lock type 1, service 6) and the over/under pick (lock type 6, service 9) of
     * the match, as the picks service computes them; one the user has not paid for stays locked.
     */
    private static void pick(Call call, JSONObject match, JSONObject row) {
        JSONObject ai = ServiceHandlers.pick(call, match, false);
        row.put("recommend", ai != null);
        if (ai != null) {
            ServiceHandlers.lockUnlessPaid(ai, call.user(), 6);
            row.put("hasPermission", ai.getBooleanValue("hasPermission"));
            row.put("recommendTeam", ai.getString("recommendTeam"));
            row.put("recommendOptions", ai.get("recommendOptions"));
            row.put("hit", ai.get("hit"));
        }
        JSONObject bigSmall = ServiceHandlers.pick(call, match, true);
        row.put("recommendBs", bigSmall != null);
        if (bigSmall != null) {
            ServiceHandlers.lockUnlessPaid(bigSmall, call.user(), 9);
            row.put("hasPermissionBigSmall", bigSmall.getBooleanValue("hasPermission"));
            row.put("recommendBigSmall", bigSmall.getString("recommendTeam"));
            row.put("hitBigSmall", bigSmall.get("hit"));
        }
    }

    /** jc: the day's date and its number that day; bd: year, month-day and number; sfc: the year's last three digits, issue, number. */
    private static String matchNo(Call call, JSONObject match, int matchType) {
        if (matchType == 0) {
            return null;
        }
        Date day = new Date(call.data.matchTime(match));
        int number = 1;
        int index = 0;
        List<JSONObject> ofType = ofType(call, matchType);
        for (JSONObject other : ofType) {
            if (other == match) {
                break;
            }
            index++;
            if (new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(call.data.matchTime(other)))
                    .equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day))) {
                number++;
            }
        }
        if (matchType == 1) {
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day) + String.format("%03d", number);
        } else if (matchType == 2) {
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day) + String.format("%03d", index + 1);
        }
        return new SimpleDateFormat("yyyy", Locale.CHINA).format(day).substring(1)
                + String.format("%03d", Integer.parseInt(new SimpleDateFormat("D", Locale.CHINA).format(day)) / 7 + 1)
                + String.format("%02d", index + 1);
    }
}
