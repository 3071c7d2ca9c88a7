/*
 * Maps numbers to drawable resource ids for portraits, user levels and expert-level badges.
 * Portraits and expert badges are looked up in index arrays, and user levels come from a switch.
 */
package com.pribetor.ouhe.utils;

import com.pribetor.ouhe.R;

public class PortraitUtil {

    private static int[] portraits = new int[]{
            R.drawable.potrait_0,
            R.drawable.potrait_1,
            R.drawable.potrait_2,
            R.drawable.potrait_3,
            R.drawable.potrait_4,
            R.drawable.potrait_5,
            R.drawable.potrait_6,
            R.drawable.potrait_7,
            R.drawable.potrait_8,
            R.drawable.potrait_9,
            R.drawable.potrait_10,
            R.drawable.potrait_11,
            R.drawable.potrait_12,
            R.drawable.potrait_13,
            R.drawable.potrait_14,
            R.drawable.potrait_15,
            R.drawable.potrait_16,
            R.drawable.potrait_17,
            R.drawable.potrait_18,
            R.drawable.potrait_19,
    };

    private static int[] expertLevel = new int[]{
            R.mipmap.expert_lv1,
            R.mipmap.expert_lv2,
            R.mipmap.expert_lv3,
            R.mipmap.expert_lv4,
            R.mipmap.expert_lv5,
            R.mipmap.expert_lv6,
            R.mipmap.expert_lv7,
            R.mipmap.expert_lv8,
            R.mipmap.expert_lv9,
    };

    /**
     * Returns Integer so that levels outside 1 to 10 can give null. Callers must check for null
     * before unboxing to int.
     */
    public static Integer getLevelResourceId(int lv){
        switch (lv){
            case 1:
                return R.drawable.lv1;
            case 2:
                return R.drawable.lv2;
            case 3:
                return R.drawable.lv3;
            case 4:
                return R.drawable.lv4;
            case 5:
                return R.drawable.lv5;
            case 6:
                return R.drawable.lv6;
            case 7:
                return R.drawable.lv7;
            case 8:
                return R.drawable.lv8;
            case 9:
                return R.drawable.lv9;
            case 10:
                return R.drawable.lv10;
            default: return null;
        }
    }



    /**
     * There is no bounds check. The index must be 0 to 19, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getPortraitResourceId(int index){
        return portraits[index];
    }

    /**
     * Parses the string as a decimal int first. A non-numeric value throws NumberFormatException,
     * and the parsed index has the same 0 to 19 range.
     */
    public static int getPortraitResourceId(String index){
        return portraits[Integer.valueOf(index)];
    }

    /**
     * Levels are 1-based, so level 3 reads expertLevel[2]. Anything below 1 or above 9 falls back
     * to the first badge instead of throwing.
     */
    public static int getExpertLevel(int level){
        if (level < 1 || level > expertLevel.length){
            return expertLevel[0];
        }
        return expertLevel[level - 1];
    }
}
