package com.pribetor.ouhe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.MatchNotePayRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import localserver.NoteHandlers;
import localserver.Store;

/**
 * Expert notes: the buyers of my note, and the server's rules for paid notes and the leaderboard.
 */
public class NoteTest extends AppTest {

    private static final long DAY = 24L * 3600 * 1000;

    /** Job 5: the buyers of one of my notes, with their count and total, as the note's page opens it. */
    @Test
    public void buyersOfMyNote() throws Exception {
        startApp();
        Store.User author = signIn("13800000001");
        long noteId = publish(author, 800);
        Store.User buyer = user("13800000002");
        buyer.diamonds = 1000;
        assertEquals("OK", call("diamondPay", buyer, "noteId", noteId).getString("code"));
        assertEquals(200, buyer.diamonds);

        Intent intent = new Intent(context(), MatchNotePayRecordActivity.class).putExtra("matchNoteId", noteId);
        MatchNotePayRecordActivity page = Robolectric.buildActivity(MatchNotePayRecordActivity.class, intent).setup().get();
        TextView total = page.findViewById(R.id.note_pay_total_number);
        waitUntil("the buyers", () -> total.getText().length() > 0);
        assertEquals("总计购买人数：1", total.getText().toString());
        assertEquals("总计金额：8.00元", ((TextView) page.findViewById(R.id.note_pay_total_money)).getText().toString());
        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertEquals(1, list.getAdapter().getItemCount());
        screenshot(page, "note_buyers");
    }

    /** A paid note stays locked without diamonds; its content and viewpoints go to its author and buyers only. */
    @Test
    public void paidNoteIsLockedUntilBought() throws Exception {
        Store.User author = user("13800000011");
        long noteId = publish(author, 800);
        Store.User reader = user("13800000012");

        JSONObject refused = call("diamondPay", reader, "noteId", noteId);
        assertEquals(LocalServerCodes.DIAMOND_MISS, refused.getString("code"));
        JSONObject locked = call("noteDetail", reader, "noteId", noteId).getJSONObject("data");
        assertNull(locked.getString("content"));
        assertNull(locked.get("viewpoints"));
        assertEquals(5, locked.getJSONObject("state").getIntValue("value"));
        assertEquals(LocalServerCodes.NOT_LOGIN, call("diamondPay", null, "noteId", noteId).getString("code"));

        JSONObject own = call("noteDetail", author, "noteId", noteId).getJSONObject("data");
        assertEquals("主胜无疑", own.getString("content"));
        assertTrue(own.getBooleanValue("isOwner"));

        reader.diamonds = 800;
        assertEquals("OK", call("diamondPay", reader, "noteId", noteId).getString("code"));
        assertEquals(0, reader.diamonds);
        JSONObject bought = call("noteDetail", reader, "noteId", noteId).getJSONObject("data");
        assertEquals("主胜无疑", bought.getString("content"));
        assertEquals("3", bought.getJSONObject("viewpoints").getJSONArray("spf").getJSONObject(0).getString("viewpoint"));
        assertEquals(1, bought.getJSONObject("state").getIntValue("value"));
        // Bought once is enough.
        assertEquals(LocalServerCodes.BAD_REQUEST, call("diamondPay", reader, "noteId", noteId).getString("code"));
    }

    /** The seven-day board counts notes on matches of the last week; the thirty-day one the month's. */
    @Test
    public void leaderboardComesFromMatchResults() throws Exception {
        Store.User recent = user("13800000021");
        Store.User older = user("13800000022");
        JSONObject week = finished(0, 7);
        JSONObject month = finished(8, 30);
        NoteHandlers.add(server.store, recent.userId, week.getIntValue("id"), 0, "本周", "", 0, Collections.singletonList(result(week)));
        NoteHandlers.add(server.store, older.userId, month.getIntValue("id"), 0, "本月", "", 0, Collections.singletonList(miss(month)));

        JSONArray seven = call("noteLeaderBoard", null, "type", 1).getJSONArray("data");
        assertEquals(1, seven.size());
        assertEquals(recent.userId, seven.getJSONObject(0).getString("userId"));
        assertEquals(1.0, seven.getJSONObject(0).getDoubleValue("hits"), 0.001);
        assertEquals("1-1", seven.getJSONObject(0).getString("nearHit"));

        JSONArray thirty = call("noteLeaderBoard", null, "type", 2).getJSONArray("data");
        assertEquals(2, thirty.size());
        assertEquals(recent.userId, thirty.getJSONObject(0).getString("userId"));
        assertEquals(older.userId, thirty.getJSONObject(1).getString("userId"));
        assertEquals(0.0, thirty.getJSONObject(1).getDoubleValue("hits"), 0.001);
        assertEquals(0, thirty.getJSONObject(1).getIntValue("maxHit"));
    }

    /** Codes of the envelope. */
    private static final class LocalServerCodes {
        static final String NOT_LOGIN = "10001";
        static final String DIAMOND_MISS = "10004";
        static final String BAD_REQUEST = "10000";
    }

    private Store.User user(String phone) {
        Store.User user = server.store.account(phone);
        server.store.signIn(user);
        return user;
    }

    /** Publishes a note on the next match to come, picking the home side. */
    private long publish(Store.User author, long price) throws Exception {
        long now = System.currentTimeMillis();
        List<JSONObject> coming = server.data.find("matches",
                m -> m.getIntValue("state") == 0 && server.data.matchTime(m) > now + 3600000L);
        JSONObject viewpoints = new JSONObject();
        viewpoints.put("spf", Collections.singletonList("3"));
        JSONObject answer = call("noteAdd", author, "matchId", coming.get(0).getIntValue("id"), "title", "稳胆",
                "content", "主胜无疑", "type", 0, "price", price, "viewpoints", viewpoints, "images", Arrays.asList());
        assertEquals(answer.toJSONString(), "OK", answer.getString("code"));
        return answer.getLongValue("data");
    }

    /** A finished match that kicked off between the given numbers of days ago. */
    private JSONObject finished(int fromDays, int toDays) {
        long now = System.currentTimeMillis();
        List<JSONObject> found = server.data.find("matches", m -> m.getIntValue("state") == 2
                && server.data.matchTime(m) < now - fromDays * DAY && server.data.matchTime(m) > now - toDays * DAY);
        assertFalse(found.isEmpty());
        return found.get(0);
    }

    private static String result(JSONObject match) {
        String[] score = match.getString("score").split(":");
        int home = Integer.parseInt(score[0]);
        int away = Integer.parseInt(score[1]);
        return home > away ? "3" : home == away ? "1" : "0";
    }

    private static String miss(JSONObject match) {
        return "3".equals(result(match)) ? "0" : "3";
    }

    /** Posts the fields to the local server as the app's HttpClient does and returns the envelope. */
    private JSONObject call(String name, Store.User user, Object... fields) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        if (user != null) {
            body.put("token", user.token);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "api/" + name).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }
}
