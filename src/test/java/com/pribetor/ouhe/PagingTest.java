/*
 * Builds a PagedPositionRepository over the leaderboard endpoint and observes its paged list and
 * network state. Calls to loadAround then make it fetch further pages from a backend handler that
 * answers with numbered rows. serveRanks installs that handler and records every page number
 * asked, which the tests use to count how many requests were made.
 */
package com.pribetor.ouhe;

import android.arch.paging.PagedList;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.api.Backend;
import com.pribetor.ouhe.api.request.NoteLeaderBoardRequest;
import com.pribetor.ouhe.bean.ScoreRank;
import com.pribetor.ouhe.repository.Listing;
import com.pribetor.ouhe.repository.NetworkState;
import com.pribetor.ouhe.repository.PagedPositionRepository;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/** Paging through the project's own repository and data sources, page after page, to the end. */
public class PagingTest extends AppTest {

    @Test
    public void loadsTheNextPageAsTheListIsReadAndStopsAtNoMoreData() {
        startApp();
        List<Integer> pagesAsked = new ArrayList<>();
        // At page size 20, the 45 rows make three pages: rows 0–19, 20–39 and 40–44.
        serveRanks(45, pagesAsked);
        Listing<ScoreRank> listing = new PagedPositionRepository<ScoreRank>(Backend.Api.noteLeaderBoard,
                new NoteLeaderBoardRequest(1, 0, 0), new PagedList.Config.Builder().setPageSize(20).setInitialLoadSizeHint(20)).post();
        AtomicReference<PagedList<ScoreRank>> list = new AtomicReference<>();
        AtomicReference<NetworkState> state = new AtomicReference<>();
        listing.getPagedList().observeForever(list::set);
        listing.getNetworkState().observeForever(state::set);

        waitUntil("the first page", () -> list.get() != null && list.get().size() == 20);
        // Touching index 19, the last one loaded, triggers page 1, after which the row at index 39
        // must carry the id 39.
        list.get().loadAround(19);
        waitUntil("the second page", () -> list.get().size() == 40);
        assertEquals("39", list.get().get(39).getUserId());
        list.get().loadAround(39);
        // Page 2 holds only five rows, fewer than the size asked, and the test expects that short
        // page to leave the state at NO_MORE_DATA.
        waitUntil("the last page", () -> list.get().size() == 45 && state.get() == NetworkState.NO_MORE_DATA);
        // Reading the last row again must not ask for a fourth page. The always-true wait passes
        // through waitUntil once, so any further request would be recorded, and pagesAsked must
        // stay at three.
        list.get().loadAround(44);
        waitUntil("the main thread", () -> true);
        assertEquals(45, list.get().size());
        assertEquals(3, pagesAsked.size());
    }

    @Test
    public void theNextPageAfterADefaultSizedFirstPageFollowsOnWithoutRepeats() {
        startApp();
        serveRanks(100, new ArrayList<>());
        // As ScoreRankFragment builds it: the page size alone, so the first load asks for three pages.
        Listing<ScoreRank> listing = new PagedPositionRepository<ScoreRank>(Backend.Api.noteLeaderBoard,
                new NoteLeaderBoardRequest(1, 0, 0), new PagedList.Config.Builder().setPageSize(20)).post();
        AtomicReference<PagedList<ScoreRank>> list = new AtomicReference<>();
        listing.getPagedList().observeForever(list::set);

        // With no initial load size set, the paging library asks for three page sizes at once, so
        // 60 rows arrive first.
        waitUntil("the first load", () -> list.get() != null && list.get().size() == 60);
        list.get().loadAround(59);
        waitUntil("the next page", () -> list.get().size() == 80);
        // Ids 60 and 79 at positions 60 and 79 show that the next request began at row 60; page 1
        // at size 20 would have repeated rows 20 to 39.
        assertEquals("60", list.get().get(60).getUserId());
        assertEquals("79", list.get().get(79).getUserId());
    }

    /** The leaderboard answers rows numbered 0 to total - 1 by page and size, noting each page asked. */
    private void serveRanks(int total, List<Integer> pagesAsked) {
        server.backend("noteLeaderBoard", c -> {
            int page = c.body.getIntValue("page");
            int size = c.body.getIntValue("size");
            pagesAsked.add(page);
            JSONArray rows = new JSONArray();
            // Rows run from page*size up to, but not including, (page+1)*size, cut at total. Page
            // 2 of size 20 with total 45 gives ids 40 to 44, and a page past the end gives an
            // empty array.
            for (int i = page * size; i < Math.min(total, (page + 1) * size); i++) {
                JSONObject row = new JSONObject();
                row.put("userId", String.valueOf(i));
                rows.add(row);
            }
            return rows;
        });
    }
}
