/*
 * Maps community post and match data to display values: the background, colour and label for a
 * post's top value, and one text line built from a list of matches. Values 1 and 2 are handled,
 * and any other value gets null or -1.
 */
package com.pribetor.ouhe.transfer;

import android.graphics.drawable.Drawable;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.CommunityMatchModel;
import com.annimon.stream.Stream;

import java.util.List;

public class CommunityHomeTransfer {

    /**
     * Value 1 selects the top background and 2 the notice background. Any other value returns
     * null, so the view shows no background.
     */
    public static Drawable getTopBackground(int top){

        switch (top){
            case 1:
                return App.getContext().getResources().getDrawable(R.mipmap.community_top_background);
            case 2:
                return App.getContext().getResources().getDrawable(R.mipmap.community_notice_background);
            default:
                return null;
        }
    }

    /**
     * Returns -1 for values other than 1 or 2.
     */
    public static int getTypeColor(int top){

        switch (top){
            case 1:
                return App.getContext().getResources().getColor(R.color.colorCommunnityTop);
            case 2:
                return App.getContext().getResources().getColor(R.color.colorCommunnityNotice);
            default:
                return -1;
        }
    }

    /**
     * Builds "#Home" + "VS" + "Away" + "；" for each match, with no spaces, and joins them in list
     * order. For example, matches A–B and C–D give "#AVSB；#CVSD；". A null or empty list returns
     * null, not "".
     */
    public static String getMatchString(List<CommunityMatchModel> list){

        if(list == null || list.isEmpty()){
            return null;
        }

        return Stream.of(list)
                .map(it -> "#"
                        .concat(it.getHomeTeam())
                        .concat("VS")
                        .concat(it.getAwayTeam())
                        .concat("；"))
                .reduce("", (str1, str2) ->
                             str1.concat(str2)
        );
    }

    /**
     * Returns a string resource id for values 1 and 2, or -1 otherwise, so callers must check for
     * -1 before resolving it.
     */
    public static int getTypeString(int top) {

        switch (top){
            case 1:
                return R.string.community_top;
            case 2:
                return R.string.community_announcement;
            default:
                return -1;
        }
    }
}
