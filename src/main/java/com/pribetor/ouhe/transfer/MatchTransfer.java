/*
 * Converts match data into display text, colours and drawables: titles, score text, times, odds
 * and handicaps. Score methods split a "home:away" string on ':' and show it only for match states
 * 1 and 2; other states show "VS" or empty text. The up/down methods parse two numeric strings and
 * compare them to choose a colour or arrow.
 */
package com.pribetor.ouhe.transfer;

import android.graphics.drawable.Drawable;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.MatchLiveModel;
import com.pribetor.ouhe.models.MatchModel;
import com.pribetor.ouhe.utils.DateTimeUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

public class MatchTransfer {

    /**
     * Joins season, league and round with no separators, skipping blank parts. A null match gives
     * "".
     */
    public static String getMatchTitle(MatchModel m){
        String matchTitle = "";
        if(m != null){
            if(StringUtils.isNotBlank(m.getSeason())){
                matchTitle += m.getSeason();
            }
            if(StringUtils.isNotBlank(m.getLeague())){
                matchTitle += m.getLeague();
            }
            if(StringUtils.isNotBlank(m.getRound())){
                matchTitle += m.getRound();
            }
        }
        return matchTitle;
    }

    public static String getMatchBarTitle(MatchModel m){
        String matchBarTitle = "";
        if(m != null){
            // Precondition: the score must be non-null in states 1 and 2. "2:1" becomes " 2 : 1 ",
            // and a score without ':' falls back to " VS ".
            if(m.getMatchState() == 1 || m.getMatchState() == 2){
                String[] scores  = m.getScore().split(":");
                if(scores.length >= 2){
                    matchBarTitle = " "+ scores[0]+" : "+ scores[1]+" ";
                }else{
                    matchBarTitle = " VS ";
                }
            }else{
                matchBarTitle = " VS ";
            }
        }
        return matchBarTitle;
    }

    public static String getMatchTime(Long startTimestamp){
        if(startTimestamp != null){
            return DateTimeUtil.parseDateToString(new Date(startTimestamp), "MM-dd HH:mm");
        }
        return "";
    }

    /**
     * Precondition: matchState must be non-null whenever score is not blank, because it is unboxed
     * for the comparison. "3:1" gives "3" for home and "1" for away.
     */
    public static String getMatchScore(Integer matchState, String score, boolean home){
        String matchScore = "";
        if(StringUtils.isNotBlank(score) && (matchState == 1 || matchState == 2)){
            String[] scores = score.split(":");
            if(scores.length >= 2){
                matchScore = home ? scores[0] : scores[1];
            }
        }
        return matchScore;
    }
    /**
     * Works like getMatchScore but wraps the side in parentheses, so "1:0" gives "(1)" for home.
     */
    public static String getMatchHalfScore(Integer matchState, String score, boolean home){
        String matchHalfScore = "";
        if(StringUtils.isNotBlank(score) && (matchState == 1 || matchState == 2)){
            String[] scores = score.split(":");
            if(scores.length >= 2){
                matchHalfScore = home ? ""+"("+scores[0]+")" : "("+scores[1]+")"+"";
            }
        }
        return matchHalfScore;
    }

    /**
     * A positive delta uses the win colour and a negative delta the lose colour. Zero or null
     * keeps the light text colour.
     */
    public static int getPopularityColor(Integer delta){
        int xxxx = App.getContext().getResources().getColor(R.color.colorTextLight);
        if(null != delta){
            if(delta > 0){
                xxxx = App.getContext().getResources().getColor(R.color.colorMatchAnalysisWin);
            }else if(delta < 0){
                xxxx = App.getContext().getResources().getColor(R.color.colorMatchAnalysisLose);
            }
        }
        return xxxx;
    }

    /**
     * Both strings must parse as doubles. Null or non-numeric text throws, so callers must pass
     * numeric values. A rise from before to value uses the win colour.
     */
    public static int getMatchAnalysisUpDownColor(String before, String value){
        int xxx = Double.compare(Double.valueOf(value), Double.valueOf(before));
        if(xxx > 0){
            return App.getContext().getResources().getColor(R.color.colorMatchAnalysisWin);
        }else if(xxx < 0){
            return App.getContext().getResources().getColor(R.color.colorMatchAnalysisLose);
        }
        return App.getContext().getResources().getColor(R.color.colorTextLight);
    }

    /**
     * Returns null when the two values are equal, so no arrow is shown.
     */
    public static Drawable getMatchAnalysisUpDownEndDraw(String before, String value) {
        int xxx = Double.compare(Double.valueOf(value), Double.valueOf(before));
        if(xxx > 0){
            return App.getContext().getResources().getDrawable(R.mipmap.shagnsheng);
        }else if(xxx < 0){
            return App.getContext().getResources().getDrawable(R.mipmap.xiajiang);
        }
        return null;
    }

    /**
     * Type 1 reads from getJczqOdds, type 2 from getBjdcOdds, and every other type from
     * getEuroOdds. A missing map or key gives null. m must be non-null.
     */
    public static String getMatchLiveOddsByMatchType(int xx, MatchLiveModel m, String key){
        String result = null;
        if(xx == 1){
            return m.getJczqOdds() != null ? m.getJczqOdds().get(key) : result;
        }
        else if(xx == 2){
            return m.getBjdcOdds() != null ? m.getBjdcOdds().get(key) : result;
        }
        else{
            return m.getEuroOdds() != null ? m.getEuroOdds().get(key) : result;
        }

    }

    /**
     * Only types 1 and 2 show a handicap, and a null or "0" handicap is hidden. "-0.5" gives
     * "(-0.5)".
     */
    public static String getMatchLiveHandicap(int matchType, MatchLiveModel match_live) {
        if(matchType == 1 || matchType == 2){
            if(match_live.getHandicap() == null || match_live.getHandicap().equals("0")){
                return "";
            }
            return "(".concat(match_live.getHandicap()).concat(")");
        }else{
            return "";
        }
    }
}
