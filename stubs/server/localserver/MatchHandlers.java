package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * One match's page: its header, events and statistics (the data file's "events" and
 * "technicalStats"), form, head-to-head, fixtures and standings computed from the results, the odds
 * tables with Kelly figures and return rates computed from the companies' lines, the distributions
 * (the data file's "distributions"), the odds dispersion, the triangle and the Poisson tables
 * computed from the teams' scoring rates.
 */
final class MatchHandlers {

    private MatchHandlers() {
    }

    static void register(LocalServer server) {
        server.backend("match", call -> matchModel(call, OddsHandlers.match(call)));
        server.backend("matchLive", MatchHandlers::events);
        server.backend("matchTechical", MatchHandlers::technical);
        server.backend("matchAnalysis", MatchHandlers::analysis);
        server.backend("clashAnalysis", call -> {
            JSONObject match = OddsHandlers.match(call);
            JSONObject answer = new JSONObject();
            answer.put("score", LiveHandlers.state(call, match) == 0 ? null : LiveHandlers.score(call, match).replace(":", "-"));
            // The teams' strength sections (lock type 5) go with the VIP membership: locked unless paid.
            Store.User user = call.user();
            if (user != null && user.hasPaid(1)) {
                answer.put("homeSection", ServiceHandlers.section(call.data.team(match.getInteger("homeTeamId")).getDoubleValue("strength")));
                answer.put("awaySection", ServiceHandlers.section(call.data.team(match.getInteger("awayTeamId")).getDoubleValue("strength")));
            } else {
                answer.put("sectionPermission", false);
            }
            // The theory (the strength gap as an Asian line) goes with the AI pick service: locked unless paid.
            JSONObject section = new JSONObject();
            if (user != null && user.hasPaid(ServiceHandlers.AI)) {
                double gap = call.data.team(match.getInteger("homeTeamId")).getDoubleValue("strength")
                        - call.data.team(match.getInteger("awayTeamId")).getDoubleValue("strength");
                double line = Math.round(gap * 4) / 4.0;
                section.put("theoryLevel", (int) Math.round(gap * 4));
                section.put("theoryHandicap", String.valueOf(line));
                JSONArray asia = line(match, "1", "open", "asia");
                section.put("feature", asia == null ? "" : asia.getDoubleValue(1) > line ? "初盘高于理论盘口" : asia.getDoubleValue(1) < line ? "初盘低于理论盘口" : "初盘与理论盘口一致");
            } else {
                section.put("permission", false);
            }
            answer.put("section", section);
            clash(call.data, match, answer);
            return answer;
        });
        server.backend("euroOdds", call -> euroOdds(call, null));
        server.backend("rqOdds", call -> euroOdds(call, handicapOf(OddsHandlers.match(call))));
        server.backend("rqOddsDetail", call -> {
            JSONObject match = OddsHandlers.match(call);
            int handicap = handicapOf(match);
            List<JSONObject> rows = new ArrayList<>();
            for (Object[] line : OddsHandlers.history(call, "euro", call.body.getInteger("cid"))) {
                double[] odds = handicapOdds(call.data, match, toArray((JSONArray) line[1]), handicap);
                JSONObject row = new JSONObject();
                row.put("win", fmt(odds[0]));
                row.put("draw", fmt(odds[1]));
                row.put("lose", fmt(odds[2]));
                row.put("oddsTime", line[0]);
                rows.add(row);
            }
            return rows;
        });
        server.backend("asiaOdds", call -> handicapOdds(call, "asia"));
        server.backend("bigSmallOdds", call -> handicapOdds(call, "bigSmall"));
        server.backend("oddsDispersion", MatchHandlers::dispersion);
        server.backend("poissonDistribution", MatchHandlers::poisson);
        server.backend("triangle", call -> triangle(OddsHandlers.match(call)));
        server.backend("matchBetDistribution", call -> distribution(call, "bet"));
        server.backend("matchBetfairDistribution", call -> distribution(call, "betfair"));
        server.backend("betDistributionList", MatchHandlers::betDistributionList);
        server.backend("leagueMatchStandardOdds", MatchHandlers::standardOdds);
        server.backend("matchNoteSummary", MatchHandlers::noteSummary);
    }

    // ---- the match and its teams ----

    static JSONObject matchModel(Call call, JSONObject match) {
        JSONObject model = ServiceHandlers.matchRow(call, match, "league");
        model.put("leagueId", match.getInteger("leagueId"));
        model.put("leagueType", call.data.league(match.getInteger("leagueId")).getInteger("type"));
        model.put("season", match.getString("season"));
        model.put("round", match.getString("round"));
        int state = LiveHandlers.state(call, match);
        model.put("matchState", state);
        model.put("matchStateShow", state == 0 ? "未开始" : state == 1 ? call.data.minute(match) + "'" : "完场");
        model.put("homeTeamId", match.getInteger("homeTeamId"));
        model.put("awayTeamId", match.getInteger("awayTeamId"));
        model.put("score", LiveHandlers.score(call, match));
        model.put("halfScore", match.getString("halfScore"));
        JSONArray asia = line(match, "1", "now", "asia");
        if (asia != null) {
            Map<String, String> asianOdds = new LinkedHashMap<>();
            asianOdds.put("handicap", asia.getString(1));
            asianOdds.put("nowOddsUp", asia.getString(0));
            asianOdds.put("nowOddsDown", asia.getString(2));
            model.put("asianOdds", asianOdds);
        }
        return model;
    }

    /** One company's line of the match: when "open" or "now", kind euro, asia or bigSmall; null without odds. */
    static JSONArray line(JSONObject match, String company, String when, String kind) {
        JSONObject odds = match.getJSONObject("odds");
        JSONObject byCompany = odds == null ? null : odds.getJSONObject(company);
        return byCompany == null ? null : byCompany.getJSONObject(when).getJSONArray(kind);
    }

    private static boolean plays(JSONObject match, int teamId) {
        return match.getIntValue("homeTeamId") == teamId || match.getIntValue("awayTeamId") == teamId;
    }

    /** The team's finished matches before this one, newest first. */
    static List<JSONObject> before(Data data, JSONObject match, int teamId) {
        long kickoff = match.getLongValue("kickoff");
        List<JSONObject> list = data.find("matches", m -> Data.finished(m) && plays(m, teamId) && m.getLongValue("kickoff") < kickoff);
        list.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("kickoff")).reversed());
        return list;
    }

    /**
     * The clash sheet's figures: each side's last ten results, their meetings before this match
     * (from the home side's view), company 1's opening and current euro odds, and the share of the
     * bets on each option.
     */
    private static void clash(Data data, JSONObject match, JSONObject answer) {
        int home = match.getIntValue("homeTeamId");
        int away = match.getIntValue("awayTeamId");
        List<JSONObject> homeMatches = before(data, match, home);
        answer.put("homeForm", tally(first(homeMatches, 10), home));
        answer.put("awayForm", tally(first(before(data, match, away), 10), away));
        answer.put("history", tally(filter(homeMatches, m -> plays(m, away)), home));
        JSONArray open = line(match, "1", "open", "euro");
        if (open != null) {
            JSONObject odds = new JSONObject();
            odds.put("open", open);
            odds.put("now", line(match, "1", "now", "euro"));
            answer.put("odds", odds);
        }
        JSONObject figures = figures(data, match.getIntValue("id"));
        JSONArray bet = figures == null ? null : figures.getJSONArray("bet");
        if (bet != null) {
            double total = bet.getDoubleValue(0) + bet.getDoubleValue(1) + bet.getDoubleValue(2);
            JSONArray shares = new JSONArray();
            for (int i = 0; i < 3; i++) {
                shares.add(Math.round(bet.getDoubleValue(i) * 100 / total));
            }
            answer.put("distribution", shares);
        }
    }

    /** Wins, draws and losses of the team in the matches, with their count. */
    private static JSONObject tally(List<JSONObject> matches, int teamId) {
        int[] counts = new int[3];
        for (JSONObject item : results(matches, teamId)) {
            int result = item.getIntValue("result");
            counts[result == 3 ? 0 : result == 1 ? 1 : 2]++;
        }
        JSONObject tally = new JSONObject();
        tally.put("count", matches.size());
        tally.put("win", counts[0]);
        tally.put("draw", counts[1]);
        tally.put("lose", counts[2]);
        return tally;
    }

    // ---- events and statistics ----

    private static Object events(Call call) {
        JSONObject match = OddsHandlers.match(call);
        int state = LiveHandlers.state(call, match);
        int minute = state == 2 ? 200 : state == 1 ? call.data.minute(match) : -1;
        List<JSONObject> events = call.data.find("events", e -> e.getIntValue("matchId") == match.getIntValue("id") && e.getIntValue("minute") <= minute);
        events.sort(Comparator.comparingInt((JSONObject e) -> e.getIntValue("minute")).reversed());
        List<JSONObject> answer = new ArrayList<>();
        for (JSONObject event : events) {
            JSONObject item = new JSONObject();
            item.put("happenTime", event.getIntValue("minute") + "'");
            item.put("type", event.getIntValue("type"));
            item.put("player", event.getString("player"));
            item.put("assistPlayer", event.getString("assistPlayer"));
            item.put("isHome", event.getIntValue("isHome"));
            answer.add(item);
        }
        return answer;
    }

    private static Object technical(Call call) {
        JSONObject match = OddsHandlers.match(call);
        List<JSONObject> stats = LiveHandlers.state(call, match) == 0 ? new ArrayList<>()
                : call.data.find("technicalStats", s -> s.getIntValue("matchId") == match.getIntValue("id"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject stat : stats) {
            for (String side : new String[]{"home", "away"}) {
                JSONObject row = new JSONObject(stat.getJSONObject(side));
                row.put("isHome", "home".equals(side) ? 1 : 0);
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- form, head-to-head, fixtures, standings ----

    private static Object analysis(Call call) {
        JSONObject match = OddsHandlers.match(call);
        int home = match.getIntValue("homeTeamId");
        int away = match.getIntValue("awayTeamId");
        List<JSONObject> homeMatches = before(call.data, match, home);
        List<JSONObject> awayMatches = before(call.data, match, away);
        List<JSONObject> clash = filter(homeMatches, m -> plays(m, away));
        JSONObject answer = new JSONObject();
        answer.put("homeRank", rank(call, match, home));
        answer.put("awayRank", rank(call, match, away));
        put(call, answer, "homeMatch", first(homeMatches, 10), home);
        put(call, answer, "homeHomeMatch", first(filter(homeMatches, m -> m.getIntValue("homeTeamId") == home), 10), home);
        put(call, answer, "awayMatch", first(awayMatches, 10), away);
        put(call, answer, "awayAwayMatch", first(filter(awayMatches, m -> m.getIntValue("awayTeamId") == away), 10), away);
        put(call, answer, "clashMatch", first(clash, 10), home);
        put(call, answer, "clashHomeMatch", first(filter(clash, m -> m.getIntValue("homeTeamId") == home), 10), home);
        answer.put("homeResult", results(first(homeMatches, 10), home));
        answer.put("awayResult", results(first(awayMatches, 10), away));
        answer.put("clashResult", results(first(clash, 10), home));
        answer.put("homeScheduleMatch", schedule(call, match, home));
        answer.put("awayScheduleMatch", schedule(call, match, away));
        return answer;
    }

    private static List<JSONObject> filter(List<JSONObject> list, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : list) {
            if (test.test(m)) {
                found.add(m);
            }
        }
        return found;
    }

    private static List<JSONObject> first(List<JSONObject> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** A list of matches as rows ({league, matchTime, teams, scores}) and the goals the team scored and let in. */
    private static void put(Call call, JSONObject answer, String key, List<JSONObject> matches, int teamId) {
        List<JSONObject> rows = new ArrayList<>();
        int goals = 0;
        int lost = 0;
        for (JSONObject m : matches) {
            int[] score = Data.score(m.getString("score"));
            JSONObject row = fixture(call, m);
            row.put("homeScore", score[0]);
            row.put("awayScore", score[1]);
            rows.add(row);
            boolean atHome = m.getIntValue("homeTeamId") == teamId;
            goals += atHome ? score[0] : score[1];
            lost += atHome ? score[1] : score[0];
        }
        answer.put(key, rows);
        JSONObject total = new JSONObject();
        total.put("goals", goals);
        total.put("loseGoals", lost);
        answer.put(key + "Goals", total);
    }

    /** The team's results, oldest first: result "3" won, "1" drawn, "0" lost. */
    private static List<JSONObject> results(List<JSONObject> matches, int teamId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : matches) {
            int[] score = Data.score(m.getString("score"));
            boolean atHome = m.getIntValue("homeTeamId") == teamId;
            int diff = atHome ? score[0] - score[1] : score[1] - score[0];
            JSONObject item = new JSONObject();
            item.put("team", atHome ? "home" : "away");
            item.put("result", diff > 0 ? "3" : diff == 0 ? "1" : "0");
            list.add(0, item);
        }
        return list;
    }

    private static List<JSONObject> schedule(Call call, JSONObject match, int teamId) {
        long kickoff = match.getLongValue("kickoff");
        List<JSONObject> coming = call.data.find("matches", m -> m.getIntValue("state") == 0 && plays(m, teamId) && m.getLongValue("kickoff") > kickoff);
        coming.sort(Comparator.comparingLong(m -> m.getLongValue("kickoff")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : first(coming, 3)) {
            rows.add(fixture(call, m));
        }
        return rows;
    }

    /** A match as the form and fixture lists show it: league, kick-off and teams. */
    private static JSONObject fixture(Call call, JSONObject m) {
        JSONObject row = new JSONObject();
        row.put("league", call.data.league(m.getInteger("leagueId")).getString("shortName"));
        row.put("matchTime", call.data.matchTime(m));
        row.put("homeTeamId", m.getInteger("homeTeamId"));
        row.put("homeTeam", call.data.team(m.getInteger("homeTeamId")).getString("name"));
        row.put("awayTeamId", m.getInteger("awayTeamId"));
        row.put("awayTeam", call.data.team(m.getInteger("awayTeamId")).getString("name"));
        return row;
    }

    /** The team's row of the league table (LeagueHandlers) of the match's league and season, or null in a cup. */
    private static JSONObject rank(Call call, JSONObject match, int teamId) {
        if (call.data.league(match.getInteger("leagueId")).getIntValue("type") != 1) {
            return null;
        }
        List<JSONObject> played = call.data.find("matches", m -> Data.finished(m) && m.getIntValue("leagueId") == match.getIntValue("leagueId")
                && m.getString("season").equals(match.getString("season")));
        for (JSONObject row : LeagueHandlers.table(call, played, 0).toJavaList(JSONObject.class)) {
            if (row.getIntValue("teamId") == teamId) {
                return row;
            }
        }
        return null;
    }

    // ---- odds tables ----

    static double[] toArray(JSONArray odds) {
        return new double[]{odds.getDoubleValue(0), odds.getDoubleValue(1), odds.getDoubleValue(2)};
    }

    static String fmt(double value) {
        return String.format("%.2f", value);
    }

    static double returnRate(double[] odds) {
        return 1 / (1 / odds[0] + 1 / odds[1] + 1 / odds[2]);
    }

    private static List<String> companyIds(JSONObject match) {
        return match.getJSONObject("odds") == null ? new ArrayList<>() : new ArrayList<>(match.getJSONObject("odds").keySet());
    }

    /** The companies' mean probabilities of home win, draw and away win (each company's margin taken out). */
    private static double[] consensus(JSONObject match, String when) {
        double[] p = new double[3];
        List<String> ids = companyIds(match);
        for (String id : ids) {
            double[] odds = toArray(line(match, id, when, "euro"));
            double rate = returnRate(odds);
            for (int i = 0; i < 3; i++) {
                p[i] += rate / odds[i] / ids.size();
            }
        }
        return p;
    }

    /** 1X2 rows per company with return rates and Kelly figures; with a handicap, the handicap 1X2 computed from the lines. */
    private static Object euroOdds(Call call, Integer handicap) {
        JSONObject match = OddsHandlers.match(call);
        List<String> ids = companyIds(match);
        if (ids.isEmpty()) {
            return null;
        }
        Map<String, double[][]> lines = new LinkedHashMap<>();
        for (String id : ids) {
            double[] open = toArray(line(match, id, "open", "euro"));
            double[] now = toArray(line(match, id, "now", "euro"));
            if (handicap != null) {
                open = handicapOdds(call.data, match, open, handicap);
                now = handicapOdds(call.data, match, now, handicap);
            }
            lines.put(id, new double[][]{open, now});
        }
        double[][] mean = {new double[3], new double[3]};
        for (double[][] l : lines.values()) {
            for (int w = 0; w < 2; w++) {
                double rate = returnRate(l[w]);
                for (int i = 0; i < 3; i++) {
                    mean[w][i] += rate / l[w][i] / lines.size();
                }
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        String firstOpen = null;
        for (Map.Entry<String, double[][]> e : lines.entrySet()) {
            JSONObject company = call.data.byId("companies", Integer.valueOf(e.getKey()));
            double[] open = e.getValue()[0];
            double[] now = e.getValue()[1];
            JSONObject row = new JSONObject();
            row.put("cid", company.getInteger("id"));
            row.put("cname", company.getString("name"));
            row.put("rq", handicap == null ? null : (handicap > 0 ? "+" : "") + handicap);
            String[] keys = {"Win", "Draw", "Lose"};
            String[] kelly = {"3", "1", "0"};
            for (int i = 0; i < 3; i++) {
                row.put("initOdds" + keys[i], fmt(open[i]));
                row.put("nowOdds" + keys[i], fmt(now[i]));
                row.put("initKelly" + kelly[i], fmt(open[i] * mean[0][i]));
                row.put("nowKelly" + kelly[i], fmt(now[i] * mean[1][i]));
            }
            row.put("initReturnRates", String.format("%.1f", returnRate(open) * 100));
            row.put("nowReturnRates", String.format("%.1f", returnRate(now) * 100));
            rows.add(row);
            // The data file keeps no opening times: the first company with lines stands as the first to open.
            if (firstOpen == null) {
                firstOpen = e.getKey();
            }
        }
        JSONObject answer = new JSONObject();
        answer.put("oddsList", rows);
        answer.put("firstOpenCompany", Long.valueOf(firstOpen));
        if (handicap == null) {
            double[] p = consensus(match, "now");
            String[] names = {"主胜", "平局", "客胜"};
            int top = p[0] >= p[1] && p[0] >= p[2] ? 0 : p[1] >= p[2] ? 1 : 2;
            JSONObject trans = new JSONObject();
            trans.put("desc", "综合" + ids.size() + "家公司即时赔率，" + names[top] + "概率最高");
            trans.put("win", Math.round(p[0] * 100));
            trans.put("draw", Math.round(p[1] * 100));
            trans.put("lose", Math.round(p[2] * 100));
            answer.put("trans", trans);
            JSONObject change = new JSONObject();
            String[] keys = {"win", "draw", "lose"};
            for (int i = 0; i < 3; i++) {
                int up = 0;
                int down = 0;
                for (double[][] l : lines.values()) {
                    up += l[1][i] > l[0][i] ? 1 : 0;
                    down += l[1][i] < l[0][i] ? 1 : 0;
                }
                change.put(keys[i] + "Up", up);
                change.put(keys[i] + "Down", down);
            }
            answer.put("change", change);
        }
        return answer;
    }

    /** The home side's handicap in goals for the handicap 1X2: the favourite gives one goal. */
    private static int handicapOf(JSONObject match) {
        JSONArray asia = line(match, "1", "open", "asia");
        return asia != null && asia.getDoubleValue(1) < 0 ? 1 : -1;
    }

    /** Handicap 1X2 odds: the Poisson probabilities of the handicapped result, at the margin of the 1X2 line. */
    static double[] handicapOdds(Data data, JSONObject match, double[] euro, int handicap) {
        double[][] grid = grid(data, match);
        double[] p = new double[3];
        for (int h = 0; h < grid.length; h++) {
            for (int a = 0; a < grid.length; a++) {
                int diff = h - a + handicap;
                p[diff > 0 ? 0 : diff == 0 ? 1 : 2] += grid[h][a];
            }
        }
        double rate = returnRate(euro);
        return new double[]{rate / p[0], rate / p[1], rate / p[2]};
    }

    /** Asian handicap or over/under rows per company, with Kelly figures and return rates, and the teams' recent record on such lines. */
    private static Object handicapOdds(Call call, String kind) {
        JSONObject match = OddsHandlers.match(call);
        List<String> ids = companyIds(match);
        if (ids.isEmpty()) {
            return null;
        }
        double[] mean = new double[2];
        for (String id : ids) {
            double[] now = toArray(line(match, id, "now", kind));
            double rate = 1 / (1 / (1 + now[0]) + 1 / (1 + now[2]));
            mean[0] += rate / (1 + now[0]) / ids.size();
            mean[1] += rate / (1 + now[2]) / ids.size();
        }
        List<JSONObject> rows = new ArrayList<>();
        int rise = 0, fall = 0, high = 0, low = 0;
        for (String id : ids) {
            double[] open = toArray(line(match, id, "open", kind));
            double[] now = toArray(line(match, id, "now", kind));
            JSONObject row = new JSONObject();
            row.put("cid", Integer.valueOf(id));
            row.put("cname", call.data.byId("companies", Integer.valueOf(id)).getString("name"));
            row.put("initOddsUp", fmt(open[0]));
            row.put("initBet", String.valueOf(open[1]));
            row.put("initOddsDown", fmt(open[2]));
            row.put("nowOddsUp", fmt(now[0]));
            row.put("nowBet", String.valueOf(now[1]));
            row.put("nowOddsDown", fmt(now[2]));
            row.put("initKelly3", fmt((1 + open[0]) * mean[0]));
            row.put("initKelly0", fmt((1 + open[2]) * mean[1]));
            row.put("nowKelly3", fmt((1 + now[0]) * mean[0]));
            row.put("nowKelly0", fmt((1 + now[2]) * mean[1]));
            row.put("initReturnRates", String.format("%.1f", 100 / (1 / (1 + open[0]) + 1 / (1 + open[2]))));
            row.put("nowReturnRates", String.format("%.1f", 100 / (1 / (1 + now[0]) + 1 / (1 + now[2]))));
            rows.add(row);
            rise += now[0] > open[0] ? 1 : 0;
            fall += now[0] < open[0] ? 1 : 0;
            high += now[1] > open[1] ? 1 : 0;
            low += now[1] < open[1] ? 1 : 0;
        }
        JSONObject answer = new JSONObject();
        answer.put("oddsList", rows);
        JSONObject rate = new JSONObject();
        int[] home = record(call.data, match, match.getIntValue("homeTeamId"), kind);
        int[] away = record(call.data, match, match.getIntValue("awayTeamId"), kind);
        rate.put("desc", "asia".equals(kind) ? "近期赢盘率" : "近期大球率");
        rate.put("homeTotal", home[1]);
        rate.put("awayTotal", away[1]);
        rate.put("homeWin", String.valueOf(home[1] == 0 ? 0 : home[0] * 100 / home[1]));
        rate.put("awayWin", String.valueOf(away[1] == 0 ? 0 : away[0] * 100 / away[1]));
        if ("asia".equals(kind)) {
            answer.put("winRate", rate);
            JSONObject change = new JSONObject();
            change.put("rise", rise);
            change.put("fall", fall);
            change.put("high", high);
            change.put("low", low);
            answer.put("change", change);
        } else {
            answer.put("rate", rate);
        }
        return answer;
    }

    /** [covered, counted] over the team's last 10 results: won against the Asian line (company 1), or over the goal line. */
    private static int[] record(Data data, JSONObject match, int teamId, String kind) {
        int[] count = new int[2];
        for (JSONObject m : first(before(data, match, teamId), 10)) {
            JSONArray l = line(m, "1", "now", kind);
            if (l == null) {
                continue;
            }
            int[] score = Data.score(m.getString("score"));
            count[1]++;
            if ("asia".equals(kind)) {
                boolean atHome = m.getIntValue("homeTeamId") == teamId;
                count[0] += ServiceHandlers.against(score[0] - score[1], l.getDoubleValue(1)) * (atHome ? 1 : -1) > 0 ? 1 : 0;
            } else {
                count[0] += ServiceHandlers.against(score[0] + score[1], l.getDoubleValue(1)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    // ---- prediction ----

    /** How far apart the companies' 1X2 odds are (standard deviation), at the opening and now. */
    private static Object dispersion(Call call) {
        JSONObject match = OddsHandlers.match(call);
        List<String> ids = companyIds(match);
        List<JSONObject> rows = new ArrayList<>();
        if (ids.size() < 2) {
            return rows;
        }
        long opened = call.data.matchTime(match) + OddsHandlers.OPEN_MINUTES * 60000L;
        for (String when : new String[]{"now", "open"}) {
            JSONObject row = new JSONObject();
            // The opening lines are dated two days before kick-off, as in the odds history.
            row.put("time", "now".equals(when) ? Math.min(System.currentTimeMillis(), call.data.matchTime(match)) : opened);
            String[] keys = {"win", "draw", "lose"};
            for (int i = 0; i < 3; i++) {
                double sum = 0, squares = 0;
                for (String id : ids) {
                    double odd = toArray(line(match, id, when, "euro"))[i];
                    sum += odd;
                    squares += odd * odd;
                }
                double average = sum / ids.size();
                row.put(keys[i], String.format("%.3f", Math.sqrt(Math.max(0, squares / ids.size() - average * average))));
            }
            rows.add(row);
        }
        return rows;
    }

    /** Goals a team scores (at home or away) per match, over the finished matches of the data file. */
    private static double rate(Data data, int teamId, boolean home, boolean scored) {
        int goals = 0, games = 0;
        for (JSONObject m : data.find("matches", m -> Data.finished(m) && m.getIntValue(home ? "homeTeamId" : "awayTeamId") == teamId)) {
            int[] score = Data.score(m.getString("score"));
            goals += (home == scored) ? score[0] : score[1];
            games++;
        }
        return games == 0 ? -1 : (double) goals / games;
    }

    /** The probability of each score up to 7 goals a side, from the two teams' scoring and conceding rates. */
    static double[][] grid(Data data, JSONObject match) {
        double homeGoals = 0, awayGoals = 0;
        int games = 0;
        for (JSONObject m : data.find("matches", Data::finished)) {
            int[] score = Data.score(m.getString("score"));
            homeGoals += score[0];
            awayGoals += score[1];
            games++;
        }
        double leagueHome = games == 0 ? 1.4 : homeGoals / games;
        double leagueAway = games == 0 ? 1.1 : awayGoals / games;
        int home = match.getIntValue("homeTeamId");
        int away = match.getIntValue("awayTeamId");
        double homeAttack = or(rate(data, home, true, true), leagueHome) / leagueHome;
        double awayDefence = or(rate(data, away, false, false), leagueHome) / leagueHome;
        double awayAttack = or(rate(data, away, false, true), leagueAway) / leagueAway;
        double homeDefence = or(rate(data, home, true, false), leagueAway) / leagueAway;
        double lambdaHome = leagueHome * homeAttack * awayDefence;
        double lambdaAway = leagueAway * awayAttack * homeDefence;
        double[][] grid = new double[8][8];
        for (int h = 0; h < 8; h++) {
            for (int a = 0; a < 8; a++) {
                grid[h][a] = ServiceHandlers.poisson(lambdaHome, h) * ServiceHandlers.poisson(lambdaAway, a);
            }
        }
        return grid;
    }

    private static double or(double value, double otherwise) {
        return value < 0 ? otherwise : Math.max(value, 0.2);
    }

    private static final String[] SCORES = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他",
            "0:0", "1:1", "2:2", "3:3", "平其他",
            "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"};

    /** Scores (the 31 options of the 竞彩 score game) and goal totals: Poisson odds, and the same at the companies' mean return rate. */
    private static Object poisson(Call call) {
        JSONObject match = OddsHandlers.match(call);
        double[][] grid = grid(call.data, match);
        double margin = 0;
        List<String> ids = companyIds(match);
        for (String id : ids) {
            margin += returnRate(toArray(line(match, id, "now", "euro"))) / ids.size();
        }
        double[] bf = new double[SCORES.length];
        double[] zjq = new double[8];
        for (int h = 0; h < 8; h++) {
            for (int a = 0; a < 8; a++) {
                int index = -1;
                for (int i = 0; i < SCORES.length; i++) {
                    if (SCORES[i].equals(h + ":" + a)) {
                        index = i;
                    }
                }
                if (index < 0) {
                    index = h > a ? 12 : h == a ? 17 : 30;
                }
                bf[index] += grid[h][a];
                zjq[Math.min(7, h + a)] += grid[h][a];
            }
        }
        String[] totals = {"0", "1", "2", "3", "4", "5", "6", "7+"};
        JSONObject answer = new JSONObject();
        answer.put("bf", table(SCORES, bf, margin == 0 ? 0.9 : margin));
        answer.put("zjq", table(totals, zjq, margin == 0 ? 0.9 : margin));
        return answer;
    }

    private static List<Map<String, String>> table(String[] names, double[] p, double margin) {
        int max = 0;
        for (int i = 0; i < p.length; i++) {
            max = p[i] > p[max] ? i : max;
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("name", names[i]);
            row.put("possionOdds", fmt(1 / p[i]));
            row.put("jcOdds", fmt(margin / p[i]));
            row.put("isMax", i == max ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }

    /** The golden pointer: the opening 1X2 (company 1) and the option the companies' moves since then push against. */
    static JSONObject triangle(JSONObject match) {
        if (companyIds(match).isEmpty()) {
            return null;
        }
        double[] open = consensus(match, "open");
        double[] now = consensus(match, "now");
        String[] options = {"胜", "平", "负"};
        JSONArray first = line(match, companyIds(match).get(0), "open", "euro");
        Integer[] order = {0, 1, 2};
        // Sorted by how much the option's probability grew: the most pressed first, the one to back last.
        java.util.Arrays.sort(order, Comparator.comparingDouble(i -> open[i] - now[i]));
        List<Map<String, String>> distribution = new ArrayList<>();
        for (int i : order) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("option", options[i]);
            item.put("initOdds", first.getString(i));
            item.put("number", Math.round(now[i] * 100) + "%");
            distribution.add(item);
        }
        JSONObject answer = new JSONObject();
        answer.put("distribution", distribution);
        answer.put("recommend", options[order[2]]);
        List<String> recommends = new ArrayList<>();
        recommends.add(options[order[2]]);
        recommends.add(options[order[1]]);
        answer.put("recommends", recommends);
        if (Data.finished(match)) {
            int[] score = Data.score(match.getString("score"));
            String result = score[0] > score[1] ? "胜" : score[0] == score[1] ? "平" : "负";
            answer.put("result", result);
            answer.put("hit", recommends.contains(result) ? 1 : 0);
        }
        return answer;
    }

    // ---- distributions ----

    private static JSONObject figures(Data data, int matchId) {
        List<JSONObject> found = data.find("distributions", d -> d.getIntValue("matchId") == matchId);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The share of the bets (or of the Betfair volume) on each option, from the stored amounts. */
    private static Object distribution(Call call, String kind) {
        JSONObject match = OddsHandlers.match(call);
        JSONObject figures = figures(call.data, match.getIntValue("id"));
        List<JSONObject> rows = new ArrayList<>();
        if (figures == null || figures.getJSONArray(kind) == null) {
            return rows;
        }
        JSONArray amounts = figures.getJSONArray(kind);
        double total = amounts.getDoubleValue(0) + amounts.getDoubleValue(1) + amounts.getDoubleValue(2);
        String[] options = {"胜", "平", "负"};
        for (int i = 0; i < 3; i++) {
            JSONObject row = new JSONObject();
            row.put("option", options[i]);
            row.put("number", String.format("%.1f", total == 0 ? 0 : amounts.getDoubleValue(i) * 100 / total));
            rows.add(row);
        }
        return rows;
    }

    /** The matches to come with stored figures: the shares of bets and of votes on each option. */
    private static Object betDistributionList(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = call.data.list("distributions");
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject figures = all.getJSONObject(i);
            JSONObject match = call.data.match(figures.getInteger("matchId"));
            if (match == null || match.getIntValue("state") != 0) {
                continue;
            }
            JSONObject row = ServiceHandlers.matchRow(call, match, "league");
            JSONArray asia = line(match, "1", "now", "asia");
            row.put("handicap", asia == null ? null : asia.getString(1));
            String[] keys = {"win", "draw", "lose"};
            for (String kind : new String[]{"bet", "vote"}) {
                JSONArray amounts = figures.getJSONArray(kind);
                double total = amounts.getDoubleValue(0) + amounts.getDoubleValue(1) + amounts.getDoubleValue(2);
                for (int k = 0; k < 3; k++) {
                    row.put(keys[k] + ("bet".equals(kind) ? "BetRate" : "VoteRate"), String.format("%.0f", amounts.getDoubleValue(k) * 100 / total));
                }
            }
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong(r -> r.getLongValue("matchTime")));
        return rows;
    }

    // ---- league standard odds ----

    /**
     * The league's standard odds by Asian line (company 1's opening lines of its matches): the mean
     * opening 1X2 of the matches with that line (type 2), and this match's opening 1X2 under its line
     * (type 1; 3 when it is the only match there). Signed-in users only.
     */
    private static Object standardOdds(Call call) {
        call.requireUser();
        JSONObject match = OddsHandlers.match(call);
        Map<Double, List<double[]>> byLine = new java.util.TreeMap<>(Comparator.reverseOrder());
        for (JSONObject m : call.data.find("matches", m -> m.getIntValue("leagueId") == match.getIntValue("leagueId") && line(m, "1", "open", "asia") != null)) {
            byLine.computeIfAbsent(line(m, "1", "open", "asia").getDoubleValue(1), k -> new ArrayList<>()).add(toArray(line(m, "1", "open", "euro")));
        }
        JSONArray ownLine = line(match, "1", "open", "asia");
        double[] own = toArray(line(match, "1", "open", "euro"));
        List<JSONObject> sections = new ArrayList<>();
        List<String> features = new ArrayList<>();
        for (Map.Entry<Double, List<double[]>> e : byLine.entrySet()) {
            double[] mean = new double[3];
            for (double[] odds : e.getValue()) {
                for (int i = 0; i < 3; i++) {
                    mean[i] += odds[i] / e.getValue().size();
                }
            }
            boolean mine = ownLine != null && ownLine.getDoubleValue(1) == e.getKey();
            JSONObject section = new JSONObject();
            section.put("section", (e.getKey() >= 0 ? "主" : "客") + Math.round(Math.abs(e.getKey()) * 4) + "区");
            section.put("handicap", String.valueOf(e.getKey()));
            List<JSONObject> rows = new ArrayList<>();
            rows.add(oddsRow(mean, mine && e.getValue().size() == 1 ? 3 : 2));
            if (mine && e.getValue().size() > 1) {
                rows.add(oddsRow(own, 1));
                features.add(own[0] < mean[0] ? "初盘主胜赔率低于标准赔率" : own[0] > mean[0] ? "初盘主胜赔率高于标准赔率" : "初盘主胜赔率与标准赔率持平");
            }
            section.put("odds", rows);
            sections.add(section);
        }
        JSONObject answer = new JSONObject();
        answer.put("featureArr", features);
        answer.put("standardOdds", sections);
        return answer;
    }

    private static JSONObject oddsRow(double[] odds, int type) {
        JSONObject row = new JSONObject();
        row.put("type", type);
        row.put("odds3", fmt(odds[0]));
        row.put("odds1", fmt(odds[1]));
        row.put("odds0", fmt(odds[2]));
        row.put("returnRate", String.format("%.1f", returnRate(odds) * 100));
        return row;
    }

    /**
     * What the notes on the match back, of all its notes: first their 1X2 views (home win, draw,
     * away win), then their handicap views (home side, away side) at the match's Asian line.
     */
    private static Object noteSummary(Call call) {
        JSONObject match = OddsHandlers.match(call);
        double[] spf = new double[3];
        double[] rqspf = new double[3];
        double total = 0;
        for (NoteHandlers.Note note : call.store.notes.notes.values()) {
            if (note.matchId == match.getIntValue("id")) {
                total++;
                String[] options = {"3", "1", "0"};
                for (int i = 0; i < 3; i++) {
                    spf[i] += note.spf.contains(options[i]) ? 1 : 0;
                    rqspf[i] += note.rqspf.contains(options[i]) ? 1 : 0;
                }
            }
        }
        List<JSONObject> answer = new ArrayList<>();
        if (total == 0) {
            return answer;
        }
        JSONArray asia = line(match, "1", "now", "asia");
        for (double[] views : new double[][]{spf, rqspf}) {
            JSONObject summary = new JSONObject();
            summary.put("win", views[0]);
            summary.put("draw", views[1]);
            summary.put("lose", views[2]);
            summary.put("total", total);
            summary.put("handicap", asia == null ? "" : asia.getString(1));
            answer.add(summary);
        }
        return answer;
    }
}
