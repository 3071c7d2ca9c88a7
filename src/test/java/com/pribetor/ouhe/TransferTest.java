/*
 * Pins the exact outputs of the three transfer classes for sample inputs, one test per class, as
 * plain JUnit tests that do not extend AppTest.
 */
package com.pribetor.ouhe;

import com.pribetor.ouhe.models.MatchModel;
import com.pribetor.ouhe.transfer.CommunityTransfer;
import com.pribetor.ouhe.transfer.MatchTransfer;
import com.pribetor.ouhe.transfer.ScoreRankTransfer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The transfer rules that the screens' texts rest on, as their comments state them. */
public class TransferTest {

    @Test
    public void matchTitleScoresAndTime() {
        MatchModel m = new MatchModel();
        m.setSeason("2026");
        m.setLeague("英超");
        // A round of only a space adds nothing: the title is season then league, "2026" + "英超".
        m.setRound(" ");
        assertEquals("2026英超", MatchTransfer.getMatchTitle(m));
        m.setMatchState(0);
        m.setScore("2:1");
        // State 0 gives " VS " even though a score is set; state 2 shows the same "2:1" as " 2 : 1
        // ".
        assertEquals(" VS ", MatchTransfer.getMatchBarTitle(m));
        m.setMatchState(2);
        assertEquals(" 2 : 1 ", MatchTransfer.getMatchBarTitle(m));
        // Here false picks the number after the colon of "2:1", while the half score below, with
        // true, takes the one before the colon of "1:0" and wraps it in brackets.
        assertEquals("1", MatchTransfer.getMatchScore(1, "2:1", false));
        assertEquals("", MatchTransfer.getMatchScore(null, "", true));
        assertEquals("(1)", MatchTransfer.getMatchHalfScore(2, "1:0", true));
        assertEquals("", MatchTransfer.getMatchTime(null));
    }

    @Test
    public void communityLabels() {
        assertEquals("12", CommunityTransfer.getNumberStr(12, "点赞"));
        assertEquals("点赞", CommunityTransfer.getNumberStr(0, "点赞"));
        assertEquals("已关注", CommunityTransfer.getFollowText(1));
        assertEquals("相互关注", CommunityTransfer.getFollowText(2));
        assertEquals("+关注", CommunityTransfer.getFollowText(3));
        // State 1 differs between the two methods: the follow text is 已关注 but the fans text is
        // +关注; state 2 gives 相互关注 in both.
        assertEquals("+关注", CommunityTransfer.getFansText(1));
        assertEquals("相互关注", CommunityTransfer.getFansText(2));
        assertEquals(180, CommunityTransfer.getReplySort("desc"));
        assertEquals(0, CommunityTransfer.getReplySort(null));
    }

    @Test
    public void rankingTexts() {
        assertEquals("近10中6", ScoreRankTransfer.transJjzj("10-6"));
        assertNull(ScoreRankTransfer.transMaxHit(0));
        assertEquals("5连红", ScoreRankTransfer.transMaxHit(5));
        // 1.234 becomes 123 percent: scaled by 100 to 123.4, with the fraction dropped.
        assertEquals("123%回报", ScoreRankTransfer.transPaybackRate(1.234));
        assertEquals("10场/60%命中", ScoreRankTransfer.transHits(0.6, 10));
    }
}
