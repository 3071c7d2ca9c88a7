package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The server's data file (stubs/server/data.json, or the file the property ouhe.data names):
 * continents, leagues, teams, odds companies and matches. A match's kick-off is stored in minutes
 * from the moment the server starts, so that some matches are always in play, finished or to come;
 * its state is 0 to come, 1 in play, 2 finished, and its odds are kept per company, opening and now.
 */
public final class Data {

    /** The moment the kick-offs count from: the server's start, or its last reset. */
    public long startTime = System.currentTimeMillis();
    public final JSONObject root;

    Data() {
        String path = System.getProperty("ouhe.data", "stubs/server/data.json");
        try {
            root = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("can't read the data file " + path, e);
        }
    }

    public JSONArray list(String name) {
        return root.getJSONArray(name);
    }

    public List<JSONObject> find(String list, Predicate<JSONObject> test) {
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < list(list).size(); i++) {
            JSONObject item = list(list).getJSONObject(i);
            if (test.test(item)) {
                found.add(item);
            }
        }
        return found;
    }

    public JSONObject byId(String list, Integer id) {
        List<JSONObject> found = find(list, item -> item.getInteger("id").equals(id));
        return found.isEmpty() ? null : found.get(0);
    }

    public JSONObject match(Integer id) {
        return byId("matches", id);
    }

    public JSONObject team(Integer id) {
        return byId("teams", id);
    }

    public JSONObject league(Integer id) {
        return byId("leagues", id);
    }

    /** The match's kick-off, in epoch milliseconds. */
    public long matchTime(JSONObject match) {
        return startTime + match.getLongValue("kickoff") * 60000L;
    }

    /** The minute of play of a match in play, counted from its kick-off. */
    public int minute(JSONObject match) {
        return (int) Math.max(1, Math.min(90, (System.currentTimeMillis() - matchTime(match)) / 60000L));
    }

    /** A score "2:1" as {2, 1}; null without one. */
    public static int[] score(String score) {
        if (score == null || !score.contains(":")) {
            return null;
        }
        String[] parts = score.split(":");
        return new int[]{Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
    }

    /** Whether the match is over, with its score. */
    public static boolean finished(JSONObject match) {
        return match.getIntValue("state") == 2 && match.getString("score") != null;
    }

    /** A path of the data file (a logo) as a URL of the local server. */
    public String url(LocalServer server, String path) {
        return path == null ? null : server.url() + "files/" + path;
    }
}
