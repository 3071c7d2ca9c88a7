/*
 * Robolectric tests that drive the app's note screens against a local server and check the results
 * through both the views and the server's own state. Each test builds its data in two ways: it
 * writes straight into `server.store` (accounts, diamonds, the expert flag, notes added with
 * `NoteHandlers.add`), or it posts requests through `call`, which talks to the same server over
 * HTTP. After that the test opens screens with `startApp`, `tab` and `next`, and waits on lists
 * with `rows` and `laidOut`. Matches come from `server.data`: `coming` picks one that has not
 * started, and `finished` picks one already played, so a note can be scored against its real
 * result. The UI tests call `startApp` first and usually sign in before any screen is opened.
 * Tests that only use `call` skip the app entirely.
 */
package com.pribetor.ouhe;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.arch.paging.PagedListAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.activities.MatchNotePayRecordActivity;
import com.pribetor.ouhe.activities.ExpertApplyActivity;
import com.pribetor.ouhe.activities.ExpertKnowsActivity;
import com.pribetor.ouhe.activities.MyNoteActivity;
import com.pribetor.ouhe.activities.NoteActivity;
import com.pribetor.ouhe.activities.NoteAddNewNote;
import com.pribetor.ouhe.activities.NoteEditActivity;
import com.pribetor.ouhe.activities.SelectMatchActivity;
import com.pribetor.ouhe.fragments.CommunityUserArticlesNote;
import com.pribetor.ouhe.fragments.NoteBuyRecordFragment;
import com.pribetor.ouhe.models.Adapter;
import com.pribetor.ouhe.services.UserService;
import com.flyco.tablayout.SegmentTabLayout;
import com.pribetor.ouhe.views.TitleBar;
import com.pribetor.ouhe.activities.NoteDetailActivity;
import com.pribetor.ouhe.activities.NoteReplayActivity;
import com.pribetor.ouhe.activities.RewardActivity;
import com.pribetor.ouhe.activities.SelectPayChannelActivity;
import com.pribetor.ouhe.activities.ScoreRankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import localserver.NoteHandlers;
import localserver.Store;

/**
 * Expert notes: the buyers of my note, and the server's rules for paid notes and the leaderboard.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class NoteTest extends AppTest {

    /**
     * One day in milliseconds, 86,400,000. The `24L` makes the product a long, so `finished(8,
     * 30)` computes 30 * DAY = 2,592,000,000 without the int overflow it would hit as an int.
     */
    private static final long DAY = 24L * 3600 * 1000;

    /** Job 5: the buyers of one of my notes, with their count and total, as the note's page opens it. */
    @Test
    public void buyersOfMyNote() throws Exception {
        MainActivity main = startApp();
        // The author is signed in to the app, because the note page is later opened from the
        // author's My notes.
        Store.User author = signIn("13800000001");
        long noteId = publish(author, 800);
        // The buyer exists only on the server, since its purchase goes through `call` and not
        // through the views.
        Store.User buyer = user("13800000002");
        buyer.diamonds = 1000;
        // 1000 diamonds minus the 800 price leaves 200. The same 800 reaches the author as cash,
        // so a sale moves the full price from buyer to author.
        assertEquals("OK", call("diamondPay", buyer, "noteId", noteId).getString("code"));
        assertEquals(200, buyer.diamonds);
        assertEquals(800, author.cash);

        // Opens the author's only note through the personal tab and My notes, which is where the
        // buyers row is offered.
        NoteDetailActivity detail = myNotePage(main);
        View buyers = detail.findViewById(R.id.note_detail_bought_list);
        // Waits until the row has a click listener, because a click made before the note's data
        // loads would open nothing.
        waitUntil("the buyers row", buyers::hasOnClickListeners);
        buyers.performClick();
        // `next` takes the activity that the click started, so the buyers page must be the very
        // next launch from the detail page.
        MatchNotePayRecordActivity page = next(detail, MatchNotePayRecordActivity.class);
        TextView total = page.findViewById(R.id.note_pay_total_number);
        waitUntil("the buyers", () -> total.getText().length() > 0);
        // One purchase gives a count of 1. The 800 stored for it shows as 8.00元, so the app
        // divides stored amounts by 100 for display.
        assertEquals("总计购买人数：1", total.getText().toString());
        assertEquals("总计金额：8.00元", ((TextView) page.findViewById(R.id.note_pay_total_money)).getText().toString());
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // The list holds exactly the one buyer row, with nothing added for a footer, so the
        // adapter's plain item count is 1.
        assertEquals(1, list.getAdapter().getItemCount());
        screenshot(page, "note_buyers");
    }

    /** A paid note stays locked without diamonds; its content and viewpoints go to its author and buyers only. */
    @Test
    public void paidNoteIsLockedUntilBought() throws Exception {
        Store.User author = user("13800000011");
        long noteId = publish(author, 800);
        Store.User reader = user("13800000012");

        // A reader with no diamonds is refused with the diamonds-missing code, and no purchase is
        // recorded.
        JSONObject refused = call("diamondPay", reader, "noteId", noteId);
        assertEquals(LocalServerCodes.DIAMOND_MISS, refused.getString("code"));
        // For an unbought paid note the server leaves out both the content and the viewpoints, not
        // just blanks them, so both read back as null.
        JSONObject locked = call("noteDetail", reader, "noteId", noteId).getJSONObject("data");
        assertNull(locked.getString("content"));
        assertNull(locked.get("viewpoints"));
        assertEquals(5, locked.getJSONObject("state").getIntValue("value"));
        // Passing a null user makes `call` send no token, which must give the not-logged-in code
        // rather than the diamonds one.
        assertEquals(LocalServerCodes.NOT_LOGIN, call("diamondPay", null, "noteId", noteId).getString("code"));

        // The author sees the full content of their own paid note without paying, and the server
        // marks it as theirs.
        JSONObject own = call("noteDetail", author, "noteId", noteId).getJSONObject("data");
        assertEquals("主胜无疑", own.getString("content"));
        assertTrue(own.getBooleanValue("isOwner"));

        // Exactly the price, so the balance must drop to zero and not below it.
        reader.diamonds = 800;
        assertEquals("OK", call("diamondPay", reader, "noteId", noteId).getString("code"));
        assertEquals(0, reader.diamonds);
        JSONObject bought = call("noteDetail", reader, "noteId", noteId).getJSONObject("data");
        assertEquals("主胜无疑", bought.getString("content"));
        // The viewpoint `publish` sent, `spf` = "3", comes back as the first entry's viewpoint
        // once the note is bought.
        assertEquals("3", bought.getJSONObject("viewpoints").getJSONArray("spf").getJSONObject(0).getString("viewpoint"));
        assertEquals(1, bought.getJSONObject("state").getIntValue("value"));
        // Bought once is enough.
        assertEquals(LocalServerCodes.BAD_REQUEST, call("diamondPay", reader, "noteId", noteId).getString("code"));
    }

    /** The seven-day board counts notes on matches of the last week; the thirty-day one the month's. */
    @Test
    public void leaderboardComesFromMatchResults() throws Exception {
        // Two authors, so each board's membership and order can be told apart by userId.
        Store.User recent = user("13800000021");
        Store.User older = user("13800000022");
        // A match finished within the last 7 days and one that kicked off between 8 and 30 days
        // ago. Each is found by `finished` and asserted to exist.
        JSONObject week = finished(0, 7);
        JSONObject month = finished(8, 30);
        // The recent note's pick is the match's actual result, so it is a hit.
        NoteHandlers.add(server.store, recent.userId, week.getIntValue("id"), 0, "本周", "", 0, Collections.singletonList(result(week)));
        // The older note's pick comes from `miss`, which never equals the result, so it scores no
        // hit.
        NoteHandlers.add(server.store, older.userId, month.getIntValue("id"), 0, "本月", "", 0, Collections.singletonList(miss(month)));

        // Board type 1 is asked for without a token. Only the recent note's author should appear
        // there, since the older match falls outside seven days.
        JSONArray seven = call("noteLeaderBoard", null, "type", 1).getJSONArray("data");
        assertEquals(1, seven.size());
        assertEquals(recent.userId, seven.getJSONObject(0).getString("userId"));
        // One note that hit gives a hit rate of 1.0. The expected `nearHit` string is checked as
        // it stands.
        assertEquals(1.0, seven.getJSONObject(0).getDoubleValue("hits"), 0.001);
        assertEquals("1-1", seven.getJSONObject(0).getString("nearHit"));

        JSONArray thirty = call("noteLeaderBoard", null, "type", 2).getJSONArray("data");
        // The thirty-day board holds both authors. The author with hits ranks first and the one
        // with only a miss second, at 0 hits and a `maxHit` of 0.
        assertEquals(2, thirty.size());
        assertEquals(recent.userId, thirty.getJSONObject(0).getString("userId"));
        assertEquals(older.userId, thirty.getJSONObject(1).getString("userId"));
        assertEquals(0.0, thirty.getJSONObject(1).getDoubleValue("hits"), 0.001);
        assertEquals(0, thirty.getJSONObject(1).getIntValue("maxHit"));
    }

    /** Job 1: the square from the home tab: all, featured and collected lists, the rank strip and full ranking, collect and uncollect. */
    @Test
    public void notesSquareListsRanksAndCollects() throws Exception {
        MainActivity main = startApp();
        signIn("13800000031");
        // The expert gets one finished note with a correct pick and one paid note on a coming
        // match. That gives the square two notes and the rank strip exactly one author.
        Store.User expert = user("13800000032");
        JSONObject week = finished(0, 7);
        NoteHandlers.add(server.store, expert.userId, week.getIntValue("id"), 0, "本周", "看好", 0, Collections.singletonList(result(week)));
        publish(expert, 800);
        tab(main, R.id.navigation_home).findViewById(R.id.note).performClick();
        NoteActivity square = next(main, NoteActivity.class);
        RecyclerView rank = square.findViewById(R.id.rank_recycler_view);
        // The rank strip is ready once it has an adapter holding that single author.
        waitUntil("the rank strip", () -> rank.getAdapter() != null && rank.getAdapter().getItemCount() == 1);
        RecyclerView all = noteList(square, 0);
        // `rows` counts the loaded notes, and `laidOut` confirms the rows have views, so that
        // `getChildAt(0)` below exists.
        waitUntil("all notes", () -> rows(all) == 2 && laidOut(all) >= 2);
        screenshot(square, "note_square");
        // Collecting the first note should turn its counter into the count "1".
        all.getChildAt(0).findViewById(R.id.collect_button).performClick();
        TextView count = all.getChildAt(0).findViewById(R.id.collect_number);
        waitUntil("the collect", () -> "1".equals(count.getText().toString()));
        ViewPager pager = square.findViewById(R.id.note_viewpager);
        // The pager's second page is the featured list. Its list is looked up only after
        // switching, since its fragment's view may not exist before that.
        pager.setCurrentItem(1);
        RecyclerView featured = noteList(square, 1);
        waitUntil("featured notes", () -> rows(featured) == 1);
        pager.setCurrentItem(2);
        RecyclerView collected = noteList(square, 2);
        // The third page lists collected notes, and holds exactly the one collected above.
        waitUntil("collected notes", () -> rows(collected) == 1 && laidOut(collected) >= 1);
        collected.getChildAt(0).findViewById(R.id.collect_button).performClick();
        TextView uncollected = collected.getChildAt(0).findViewById(R.id.collect_number);
        // After uncollecting, the counter goes back to its label text, not to "0".
        waitUntil("the uncollect", () -> "收藏".equals(uncollected.getText().toString()));

        square.findViewById(R.id.score_rank_more).performClick();
        ScoreRankActivity ranking = next(square, ScoreRankActivity.class);
        // The ranking page's first fragment holds the board, whose single row is the expert from
        // the rank strip.
        RecyclerView board = ranking.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        waitUntil("the ranking", () -> rows(board) == 1);
        screenshot(ranking, "note_ranking");
    }

    /** Job 2: a free note in full, the author's other notes, follow and tip; a paid one stays locked, too few diamonds lead to the channel. */
    @Test
    public void readFreeNoteAndLockedPaidNote() throws Exception {
        MainActivity main = startApp();
        Store.User me = signIn("13800000041");
        // 300 diamonds is less than the 800 price, so buying the paid note later must lead to the
        // pay channel page and not complete.
        me.diamonds = 300;
        Store.User expert = user("13800000042");
        // The free note (price 0, content "免费的全文") is added before the paid one. The test expects
        // it in the second row of the all-notes list.
        NoteHandlers.add(server.store, expert.userId, coming().getIntValue("id"), 0, "免费", "免费的全文", 0, Collections.singletonList("3"));
        long paid = publish(expert, 800);
        tab(main, R.id.navigation_home).findViewById(R.id.note).performClick();
        NoteActivity square = next(main, NoteActivity.class);
        RecyclerView all = noteList(square, 0);
        waitUntil("all notes", () -> rows(all) == 2 && laidOut(all) >= 2);
        all.getChildAt(1).performClick();
        NoteDetailActivity free = next(square, NoteDetailActivity.class);
        TextView content = free.findViewById(R.id.note_content);
        waitUntil("the free note", () -> "免费的全文".equals(content.getText().toString()));
        LinearLayout more = free.findViewById(R.id.note_more_notes_layout);
        // The author's other notes section shows the one note that is not open, the paid one.
        waitUntil("the author's other notes", () -> more.getChildCount() == 1);
        screenshot(free, "note_free");
        free.findViewById(R.id.note_follow_view).performClick();
        // Following is checked on the server. `follows` stores entries of the form follower id,
        // then ">", then followee id.
        waitUntil("the follow", () -> server.store.follows.contains(me.userId + ">" + expert.userId));
        free.findViewById(R.id.note_reward_layout).performClick();
        // The tip button starts the reward page. `next` is called only once a launch is queued.
        waitUntil("the tip page", () -> shadowOf(free).peekNextStartedActivity() != null);
        next(free, RewardActivity.class);

        more.getChildAt(0).findViewById(R.id.more_note_layout).performClick();
        NoteDetailActivity locked = next(free, NoteDetailActivity.class);
        TextView cut = locked.findViewById(R.id.note_content);
        waitUntil("the cut content", () -> "-".equals(cut.getText().toString()));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.note_pay_layout).getVisibility());
        assertTrue(cut.getPaint().getMaskFilter() != null);
        screenshot(locked, "note_locked");
        locked.findViewById(R.id.note_pay_button).performClick();
        // Waits until the newest dialog is the purchase reminder, identified by its cancel button,
        // and not some earlier dialog.
        waitUntil("the pay dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.handicap_reminder_buying_cancel) != null);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The reminder's cancel button is disabled when diamonds are short, so confirm is the only
        // way on.
        assertFalse(pay.findViewById(R.id.handicap_reminder_buying_cancel).isEnabled());
        pay.findViewById(R.id.handicap_reminder_buying_confirm).performClick();
        next(locked, SelectPayChannelActivity.class);
        assertFalse(me.paidNotes.contains(paid));
        assertEquals("-", cut.getText().toString());
    }

    /** The notes a list holds (a paged list's footer left out). */
    private static int rows(RecyclerView list) {
        // A paged adapter's item count can include a footer row, so its current list is counted
        // instead.
        if (list.getAdapter() instanceof PagedListAdapter) {
            PagedListAdapter<?, ?> adapter = (PagedListAdapter<?, ?>) list.getAdapter();
            // -1 while no list has been submitted, so a wait for any count of 0 or more keeps
            // waiting.
            return adapter.getCurrentList() == null ? -1 : adapter.getCurrentList().size();
        }
        // -1 while the list has no adapter yet, for the same reason.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The list of the page's fragment of the given class. */
    private RecyclerView listOf(FragmentActivity page, Class<?> type) {
        // The condition is already true, so this call only runs whatever waitUntil does before it
        // checks, letting the fragments settle.
        waitUntil("the list page", () -> true);
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // The first fragment of the class that has a view is used. Its list is looked up by
            // the shared `recyclerView` id.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        // Fails the test when no fragment of that class has a view.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The rows the list shows, once the frame it waits for has run. */
    private static int laidOut(RecyclerView list) {
        // Runs the main looper for 50 ms of simulated time, so pending layout passes attach row
        // views before they are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildCount();
    }

    /** Job 5: My notes from the personal centre: what I published and what I bought. */
    @Test
    public void myNotesPublishedAndBought() throws Exception {
        MainActivity main = startApp();
        Store.User me = signIn("13800000051");
        // Enough diamonds to buy the other user's 800 note, and the purchase is made through the
        // server.
        me.diamonds = 800;
        // A free note of my own, so the published list holds exactly one row.
        publish(me, 0);
        long bought = publish(user("13800000052"), 800);
        assertEquals("OK", call("diamondPay", me, "noteId", bought).getString("code"));
        tab(main, R.id.navigation_personal).findViewById(R.id.note).performClick();
        MyNoteActivity mine = next(main, MyNoteActivity.class);
        // The published list belongs to the `CommunityUserArticlesNote` fragment. The bought list
        // on the pager's second page belongs to `NoteBuyRecordFragment`.
        RecyclerView published = listOf(mine, CommunityUserArticlesNote.class);
        waitUntil("my notes", () -> rows(published) == 1);
        screenshot(mine, "my_notes");
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView boughtList = listOf(mine, NoteBuyRecordFragment.class);
        waitUntil("bought notes", () -> rows(boughtList) == 1);
    }

    /** Job 3: an expert publishes a paid note with an image from the square, on a match picked through the league filter; it then shows in My notes. */
    @Test
    public void publishANoteThatShowsInMyNotes() throws Exception {
        MainActivity main = startApp();
        Store.User me = signIn("13800000081");
        me.certifiedExpert = true;
        tab(main, R.id.navigation_personal);
        waitUntil("the expert flag", () -> UserService.getUserInstance().isCertifiedExpert());
        NoteAddNewNote add = composer(main);
        add.findViewById(R.id.select_match_layout).performClick();
        SelectMatchActivity picker = next(add, SelectMatchActivity.class);
        RecyclerView matches = picker.findViewById(R.id.select_match_list);
        // The picker's list must have laid-out rows before the filter is used or any row is
        // clicked.
        waitUntil("the matches", () -> laidOut(matches) > 0);
        screenshot(picker, "note_select_match");

        // After the filter only the three 德甲 matches remain. Each of them is checked by its league
        // label.
        onlyBundesliga(picker, matches);
        for (int i = 0; i < 3; i++) {
            assertEquals("德甲", ((TextView) matches.getChildAt(i).findViewById(R.id.league_name)).getText().toString());
        }
        matches.getChildAt(0).performClick();
        picker.findViewById(R.id.select_match_confirm).performClick();
        // The picker's result intent is handed back to the composer, as the platform would deliver
        // it on finishing.
        shadowOf(add).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil("the match", () -> true);
        // After the match is picked, the handicap-win option's label starts with "让胜" and a line
        // break. This shows the option was filled from the chosen match.
        assertTrue(((TextView) add.findViewById(R.id.note_add_note_opinion_win_handicap)).getText().toString().startsWith("让胜\n"));
        // Picks the win option as the note's viewpoint.
        add.findViewById(R.id.note_add_note_opinion_win).performClick();
        ((EditText) add.findViewById(R.id.note_add_note_title)).setText("主队稳胆推荐");
        ((EditText) add.findViewById(R.id.note_add_note_content)).setText("主队近期状态极佳，客队伤病多，看好主队取胜。");
        ((SegmentTabLayout) add.findViewById(R.id.note_add_free_tab)).getTitleView(1).performClick();
        RecyclerView prices = add.findViewById(R.id.note_add_note_price_container);
        // Switching the free tab to its second title shows five price choices. The test waits
        // until all five rows are laid out.
        waitUntil("the prices", () -> rows(prices) == 5 && laidOut(prices) == 5);
        // The second choice is the one the server later reports as 1800, shown in the list as
        // "18红钻".
        prices.getChildAt(1).performClick();

        // Storage permission is granted beforehand, so that adding an image goes straight to the
        // source dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.note_new_add_add_article_add_image).performClick();
        // Choosing the gallery starts an activity for a result. The test answers it with the local
        // PNG from `picture`.
        ShadowDialog.getLatestDialog().findViewById(R.id.community_all_image_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        LinearLayout images = add.findViewById(R.id.note_add_new_image_container);
        // The image row appears only after the upload finishes, so one child means one file
        // reached the server.
        waitUntil("the uploaded image", () -> images.getChildCount() == 1);
        screenshot(add, "note_add");
        add.findViewById(R.id.note_add_note_publish).performClick();
        // Publishing needs a second tap on the confirm dialog. The composer finishes once the
        // server accepts the note.
        ShadowDialog.getLatestDialog().findViewById(R.id.note_add_note_confirm_confirm).performClick();
        waitUntil("the publish", add::isFinishing);

        // The user's own list holds just this note, so index 0 is it.
        JSONObject mine = call("noteUserList", me, "userId", me.userId).getJSONArray("data").getJSONObject(0);
        assertEquals(1800, mine.getLongValue("price"));
        String url = call("noteDetail", me, "noteId", mine.getLong("noteId")).getJSONObject("data")
                .getJSONObject("images").getJSONArray("content").getJSONObject(0).getString("url");
        // The upload stored exactly one file. The note's image url ends with that file's key.
        assertEquals(1, server.store.files.size());
        String key = server.store.files.keySet().iterator().next();
        assertTrue(url, url.endsWith(key));
        // `picture` rewrites the same file with the same pixels, so the uploaded bytes must equal
        // the file's bytes.
        assertTrue(Arrays.equals(Files.readAllBytes(new File(picture().getPath()).toPath()), server.store.files.get(key)));

        tab(main, R.id.navigation_personal).findViewById(R.id.note).performClick();
        MyNoteActivity myNotes = next(main, MyNoteActivity.class);
        RecyclerView published = listOf(myNotes, CommunityUserArticlesNote.class);
        waitUntil("my new note", () -> rows(published) == 1 && laidOut(published) >= 1);
        // The stored price of 1800 shows as 18 in the My notes row.
        assertEquals("18红钻", ((TextView) published.getChildAt(0).findViewById(R.id.textView21)).getText().toString());
    }

    /** Job 3: a match picked before the league filter hides it is still the match the note gets. */
    @Test
    public void aMatchPickedBeforeTheFilterHidesItStaysPicked() throws Exception {
        MainActivity main = startApp();
        signIn("13800000082");
        NoteAddNewNote add = composer(main);
        add.findViewById(R.id.select_match_layout).performClick();
        SelectMatchActivity picker = next(add, SelectMatchActivity.class);
        RecyclerView matches = picker.findViewById(R.id.select_match_list);
        waitUntil("the matches", () -> laidOut(matches) > 0);
        View picked = null;
        for (int i = 0; i < matches.getChildCount() && picked == null; i++) {
            TextView league = matches.getChildAt(i).findViewById(R.id.league_name);
            picked = league.getText().toString().startsWith("德甲") ? null : matches.getChildAt(i);
        }
        // Both team names sit beside the score view in one parent: home at index 0 and away at
        // index 2. They form the text the composer is expected to show.
        ViewGroup teams = (ViewGroup) picked.findViewById(R.id.score).getParent();
        String match = "#" + ((TextView) teams.getChildAt(0)).getText() + "vs" + ((TextView) teams.getChildAt(2)).getText();
        picked.performClick();

        // The filter now hides the picked row. Confirming must still return the match picked
        // before the filter.
        onlyBundesliga(picker, matches);
        picker.findViewById(R.id.select_match_confirm).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitUntil("the match", () -> true);
        assertEquals(match, ((TextView) add.findViewById(R.id.note_add_note_match)).getText().toString());
    }

    /** Job 3: edit my note kept to myself, from its page; the server holds the change and the note shows it. */
    @Test
    public void editMyNoteFromItsPage() throws Exception {
        MainActivity main = startApp();
        Store.User me = signIn("13800000091");
        // A free note kept to myself, type 0 and price 0. Its page offers an edit item in the
        // title bar.
        long noteId = publish(me, 0);
        NoteDetailActivity detail = myNotePage(main);
        TitleBar bar = detail.findViewById(R.id.title_bar);
        // The title bar's right item becomes visible only after the note loads. It is then
        // triggered like a menu tap.
        waitUntil("the edit item", () -> bar.getMenu().findItem(R.id.right_name).isVisible());
        bar.getMenu().performIdentifierAction(R.id.right_name, 0);
        NoteEditActivity edit = next(detail, NoteEditActivity.class);
        EditText content = edit.findViewById(R.id.note_edit_content);
        // The editor opens with the note's current content, which came from `publish`.
        assertEquals("主胜无疑", content.getText().toString());
        ((EditText) edit.findViewById(R.id.note_edit_title)).setText("改过的稳胆");
        content.setText("客队主力复出，改看平局");
        screenshot(edit, "note_edit");
        edit.findViewById(R.id.note_edit_submit).performClick();
        waitUntil("the save", edit::isFinishing);
        // The server is read back directly, which shows the save reached it and not just the
        // screen.
        JSONObject note = call("noteDetail", me, "noteId", noteId).getJSONObject("data");
        assertEquals("改过的稳胆", note.getString("title"));
        assertEquals("客队主力复出，改看平局", note.getString("content"));

        // The note page is opened again from My notes, and shows the edited text.
        NoteDetailActivity again = myNotePage(main);
        TextView shown = again.findViewById(R.id.note_content);
        waitUntil("the edited note", () -> "客队主力复出，改看平局".equals(shown.getText().toString()));
    }

    /** Job 4: the review of my finished note, with an image, from My notes through the note's 复盘 item. */
    @Test
    public void reviewMyFinishedNoteWithAnImage() throws Exception {
        MainActivity main = startApp();
        Store.User me = signIn("13800000071");
        JSONObject week = finished(0, 7);
        // A note on a finished match, which is what makes the title bar item open the review page
        // rather than the editor.
        long noteId = NoteHandlers.add(server.store, me.userId, week.getIntValue("id"), 0, "赛前看法", "主队状态好", 0, Collections.singletonList(result(week)));
        NoteDetailActivity detail = myNotePage(main);
        TitleBar bar = detail.findViewById(R.id.title_bar);
        waitUntil("the review item", () -> bar.getMenu().findItem(R.id.right_name).isVisible());
        bar.getMenu().performIdentifierAction(R.id.right_name, 0);
        NoteReplayActivity replay = next(detail, NoteReplayActivity.class);
        // The picked image goes up with the upload settings that the page asks the server for as it opens.
        takeInTheAnswersInFlight();

        // As in the publish test, the permission lets the image button go straight to the source
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        replay.findViewById(R.id.note_replay_add_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.community_all_image_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(replay).getNextStartedActivityForResult();
        shadowOf(replay).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture()));
        LinearLayout images = replay.findViewById(R.id.note_replay_image_added_container);
        waitUntil("the uploaded image", () -> images.getChildCount() == 1);
        ((EditText) replay.findViewById(R.id.note_review_content)).setText("赛果如预期");
        replay.findViewById(R.id.note_replay_submit).performClick();
        // Submitting asks for confirmation. The page finishes once the server saves the review.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitUntil("the review", replay::isFinishing);
        JSONObject note = call("noteDetail", me, "noteId", noteId).getJSONObject("data");
        assertEquals("赛果如预期", note.getString("review"));
        // The uploaded image is stored under the note's review images, apart from its content
        // images.
        assertEquals(1, note.getJSONObject("images").getJSONArray("review").size());
    }

    /** Job 4: the review page shows each option's odds once after the user leaves it and comes back, as from the camera. */
    @Test
    public void theReviewPageShowsTheOddsOnceAfterComingBack() throws Exception {
        MainActivity main = startApp();
        Store.User me = signIn("13800000072");
        JSONObject week = finished(0, 7);
        NoteHandlers.add(server.store, me.userId, week.getIntValue("id"), 0, "赛前看法", "主队状态好", 0, Collections.singletonList(result(week)));
        NoteDetailActivity detail = myNotePage(main);
        TitleBar bar = detail.findViewById(R.id.title_bar);
        waitUntil("the review item", () -> bar.getMenu().findItem(R.id.right_name).isVisible());
        bar.getMenu().performIdentifierAction(R.id.right_name, 0);
        // The review page is built from the intent the detail page started, so its lifecycle can
        // be driven step by step below.
        ActivityController<NoteReplayActivity> replay = Robolectric.buildActivity(NoteReplayActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        TextView win = replay.get().findViewById(R.id.note_viewpoint_win);
        String shown = win.getText().toString();
        // The option's text holds a line break once the odds are shown. It is captured to compare
        // after the page comes back.
        assertTrue(shown, shown.contains("\n"));
        // Leaves and returns, as after the camera. If the page added the odds again on return, the
        // text would differ.
        replay.pause().stop().restart().start().resume();
        assertEquals(shown, win.getText().toString());
    }

    /** A small picture in a local file, as the gallery hands it over. */
    private Uri picture() throws Exception {
        // Always the same file in the cache directory, overwritten on each call.
        File file = new File(context().getCacheDir(), "review.png");
        // A 40 by 30 bitmap in one solid colour, so every call encodes the same picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Job 6: apply to become an expert from the personal centre, then the reviewing state; the rules page; the protocol once certified. */
    @Test
    public void applyToBecomeAnExpert() throws Exception {
        MainActivity main = startApp();
        Store.User me = signIn("13800000061");
        View personal = tab(main, R.id.navigation_personal);
        // The expert entry opens the apply form when the user is neither certified nor applied.
        personal.findViewById(R.id.expert).performClick();
        ExpertApplyActivity apply = next(main, ExpertApplyActivity.class);
        waitUntil("the form", () -> apply.findViewById(R.id.submit) != null);
        ((EditText) apply.findViewById(R.id.reason)).setText("十年看球经验");
        apply.findViewById(R.id.submit).performClick();
        // The success dialog is recognised by its `context` text view, whose text must be
        // "申请提交成功".
        waitUntil("the success notice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.context) != null);
        assertEquals("申请提交成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.context)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // After the dialog is dismissed, the same page switches to the reviewing state, which has
        // a return button.
        waitUntil("the reviewing page", () -> apply.findViewById(R.id.return_button) != null);
        screenshot(apply, "expert_reviewing");
        ((TitleBar) apply.findViewById(R.id.title_bar)).getMenu().performIdentifierAction(R.id.expert_knows, 0);
        // The title bar's `expert_knows` item opens the rules page.
        next(apply, ExpertKnowsActivity.class);

        // With the server's flag set, the next opening of the expert entry shows the certified
        // page and its protocol link.
        me.certifiedExpert = true;
        personal.findViewById(R.id.expert).performClick();
        ExpertApplyActivity certified = next(main, ExpertApplyActivity.class);
        waitUntil("the certified page", () -> certified.findViewById(R.id.protocol) != null);
        certified.findViewById(R.id.protocol).performClick();
        waitUntil("the protocol", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.note_add_note_expert_protocol) != null);
        TextView protocol = ShadowDialog.getLatestDialog().findViewById(R.id.note_add_note_expert_protocol);
        // The protocol dialog must state that paid notes have to be published before the match
        // starts.
        assertTrue(protocol.getText().toString().contains("收费笔记须在比赛开始前发布"));
    }

    /** The visible tab's fragment view after clicking its bottom navigation item. */
    /** The page of my one note, opened from My notes on the personal tab. */
    private NoteDetailActivity myNotePage(MainActivity main) {
        tab(main, R.id.navigation_personal).findViewById(R.id.note).performClick();
        MyNoteActivity mine = next(main, MyNoteActivity.class);
        RecyclerView published = listOf(mine, CommunityUserArticlesNote.class);
        waitUntil("my note", () -> rows(published) == 1 && laidOut(published) >= 1);
        published.getChildAt(0).performClick();
        // The detail page is the activity started from My notes by tapping that note's row.
        return next(mine, NoteDetailActivity.class);
    }

    /**
     * Returns the view of the first fragment visible after the tap. It throws if none is visible,
     * so callers can use the returned view without checking.
     */
    private View tab(MainActivity main, int item) {
        main.findViewById(item).performClick();
        waitUntil("the tab", () -> true);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** The list of the notes page whose TYPE is given (0 all, 1 featured, 2 collected). */
    private RecyclerView noteList(FragmentActivity page, int type) {
        // Lets the pager's fragments attach before they are searched.
        waitUntil("the list page", () -> true);
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // Fragments are told apart by the int argument "TYPE". A fragment without arguments or
            // without a view is skipped.
            if (fragment.getArguments() != null && fragment.getArguments().getInt("TYPE", -1) == type && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no list " + type);
    }

    /** Codes of the envelope. */
    private static final class LocalServerCodes {
        /**
         * The server's envelope carries its code as a string, and the tests compare against these
         * constants as strings.
         */
        static final String NOT_LOGIN = "10001";
        static final String DIAMOND_MISS = "10004";
        static final String BAD_REQUEST = "10000";
    }

    /**
     * Works only on the server's store. It creates or fetches the account by phone and signs it in
     * there, which gives it the token that `call` sends.
     */
    private Store.User user(String phone) {
        Store.User user = server.store.account(phone);
        server.store.signIn(user);
        return user;
    }

    /** Opens the note composer from the home's note square. */
    private NoteAddNewNote composer(MainActivity main) {
        // The composer is reached through the home tab's note entry and the square's add button.
        tab(main, R.id.navigation_home).findViewById(R.id.note).performClick();
        NoteActivity square = next(main, NoteActivity.class);
        square.findViewById(R.id.note_add_note).performClick();
        return next(square, NoteAddNewNote.class);
    }

    /** Filters the match picker to 德甲 alone (reverse the league choice, tap 德甲, confirm): three matches stay. */
    private void onlyBundesliga(SelectMatchActivity picker, RecyclerView matches) {
        // The filter opens as a fragment tagged "selectMatchFilter". The test waits for it before
        // reading its view.
        picker.findViewById(R.id.select_match_filter).performClick();
        waitUntil("the filter", () -> picker.getSupportFragmentManager().findFragmentByTag("selectMatchFilter") != null);
        View filter = picker.getSupportFragmentManager().findFragmentByTag("selectMatchFilter").getView();
        ViewPager pages = filter.findViewById(R.id.viewPager);
        waitUntil("the leagues", () -> pages.getAdapter() != null);
        // The league grid is the list in the filter pager's current page.
        RecyclerView leagues = ((Adapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView().findViewById(R.id.recyclerView);
        waitUntil("the league grid", () -> laidOut(leagues) > 0);
        // Reversing the selection and then tapping every 德甲 league leaves only 德甲 chosen. The
        // chosen leagues must start from all selected for this to work.
        filter.findViewById(R.id.reverse).performClick();
        for (int i = 0; i < leagues.getChildCount(); i++) {
            TextView league = leagues.getChildAt(i).findViewById(R.id.league_name);
            if (league.getText().toString().startsWith("德甲")) {
                league.performClick();
            }
        }
        filter.findViewById(R.id.commit).performClick();
        // Committing must leave exactly three matches in the picker, with all three laid out.
        waitUntil("the filtered matches", () -> rows(matches) == 3 && laidOut(matches) == 3);
    }

    /** The next match to come, an hour away at least. */
    private JSONObject coming() {
        long now = System.currentTimeMillis();
        // Matches with state 0 that start more than an hour from now. The first one is used, and
        // the call throws if there is none.
        return server.data.find("matches", m -> m.getIntValue("state") == 0 && server.data.matchTime(m) > now + 3600000L).get(0);
    }

    /** Publishes a note on the next match to come, picking the home side. */
    private long publish(Store.User author, long price) throws Exception {
        JSONObject viewpoints = new JSONObject();
        // The `spf` pick "3" is the home side, the same code `result` gives for a home win.
        viewpoints.put("spf", Collections.singletonList("3"));
        JSONObject answer = call("noteAdd", author, "matchId", coming().getIntValue("id"), "title", "稳胆",
                "content", "主胜无疑", "type", 0, "price", price, "viewpoints", viewpoints, "images", Arrays.asList());
        // On failure the whole envelope is put in the message, so the server's reason shows in the
        // test output.
        assertEquals(answer.toJSONString(), "OK", answer.getString("code"));
        // The server returns the new note's id as the envelope's data.
        return answer.getLongValue("data");
    }

    /** A finished match that kicked off between the given numbers of days ago. */
    private JSONObject finished(int fromDays, int toDays) {
        long now = System.currentTimeMillis();
        // State 2 marks a finished match. The kick-off must fall strictly between now - toDays
        // days and now - fromDays days. For example, (8, 30) covers 8 to 30 days ago.
        List<JSONObject> found = server.data.find("matches", m -> m.getIntValue("state") == 2
                && server.data.matchTime(m) < now - fromDays * DAY && server.data.matchTime(m) > now - toDays * DAY);
        assertFalse(found.isEmpty());
        return found.get(0);
    }

    private static String result(JSONObject match) {
        // The score is "home:away". For example, "2:1" gives "3", "1:1" gives "1" and "0:2" gives
        // "0".
        String[] score = match.getString("score").split(":");
        int home = Integer.parseInt(score[0]);
        int away = Integer.parseInt(score[1]);
        return home > away ? "3" : home == away ? "1" : "0";
    }

    private static String miss(JSONObject match) {
        // Never equals the actual result: a home win gets "0", and a draw or away win gets "3".
        return "3".equals(result(match)) ? "0" : "3";
    }

    /** Posts the fields to the local server as the app's HttpClient does and returns the envelope. */
    private JSONObject call(String name, Store.User user, Object... fields) throws Exception {
        JSONObject body = new JSONObject();
        // The fields come as name/value pairs. Each name must be a String, and an odd count throws
        // on the missing value.
        for (int i = 0; i < fields.length; i += 2) {
            body.put((String) fields[i], fields[i + 1]);
        }
        // The token goes in only for a user, so a null user tests the signed-out path.
        if (user != null) {
            body.put("token", user.token);
        }
        // Each endpoint is posted to at "api/" plus its name under the server's url.
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + "api/" + name).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // The `\A` delimiter makes the scanner return the whole response body as one token, which
        // is then parsed as the envelope.
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return JSON.parseObject(in.useDelimiter("\\A").next());
        }
    }
}
