package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A match's odds by company (European 1X2, Asian handicap, over/under) with their history, the
 * list of odds companies, and each user's company plans (自定义方案).
 *
 * The history of one company's odds on one match is its opening line (two days before kick-off),
 * the changes the data file's "oddsHistory" list holds ({matchId, companyId, kind, minute (from
 * kick-off), odds}), and its current line; newest first.
 */
final class OddsHandlers {

    /** The minute from kick-off at which the opening line is dated: two days before. */
    static final int OPEN_MINUTES = -48 * 60;

    private OddsHandlers() {
    }

    static void register(LocalServer server) {
        server.backend("euroOddsDetail", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (Object[] line : history(call, "euro", call.body.getInteger("cid"))) {
                JSONArray odds = (JSONArray) line[1];
                JSONObject row = new JSONObject();
                row.put("win", odds.getString(0));
                row.put("draw", odds.getString(1));
                row.put("lose", odds.getString(2));
                row.put("oddsTime", line[0]);
                rows.add(row);
            }
            return rows;
        });
        server.backend("asiaOddsDetail", call -> handicapHistory(call, "asia", call.body.getInteger("companyId")));
        server.backend("bigSmailDetail", call -> handicapHistory(call, "bigSmall", call.body.getInteger("cid")));
        server.backend("companyListWeb", call -> {
            JSONObject answer = new JSONObject();
            answer.put("companyList", companyList(call.data));
            Store.User user = call.user();
            answer.put("oddsCompanyPlan", user == null ? new ArrayList<>() : plans(call.store, user));
            return answer;
        });
        server.backend("oddsComanyPlan", OddsHandlers::savePlan);
    }

    /** The match a request names (matchId), or a bad request. */
    static JSONObject match(Call call) {
        JSONObject match = call.data.match(call.body.getInteger("matchId"));
        if (match == null) {
            throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "比赛不存在");
        }
        return match;
    }

    /** [time, odds] lines of one kind of odds of one company on the request's match, newest first. */
    static List<Object[]> history(Call call, String kind, Integer companyId) {
        JSONObject match = match(call);
        JSONObject odds = match.getJSONObject("odds") == null ? null : match.getJSONObject("odds").getJSONObject(String.valueOf(companyId));
        List<Object[]> lines = new ArrayList<>();
        if (odds == null) {
            return lines;
        }
        long kickoff = call.data.matchTime(match);
        lines.add(new Object[]{kickoff + OPEN_MINUTES * 60000L, odds.getJSONObject("open").getJSONArray(kind)});
        JSONArray changes = call.data.list("oddsHistory");
        for (int i = 0; changes != null && i < changes.size(); i++) {
            JSONObject change = changes.getJSONObject(i);
            if (change.getIntValue("matchId") == match.getIntValue("id") && companyId != null
                    && change.getIntValue("companyId") == companyId && kind.equals(change.getString("kind"))) {
                lines.add(new Object[]{kickoff + change.getLongValue("minute") * 60000L, change.getJSONArray("odds")});
            }
        }
        // The current line is dated now, or for a finished match at its last change.
        long last = Math.max(kickoff, (Long) lines.get(lines.size() - 1)[0]);
        lines.add(new Object[]{match.getIntValue("state") == 2 ? last : System.currentTimeMillis(), odds.getJSONObject("now").getJSONArray(kind)});
        lines.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        return lines;
    }

    /** Handicap lines (Asian or over/under): {up, bet, down, oddsTime, isRoll}; a line after kick-off is in-play. */
    private static List<JSONObject> handicapHistory(Call call, String kind, Integer companyId) {
        long kickoff = call.data.matchTime(match(call));
        List<JSONObject> rows = new ArrayList<>();
        for (Object[] line : history(call, kind, companyId)) {
            JSONArray odds = (JSONArray) line[1];
            JSONObject row = new JSONObject();
            row.put("up", odds.getString(0));
            row.put("bet", odds.getString(1));
            row.put("down", odds.getString(2));
            row.put("oddsTime", line[0]);
            row.put("isRoll", (Long) line[0] > kickoff ? 1 : 0);
            rows.add(row);
        }
        return rows;
    }

    /** The companies under each heading of the company picker: all main ones, then by the first letter of the name. */
    static Map<String, List<JSONObject>> companyList(Data data) {
        Map<String, List<JSONObject>> list = new LinkedHashMap<>();
        JSONArray companies = data.list("companies");
        for (int i = 0; i < companies.size(); i++) {
            JSONObject company = companies.getJSONObject(i);
            JSONObject model = new JSONObject();
            model.put("cid", company.getInteger("id"));
            model.put("cname", company.getString("name"));
            list.computeIfAbsent("主流公司", k -> new ArrayList<>()).add(model);
            list.computeIfAbsent(heading(company.getString("name")), k -> new ArrayList<>()).add(model);
        }
        return list;
    }

    private static String heading(String name) {
        char first = Character.toUpperCase(name.charAt(0));
        if (Character.isDigit(first)) {
            return "数字";
        }
        String[] ranges = {"A-D", "E-H", "I-L", "M-P", "Q-T", "U-X", "Y-Z"};
        for (String range : ranges) {
            if (first >= range.charAt(0) && first <= range.charAt(2)) {
                return range;
            }
        }
        return "中文";
    }

    /** The user's plans as the app reads them: {userId, planName, oddsCompanyPlanId, status, plan (JSON text of the companies)}. */
    static List<JSONObject> plans(Store store, Store.User user) {
        return store.oddsPlans.computeIfAbsent(user.userId, k -> new ArrayList<>());
    }

    /** Creates a plan (no id), renames it or changes its companies (id), or deletes it (id and status 1). */
    private static Object savePlan(Call call) {
        Store.User user = call.requireUser();
        List<JSONObject> plans = plans(call.store, user);
        Integer id = call.body.getInteger("oddsCompanyPlanId");
        JSONArray companies = call.body.getJSONArray("plan");
        String name = call.body.getString("planName");
        if (id == null) {
            if (name == null || name.trim().isEmpty()) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "请输入方案名称");
            }
            if (companies == null || companies.isEmpty()) {
                throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "请选择公司");
            }
            JSONObject plan = new JSONObject();
            plan.put("userId", user.userId);
            plan.put("oddsCompanyPlanId", ++call.store.lastOddsPlanId);
            plan.put("planName", name.trim());
            plan.put("status", 0);
            plan.put("plan", planText(companies));
            plans.add(plan);
            return plan;
        }
        for (JSONObject plan : plans) {
            if (plan.getIntValue("oddsCompanyPlanId") == id) {
                if (call.body.getIntValue("status") == 1) {
                    plans.remove(plan);
                    return plan;
                }
                if (name != null && !name.trim().isEmpty()) {
                    plan.put("planName", name.trim());
                }
                if (companies != null && !companies.isEmpty()) {
                    plan.put("plan", planText(companies));
                }
                return plan;
            }
        }
        throw new LocalServer.ApiError(LocalServer.BAD_REQUEST, "方案不存在");
    }

    private static String planText(JSONArray companies) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < companies.size(); i++) {
            JSONObject company = companies.getJSONObject(i);
            JSONObject item = new JSONObject();
            item.put("cid", company.getInteger("cid"));
            item.put("cname", company.getString("cname"));
            item.put("rq", company.getString("rq"));
            list.add(item);
        }
        return JSON.toJSONString(list);
    }
}
