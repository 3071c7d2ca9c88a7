package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * The data services (服务 tab) and the odds tools: the service list, AI and over/under picks with
 * their history and hit rates, hot-favourite alerts, the golden pointer, the European-to-Asian
 * converter and the odds quick search. Picks come from the data file: a team's attack and defence
 * are its goals for and against in the matches it finished before the kick-off, and the pick is
 * the side (or over/under) that this expectation favours against the bookmakers' average line.
 * What a user has not paid for (Store.User.paidServices) comes back locked.
 */
final class ServiceHandlers {

    static final int ODDS_SEARCH = 4;
    static final int CONVERTER = 5;
    static final int AI = 6;
    static final int HOT = 7;
    static final int BIG_SMALL = 9;
    static final int GOLDEN = 12;

    /** How far an expectation must differ from the line to make a pick. */
    static final double AI_EDGE = 0.3;
    static final double BIG_SMALL_EDGE = 0.35;
    /** Hot numbers from which a favourite counts as 热, 大热 and 极热. */
    static final double HOT_NUMBER = 6.5;
    static final double BIG_HOT_NUMBER = 7.5;
    static final double EXTREME_HOT_NUMBER = 9;

    private static final long DAY = 24L * 3600 * 1000;

    private ServiceHandlers() {
    }

    static void register(LocalServer server) {
        server.backend("dataServiceList", ServiceHandlers::serviceList);
        server.backend("aiRecommend", call -> today(call, false));
        server.backend("bigSmallChoice", call -> today(call, true));
        server.backend("recommendHistory", call -> history(call, false));
        server.backend("bigSmallChoiceHistory", call -> history(call, true));
        server.backend("recommendHitRate", call -> hitRate(call, false));
        server.backend("bigSmallHitRate", call -> hitRate(call, true));
        server.backend("matchHotList", ServiceHandlers::hotToday);
        server.backend("matchHotListHistory", ServiceHandlers::hotHistory);
        server.backend("matchHotAnalysis", ServiceHandlers::hotAnalysis);
        server.backend("triangleList", ServiceHandlers::triangleList);
        server.backend("eaExchange", ServiceHandlers::eaExchange);
        server.backend("oddsQueryCondition", ServiceHandlers::oddsQueryCondition);
        server.backend("oddsQueryAll", call -> oddsQuery(call, false));
        server.backend("oddsQueryLeague", call -> oddsQuery(call, true));
    }

    // ---- the service list ----

    private static Object serviceList(Call call) {
        Store.User user = call.user();
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < call.data.list("services").size(); i++) {
            JSONObject service = call.data.list("services").getJSONObject(i).clone();
            int type = service.getIntValue("type");
            List<JSONObject> configs = call.data.find("payConfigs", c -> c.getIntValue("type") == type);
            service.put("money", configs.isEmpty() ? 0 : configs.get(0).getLongValue("money"));
            service.put("payConfigId", configs.isEmpty() ? null : configs.get(0).get("payConfigId"));
            service.put("exchange", configs.isEmpty() ? "免费" : configs.get(0).getString("exchange"));
            if (user != null && user.hasPaid(service.getIntValue("type"))) {
                service.put("endTime", user.paidServices.get(service.getIntValue("type")));
            }
            list.add(service);
        }
        return list;
    }

    // ---- the match data the picks read ----

    /** The companies' average of one figure: when "open" or "now", kind euro, asia or bigSmall. */
    static double average(JSONObject match, String when, String kind, int index) {
        JSONObject odds = match.getJSONObject("odds");
        double sum = 0;
        int count = 0;
        for (String company : odds.keySet()) {
            JSONArray values = odds.getJSONObject(company).getJSONObject(when).getJSONArray(kind);
            if (values != null) {
                sum += values.getDoubleValue(index);
                count++;
            }
        }
        return count == 0 ? Double.NaN : sum / count;
    }

    /** Goals for and against per match of the team, in the matches it finished before this one. */
    static double[] form(Data data, JSONObject before, int teamId) {
        double scored = 0;
        double conceded = 0;
        int played = 0;
        for (JSONObject match : MatchHandlers.before(data, before, teamId)) {
            int[] goals = Data.score(match.getString("score"));
            boolean home = match.getIntValue("homeTeamId") == teamId;
            scored += home ? goals[0] : goals[1];
            conceded += home ? goals[1] : goals[0];
            played++;
        }
        return played == 0 ? new double[]{1.3, 1.3} : new double[]{scored / played, conceded / played};
    }

    /** Expected home and away goals of the match from the teams' earlier results. */
    static double[] expectedGoals(Data data, JSONObject match) {
        double[] home = form(data, match, match.getIntValue("homeTeamId"));
        double[] away = form(data, match, match.getIntValue("awayTeamId"));
        return new double[]{(home[0] + away[1]) / 2 + 0.15, (away[0] + home[1]) / 2 - 0.15};
    }

    /** Wins in the team's last five finished matches before this one. */
    static int recentWins(Data data, JSONObject before, int teamId) {
        List<JSONObject> played = MatchHandlers.before(data, before, teamId);
        int wins = 0;
        for (JSONObject match : played.subList(0, Math.min(5, played.size()))) {
            int[] goals = Data.score(match.getString("score"));
            int margin = match.getIntValue("homeTeamId") == teamId ? goals[0] - goals[1] : goals[1] - goals[0];
            if (margin > 0) {
                wins++;
            }
        }
        return wins;
    }

    static String section(double strength) {
        if (strength >= 1.75) return "A+";
        if (strength >= 1.6) return "A";
        if (strength >= 1.45) return "A-";
        if (strength >= 1.3) return "B+";
        if (strength >= 1.15) return "B";
        if (strength >= 1.0) return "B-";
        return "C";
    }

    static String number(double value) {
        String text = String.format(Locale.ROOT, "%.2f", value);
        return text.replaceAll("0$", "").replaceAll("\\.0$", "");
    }

    /** 1 hit, 2 missed, 3 push (走盘) of a bet whose result against its line is the given margin. */
    static int hit(double margin) {
        if (Math.abs(margin) < 1e-9) {
            return 3;
        }
        return margin > 0 ? 1 : 2;
    }

    /**
     * A bet on the value (goal difference or goal total) against the line: +1 per half stake won,
     * -1 per half lost; a quarter line splits the stake over the two lines beside it.
     */
    static int against(double value, double line) {
        int result = 0;
        for (double half : new double[]{line - 0.25 * Math.signum(line * 4 % 2), line + 0.25 * Math.signum(line * 4 % 2)}) {
            double diff = value - half;
            result += diff > 0 ? 1 : diff < 0 ? -1 : 0;
        }
        return result;
    }

    /** The fields a row of every list shows: teams, league, kick-off, logos. */
    static JSONObject matchRow(Call call, JSONObject match, String leagueKey) {
        JSONObject league = call.data.league(match.getInteger("leagueId"));
        JSONObject home = call.data.team(match.getInteger("homeTeamId"));
        JSONObject away = call.data.team(match.getInteger("awayTeamId"));
        JSONObject row = new JSONObject();
        row.put("matchId", match.getInteger("id"));
        row.put(leagueKey, league.getString("shortName"));
        row.put("leagueColor", league.getString("color"));
        row.put("matchTime", call.data.matchTime(match));
        row.put("homeTeam", home.getString("name"));
        row.put("awayTeam", away.getString("name"));
        row.put("homeLogo", call.data.url(call.server, home.getString("logo")));
        row.put("awayLogo", call.data.url(call.server, away.getString("logo")));
        return row;
    }

    /** Matches to come or in play that kick off within the next day and have odds, earliest first. */
    static List<JSONObject> comingMatches(Data data) {
        long now = System.currentTimeMillis();
        List<JSONObject> list = data.find("matches", m -> !Data.finished(m) && m.get("odds") != null
                && data.matchTime(m) < now + DAY);
        list.sort(Comparator.comparingLong(data::matchTime));
        return list;
    }

    /** Finished matches that have odds, the latest first. */
    static List<JSONObject> finishedMatches(Data data) {
        List<JSONObject> list = data.find("matches", m -> Data.finished(m) && m.get("odds") != null);
        list.sort(Comparator.comparingLong((JSONObject m) -> data.matchTime(m)).reversed());
        return list;
    }

    // ---- AI and over/under picks ----

    /** The pick for the match, or null when the expectation is too close to the line. */
    static JSONObject pick(Call call, JSONObject match, boolean bigSmall) {
        double[] expected = expectedGoals(call.data, match);
        double line = average(match, "now", bigSmall ? "bigSmall" : "asia", 1);
        line = Math.round(line * 4) / 4.0;
        double edge = bigSmall ? expected[0] + expected[1] - line : expected[0] - expected[1] - line;
        if (Math.abs(edge) < (bigSmall ? BIG_SMALL_EDGE : AI_EDGE)) {
            return null;
        }
        boolean first = edge > 0;   // home side, or over
        JSONObject row = matchRow(call, match, "leagueName");
        JSONObject home = call.data.team(match.getInteger("homeTeamId"));
        JSONObject away = call.data.team(match.getInteger("awayTeamId"));
        row.put("handicap", number(line));
        row.put("homeSection", section(home.getDoubleValue("strength")));
        row.put("awaySection", section(away.getDoubleValue("strength")));
        row.put("tags", Arrays.asList("主近5场" + recentWins(call.data, match, home.getIntValue("id")) + "胜",
                "客近5场" + recentWins(call.data, match, away.getIntValue("id")) + "胜"));
        if (bigSmall) {
            row.put("recommendTeam", first ? "大球" : "小球");
            row.put("recommendOptions", Arrays.asList(number(line) + "球"));
        } else {
            row.put("recommendTeam", first ? home.getString("name") : away.getString("name"));
            String side = (line >= 0) == first ? "让" : "受让";
            row.put("recommendOptions", Arrays.asList(line == 0 ? "平手" : side + number(Math.abs(line))));
        }
        if (Data.finished(match)) {
            int[] goals = Data.score(match.getString("score"));
            int result = against(bigSmall ? goals[0] + goals[1] : goals[0] - goals[1], line);
            row.put("score", match.getString("score"));
            row.put("hit", hit(first ? result : -result));
        }
        row.put("hasPermission", true);
        return row;
    }

    /** A pick of a match not yet finished hides what it picks from a user who hasn't paid. */
    static JSONObject lockUnlessPaid(JSONObject pick, Store.User user, int service) {
        if (pick.get("score") == null && (user == null || !user.hasPaid(service))) {
            pick.remove("recommendTeam");
            pick.remove("recommendOptions");
            pick.put("hasPermission", false);
        }
        return pick;
    }

    private static Object today(Call call, boolean bigSmall) {
        Store.User user = call.user();
        List<JSONObject> picks = new ArrayList<>();
        for (JSONObject match : comingMatches(call.data)) {
            JSONObject pick = pick(call, match, bigSmall);
            if (pick != null) {
                picks.add(lockUnlessPaid(pick, user, bigSmall ? BIG_SMALL : AI));
            }
        }
        return picks;
    }

    static List<JSONObject> finishedPicks(Call call, boolean bigSmall) {
        List<JSONObject> picks = new ArrayList<>();
        for (JSONObject match : finishedMatches(call.data)) {
            JSONObject pick = pick(call, match, bigSmall);
            if (pick != null) {
                picks.add(pick);
            }
        }
        return picks;
    }

    private static Object history(Call call, boolean bigSmall) {
        return call.page(finishedPicks(call, bigSmall), 8);
    }

    /** Hits of the finished picks, a week at a time, the latest week first (pushes left out). */
    private static Object hitRate(Call call, boolean bigSmall) {
        long now = System.currentTimeMillis();
        Map<Long, int[]> weeks = new LinkedHashMap<>();
        for (JSONObject pick : finishedPicks(call, bigSmall)) {
            int hit = pick.getIntValue("hit");
            if (hit == 3) {
                continue;
            }
            long week = (now - pick.getLongValue("matchTime")) / (7 * DAY);
            int[] counts = weeks.computeIfAbsent(week, w -> new int[2]);
            counts[0]++;
            if (hit == 1) {
                counts[1]++;
            }
        }
        SimpleDateFormat day = new SimpleDateFormat("MM.dd", Locale.ROOT);
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Long, int[]> week : weeks.entrySet()) {
            if (rows.size() == 8) {
                break;
            }
            long end = now - week.getKey() * 7 * DAY;
            JSONObject row = new JSONObject();
            row.put("startDay", day.format(new Date(end - 7 * DAY + 1)));
            row.put("endDay", day.format(new Date(end)));
            row.put("date", day.format(new Date(end)));
            row.put("all", week.getValue()[0]);
            row.put("hit", week.getValue()[1]);
            row.put("percent", String.format(Locale.ROOT, "%.1f", week.getValue()[1] * 100.0 / week.getValue()[0]));
            rows.add(row);
        }
        return rows;
    }

    // ---- hot-favourite alerts ----

    /**
     * The favourite of the match (the lower of the average win and lose odds) and how hot it is:
     * ten times its implied chance plus a hundred times how much its odds fell from the opening.
     */
    static JSONObject hot(Call call, JSONObject match) {
        double win = average(match, "now", "euro", 0);
        double draw = average(match, "now", "euro", 1);
        double lose = average(match, "now", "euro", 2);
        boolean homeFavourite = win <= lose;
        double odds = homeFavourite ? win : lose;
        double open = average(match, "open", "euro", homeFavourite ? 0 : 2);
        double chance = (1 / odds) / (1 / win + 1 / draw + 1 / lose);
        double hotNumber = chance * 10 + (open - odds) / open * 100;
        if (hotNumber < HOT_NUMBER) {
            return null;
        }
        JSONObject row = matchRow(call, match, "league");
        row.put("hot", homeFavourite ? "胜" : "负");
        row.put("heat", hotNumber >= EXTREME_HOT_NUMBER ? "极热" : hotNumber >= BIG_HOT_NUMBER ? "大热" : "热");
        row.put("hotNumber", String.format(Locale.ROOT, "%.1f", hotNumber));
        if (Data.finished(match)) {
            row.put("score", match.getString("score"));
        }
        return row;
    }

    /** Whether the alert came true: the hot favourite did not win. */
    static boolean alertHit(JSONObject hot) {
        int[] goals = Data.score(hot.getString("score"));
        String result = goals[0] > goals[1] ? "胜" : goals[0] < goals[1] ? "负" : "平";
        return !result.equals(hot.getString("hot"));
    }

    private static List<JSONObject> hotMatches(Call call, List<JSONObject> matches) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject match : matches) {
            JSONObject hot = hot(call, match);
            if (hot != null) {
                list.add(hot);
            }
        }
        return list;
    }

    private static Object hotToday(Call call) {
        Store.User user = call.requireUser();
        if (!user.hasPaid(HOT)) {
            throw new LocalServer.ApiError(LocalServer.LOWER_PRIORITY, "开通大热报警后可查看");
        }
        return call.page(hotMatches(call, comingMatches(call.data)), 10);
    }

    private static Object hotHistory(Call call) {
        return call.page(hotMatches(call, finishedMatches(call.data)), 10);
    }

    private static Object hotAnalysis(Call call) {
        int[][] counts = new int[3][2];
        for (JSONObject hot : hotMatches(call, finishedMatches(call.data))) {
            int level = "极热".equals(hot.getString("heat")) ? 0 : "大热".equals(hot.getString("heat")) ? 1 : 2;
            counts[level][0]++;
            if (alertHit(hot)) {
                counts[level][1]++;
            }
        }
        JSONObject analysis = new JSONObject();
        analysis.put("hotExtremeCount", counts[0][0]);
        analysis.put("hotExtremeHitCount", counts[0][1]);
        analysis.put("hotBigCount", counts[1][0]);
        analysis.put("hotBigHitCount", counts[1][1]);
        analysis.put("hotCount", counts[2][0]);
        analysis.put("hotHitCount", counts[2][1]);
        return analysis;
    }

    // ---- the golden pointer ----

    static double poisson(double lambda, int goals) {
        double p = Math.exp(-lambda);
        for (int i = 1; i <= goals; i++) {
            p = p * lambda / i;
        }
        return p;
    }

    /** Chances of home win, draw and away win when the goals follow Poisson laws. */
    static double[] outcome(double home, double away) {
        double[] chances = new double[3];
        for (int h = 0; h <= 10; h++) {
            for (int a = 0; a <= 10; a++) {
                double p = poisson(home, h) * poisson(away, a);
                chances[h > a ? 0 : h == a ? 1 : 2] += p;
            }
        }
        return chances;
    }

    static JSONObject option(double[] chances) {
        String[] names = {"胜", "平", "负"};
        int best = 0;
        for (int i = 1; i < 3; i++) {
            if (chances[i] > chances[best]) {
                best = i;
            }
        }
        JSONObject option = new JSONObject();
        option.put("option", names[best]);
        option.put("number", Math.round(chances[best] * 100) + "%");
        return option;
    }

    /**
     * Three pointers of the match: the teams' goal figures (实力), the bookmakers' average odds
     * (赔率) and the last five results (近况).
     */
    static List<JSONObject> distribution(Call call, JSONObject match) {
        double[] expected = expectedGoals(call.data, match);
        double win = 1 / average(match, "now", "euro", 0);
        double draw = 1 / average(match, "now", "euro", 1);
        double lose = 1 / average(match, "now", "euro", 2);
        double sum = win + draw + lose;
        int difference = recentWins(call.data, match, match.getIntValue("homeTeamId"))
                - recentWins(call.data, match, match.getIntValue("awayTeamId"));
        JSONObject recent = new JSONObject();
        recent.put("option", difference > 0 ? "胜" : difference < 0 ? "负" : "平");
        recent.put("number", (difference > 0 ? "+" : "") + difference);
        return Arrays.asList(option(outcome(expected[0], expected[1])),
                option(new double[]{win / sum, draw / sum, lose / sum}), recent);
    }

    private static Object triangleList(Call call) {
        boolean today = call.body.getIntValue("type") == 2;
        List<JSONObject> matches;
        if (today) {
            matches = comingMatches(call.data);
        } else {
            // the review: the last day that has finished matches
            matches = finishedMatches(call.data);
            if (!matches.isEmpty()) {
                SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
                String last = day.format(new Date(call.data.matchTime(matches.get(0))));
                matches.removeIf(m -> !day.format(new Date(call.data.matchTime(m))).equals(last));
            }
        }
        Store.User user = call.user();
        boolean open = !today || (user != null && user.hasPaid(GOLDEN));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject match : call.page(matches, 10)) {
            JSONObject row = matchRow(call, match, "league");
            int state = match.getIntValue("state");
            row.put("stateType", state == 2 ? 0 : state == 1 ? 1 : 2);
            if (match.getString("score") != null) {
                int[] goals = Data.score(match.getString("score"));
                row.put("homeScore", String.valueOf(goals[0]));
                row.put("awayScore", String.valueOf(goals[1]));
            }
            List<JSONObject> distribution = distribution(call, match);
            row.put("doubleHit", 0);
            if (Data.finished(match)) {
                String agreed = agreed(distribution);
                if (agreed != null) {
                    int[] goals = Data.score(match.getString("score"));
                    String result = goals[0] > goals[1] ? "胜" : goals[0] < goals[1] ? "负" : "平";
                    row.put("doubleHit", agreed.equals(result) ? 1 : 2);
                }
            }
            if (open) {
                row.put("distribution", distribution);
            }
            rows.add(row);
        }
        return rows;
    }

    /** The option that at least two of the three pointers give, or null. */
    static String agreed(List<JSONObject> distribution) {
        for (int i = 0; i < distribution.size(); i++) {
            for (int j = i + 1; j < distribution.size(); j++) {
                if (distribution.get(i).getString("option").equals(distribution.get(j).getString("option"))) {
                    return distribution.get(i).getString("option");
                }
            }
        }
        return null;
    }

    // ---- the European-to-Asian converter ----

    private static Object eaExchange(Call call) {
        double water = call.body.getDoubleValue("company");
        double win = call.body.getDoubleValue("win");
        double draw = call.body.getDoubleValue("draw");
        double lose = call.body.getDoubleValue("lose");
        if (!call.requireUser().hasPaid(CONVERTER)) {
            throw new LocalServer.ApiError(LocalServer.LOWER_PRIORITY, "开通欧亚转换后可用");
        }
        if (win <= 1 || draw <= 1 || lose <= 1) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "赔率须大于1");
        }
        if (water < 3.8 - 1e-9 || water > 3.95 + 1e-9) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "上盘水+下盘水须在3.80至3.95之间");
        }
        double sum = 1 / win + 1 / draw + 1 / lose;
        double rate = 1 / sum;
        double[] chances = {1 / win / sum, 1 / draw / sum, 1 / lose / sum};

        JSONObject percent = new JSONObject();
        percent.put("win", Math.round(chances[0] * 1000) / 10.0);
        percent.put("draw", Math.round(chances[1] * 1000) / 10.0);
        percent.put("lose", Math.round(chances[2] * 1000) / 10.0);
        percent.put("rate", String.format(Locale.ROOT, "%.2f%%", rate * 100));

        double[] goals = fit(chances);
        double[][] scores = new double[11][11];
        for (int h = 0; h <= 10; h++) {
            for (int a = 0; a <= 10; a++) {
                scores[h][a] = poisson(goals[0], h) * poisson(goals[1], a);
            }
        }
        JSONArray asian = new JSONArray();
        double fair = Math.round((goals[0] - goals[1]) * 4) / 4.0;
        for (double line = fair - 0.5; line <= fair + 0.5 + 1e-9; line += 0.25) {
            double[] odds = twoWay(scores, line, false, water);
            JSONObject row = new JSONObject();
            row.put("home", String.format(Locale.ROOT, "%.2f", odds[0]));
            row.put("handicap", number(line));
            row.put("away", String.format(Locale.ROOT, "%.2f", odds[1]));
            asian.add(row);
        }
        JSONArray bigSmall = new JSONArray();
        double total = Math.max(1, Math.round((goals[0] + goals[1]) * 4) / 4.0);
        for (double line = total - 0.5; line <= total + 0.5 + 1e-9; line += 0.25) {
            double[] odds = twoWay(scores, line, true, water);
            JSONObject row = new JSONObject();
            row.put("big", String.format(Locale.ROOT, "%.2f", odds[0]));
            row.put("handicap", number(line));
            row.put("small", String.format(Locale.ROOT, "%.2f", odds[1]));
            bigSmall.add(row);
        }
        JSONObject scoreObject = new JSONObject();
        String[] keys = {"win", "draw", "lose"};
        for (String key : keys) {
            scoreObject.put(key, new JSONArray());
        }
        for (int h = 0; h <= 4; h++) {
            for (int a = 0; a <= 4; a++) {
                if (scores[h][a] < 0.002) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("score", h + ":" + a);
                item.put("odds", String.format(Locale.ROOT, "%.2f", rate / scores[h][a]));
                scoreObject.getJSONArray(keys[h > a ? 0 : h == a ? 1 : 2]).add(item);
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("percent", percent);
        answer.put("asianArray", asian);
        answer.put("bigSmallArray", bigSmall);
        answer.put("scoreObject", scoreObject);
        return answer;
    }

    /** The home and away expected goals whose Poisson laws give the win, draw and lose chances. */
    static double[] fit(double[] chances) {
        double[] best = {1.3, 1.1};
        double error = Double.MAX_VALUE;
        for (double home = 0.1; home <= 4; home += 0.02) {
            for (double away = 0.1; away <= 4; away += 0.02) {
                double[] c = outcome(home, away);
                double e = Math.pow(c[0] - chances[0], 2) + Math.pow(c[1] - chances[1], 2) + Math.pow(c[2] - chances[2], 2);
                if (e < error) {
                    error = e;
                    best = new double[]{home, away};
                }
            }
        }
        return best;
    }

    /**
     * The two prices of a handicap (home gives the line) or an over/under line whose sum is the
     * water sum: each side's price is shared out by the other side's chance of winning; a
     * quarter line is half on each neighbouring half line.
     */
    static double[] twoWay(double[][] scores, double line, boolean total, double water) {
        double first = 0;
        double second = 0;
        double[] halves = Math.abs(line * 4 - Math.rint(line * 4)) < 1e-9 && Math.rint(line * 4) % 2 != 0
                ? new double[]{line - 0.25, line + 0.25} : new double[]{line, line};
        for (double half : halves) {
            for (int h = 0; h < scores.length; h++) {
                for (int a = 0; a < scores.length; a++) {
                    double margin = (total ? h + a : h - a) - half;
                    if (margin > 1e-9) {
                        first += scores[h][a] / 2;
                    } else if (margin < -1e-9) {
                        second += scores[h][a] / 2;
                    }
                }
            }
        }
        return new double[]{water * second / (first + second), water * first / (first + second)};
    }

    // ---- the odds quick search ----

    /** The 0.10-wide band that the odds fall in, as the picker shows it ("2.50" for 2.57). */
    static String band(double odds) {
        return String.format(Locale.ROOT, "%.2f", Math.floor(odds * 10 + 1e-9) / 10);
    }

    private static Object oddsQueryCondition(Call call) {
        JSONObject condition = new JSONObject();
        List<JSONObject> companies = new ArrayList<>();
        for (int i = 0; i < call.data.list("companies").size(); i++) {
            JSONObject company = call.data.list("companies").getJSONObject(i);
            String cid = company.getString("id");
            List<TreeSet<String>> bands = Arrays.asList(new TreeSet<>(), new TreeSet<>(), new TreeSet<>());
            for (JSONObject match : finishedMatches(call.data)) {
                JSONObject odds = match.getJSONObject("odds").getJSONObject(cid);
                if (odds == null) {
                    continue;
                }
                for (String when : new String[]{"open", "now"}) {
                    for (int k = 0; k < 3; k++) {
                        bands.get(k).add(band(odds.getJSONObject(when).getJSONArray("euro").getDoubleValue(k)));
                    }
                }
            }
            JSONObject item = new JSONObject();
            item.put("cid", company.getInteger("id"));
            item.put("cname", company.getString("name"));
            String[] keys = {"sOddsList", "pOddsList", "fOddsList"};
            for (int k = 0; k < 3; k++) {
                List<String> list = new ArrayList<>();
                list.add("所有");
                list.addAll(bands.get(k));
                item.put(keys[k], list);
            }
            companies.add(item);
        }
        List<JSONObject> leagues = new ArrayList<>();
        for (int i = 0; i < call.data.list("leagues").size(); i++) {
            JSONObject league = call.data.list("leagues").getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put("leagueId", league.getInteger("id"));
            item.put("leagueName", league.getString("shortName"));
            item.put("count", call.data.find("matches", m -> Data.finished(m)
                    && m.getInteger("leagueId").equals(league.getInteger("id"))).size());
            leagues.add(item);
        }
        condition.put("compants", companies);
        condition.put("leagues", leagues);
        return condition;
    }

    /**
     * Finished matches whose odds of the company (the opening ones for oddTime 0, the last ones
     * for 1) fall in the bands asked for; "所有" matches any. A wildcard or a choice of leagues is
     * the paid part of the service.
     */
    private static Object oddsQuery(Call call, boolean byLeague) {
        String cid = call.required("cid");
        String when = call.body.getIntValue("oddTime") == 1 ? "now" : "open";
        String[] wanted = {call.required("win"), call.required("draw"), call.required("lose")};
        if (byLeague || Arrays.asList(wanted).contains("所有")) {
            if (!call.requireUser().hasPaid(ODDS_SEARCH)) {
                throw new LocalServer.ApiError(LocalServer.LOWER_PRIORITY, "开通欧盘速查后可用");
            }
        }
        JSONArray leagueIds = call.body.getJSONArray("leagues");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject match : finishedMatches(call.data)) {
            JSONObject odds = match.getJSONObject("odds").getJSONObject(cid);
            if (odds == null || (byLeague && (leagueIds == null || !leagueIds.contains(match.getInteger("leagueId"))))) {
                continue;
            }
            JSONArray euro = odds.getJSONObject(when).getJSONArray("euro");
            boolean fits = true;
            for (int k = 0; k < 3; k++) {
                fits &= "所有".equals(wanted[k]) || wanted[k].equals(band(euro.getDoubleValue(k)));
            }
            if (fits) {
                found.add(match);
            }
        }
        if (byLeague) {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject match : call.page(found, 10)) {
                list.add(oddsMatch(call, match, cid));
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        }
        Map<Integer, List<JSONObject>> byLeagues = new LinkedHashMap<>();
        for (JSONObject match : found) {
            byLeagues.computeIfAbsent(match.getInteger("leagueId"), id -> new ArrayList<>()).add(match);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, List<JSONObject>> entry : byLeagues.entrySet()) {
            JSONObject league = call.data.league(entry.getKey());
            int[] results = new int[3];
            for (JSONObject match : entry.getValue()) {
                int[] goals = Data.score(match.getString("score"));
                results[goals[0] > goals[1] ? 0 : goals[0] == goals[1] ? 1 : 2]++;
            }
            int total = entry.getValue().size();
            JSONObject row = new JSONObject();
            row.put("cnNameAbbr", league.getString("shortName"));
            row.put("leagueColor", league.getString("color"));
            row.put("oddsWin", wanted[0]);
            row.put("oddsDraw", wanted[1]);
            row.put("oddsLose", wanted[2]);
            row.put("total", total);
            row.put("win", results[0]);
            row.put("draw", results[1]);
            row.put("lose", results[2]);
            row.put("winPercent", Math.round(results[0] * 100.0 / total) + "%");
            row.put("drawPercent", Math.round(results[1] * 100.0 / total) + "%");
            row.put("losePercent", Math.round(results[2] * 100.0 / total) + "%");
            rows.add(row);
        }
        return call.page(rows, 10);
    }

    private static JSONObject oddsMatch(Call call, JSONObject match, String cid) {
        JSONObject odds = match.getJSONObject("odds").getJSONObject(cid);
        JSONArray open = odds.getJSONObject("open").getJSONArray("euro");
        JSONArray now = odds.getJSONObject("now").getJSONArray("euro");
        int[] goals = Data.score(match.getString("score"));
        int[] half = Data.score(match.getString("halfScore"));
        JSONObject row = new JSONObject();
        row.put("matchTime", call.data.matchTime(match));
        row.put("homeTeam", call.data.team(match.getInteger("homeTeamId")).getString("name"));
        row.put("awayTeam", call.data.team(match.getInteger("awayTeamId")).getString("name"));
        row.put("homeScore", goals[0]);
        row.put("awayScore", goals[1]);
        row.put("homeHalfScore", half[0]);
        row.put("awayHalfScore", half[1]);
        String[] names = {"Win", "Draw", "Lose"};
        for (int k = 0; k < 3; k++) {
            row.put("initOdds" + names[k], String.format(Locale.ROOT, "%.2f", open.getDoubleValue(k)));
            row.put("nowOdds" + names[k], String.format(Locale.ROOT, "%.2f", now.getDoubleValue(k)));
        }
        row.put("initReturnRate", returnRate(open));
        row.put("nowReturnRate", returnRate(now));
        return row;
    }

    static String returnRate(JSONArray euro) {
        return String.format(Locale.ROOT, "%.2f%%", 100 * MatchHandlers.returnRate(MatchHandlers.toArray(euro)));
    }
}
