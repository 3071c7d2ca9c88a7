/*
 * Formats ranking data for display: the first three positions get medal icons, and record, streak,
 * payback and hit-rate values get short labels. The rate methods share one integer-rounding
 * formatter.
 */
package com.pribetor.ouhe.transfer;

import android.graphics.drawable.Drawable;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;

import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

public class ScoreRankTransfer {

    /**
     * The "#" pattern rounds to a whole number with DecimalFormat's default half-even mode, so
     * 62.5 becomes "62".
     */
    private static DecimalFormat df = new DecimalFormat("#");

    /**
     * Positions count from zero: 0 to 2 give the three medals, and any other position gives null.
     */
    public static Drawable getTop3Logo(int pos){
        switch (pos) {
            case 0:return App.getContext().getResources().getDrawable(R.mipmap.rank1);
            case 1:return App.getContext().getResources().getDrawable(R.mipmap.rank2);
            case 2:return App.getContext().getResources().getDrawable(R.mipmap.rank3);
            default:return null;
        }
    }

    /**
     * Replaces every "-" with "中" and prefixes "近", so "10-7" gives "近10中7".
     */
    public static String transJjzj(String jjzj){
        if(StringUtils.isBlank(jjzj)){
            return null;
        }
        String str = jjzj.replace("-", "中");
        str = "近"+str;
        return str;
    }

    /**
     * Null and zero give null, so no label is shown; 5 gives "5连红".
     */
    public static String transMaxHit(Integer maxHit){
        if(maxHit == null || maxHit ==0) return null;
        return maxHit+"连红";
    }

    /**
     * Takes a fraction: 1.25 gives "125%回报".
     */
    public static String transPaybackRate(Double paybackRate) {
        if(paybackRate == null) return null;
        return df.format(paybackRate * 100) +"%回报";
    }

    /**
     * hits is a fraction and hitsCount is written as it stands, so 0.5 and 10 give "10场/50%命中".
     */
    public static String transHits(Double hits, Integer hitsCount) {
        if(hits == null) return null;
        return hitsCount +"场/"+df.format(hits * 100) +"%命中";
    }

}
