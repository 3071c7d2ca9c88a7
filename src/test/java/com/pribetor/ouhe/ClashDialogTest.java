/*
 * Opens the match analysis sheet for one match from the main page and checks what it shows once
 * the local server's analysis arrives: the score, the home team, opening and current odds, bet
 * shares, the head-to-head record and the lock on the strength sections.
 */
package com.pribetor.ouhe;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pribetor.ouhe.activities.MainActivity;
import com.pribetor.ouhe.listener.CommunityMatchAnlysisListener;

import org.junit.Test;

public class ClashDialogTest extends AppTest {

    @Test
    public void sheetShowsScoreOddsAndBetShares() {
        MainActivity main = startApp();
        JSONObject parameter = new JSONObject();
        // The sheet asks about match 1001; the values expected below are what the local server
        // answers for it.
        parameter.put("matchId", 1001L);
        parameter.put("leagueId", "1");
        parameter.put("homeTeam", "曼城");
        parameter.put("awayTeam", "阿斯顿维拉");
        CommunityMatchAnlysisListener dialog = new CommunityMatchAnlysisListener(main, parameter);
        // The click opens the sheet; the view passed in is a plain one.
        dialog.onClick(new View(main));
        TextView score = (TextView) dialog.findViewById(R.id.community_match_analysis_score);
        // The other fields are checked only after the score shows the server's answer.
        waitUntil("the analysis", () -> "0-2".equals(score.getText().toString()));

        assertEquals("曼城", ((TextView) dialog.findViewById(R.id.community_match_analysis_home)).getText().toString());
        assertEquals("1.41", ((TextView) dialog.findViewById(R.id.match_analysis_odds_open_win)).getText().toString());
        // The home-win share follows the odds: 8100 of 10500 is about 77.1%, shown as 77%.
        assertEquals("1.42", ((TextView) dialog.findViewById(R.id.match_analysis_odds_now_win)).getText().toString());
        // 8100 of 10500 bets on the home win.
        assertEquals("胜 77%", ((TextView) dialog.findViewById(R.id.match_analysis_distribution_win)).getText().toString());
        // They met once before: last season's 2:1 at home.
        assertEquals("近1次交锋 主队1胜0平0负", ((TextView) dialog.findViewById(R.id.match_analysis_history)).getText().toString());
        // The strength sections are locked until paid.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.match_analysis_home_strength_lock).getVisibility());
    }
}
