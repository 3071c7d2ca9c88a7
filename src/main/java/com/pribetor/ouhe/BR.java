/*
 * Gives each listed name its own int, numbered consecutively from 0 to 36 with no gaps or repeats,
 * so other code can refer to a name by a small number.
 */
package com.pribetor.ouhe;

public class BR {
    /**
     * Zero goes to _all rather than to any single named entry, and the named entries take 1
     * through 36.
     */
    public static final int _all = 0;
    public static final int allNumber = 1;
    public static final int summary2 = 2;
    public static final int isLike = 3;
    public static final int popularityDistribution = 4;
    public static final int noteDetail = 5;
    public static final int userReward = 6;
    public static final int matchType = 7;
    public static final int matchInfo = 8;
    public static final int sortDesc = 9;
    public static final int bdNumber = 10;
    public static final int contentDetail = 11;
    public static final int type = 12;
    public static final int title = 13;
    /**
     * Camel-case and underscore spellings, such as bdNumber and bd_number, get separate numbers,
     * so one cannot stand in for the other.
     */
    public static final int bd_number = 14;
    public static final int model = 15;
    public static final int replyModel = 16;
    public static final int collectNumber = 17;
    public static final int all_number = 18;
    public static final int bean = 19;
    public static final int summary = 20;
    public static final int jcNumber = 21;
    public static final int item = 22;
    public static final int presenter = 23;
    public static final int viewmodel = 24;
    public static final int sfcNumber = 25;
    public static final int handicap = 26;
    public static final int sfc_number = 27;
    public static final int isCollect = 28;
    public static final int size = 29;
    public static final int text3 = 30;
    public static final int text1 = 31;
    public static final int text2 = 32;
    /**
     * Differs from viewmodel only by letter case, yet has its own number, 33 against 24.
     */
    public static final int viewModel = 33;
    public static final int position = 34;
    public static final int jc_number = 35;
    public static final int likeNumber = 36;
}
