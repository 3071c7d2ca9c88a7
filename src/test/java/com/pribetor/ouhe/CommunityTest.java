/*
 * Robolectric tests that drive the community screens of the app against the local test server: the
 * tab's post lists, publishing with an image, reading and voting on a post, replies with mentions,
 * profiles, follows, fans and the server's refusals. Private helpers find fragments by their
 * arguments or class, lay RecyclerViews out so their rows exist, read paged lists, and answer the
 * gallery and page requests an activity starts for a result. Other users act through call(), which
 * posts JSON straight to the server's forum endpoints with a token from server.store. Every test
 * reads and checks the same server.store (accounts, follows, mentions, SMS codes) that the app's
 * requests change.
 */
package com.pribetor.ouhe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pribetor.ouhe.activities.CommunityAddArticleActivity;
import com.pribetor.ouhe.activities.CommunityArticleFullActivity;
import com.pribetor.ouhe.activities.ContentImageActivity;
import com.pribetor.ouhe.activities.CommunityGuanzhuActivity;
import com.pribetor.ouhe.activities.CommunityReplyPostActivity;
import com.pribetor.ouhe.adapter.BaseBindingRecyclerAdapter;
import com.pribetor.ouhe.fragments.CommunityArticleReply;
import com.pribetor.ouhe.fragments.CommunityArticleShortFocus;
import com.pribetor.ouhe.activities.CommunityFocusOrFansActivity;
import com.pribetor.ouhe.activities.CommunityReplyFullActivity;
import com.pribetor.ouhe.activities.CommunityUserFavoriteActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.fragments.CommunityDeleteDialogFragment;
import com.pribetor.ouhe.fragments.CommunityUserArticlesMain;
import com.pribetor.ouhe.fragments.CommunityUserArticlesReply;
import com.pribetor.ouhe.activities.CommunityUserArticlesActivity;
import com.pribetor.ouhe.models.CommunityArticleReplyModel;
import localserver.Store;
import org.robolectric.Robolectric;
import com.pribetor.ouhe.activities.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;
import android.arch.paging.PagedList;
import android.arch.paging.PagedListAdapter;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.models.ArticleShortModel;
import com.pribetor.ouhe.fragments.CommunityArticleShort;
import com.pribetor.ouhe.fragments.CommunityFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The community: the tab's lists, publishing, reading, replying, profiles, fans and follows. */
public class CommunityTest extends AppTest {

    /** Opens the community tab from the app's start. */
    private CommunityFragment openCommunity(MainActivity main) {
        // The fragment is added by the activity's fragment manager after the click, so the
        // returned tab is only usable once it is attached and its view exists.
        main.findViewById(R.id.navigation_community).performClick();
        waitUntil("the community tab", () -> tab(main) != null && tab(main).getView() != null);
        return tab(main);
    }

    /**
     * The tag is "tab_" followed by the navigation item's resource id; this returns null until the
     * fragment manager holds a fragment under that tag.
     */
    private CommunityFragment tab(MainActivity main) {
        return (CommunityFragment) main.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.navigation_community);
    }

    /** The list of the tab page with the given TYPE_KEY (0 all, 1 elite, 2 collected). */
    private RecyclerView list(CommunityFragment community, int type) {
        // Pages whose view is not created yet are skipped, and the first page that matches wins.
        for (Fragment page : community.getChildFragmentManager().getFragments()) {
            // Each CommunityArticleShort page carries its list type in the TYPE_KEY argument; the
            // elite and collected pages are told apart only by that number.
            if (page instanceof CommunityArticleShort && page.getArguments().getInt("TYPE_KEY") == type && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        // Null while no page of that type has a view, which is why callers check it inside
        // waitUntil conditions before using the list.
        return null;
    }

    /** Lays the list out on a tall screen, as the user scrolls through it. */
    private RecyclerView layout(RecyclerView list) {
        // Measuring and laying out with exact specs makes the RecyclerView attach rows for a 1080
        // by 4000 pixel area, so getChildAt returns real row views and a scrolled position is
        // bound, whatever the parent's size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** How many items a paged list holds. */
    private int size(RecyclerView list) {
        // The adapter must be a PagedListAdapter or the cast throws; before the first list is
        // submitted getCurrentList is null and the size counts as 0.
        PagedList<?> items = ((PagedListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        return items == null ? 0 : items.size();
    }

    /** The titles of the posts the list holds, in order. */
    private List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        PagedList<ArticleShortModel> posts = ((PagedListAdapter<ArticleShortModel, ?>) list.getAdapter()).getCurrentList();
        // The null check runs on every pass, so a missing list gives an empty result; a position
        // whose item is not loaded yet adds a null title, so the size counts positions rather than
        // loaded posts.
        for (int i = 0; posts != null && i < posts.size(); i++) {
            titles.add(posts.get(i) == null ? null : posts.get(i).getTitle());
        }
        return titles;
    }

    /** Signs in on the login page the app opened, with the SMS code the server sent. */
    private void signInOn(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        // Asking for a code makes the server keep one for the phone in its store, and the test
        // reads it from there instead of from a message.
        login.findViewById(R.id.fetch_code_button).performClick();
        waitUntil("the code", () -> server.store.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.code_edit)).setText(server.store.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        // The login page finishing is taken as the sign-in having gone through.
        waitUntil("the sign-in", login::isFinishing);
    }

    /** A small picture in a local file, as the gallery hands it over. */
    private Uri picture(String name) throws Exception {
        // The picture is a real 40 by 30 PNG in the app's cache dir; a later test compares the
        // bytes the server serves with this file, so its content must stay stable.
        File file = new File(context().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the picture in the gallery the activity asked for. */
    private void pick(Activity from, Uri picture) {
        // Only a GET_CONTENT request counts as the gallery; the assert fails when the activity
        // never asked for one.
        ShadowActivity.IntentForResult gallery = forResult(from, intent -> Intent.ACTION_GET_CONTENT.equals(intent.getAction()));
        assertNotNull(gallery);
        // receiveResult hands the result to the activity's onActivityResult with the request code
        // recorded for that same intent, so it must be the recorded intent, not a new one.
        shadowOf(from).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** The latest page started for a result that the test picks out (the record keeps every start), or null. */
    private ShadowActivity.IntentForResult forResult(Activity from, Predicate<Intent> test) {
        // Every call to getNextStartedActivityForResult removes a record, so the loop drains the
        // whole record and keeps the last match; starts that do not match are consumed too and
        // can't be found by a later call.
        ShadowActivity.IntentForResult found = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (test.test(next.intent)) {
                found = next;
            }
        }
        return found;
    }

    /** Whether a text view on the page shows the text. */
    private boolean shows(View view, String text) {
        // Matching is by substring, and a matching view counts only if it and its ancestors are
        // shown.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown();
        }
        // A hidden match returns false, but the parent's loop goes on to the following siblings,
        // so a visible copy elsewhere still counts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the count beside an icon in a row such as like_layout. */
    private String count(Activity page, int row) {
        // The row must be a ViewGroup whose second child is the count TextView; any other layout
        // throws a ClassCastException or returns the wrong text.
        return ((TextView) ((ViewGroup) page.findViewById(row)).getChildAt(1)).getText().toString();
    }

    /** Opens the pinned poll post from the community tab. */
    private CommunityArticleFullActivity openPinnedPost(MainActivity main) {
        // The tab's own recyclerView, outside the paged pages, holds the two pinned posts; the
        // second row is the poll post opened here.
        CommunityFragment community = openCommunity(main);
        RecyclerView top = community.getView().findViewById(R.id.recyclerView);
        waitUntil("the pinned posts", () -> top.getAdapter().getItemCount() == 2);
        layout(top).getChildAt(1).performClick();
        CommunityArticleFullActivity full = next(main, CommunityArticleFullActivity.class);
        // The post counts as loaded once its vote prompt text is shown somewhere in the window.
        waitUntil("the post", () -> shows(full.getWindow().getDecorView(), "投出你的一票"));
        return full;
    }

    /** The replies a reply tab of the post holds (0 all, 1 the author's only), without the end rows. */
    private List<CommunityArticleReplyModel> replies(CommunityArticleFullActivity full, int type) {
        // Rows whose contentReplyId is null or not positive are the list's end rows and are left
        // out, so the result holds only real replies, in adapter order.
        List<CommunityArticleReplyModel> replies = new ArrayList<>();
        for (Fragment tab : full.getSupportFragmentManager().getFragments()) {
            // The reply tabs are told apart by the community_reply_type_key argument; a tab
            // without a view yet adds nothing.
            if (tab instanceof CommunityArticleReply && tab.getArguments().getInt("community_reply_type_key") == type && tab.getView() != null) {
                RecyclerView list = tab.getView().findViewById(R.id.swipe_target);
                for (Object item : ((BaseBindingRecyclerAdapter<?>) list.getAdapter()).getmList()) {
                    Long id = ((CommunityArticleReplyModel) item).getContentReplyId();
                    if (id != null && id > 0) {
                        replies.add((CommunityArticleReplyModel) item);
                    }
                }
            }
        }
        return replies;
    }

    /** What another user's app asks the community server: the answer's envelope. */
    private JSONObject call(Store.User user, String endpoint, JSONObject body) throws Exception {
        // The token is written into the caller's body object, so a body reused for a second call
        // already carries it.
        body.put("token", user.token);
        // Writing a body makes HttpURLConnection send a POST to server.url() followed by forum/v1/
        // and the endpoint name.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "forum/v1/" + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so only a successful HTTP answer reaches the
        // parse; the envelope's code and message are read by the callers.
        return JSON.parseObject(new String(fetch(connection), StandardCharsets.UTF_8));
    }

    /** Signs the user of the phone in on another device. */
    private Store.User elsewhere(String phone) {
        // The account is taken and signed in through the server's store, not through the app, so
        // the app under test keeps its own session.
        Store.User user = server.store.account(phone);
        server.store.signIn(user);
        return user;
    }

    /** What the server answers for a URL. */
    private byte[] fetch(String url) throws Exception {
        return fetch(new URL(url).openConnection());
    }

    /**
     * Reads the whole answer into memory in 4096-byte chunks and closes the stream; a blocking
     * read returns -1 only at the end, which stops the loop.
     */
    private byte[] fetch(java.net.URLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    /**
     * Covers the paged all list with its next page, the sort popup, collecting a post, and the
     * elite and collected pages that read the same server data.
     */
    @Test
    public void communityTabListsAllElitePinnedCollectedInBothOrdersAndLoadsMoreOnScroll() throws Exception {
        MainActivity main = startApp();
        signIn("13800000001");
        CommunityFragment community = openCommunity(main);
        // At least 20 rows means the first page of the all list has arrived.
        waitUntil("the first page", () -> list(community, 0) != null && list(community, 0).getAdapter().getItemCount() >= 20);
        RecyclerView all = list(community, 0);
        assertEquals("任意球高手", titles(all).get(0));
        assertTrue(layout(all).getChildCount() > 1);
        // The first row of the default order shows its imageView7 marker.
        assertEquals(View.VISIBLE, layout(all).getChildAt(0).findViewById(R.id.imageView7).getVisibility());
        screenshot(main, "community_tab");

        RecyclerView top = community.getView().findViewById(R.id.recyclerView);
        // The pinned list sits above the tab pages and holds two posts.
        assertEquals(2, top.getAdapter().getItemCount());

        // Scrolling to position 19, the last row of the first page, and laying out again binds
        // that row, which makes the paged list load the next page: 20 plus 6 gives 26.
        all.scrollToPosition(19);
        layout(all);
        waitUntil("the next page", () -> titles(all).size() > 20);
        assertEquals(26, titles(all).size());

        community.getView().findViewById(R.id.community_sort_button).performClick();
        // The sort menu is a PopupWindow, found as the latest one the application's shadow has
        // recorded.
        PopupWindow sort = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.sort_publish_select).performClick();
        // The list is looked up again on each check, and the order counts as changed once that
        // post heads it.
        waitUntil("the list by publish time", () -> titles(list(community, 0)).indexOf("周末英超前瞻") == 0);

        all.scrollToPosition(0);
        // The collect button is a row whose second child shows the count, so the click is done
        // once it reads 1.
        View collect = layout(all).getChildAt(0).findViewById(R.id.shoucan_button);
        collect.performClick();
        waitUntil("the collect", () -> ((TextView) ((ViewGroup) collect).getChildAt(1)).getText().toString().equals("1"));

        SlidingTabLayout tabs = community.getView().findViewById(R.id.community_tab_layout);
        // Title views are indexed by tab: 0 all, 1 elite, 2 follows, 3 collected, while the
        // collected page's TYPE_KEY is 2.
        tabs.getTitleView(1).performClick();
        waitUntil("the elite list", () -> list(community, 1) != null && titles(list(community, 1)).size() == 5);
        assertEquals("周末英超前瞻", titles(list(community, 1)).get(0));

        tabs.getTitleView(3).performClick();
        // The collected page holds exactly the one post collected above.
        waitUntil("the collected list", () -> list(community, 2) != null && titles(list(community, 2)).size() == 1);
        assertEquals("周末英超前瞻", titles(list(community, 2)).get(0));
    }

    /**
     * Starts signed out, so pressing add opens the add page and that page opens login; publishing,
     * the refresh and the served image bytes are then checked.
     */
    @Test
    public void publishingAPostWithAnImageSignsInFirstAndThePostHeadsTheList() throws Exception {
        MainActivity main = startApp();
        CommunityFragment community = openCommunity(main);
        waitUntil("the first page", () -> list(community, 0) != null && titles(list(community, 0)).size() == 20);
        community.getView().findViewById(R.id.community_add_article).performClick();
        CommunityAddArticleActivity add = next(main, CommunityAddArticleActivity.class);
        LoginActivity login = next(add, LoginActivity.class);
        signInOn(login, "13800000002");
        // Login's result is fed back by hand with login's own intent, so the add page learns of
        // the sign-in.
        shadowOf(add).receiveResult(login.getIntent(), Activity.RESULT_OK, null);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The add button is clicked on each check until the latest dialog holds the gallery
        // choice; another dialog can be the latest one before that.
        waitUntil("the image picker", () -> {
            add.findViewById(R.id.add_article_add_image).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.community_all_image_gallery) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.community_all_image_gallery).performClick();
        Uri picture = picture("pitch.png");
        pick(add, picture);
        LinearLayout images = add.findViewById(R.id.add_article_images);
        // The image row reaches two children once the picked image is in.
        waitUntil("the uploaded image", () -> images.getChildCount() == 2);

        ((EditText) add.findViewById(R.id.add_article_title)).setText("我的第一篇帖子");
        ((EditText) add.findViewById(R.id.add_article_content)).setText("带图的帖子");
        add.findViewById(R.id.add_article_publish).performClick();
        waitUntil("the publish", add::isFinishing);

        SmartRefreshLayout refresh = community.getView().findViewById(R.id.refresh_layout);
        // The list does not pick up the new post by itself, so a refresh is started and the post
        // must come first.
        refresh.autoRefresh();
        waitUntil("the new post", () -> titles(list(community, 0)).indexOf("我的第一篇帖子") == 0);
        ArticleShortModel post = ((PagedListAdapter<ArticleShortModel, ?>) list(community, 0).getAdapter()).getCurrentList().get(0);
        assertEquals(1, post.getContentImgUrl().size());
        // No matches were attached, so the published post has none.
        assertNull(post.getMatchIds());
        assertEquals("刚刚", ((TextView) layout(list(community, 0)).getChildAt(0).findViewById(R.id.time)).getText().toString());
        // The image URL the server gives back serves exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(new File(picture.getPath()).toPath()), fetch(post.getContentImgUrl().get(0)));
    }

    /**
     * A picked file of 5 MiB is refused with a toast and not removed.
     */
    @Test
    public void aPickedImageOf5MiBIsRefusedAndTheFileKept() throws Exception {
        MainActivity main = startApp();
        signIn("13800000002");
        openCommunity(main).getView().findViewById(R.id.community_add_article).performClick();
        CommunityAddArticleActivity add = next(main, CommunityAddArticleActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The home's update dialog may be the latest one until the picker opens.
        waitUntil("the image picker", () -> {
            add.findViewById(R.id.add_article_add_image).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.community_all_image_gallery) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.community_all_image_gallery).performClick();
        File big = new File(context().getCacheDir(), "big.png");
        // 5 * 1024 * 1024 gives 5,242,880 zero bytes; the content is not a valid PNG, only its
        // size matters here.
        Files.write(big.toPath(), new byte[5 * 1024 * 1024]);
        pick(add, Uri.fromFile(big));
        waitUntil("the refusal", () -> "文件过大，不能上传".equals(ShadowToast.getTextOfLatestToast()));
        // The refused file must still exist on disk afterwards.
        assertTrue(big.exists());
    }

    /**
     * Reads the pinned poll post: its image viewer, its match link, voting, like, collect, share
     * and follow, then opens it again to see the vote and like kept.
     */
    @Test
    public void readingAPostShowsItsImagesAndMatchAndLetsTheReaderVoteLikeCollectShareAndFollow() throws Exception {
        MainActivity main = startApp();
        signIn("13800000003");
        CommunityArticleFullActivity full = openPinnedPost(main);
        screenshot(full, "community_post");

        LinearLayout images = full.findViewById(R.id.community_img_linear_layout);
        assertEquals(2, images.getChildCount());
        images.getChildAt(0).performClick();
        ContentImageActivity viewer = next(full, ContentImageActivity.class);
        TextView counter = viewer.findViewById(R.id.image_count);
        // The counter shows the current page over the total, 1/2 on the first image and 2/2 once
        // the pager moves to index 1.
        assertEquals("1/2", counter.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals("2/2", counter.getText().toString());
        viewer.findViewById(R.id.save_image).performClick();
        waitUntil("the saved image", () -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));

        LinearLayout matches = full.findViewById(R.id.community_match_linear_layout);
        assertEquals(2, matches.getChildCount());
        matches.getChildAt(0).performClick();
        // getNextStartedActivity returns the match page's intent without starting it, so only the
        // intent and its extra are checked.
        Intent match = shadowOf(full).getNextStartedActivity();
        assertEquals("com.pribetor.ouhe.activities.MatchAnalysisActivity", match.getComponent().getClassName());
        assertEquals(1043, match.getIntExtra("alpha_ball_match_no_para_type", 0));

        LinearLayout votes = full.findViewById(R.id.community_vote_linear_layout);
        // Picks the first option before voting; the total then reads one voter.
        votes.getChildAt(0).performClick();
        full.findViewById(R.id.community_vote_btn).performClick();
        waitUntil("the vote", () -> shows(full.findViewById(R.id.community_vote_total_number), "已有投票人数：1"));

        full.findViewById(R.id.like_layout).performClick();
        waitUntil("the like", () -> count(full, R.id.like_layout).contains("1"));
        full.findViewById(R.id.collect_layout).performClick();
        waitUntil("the collect", () -> count(full, R.id.collect_layout).contains("1"));

        full.findViewById(R.id.community_share).performClick();
        Intent share = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps the real intent in a chooser, and the shared text ends with the post's
        // contentId, which is 2.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("contentId=2"));

        followTheAuthor(full);
        String author = server.store.userByPhone("13900000001").userId;
        // server.store.follows holds one string per follow, the follower's userId, a '>' and the
        // followed userId.
        assertTrue(server.store.follows.contains(server.store.userByPhone("13800000003").userId + ">" + author));

        full.finish();
        // The second copy shows state read again from the server, so the vote button text and the
        // like count must have been kept.
        CommunityArticleFullActivity again = openPinnedPost(main);
        assertEquals("已投票", ((TextView) again.findViewById(R.id.community_vote_btn)).getText().toString());
        assertTrue(count(again, R.id.like_layout).contains("1"));
    }

    /**
     * Checks that a mention picked from my follows ends up in the text reply and in the image
     * reply, and that the server records both for the mentioned user.
     */
    @Test
    public void replyingWithMentionsFromMyFollowsAndWithAnImage() throws Exception {
        CommunityArticleFullActivity full = pinnedPostWithItsAuthorFollowed();

        mentionMyFollow(full);
        EditText edit = full.findViewById(R.id.community_edit);
        // The picker result puts the mention text into the edit box with a trailing comma.
        assertEquals("@社区小编,", edit.getText().toString());
        edit.append("我投主胜");
        full.findViewById(R.id.community_edit_btn).performClick();
        // The post already had one reply, so the new one makes two.
        waitUntil("my reply", () -> replies(full, 0).size() == 2);
        Store.User editor = server.store.userByPhone("13900000001");
        assertEquals(1, editor.mentions.size());
        assertEquals("@社区小编,我投主胜", editor.mentions.get(0).getString("content"));

        // The image reply takes the mentions made before the image is picked.
        mentionMyFollow(full);
        ShadowActivity.IntentForResult confirm = imageReplyPage(full);
        // Robolectric only records the started activity, so the reply page is built by hand from
        // the recorded intent.
        CommunityReplyPostActivity post = Robolectric.buildActivity(CommunityReplyPostActivity.class, confirm.intent).setup().get();
        ((EditText) post.findViewById(R.id.community_reply_content)).append("看图");
        submitImageReply(full, confirm, post);
        // The image reply comes last, at index 2, after the first reply and the text reply.
        waitUntil("both replies", () -> replies(full, 0).size() == 3);
        CommunityArticleReplyModel withImage = replies(full, 0).get(2);
        assertEquals(1, withImage.getContentImgUrl().size());
        assertTrue(fetch(withImage.getContentImgUrl().get(0)).length > 0);
        // The author-only tab stays empty, since both new replies are by another user.
        assertEquals(0, replies(full, 1).size());
        assertEquals("@社区小编,看图", editor.mentions.get(1).getString("content"));
    }

    /**
     * Text inserted before the mention on the image reply page must shift the mention's position
     * in atConfig along with it.
     */
    @Test
    public void textTypedBeforeAMentionOnTheImageReplyPageKeepsTheMentionOnTheName() throws Exception {
        CommunityArticleFullActivity full = pinnedPostWithItsAuthorFollowed();
        mentionMyFollow(full);
        ShadowActivity.IntentForResult confirm = imageReplyPage(full);
        CommunityReplyPostActivity post = Robolectric.buildActivity(CommunityReplyPostActivity.class, confirm.intent).setup().get();
        ((EditText) post.findViewById(R.id.community_reply_content)).getText().insert(0, "看图");
        submitImageReply(full, confirm, post);
        waitUntil("the reply", () -> replies(full, 0).size() == 2);
        CommunityArticleReplyModel reply = replies(full, 0).get(1);
        // Worked example: inserting two characters at 0 gives content whose mention starts at
        // index 2 and is six characters long, so substring(2, 8) must be exactly the mention.
        assertEquals("看图@社区小编,", reply.getContent());
        JSONObject at = reply.getAtConfig().getJSONObject(0);
        assertEquals("@社区小编,", reply.getContent().substring(at.getIntValue("index"), at.getIntValue("index") + at.getIntValue("length")));
    }

    /** Signs in, opens the pinned post once its reply shows and follows its author. */
    private CommunityArticleFullActivity pinnedPostWithItsAuthorFollowed() {
        // Uses its own account; waiting for the post's single existing reply makes the reply
        // counts start at 1 before following the author.
        MainActivity main = startApp();
        signIn("13800000004");
        CommunityArticleFullActivity full = openPinnedPost(main);
        waitUntil("the replies", () -> replies(full, 0).size() == 1);
        followTheAuthor(full);
        return full;
    }

    /** Submits the image reply page, confirming, and hands its result back to the post. */
    private void submitImageReply(CommunityArticleFullActivity full, ShadowActivity.IntentForResult confirm, CommunityReplyPostActivity post) {
        // Submitting asks for confirmation in a dialog; the page finishing marks the upload as
        // done, and its result intent is handed back to the post page with the recorded intent.
        post.findViewById(R.id.community_reply_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitUntil("the image reply", post::isFinishing);
        shadowOf(full).receiveResult(confirm.intent, Activity.RESULT_OK, shadowOf(post).getResultIntent());
    }

    /** Follows the post's author from the post. */
    private void followTheAuthor(CommunityArticleFullActivity full) {
        // The follow is done once the button's text changes to the followed label.
        TextView follow = full.findViewById(R.id.follow_view);
        follow.performClick();
        waitUntil("the follow", () -> "已关注".equals(follow.getText().toString()));
    }

    /** Picks an image for a reply: the post asks for the image reply page, which is returned. */
    private ShadowActivity.IntentForResult imageReplyPage(CommunityArticleFullActivity full) throws Exception {
        // Clicking the add-image button starts the gallery, the picked picture comes back, and the
        // post page then starts the reply page for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        full.findViewById(R.id.community_reply_add_img).performClick();
        pick(full, picture("reply.png"));
        // A one-element array lets the lambda store the record, as lambdas can only capture
        // effectively final locals; forResult drains the record on each check.
        ShadowActivity.IntentForResult[] page = new ShadowActivity.IntentForResult[1];
        waitUntil("the image reply page", () -> (page[0] = forResult(full, intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().endsWith("CommunityReplyPostActivity"))) != null);
        return page[0];
    }

    /** Mentions my only follow through the picker that the post's @ button opens. */
    private void mentionMyFollow(CommunityArticleFullActivity full) {
        // The test's account follows exactly one user, so the picker shows one row; selecting it
        // and confirming returns the mention to the post page.
        full.findViewById(R.id.community_reply_guanzhu).performClick();
        CommunityGuanzhuActivity picker = next(full, CommunityGuanzhuActivity.class);
        RecyclerView follows = picker.findViewById(R.id.swipe_target);
        waitUntil("my follows", () -> size(follows) == 1);
        layout(follows).getChildAt(0).performClick();
        picker.findViewById(R.id.confirm_btn).performClick();
        shadowOf(full).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The paged list of the profile's tab page of the given class. */
    private RecyclerView profileList(CommunityUserArticlesActivity profile, Class<? extends Fragment> type) {
        // Returns the recyclerView of the first fragment of that class that has a view, or null.
        for (Fragment page : profile.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /**
     * Opens my own profile from my first post, deletes one post and one reply there, then follows,
     * unfollows and forbids mentions on another user's profile.
     */
    @Test
    public void aProfileListsPostsAndFollowsAndLetsMeFollowForbidAtAndDeleteMyOwnPostAndReply() throws Exception {
        MainActivity main = startApp();
        signIn("13900000002");
        CommunityFragment community = openCommunity(main);
        waitUntil("the first page", () -> list(community, 0) != null && titles(list(community, 0)).size() == 20);
        layout(list(community, 0)).getChildAt(0).performClick();
        CommunityArticleFullActivity full = next(main, CommunityArticleFullActivity.class);
        waitUntil("the post", () -> shows(full.getWindow().getDecorView(), "任意球高手"));
        full.findViewById(R.id.user_image).performClick();
        CommunityUserArticlesActivity mine = next(full, CommunityUserArticlesActivity.class);
        SlidingTabLayout tabs = mine.findViewById(R.id.community_user_articles_tab_layout);
        // Tab titles carry counts, posts 13 and replies 2 for this account, and the edit button
        // shows my own profile.
        waitUntil("my profile", () -> "主贴  13".equals(tabs.getTitleView(0).getText().toString()));
        assertEquals("回贴  2", tabs.getTitleView(1).getText().toString());
        assertEquals("编辑资料", ((TextView) mine.findViewById(R.id.other_user_info_edit)).getText().toString());
        RecyclerView posts = profileList(mine, CommunityUserArticlesMain.class);
        waitUntil("my posts", () -> size(posts) == 13);
        layout(posts).getChildAt(0).findViewById(R.id.delete_button).performClick();
        // The delete confirm is a dialog fragment under the tag "1".
        waitUntil("the confirm", () -> mine.getSupportFragmentManager().findFragmentByTag("1") != null);
        // After the round trip to the background the fragment is looked up again, so the click
        // goes to the instance the manager holds then.
        toTheBackgroundAndBack(mine);
        ((CommunityDeleteDialogFragment) mine.getSupportFragmentManager().findFragmentByTag("1")).getView().findViewById(R.id.yes).performClick();
        // Both the tab title and the list must drop by one: 13 posts become 12.
        waitUntil("the post gone", () -> "主贴  12".equals(tabs.getTitleView(0).getText().toString()) && size(posts) == 12);
        tabs.setCurrentTab(1);
        RecyclerView replies = profileList(mine, CommunityUserArticlesReply.class);
        // The reply tab's adapter may not be set yet right after the switch, hence the null check.
        waitUntil("my replies", () -> replies.getAdapter() != null && size(replies) == 2);
        layout(replies).getChildAt(0).findViewById(R.id.delete_button).performClick();
        waitUntil("the confirm", () -> mine.getSupportFragmentManager().findFragmentByTag("1") != null);
        toTheBackgroundAndBack(mine);
        ((CommunityDeleteDialogFragment) mine.getSupportFragmentManager().findFragmentByTag("1")).getView().findViewById(R.id.yes).performClick();
        waitUntil("the reply gone", () -> "回贴  1".equals(tabs.getTitleView(1).getText().toString()) && size(replies) == 1);
        mine.finish();
        full.finish();

        // The pinned post's author is another user, so the same button reads follow and toggles.
        CommunityArticleFullActivity pinned = openPinnedPost(main);
        pinned.findViewById(R.id.user_image).performClick();
        CommunityUserArticlesActivity editor = next(pinned, CommunityUserArticlesActivity.class);
        TextView follow = editor.findViewById(R.id.other_user_info_edit);
        waitUntil("the profile", () -> "+关注".equals(follow.getText().toString()));
        follow.performClick();
        waitUntil("the follow", () -> "已关注".equals(follow.getText().toString()));
        Store.User me = server.store.userByPhone("13900000002");
        String editorId = server.store.userByPhone("13900000001").userId;
        assertTrue(server.store.follows.contains(me.userId + ">" + editorId));
        follow.performClick();
        waitUntil("the unfollow", () -> "+关注".equals(follow.getText().toString()));
        // The unfollow leaves no follows in the store for this run.
        assertTrue(server.store.follows.isEmpty());

        editor.findViewById(R.id.action_more).performClick();
        TextView forbid = ShadowDialog.getLatestDialog().findViewById(R.id.user_at_action);
        assertEquals("禁止@我", forbid.getText().toString());
        forbid.performClick();
        // Forbidding asks for confirmation; afterwards the same menu text turns into the undo
        // label.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitUntil("the forbid", () -> "禁止成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消禁止@我", forbid.getText().toString());
    }

    @Test
    public void myFollowsAndMyFansWhereIForbidAFanToAtMe() throws Exception {
        MainActivity main = startApp();
        Store.User me = signIn("13800000006");
        Store.User fan = elsewhere("13800000007");
        JSONObject follow = new JSONObject();
        follow.put("userId", me.userId);
        // Status 1 is the value sent to follow; the envelope's code must be OK.
        follow.put("status", 1);
        assertEquals("OK", call(fan, "follow", follow).getString("code"));

        CommunityArticleFullActivity pinned = openPinnedPost(main);
        pinned.findViewById(R.id.follow_view).performClick();
        waitUntil("the follow", () -> "已关注".equals(((TextView) pinned.findViewById(R.id.follow_view)).getText().toString()));
        pinned.finish();

        CommunityFragment community = tab(main);
        ((SlidingTabLayout) community.getView().findViewById(R.id.community_tab_layout)).getTitleView(2).performClick();
        Fragment focus = community.getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof CommunityArticleShortFocus).findFirst().get();
        // The page lists the two posts of the followed user and a strip holding that one user.
        waitUntil("the followed posts", () -> focus.getView() != null && size(focus.getView().findViewById(R.id.recyclerView)) == 2);
        RecyclerView strip = focus.getView().findViewById(R.id.focusRecyclerView);
        waitUntil("the followed users", () -> strip.getAdapter().getItemCount() == 1);
        focus.getView().findViewById(R.id.more_button).performClick();
        CommunityFocusOrFansActivity follows = next(main, CommunityFocusOrFansActivity.class);
        RecyclerView followList = follows.findViewById(R.id.recyclerView);
        waitUntil("my follows", () -> size(followList) == 1);
        assertTrue(shows(layout(followList).getChildAt(0), "社区小编"));

        // The fans list opens from the personal tab, found with PersonalTest's helper.
        PersonalTest.personalTab(main).findViewById(R.id.fans_container).performClick();
        CommunityFocusOrFansActivity fans = next(main, CommunityFocusOrFansActivity.class);
        RecyclerView fanList = fans.findViewById(R.id.recyclerView);
        waitUntil("my fans", () -> size(fanList) == 1);
        assertTrue(shows(layout(fanList).getChildAt(0), "用户0007"));
        layout(fanList).getChildAt(0).findViewById(R.id.user_at_status).performClick();
        waitUntil("the forbid", () -> "禁止成功".equals(ShadowToast.getTextOfLatestToast()));
        TextView back = layout(fanList).getChildAt(0).findViewById(R.id.user_follow_status);
        back.performClick();
        // Following a fan back changes the label to the mutual one.
        waitUntil("the follow back", () -> "相互关注".equals(back.getText().toString()));

        JSONObject reply = new JSONObject();
        reply.put("contentId", 2);
        reply.put("content", "@用户0006,来看看");
        // Worked example: the mention text is eight characters from index 0, matching the atConfig
        // entry the app itself would send.
        reply.put("atConfig", JSON.parseArray("[{\"userId\":\"" + me.userId + "\",\"index\":0,\"length\":8}]"));
        JSONObject refused = call(fan, "postContentReply", reply);
        // The forbid applies on the server: the reply is refused with code 10000 and no mention is
        // recorded.
        assertEquals("10000", refused.getString("code"));
        assertEquals("用户0006已禁止你@TA", refused.getString("message"));
        assertEquals(0, me.mentions.size());
    }

    /**
     * Opens the first post's only floor, adds a reply to its sub-thread, likes it and deletes it
     * again.
     */
    @Test
    public void aFloorsSubThreadTakesMyReplyWhichICanLikeAndDelete() throws Exception {
        MainActivity main = startApp();
        signIn("13800000008");
        CommunityFragment community = openCommunity(main);
        waitUntil("the first page", () -> list(community, 0) != null && titles(list(community, 0)).size() == 20);
        layout(list(community, 0)).getChildAt(0).performClick();
        CommunityArticleFullActivity full = next(main, CommunityArticleFullActivity.class);
        waitUntil("the floor", () -> replies(full, 0).size() == 1);
        // The floor already holds three sub-replies and the post has no vote.
        assertEquals(3, replies(full, 0).get(0).getCommentNumber().intValue());
        assertEquals(View.GONE, full.findViewById(R.id.community_vote_btn).getVisibility());
        // The author-only tab also shows that floor, as the author wrote it.
        waitUntil("the author's floor", () -> replies(full, 1).size() == 1);
        Fragment all = full.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof CommunityArticleReply && tab.getArguments().getInt("community_reply_type_key") == 0).findFirst().get();
        View floor = layout(all.getView().findViewById(R.id.swipe_target)).getChildAt(0);
        floor.findViewById(R.id.community_article_reply_reply_has_more_layout).performClick();
        // The sub-thread page is started for a result and then built by hand from its recorded
        // intent.
        ShadowActivity.IntentForResult opened = forResult(full, intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().endsWith("CommunityReplyFullActivity"));
        CommunityReplyFullActivity thread = Robolectric.buildActivity(CommunityReplyFullActivity.class, opened.intent).setup().get();
        RecyclerView subs = thread.findViewById(R.id.swipe_target);
        waitUntil("the sub-thread", () -> size(subs) == 3);
        // The more button is hidden on rows by other users.
        assertEquals(View.GONE, thread.findViewById(R.id.community_article_reply_action_more).getVisibility());

        ((EditText) thread.findViewById(R.id.community_edit)).setText("学到了");
        thread.findViewById(R.id.community_edit_btn).performClick();
        // The new reply comes fourth, after the three existing ones, so it sits at index 3.
        waitUntil("my reply in the floor", () -> size(subs) == 4);
        View mine = layout(subs).getChildAt(3);
        assertTrue(shows(mine, "学到了"));
        mine.findViewById(R.id.like_layout).performClick();
        // The row is laid out and found again on each check, since rebinding can replace the view.
        waitUntil("the like", () -> ((TextView) ((ViewGroup) layout(subs).getChildAt(3).findViewById(R.id.like_layout)).getChildAt(1))
                .getText().toString().contains("1"));

        layout(subs).getChildAt(3).findViewById(R.id.community_article_reply_action_more).performClick();
        // Delete is picked in a menu dialog and then confirmed in a second dialog, each the latest
        // dialog at its click.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        waitUntil("my reply gone", () -> size(subs) == 3);
        // After the delete the first row, by another user, still shows no more button.
        assertTrue(layout(subs).getChildAt(0).findViewById(R.id.community_article_reply_action_more).getVisibility() != View.VISIBLE);
    }

    @Test
    public void theFavouritesScreenOpensWithItsRows() throws Exception {
        startApp();
        // The screen is built right away after setup and already holds 15 rows, with no wait.
        CommunityUserFavoriteActivity favourites = Robolectric.buildActivity(CommunityUserFavoriteActivity.class).setup().get();
        RecyclerView rows = favourites.findViewById(R.id.swipe_target);
        assertEquals(15, rows.getAdapter().getItemCount());
    }

    @Test
    public void theAtPickerSearchesMyFollowsAndTakesAtMostFive() throws Exception {
        MainActivity main = startApp();
        Store.User me = signIn("13800000010");
        // Phones are "138000000" plus 11 to 16, six accounts signed in through the store and each
        // followed by me through the server.
        for (int i = 11; i <= 16; i++) {
            JSONObject follow = new JSONObject();
            follow.put("userId", elsewhere("138000000" + i).userId);
            follow.put("status", 1);
            call(me, "follow", follow);
        }
        CommunityArticleFullActivity full = openPinnedPost(main);
        full.findViewById(R.id.community_reply_guanzhu).performClick();
        CommunityGuanzhuActivity picker = next(full, CommunityGuanzhuActivity.class);
        RecyclerView follows = picker.findViewById(R.id.swipe_target);
        waitUntil("my follows", () -> size(follows) == 6);
        for (int i = 0; i < 6; i++) {
            // Clicking all six rows goes over the limit of five and gives the toast.
            layout(follows).getChildAt(i).performClick();
        }
        assertEquals("最多选择5个好友！", ShadowToast.getTextOfLatestToast());

        ((EditText) picker.findViewById(R.id.community_search)).setText("0012");
        picker.findViewById(R.id.community_search_img).performClick();
        waitUntil("the search", () -> follows.getAdapter().getItemCount() == 1);
        assertTrue(shows(layout(follows).getChildAt(0), "用户0012"));
    }

    /**
     * Calls the server straight as users who may not do the action, and checks the codes and
     * messages in the envelopes.
     */
    @Test
    public void theServerRefusesWhatAUserMayNotDo() throws Exception {
        startApp();
        Store.User stranger = elsewhere("13800000020");
        JSONObject post = new JSONObject();
        post.put("contentId", 2);
        // A stranger may not delete post 2 and gets code 10003.
        assertEquals("10003", call(stranger, "deleteContent", post).getString("code"));
        JSONObject vote = new JSONObject();
        vote.put("contentId", 2);
        // A vote with two options is refused with a message; with one option it passes once and
        // the same vote again answers with the already-voted message.
        vote.put("contentVoteIds", JSON.parseArray("[1,2]"));
        assertEquals("只能选择一项", call(stranger, "contentVoteReply", vote).getString("message"));
        vote.put("contentVoteIds", JSON.parseArray("[1]"));
        assertEquals("OK", call(stranger, "contentVoteReply", vote).getString("code"));
        assertEquals("已投票", call(stranger, "contentVoteReply", vote).getString("message"));
        JSONObject reply = new JSONObject();
        reply.put("contentReplyId", 1);
        assertEquals("10003", call(stranger, "deleteContentReply", reply).getString("code"));
        JSONObject like = new JSONObject();
        like.put("id", 2);
        like.put("type", 1);
        // The account from the store here was not signed in through elsewhere, and the call
        // answers code 10001.
        assertEquals("10001", call(server.store.account("13800000021"), "handleContent", like).getString("code"));
    }
}
