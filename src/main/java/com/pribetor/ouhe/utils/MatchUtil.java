package com.pribetor.ouhe.utils;

import android.os.Bundle;

/**
 * Reads the match screen's parameters from its extras or arguments: the match id (put as an int or
 * a long by different callers), the name of the tab to open, and the index of the inner tab.
 */
public class MatchUtil {
    public static final String MATCH_ID = "alpha_ball_match_no_para_type";
    public static final String SECOND_PARA = "alpha_ball_match_no_para_second_type";
    public static final String INSIDE_INDEX = "alpha_ball_match_inside_index";

    public static Integer getMatchId(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get(MATCH_ID);
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    public static String getSecondPara(Bundle bundle) {
        return bundle == null ? null : bundle.getString(SECOND_PARA);
    }

    /** The inner tab to open, or -1 when none was asked for. */
    public static int getInsidePara(Bundle bundle) {
        return bundle == null ? -1 : bundle.getInt(INSIDE_INDEX, -1);
    }
}
