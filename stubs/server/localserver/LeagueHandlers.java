package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;

/**
 * The league centre and league strength: leagues by continent, a league's summary, its stages and
 * rounds, a round's matches, the tables (a league's total, home and away; a cup's groups), all
 * computed from the finished matches of the season asked for (the latest without one); the teams'
 * strength, the league's standard odds (averaged from its matches' odds) and the title odds
 * (from the table and the strength of the teams' remaining opponents).
 */
public final class LeagueHandlers {

    private LeagueHandlers() {
    }

    static void register(LocalServer server) {
        server.backend("leagueCenterList", call -> byContinent(call, (continent, item) -> {
            item.put("continentName", continent.getString("name"));
            // The app opens a league whose cup is null as a league, any other as a cup.
            if (call.data.league(item.getInteger("leagueId")).getIntValue("type") == 2) {
                item.put("cup", 1);
            }
        }));
        server.backend("leagueStrengthList", call -> byContinent(call, (continent, item) -> {
            item.put("free", info(call, call.data.league(item.getInteger("leagueId"))).getBooleanValue("strengthFree"));
            item.put("tryout", false);
        }));
        server.backend("leagueStrength", call -> {
            JSONObject league = league(call);
            Store.User user = call.user();
            if (!info(call, league).getBooleanValue("strengthFree") && (user == null || !user.hasPaid(1))) {
                throw new LocalServer.ApiError(LocalServer.LOWER_PRIORITY, "开通会员后可查看该联赛的即时广实");
            }
            List<JSONObject> teams = call.data.find("teams", t -> t.getIntValue("leagueId") == league.getIntValue("id"));
            teams.sort(Comparator.comparingDouble((JSONObject t) -> -t.getDoubleValue("strength")));
            JSONArray list = new JSONArray();
            for (int i = 0; i < teams.size(); i++) {
                JSONObject team = new JSONObject();
                team.put("id", i + 1);
                team.put("teamName", teams.get(i).getString("name"));
                team.put("section", String.valueOf(teams.get(i).getDoubleValue("strength")));
                team.put("teamPrice", teams.get(i).getString("price"));
                team.put("modifyTime", call.data.startTime);
                list.add(team);
            }
            JSONObject strength = new JSONObject();
            strength.put("leagueLogo", call.data.url(call.server, league.getString("logo")));
            strength.put("introduce", info(call, league).getString("introduce"));
            strength.put("cup", league.getIntValue("type") == 2 ? 1 : 0);
            strength.put("list", list);
            return strength;
        });
        server.backend("leagueStandardOdds", call -> standardOdds(call, league(call)));
        server.backend("leagueWinOddsList", call -> {
            JSONObject league = league(call);
            return winOdds(call, league, season(call, league));
        });
        server.backend("leagueSummary", call -> summary(call, league(call)));
        server.backend("leagueRoundList", call -> {
            JSONObject league = league(call);
            List<JSONObject> matches = matches(call, league, season(call, league));
            JSONArray groups = new JSONArray();
            int current = currentRound(matches);
            for (int round : rounds(matches).keySet()) {
                JSONObject group = new JSONObject();
                group.put("round", round);
                group.put("roundName", roundName(league, round));
                group.put("current", round == current ? 1 : 0);
                groups.add(group);
            }
            JSONObject stage = new JSONObject();
            stage.put("footballLeagueId", league.getInteger("id"));
            stage.put("footballLeagueSubId", stageId(league));
            stage.put("footballLeagueSubName", stageName(league));
            stage.put("isCurrentSclass", 1);
            stage.put("groups", groups);
            JSONArray stages = new JSONArray();
            if (!matches.isEmpty()) {
                stages.add(stage);
            }
            return stages;
        });
        server.backend("leagueRound", call -> {
            JSONObject league = league(call);
            List<JSONObject> matches = stageMatches(call, league);
            Integer round = call.body.getInteger("round");
            List<JSONObject> ofRound = rounds(matches).getOrDefault(round == null ? currentRound(matches) : round, new ArrayList<>());
            if (ofRound.isEmpty()) {
                return null;
            }
            JSONObject answer = new JSONObject();
            if (league.getIntValue("type") == 2) {
                JSONArray groups = new JSONArray();
                groupBy(ofRound).forEach((name, list) -> {
                    JSONObject group = new JSONObject();
                    group.put("group", name);
                    group.put("list", roundItems(call, list));
                    groups.add(group);
                });
                answer.put("groupMatch", groups);
            } else {
                answer.put("match", roundItems(call, ofRound));
            }
            return answer;
        });
        server.backend("leagueScore", call -> {
            JSONObject league = league(call);
            List<JSONObject> matches = stageMatches(call, league);
            if (matches.isEmpty()) {
                return null;
            }
            JSONObject answer = new JSONObject();
            if (league.getIntValue("type") == 2) {
                JSONArray groups = new JSONArray();
                groupBy(matches).forEach((name, list) -> {
                    JSONObject group = new JSONObject();
                    group.put("group", name);
                    group.put("list", table(call, list, 0));
                    groups.add(group);
                });
                answer.put("cupRank", groups);
            } else {
                answer.put("totalRank", wrap(table(call, matches, 0)));
                answer.put("homeRank", wrap(table(call, matches, 1)));
                answer.put("awayRank", wrap(table(call, matches, 2)));
            }
            return answer;
        });
    }

    /** The continents that have leagues, each with its leagues {continentId, leagueId, leagueName, leagueLogo} and what the list adds. */
    private static JSONArray byContinent(Call call, BiConsumer<JSONObject, JSONObject> adds) {
        JSONArray continents = new JSONArray();
        for (JSONObject continent : call.data.find("continents", c -> true)) {
            JSONArray leagues = new JSONArray();
            for (JSONObject league : call.data.find("leagues", l -> l.getIntValue("continentId") == continent.getIntValue("id"))) {
                JSONObject item = new JSONObject();
                item.put("continentId", continent.getInteger("id"));
                item.put("leagueId", league.getInteger("id"));
                item.put("leagueName", league.getString("shortName"));
                item.put("leagueLogo", call.data.url(call.server, league.getString("logo")));
                adds.accept(continent, item);
                leagues.add(item);
            }
            if (!leagues.isEmpty()) {
                JSONObject item = new JSONObject();
                item.put("continentName", continent.getString("name"));
                item.put("leagueList", leagues);
                continents.add(item);
            }
        }
        return continents;
    }

    private static JSONObject league(Call call) {
        JSONObject league = call.data.league(Integer.parseInt(call.required("leagueId")));
        if (league == null) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "没有这个联赛");
        }
        return league;
    }

    private static JSONObject info(Call call, JSONObject league) {
        List<JSONObject> found = call.data.find("leagueInfo", i -> i.getIntValue("leagueId") == league.getIntValue("id"));
        return found.isEmpty() ? new JSONObject() : found.get(0);
    }

    /** The season the request names, else the league's latest. */
    private static String season(Call call, JSONObject league) {
        String season = call.body.getString("season");
        JSONArray seasons = league.getJSONArray("seasons");
        return season == null || season.isEmpty() ? seasons.getString(seasons.size() - 1) : season;
    }

    private static int stageId(JSONObject league) {
        return league.getIntValue("id") * 100 + 1;
    }

    private static String stageName(JSONObject league) {
        return league.getIntValue("type") == 2 ? "小组赛" : "联赛";
    }

    private static List<JSONObject> matches(Call call, JSONObject league, String season) {
        List<JSONObject> matches = call.data.find("matches", m -> m.getIntValue("leagueId") == league.getIntValue("id")
                && season.equals(m.getString("season")));
        matches.sort(Comparator.comparingLong(m -> m.getLongValue("kickoff")));
        return matches;
    }

    /** The season's matches of the stage the request names (none for another stage). */
    private static List<JSONObject> stageMatches(Call call, JSONObject league) {
        Integer stage = call.body.getInteger("subLeagueId");
        if (stage != null && stage != stageId(league)) {
            return new ArrayList<>();
        }
        return matches(call, league, season(call, league));
    }

    /** A round's number: "3" or "小组赛第3轮" give 3. */
    private static int round(JSONObject match) {
        return Integer.parseInt(match.getString("round").replaceAll("\\D", ""));
    }

    private static String roundName(JSONObject league, int round) {
        return league.getIntValue("type") == 2 ? "小组赛第" + round + "轮" : "第" + round + "轮";
    }

    private static TreeMap<Integer, List<JSONObject>> rounds(List<JSONObject> matches) {
        TreeMap<Integer, List<JSONObject>> rounds = new TreeMap<>();
        for (JSONObject match : matches) {
            rounds.computeIfAbsent(round(match), k -> new ArrayList<>()).add(match);
        }
        return rounds;
    }

    /** The first round with a match not finished; the last one when all are. */
    private static int currentRound(List<JSONObject> matches) {
        TreeMap<Integer, List<JSONObject>> rounds = rounds(matches);
        for (Map.Entry<Integer, List<JSONObject>> round : rounds.entrySet()) {
            for (JSONObject match : round.getValue()) {
                if (match.getIntValue("state") != 2) {
                    return round.getKey();
                }
            }
        }
        return rounds.isEmpty() ? 1 : rounds.lastKey();
    }

    private static Map<String, List<JSONObject>> groupBy(List<JSONObject> matches) {
        Map<String, List<JSONObject>> groups = new TreeMap<>();
        for (JSONObject match : matches) {
            groups.computeIfAbsent(match.getString("group"), k -> new ArrayList<>()).add(match);
        }
        return groups;
    }

    private static JSONArray roundItems(Call call, List<JSONObject> matches) {
        JSONArray items = new JSONArray();
        for (JSONObject match : matches) {
            JSONObject item = new JSONObject();
            item.put("matchId", match.getInteger("id"));
            item.put("matchTime", call.data.matchTime(match));
            item.put("homeTeam", call.data.team(match.getInteger("homeTeamId")).getString("name"));
            item.put("awayTeam", call.data.team(match.getInteger("awayTeamId")).getString("name"));
            int[] score = Data.score(match.getString("score"));
            int[] half = Data.score(match.getString("halfScore"));
            if (match.getIntValue("state") != 0 && score != null) {
                item.put("homeScore", score[0]);
                item.put("awayScore", score[1]);
            }
            if (match.getIntValue("state") != 0 && half != null) {
                item.put("homeHalfScore", half[0]);
                item.put("awayHalfScore", half[1]);
            }
            items.add(item);
        }
        return items;
    }

    private static JSONArray wrap(JSONArray ranks) {
        JSONObject item = new JSONObject();
        item.put("list", ranks);
        JSONArray items = new JSONArray();
        items.add(item);
        return items;
    }

    /** The table of the finished matches: side 0 all, 1 home matches only, 2 away matches only. */
    static JSONArray table(Call call, List<JSONObject> matches, int side) {
        Map<Integer, int[]> rows = new LinkedHashMap<>();
        Map<Integer, List<String>> results = new LinkedHashMap<>();
        for (JSONObject match : matches) {
            for (int teamId : new int[] {match.getIntValue("homeTeamId"), match.getIntValue("awayTeamId")}) {
                rows.putIfAbsent(teamId, new int[6]);
                results.putIfAbsent(teamId, new ArrayList<>());
            }
        }
        for (JSONObject match : matches) {
            int[] score = Data.score(match.getString("score"));
            if (match.getIntValue("state") != 2 || score == null) {
                continue;
            }
            for (int home = 0; home < 2; home++) {
                if ((side == 1 && home == 1) || (side == 2 && home == 0)) {
                    continue;
                }
                int teamId = match.getIntValue(home == 0 ? "homeTeamId" : "awayTeamId");
                int scored = score[home];
                int conceded = score[1 - home];
                int[] row = rows.get(teamId);
                row[0]++;
                row[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
                row[4] += scored;
                row[5] += conceded;
                results.get(teamId).add(scored > conceded ? "胜" : scored == conceded ? "平" : "负");
            }
        }
        List<JSONObject> ranks = new ArrayList<>();
        rows.forEach((teamId, row) -> {
            List<String> all = results.get(teamId);
            List<String> last6 = all.subList(Math.max(0, all.size() - 6), all.size());
            int last6Score = 0;
            for (String result : last6) {
                last6Score += "胜".equals(result) ? 3 : "平".equals(result) ? 1 : 0;
            }
            JSONObject rank = new JSONObject();
            rank.put("teamId", teamId);
            rank.put("teamName", call.data.team(teamId).getString("name"));
            rank.put("round", String.valueOf(row[0]));
            rank.put("win", row[1]);
            rank.put("draw", row[2]);
            rank.put("lose", row[3]);
            rank.put("winGoals", row[4]);
            rank.put("loseGoals", row[5]);
            rank.put("differenceGoals", row[4] - row[5]);
            rank.put("score", row[1] * 3 + row[2]);
            rank.put("last6", String.join("", last6));
            rank.put("last6Score", last6Score);
            ranks.add(rank);
        });
        ranks.sort(Comparator.comparingInt((JSONObject r) -> -r.getIntValue("score"))
                .thenComparingInt(r -> -r.getIntValue("differenceGoals"))
                .thenComparingInt(r -> -r.getIntValue("winGoals"))
                .thenComparing(r -> r.getString("teamName")));
        JSONArray table = new JSONArray();
        for (int i = 0; i < ranks.size(); i++) {
            ranks.get(i).put("rank", i + 1);
            table.add(ranks.get(i));
        }
        return table;
    }

    /**
     * Title odds: each team's expected final points (its points now, plus for each remaining
     * match 1.5 moved by the strength gap to the opponent), turned into chances that fall off
     * with the gap to the best expectation, and offered at a 90% return. The odds before the last
     * finished round are the same figures with that round still to play.
     */
    private static JSONArray winOdds(Call call, JSONObject league, String season) {
        List<JSONObject> matches = matches(call, league, season);
        Map<Integer, Double> now = titleChances(call, matches, Integer.MAX_VALUE);
        int lastPlayed = 0;
        for (JSONObject match : matches) {
            if (match.getIntValue("state") == 2) {
                lastPlayed = Math.max(lastPlayed, round(match));
            }
        }
        Map<Integer, Double> before = titleChances(call, matches, lastPlayed);
        JSONArray items = new JSONArray();
        List<Integer> teams = new ArrayList<>(now.keySet());
        teams.sort(Comparator.comparingDouble(t -> -now.get(t)));
        for (int teamId : teams) {
            JSONObject item = new JSONObject();
            item.put("teamId", teamId);
            item.put("teamName", call.data.team(teamId).getString("name"));
            item.put("winOdds", odds(now.get(teamId)));
            item.put("winOddsLast", odds(before.get(teamId)));
            items.add(item);
        }
        return items;
    }

    private static double odds(double chance) {
        return Math.round(Math.min(1000, 0.9 / Math.max(chance, 0.0009)) * 100) / 100.0;
    }

    /** The chances of the title, counting as played only the finished matches before the round given. */
    private static Map<Integer, Double> titleChances(Call call, List<JSONObject> matches, int beforeRound) {
        Map<Integer, Double> expected = new LinkedHashMap<>();
        int remaining = 0;
        for (JSONObject match : matches) {
            int home = match.getIntValue("homeTeamId");
            int away = match.getIntValue("awayTeamId");
            expected.putIfAbsent(home, 0.0);
            expected.putIfAbsent(away, 0.0);
            int[] score = Data.score(match.getString("score"));
            if (match.getIntValue("state") == 2 && score != null && round(match) < beforeRound) {
                expected.merge(home, score[0] > score[1] ? 3.0 : score[0] == score[1] ? 1.0 : 0.0, Double::sum);
                expected.merge(away, score[1] > score[0] ? 3.0 : score[0] == score[1] ? 1.0 : 0.0, Double::sum);
            } else {
                remaining++;
                double gap = call.data.team(home).getDoubleValue("strength") - call.data.team(away).getDoubleValue("strength");
                expected.merge(home, Math.max(0.2, Math.min(2.8, 1.6 + 1.5 * gap)), Double::sum);
                expected.merge(away, Math.max(0.2, Math.min(2.8, 1.3 - 1.5 * gap)), Double::sum);
            }
        }
        double best = expected.values().stream().mapToDouble(Double::doubleValue).max().orElse(0);
        double spread = 1 + remaining / (double) Math.max(1, expected.size());
        Map<Integer, Double> chances = new LinkedHashMap<>();
        double sum = 0;
        for (Map.Entry<Integer, Double> team : expected.entrySet()) {
            double weight = Math.exp((team.getValue() - best) / spread);
            chances.put(team.getKey(), weight);
            sum += weight;
        }
        for (Map.Entry<Integer, Double> team : chances.entrySet()) {
            team.setValue(team.getValue() / sum);
        }
        return chances;
    }

    /**
     * Standard odds: the league's matches of its latest season that have odds, one tab per band
     * of the opening return rate of the first company, one row per Asian line; each row the
     * average opening 1X2 odds (type 1) and the average odds now (type 2), with their return rate.
     */
    private static JSONArray standardOdds(Call call, JSONObject league) {
        Map<String, Map<Double, List<JSONObject>>> bands = new TreeMap<>();
        for (JSONObject match : matches(call, league, season(call, league))) {
            JSONObject odds = match.getJSONObject("odds");
            if (odds == null || odds.isEmpty()) {
                continue;
            }
            JSONObject first = odds.getJSONObject(new java.util.TreeSet<>(odds.keySet()).first());
            double rate = returnRate(first.getJSONObject("open").getJSONArray("euro"));
            String band = rate < 92 ? "返还率92%以下" : rate < 94 ? "返还率92%-94%" : "返还率94%以上";
            double line = first.getJSONObject("open").getJSONArray("asia").getDoubleValue(1);
            bands.computeIfAbsent(band, k -> new TreeMap<>()).computeIfAbsent(line, k -> new ArrayList<>()).add(first);
        }
        JSONArray tabs = new JSONArray();
        bands.forEach((band, lines) -> {
            JSONArray rows = new JSONArray();
            lines.forEach((line, odds) -> {
                JSONObject row = new JSONObject();
                row.put("section", LiveHandlers.handicapName(line));
                row.put("handicap", ServiceHandlers.number(line));
                JSONArray averages = new JSONArray();
                averages.add(average(odds, "open", 1));
                averages.add(average(odds, "now", 2));
                row.put("odds", averages);
                rows.add(row);
            });
            JSONObject tab = new JSONObject();
            tab.put("returnRateSection", band);
            tab.put("data", rows);
            tabs.add(tab);
        });
        return tabs;
    }

    private static JSONObject average(List<JSONObject> odds, String when, int type) {
        double[] sum = new double[3];
        for (JSONObject company : odds) {
            JSONArray euro = company.getJSONObject(when).getJSONArray("euro");
            for (int i = 0; i < 3; i++) {
                sum[i] += euro.getDoubleValue(i);
            }
        }
        JSONArray average = new JSONArray();
        JSONObject row = new JSONObject();
        row.put("type", type);
        String[] keys = {"odds3", "odds1", "odds0"};
        for (int i = 0; i < 3; i++) {
            double value = Math.round(sum[i] / odds.size() * 100) / 100.0;
            row.put(keys[i], String.format("%.2f", value));
            average.add(value);
        }
        row.put("returnRate", String.format("%.2f", returnRate(average)));
        return row;
    }

    private static double returnRate(JSONArray euro) {
        return 100 * MatchHandlers.returnRate(MatchHandlers.toArray(euro));
    }

    /** A season's summary: its stage and rounds, results, goals, handicap and over/under counts, frequent scores, title odds. */
    private static JSONObject summary(Call call, JSONObject league) {
        String season = season(call, league);
        List<JSONObject> matches = matches(call, league, season);
        JSONObject summary = new JSONObject();
        summary.put("leagueId", league.getInteger("id"));
        summary.put("leagueName", league.getString("shortName"));
        summary.put("leagueCnName", league.getString("name"));
        summary.put("leagueEsName", info(call, league).getString("esName"));
        summary.put("leagueLogo", call.data.url(call.server, league.getString("logo")));
        summary.put("leagueIntroduce", info(call, league).getString("introduce"));
        summary.put("season", season);
        summary.put("seasonList", league.getJSONArray("seasons"));
        int rounds = rounds(matches).isEmpty() ? 0 : rounds(matches).lastKey();
        summary.put("totalRound", String.valueOf(rounds));
        summary.put("round", String.valueOf(currentRound(matches)));
        int[] counts = new int[11];
        double lines = 0;
        Map<String, Integer> scores = new TreeMap<>();
        Map<String, Integer> halfScores = new TreeMap<>();
        Map<String, Integer> totals = new TreeMap<>();
        for (JSONObject match : matches) {
            int[] score = Data.score(match.getString("score"));
            if (match.getIntValue("state") != 2 || score == null) {
                continue;
            }
            counts[0]++;
            counts[score[0] > score[1] ? 1 : score[0] == score[1] ? 2 : 3]++;
            counts[4] += score[0];
            counts[5] += score[1];
            scores.merge(score[0] + ":" + score[1], 1, Integer::sum);
            int[] half = Data.score(match.getString("halfScore"));
            if (half != null) {
                halfScores.merge(half[0] + ":" + half[1], 1, Integer::sum);
            }
            totals.merge((score[0] + score[1]) + "球", 1, Integer::sum);
            JSONObject odds = match.getJSONObject("odds");
            if (odds != null && !odds.isEmpty()) {
                JSONObject first = odds.getJSONObject(new java.util.TreeSet<>(odds.keySet()).first()).getJSONObject("now");
                double margin = score[0] - score[1] - first.getJSONArray("asia").getDoubleValue(1);
                counts[margin > 0 ? 6 : margin == 0 ? 7 : 8]++;
                double line = first.getJSONArray("bigSmall").getDoubleValue(1);
                lines += line;
                counts[score[0] + score[1] > line ? 9 : 10]++;
            }
        }
        summary.put("endMatch", counts[0]);
        summary.put("spfWin", counts[1]);
        summary.put("spfDraw", counts[2]);
        summary.put("spfLose", counts[3]);
        summary.put("homeGoals", counts[4]);
        summary.put("awayGoals", counts[5]);
        summary.put("totalGoals", counts[4] + counts[5]);
        summary.put("asiaWin", counts[6]);
        summary.put("asiaDraw", counts[7]);
        summary.put("asiaLose", counts[8]);
        summary.put("goalBig", counts[9]);
        summary.put("goalSmall", counts[10]);
        summary.put("goalBet", counts[9] + counts[10] == 0 ? 0 : Math.round(lines / (counts[9] + counts[10]) * 100) / 100.0);
        summary.put("scoreSummary", frequent(scores));
        summary.put("halfScoreSummary", frequent(halfScores));
        summary.put("goalsSummary", frequent(totals));
        JSONArray winOdds = new JSONArray();
        for (Object item : winOdds(call, league, season)) {
            JSONObject odds = (JSONObject) item;
            JSONObject entry = new JSONObject();
            entry.put("teamId", odds.getInteger("teamId"));
            entry.put("teamName", odds.getString("teamName"));
            entry.put("winOdds", odds.getDouble("winOdds"));
            winOdds.add(entry);
        }
        summary.put("winOdds", winOdds);
        JSONObject stage = new JSONObject();
        stage.put("footballLeagueId", league.getInteger("id"));
        stage.put("footballLeagueSubName", stageName(league));
        stage.put("totalRound", String.valueOf(rounds));
        stage.put("currentRound", String.valueOf(currentRound(matches)));
        stage.put("matchCount", matches.size());
        stage.put("macthFinishCount", counts[0]);
        stage.put("isCurrentSclass", 1);
        JSONArray stages = new JSONArray();
        stages.add(stage);
        summary.put("footballLeagueSubArr", stages);
        return summary;
    }

    /** The five most frequent values, most frequent first. */
    private static JSONArray frequent(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort(Comparator.comparingInt((Map.Entry<String, Integer> e) -> -e.getValue()));
        JSONArray items = new JSONArray();
        for (Map.Entry<String, Integer> entry : entries.subList(0, Math.min(5, entries.size()))) {
            JSONObject item = new JSONObject();
            item.put("score", entry.getKey());
            item.put("scoreMatch", String.valueOf(entry.getValue()));
            items.add(item);
        }
        return items;
    }
}
