package com.pribetor.ouhe;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The community: the tab's lists, publishing, reading, replying, profiles, fans and follows. */
public class CommunityTest extends AppTest {

    /** Opens the community tab from the app's start. */
    private CommunityFragment openCommunity(MainActivity main) {
        main.findViewById(R.id.navigation_community).performClick();
        waitUntil("the community tab", () -> tab(main) != null && tab(main).getView() != null);
        return tab(main);
    }

    private CommunityFragment tab(MainActivity main) {
        return (CommunityFragment) main.getSupportFragmentManager().findFragmentByTag("tab_" + R.id.navigation_community);
    }

    /** The list of the tab page with the given TYPE_KEY (0 all, 1 elite, 2 collected). */
    private RecyclerView list(CommunityFragment community, int type) {
        for (Fragment page : community.getChildFragmentManager().getFragments()) {
            if (page instanceof CommunityArticleShort && page.getArguments().getInt("TYPE_KEY") == type && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** Lays the list out on a tall screen, as the user scrolls through it. */
    private RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The titles of the posts the list holds, in order. */
    private List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        PagedList<ArticleShortModel> posts = ((PagedListAdapter<ArticleShortModel, ?>) list.getAdapter()).getCurrentList();
        for (int i = 0; posts != null && i < posts.size(); i++) {
            titles.add(posts.get(i) == null ? null : posts.get(i).getTitle());
        }
        return titles;
    }

    @Test
    public void communityTabListsAllElitePinnedCollectedInBothOrdersAndLoadsMoreOnScroll() throws Exception {
        MainActivity main = startApp();
        signIn("13800000001");
        CommunityFragment community = openCommunity(main);
        waitUntil("the first page", () -> list(community, 0) != null && list(community, 0).getAdapter().getItemCount() >= 20);
        RecyclerView all = list(community, 0);
        assertEquals("任意球高手", titles(all).get(0));
        screenshot(main, "community_tab");

        RecyclerView top = community.getView().findViewById(R.id.recyclerView);
        assertEquals(2, top.getAdapter().getItemCount());

        all.scrollToPosition(19);
        layout(all);
        waitUntil("the next page", () -> all.getAdapter().getItemCount() > 20);
        assertEquals(26, titles(all).size());

        community.getView().findViewById(R.id.community_sort_button).performClick();
        PopupWindow sort = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sort.getContentView().findViewById(R.id.sort_publish_select).performClick();
        waitUntil("the list by publish time", () -> titles(list(community, 0)).get(0).equals("周末英超前瞻"));

        all.scrollToPosition(0);
        View collect = layout(all).getChildAt(0).findViewById(R.id.shoucan_button);
        collect.performClick();
        waitUntil("the collect", () -> ((TextView) ((ViewGroup) collect).getChildAt(1)).getText().toString().equals("1"));

        SlidingTabLayout tabs = community.getView().findViewById(R.id.community_tab_layout);
        tabs.getTitleView(1).performClick();
        waitUntil("the elite list", () -> list(community, 1) != null && titles(list(community, 1)).size() == 5);
        assertEquals("周末英超前瞻", titles(list(community, 1)).get(0));

        tabs.getTitleView(3).performClick();
        waitUntil("the collected list", () -> list(community, 2) != null && titles(list(community, 2)).size() == 1);
        assertEquals("周末英超前瞻", titles(list(community, 2)).get(0));
    }
}
