/*
 * Picks the icons, colours and texts for community likes, collects and follows. Most methods treat
 * a null, zero or negative count as the inactive state and a positive count as the active state.
 */
package com.pribetor.ouhe.transfer;

import android.graphics.drawable.Drawable;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;

public class CommunityTransfer {

    /**
     * Null, zero and negative counts all show the default icon.
     */
    public static Drawable getCollectDraw(Integer count){
        if(count != null && count > 0){
            return App.getContext().getResources().getDrawable(R.mipmap.collect_light);
        }
        return App.getContext().getResources().getDrawable(R.mipmap.collect_default);
    }
    /**
     * The active like icon comes from drawable resources, while the default icon comes from mipmap
     * resources.
     */
    public static Drawable getLikeDraw(Integer count){
        if(count != null && count > 0){
            return App.getContext().getResources().getDrawable(R.drawable.like_light);
        }
        return App.getContext().getResources().getDrawable(R.mipmap.like_default);
    }

    public static int getLikeDrawColor(Integer count){
        if(count != null && count > 0){
            return App.getContext().getResources().getColor(R.color.colorCommunityLike);
        }
        return App.getContext().getResources().getColor(R.color.colorCommunityLikeDeafult);
    }

    /**
     * The inactive collect colour uses the same resource as the inactive like colour.
     */
    public static int getCollectDrawColor(Integer count){
        if(count != null && count > 0){
            return App.getContext().getResources().getColor(R.color.colorCommunnityCollect);
        }
        return App.getContext().getResources().getColor(R.color.colorCommunityLikeDeafult);
    }

    /**
     * Shows the count as digits when it is positive; otherwise it shows the given label, such as a
     * text placeholder for zero.
     */
    public static String getNumberStr(Integer count, String label){
        if(count != null && count > 0){
            return count+"";
        }
        return label;
    }

    public static boolean isFine(Integer num){

        return num != null && num > 0;

    }

    /**
     * 1 gives "已关注" and 2 gives "相互关注". Null, zero, negatives and values above 2 all fall through
     * to "+关注".
     */
    public static String getFollowText(Integer follow){

        if(follow != null && follow > 0){
            if (follow == 1){
                return "已关注";
            }else if(follow == 2){
                return "相互关注";
            }
        }

        return "+关注";
    }
    /**
     * Only state 2 counts as a mutual follow. Every other value, including 1, shows "+关注".
     */
    public static String getFansText(Integer fansState){

        if (fansState != null && fansState == 2){
            return "相互关注";
        }
        return "+关注";
    }

    /**
     * "desc" maps to 180; any other key, including null, maps to 0.
     */
    public static int getReplySort(String key){
        return "desc".equals(key) ? 3*60 : 0;
    }
}
