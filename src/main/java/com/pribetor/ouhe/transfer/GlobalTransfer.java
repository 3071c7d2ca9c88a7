/*
 * Holds formatting helpers shared across screens. They turn timestamps, match ids, level text, hit
 * states, service types and amounts in cents into text, colours or drawables. Each method is
 * static and has no state of its own; they read resources through the application context.
 */
package com.pribetor.ouhe.transfer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.pribetor.ouhe.App;
import com.pribetor.ouhe.R;
import com.pribetor.ouhe.activities.CommunityUserArticlesActivity;
import com.pribetor.ouhe.utils.DateTimeUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class GlobalTransfer {

    private GlobalTransfer(){}

    /**
     * The first argument is used as an elapsed span in milliseconds. Under 60,000 gives "刚刚". Over
     * 86,400,000 formats publishSecond (read as epoch milliseconds) with the given pattern.
     * Otherwise it counts whole hours or minutes: 7,200,000 gives "2小时之前", and 3,600,000 is not
     * over the hour bound, so it gives "60分之前".
     */
    public static String publishTimeFormat(long now, long publishSecond, String simpleDateFormate) {
        if (now < 60000) {
            return "刚刚";
        } else if (now > 86400000) {
            return DateTimeUtil.parseDateToString(new Date(publishSecond), simpleDateFormate);
        } else {
            return now > 3600000 ? now / 3600000 + "小时之前" : now / 60000 + "分之前";
        }
    }

    public static void gotoCommunityUser(View view, String userId){
        CommunityUserArticlesActivity.actionStart(view.getContext(),userId);
    }

    /**
     * Produces "#MM-dd", then two spaces, the season, two spaces and "home" + "vs" + "away", with
     * no spaces around "vs".
     */
    public static String getNoteMatchInfo(long startTime, String season, String home, String away){

        return DateTimeUtil.parseDateToString(new Date(startTime), "#MM-dd") +
                "  " + season + "  " + home + "vs" + away;

    }

    /**
     * 0 selects one label, and every other value selects the second label.
     */
    public static Drawable getOuYaLabel(int type) {
        if(type == 0){
            return App.getContext().getResources().getDrawable(R.mipmap.ou);
        }

        return App.getContext().getResources().getDrawable(R.mipmap.ya);
    }

    /**
     * Only states 1 to 4 have a label; any other state returns null.
     */
    public static Drawable getHitLabel(int hitState){
        if(hitState == 1) return App.getContext().getResources().getDrawable(R.mipmap.jianzhong);
        if(hitState == 2) return App.getContext().getResources().getDrawable(R.mipmap.weizhong);
        if(hitState == 3) return App.getContext().getResources().getDrawable(R.mipmap.zoupan);
        if(hitState == 4) return App.getContext().getResources().getDrawable(R.mipmap.liupan);
        return null;
    }

    /**
     * A null state is treated as 0. Like any state outside 1 to 3, it shows the recommend label
     * instead of null.
     */
    public static Drawable getMatchLiveHitDraw(Integer hitState){
        if(null == hitState) hitState = 0;
        if(hitState == 1) return App.getContext().getResources().getDrawable(R.mipmap.match_live_hit_label);
        if(hitState == 2) return App.getContext().getResources().getDrawable(R.mipmap.match_live_unhit_label);
        if(hitState == 3) return App.getContext().getResources().getDrawable(R.mipmap.match_live_zou_label);
        return App.getContext().getResources().getDrawable(R.mipmap.match_live_recommend_label);
    }

    /**
     * A blank level, or a level with no digits, shows the level 1 icon. fetchLvInteger clamps the
     * level to 1–10, so the switch covers each case.
     */
    public static Drawable getCommunityUserCenterTitle(String currentUserLevel){

        if(StringUtils.isBlank(currentUserLevel)){
            return App.getContext().getResources().getDrawable(R.mipmap.lv1_white);
        }
        Integer lv = fetchLvInteger(currentUserLevel);
        if(null == lv){
            return App.getContext().getResources().getDrawable(R.mipmap.lv1_white);
        }
        switch (lv){
            case 1: return App.getContext().getResources().getDrawable(R.mipmap.lv1_white);
            case 2: return App.getContext().getResources().getDrawable(R.mipmap.lv2_white);
            case 3: return App.getContext().getResources().getDrawable(R.mipmap.lv3_white);
            case 4: return App.getContext().getResources().getDrawable(R.mipmap.lv4_white);
            case 5: return App.getContext().getResources().getDrawable(R.mipmap.lv5_white);
            case 6: return App.getContext().getResources().getDrawable(R.mipmap.lv6_white);
            case 7: return App.getContext().getResources().getDrawable(R.mipmap.lv7_white);
            case 8: return App.getContext().getResources().getDrawable(R.mipmap.lv8_white);
            case 9: return App.getContext().getResources().getDrawable(R.mipmap.lv9_white);
            case 10:return App.getContext().getResources().getDrawable(R.mipmap.lv10_white);
            default: return App.getContext().getResources().getDrawable(R.mipmap.lv10_white);
        }
    }

    /**
     * A new formatter is made on each call, with the CHINA locale. A null timestamp returns null.
     */
    public static String formatTime(Long timestamp, String format){
        if(timestamp != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
            return dateFormat.format(new Date(timestamp));
        }
        return null;
    }

    /**
     * Precondition: for types 1 and 2, the id needs at least 8 characters, and for type 3 at least
     * 6. Type 1 reads the first eight characters as yyyyMMdd and shows the weekday, two spaces and
     * the rest. Type 2 shows characters 4–7 + "期" + the rest, so "ABCD1234XY" gives "1234期XY".
     * Type 3 does the same with characters 3–5.
     */
    public static String getMatchNumberLabel(Integer matchType, String id){
        if(matchType != null && !StringUtils.isBlank(id)){
            switch (matchType){
                case 1:
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
                    Date date = null;
                    try {
                        date = format1.parse(id.substring(0, 8));
                        return dateToWeek(date) + "  " + id.substring(8);
                    } catch (ParseException e) {
                        //ignore
                    }
                    // Reached only when the date prefix cannot be parsed.
                    return null;
                case 2:
                    return id.substring(4, 8) + "期" + id.substring(8);
                case 3:
                    return id.substring(3, 6) + "期" + id.substring(6);
                default:
                    return null;
            }
        }
        return null;
    }

    public static String dateToWeek(Date date) {
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 indexes the array,
        // which starts at Sunday.
        int k = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return week[k];
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a blank
     * string.
     */
    public static int getColor(String colorStr){
        return Color.parseColor(colorStr);
    }

    /**
     * Removes every non-digit and clamps the result to 1–10. "Lv12" gives 10, "Lv0" gives 1, and
     * "Lv" gives null.
     */
    private static Integer fetchLvInteger(String currentUserLevel){
        String patternStr = "[^0-9]";
        Pattern pattern = Pattern.compile(patternStr);
        String result = pattern.matcher(currentUserLevel).replaceAll("").trim();

        if(StringUtils.isNotBlank(result)){
            int lv = Integer.valueOf(result);
            if(lv > 10){
                return 10;
            }
            if (lv < 1){
                return 1;
            }
            return lv;
        }else{
            return null;
        }
    }

    public static String getFollowText(Integer followState) {
        if(followState != null && followState > 0){
            if (followState == 1){
                return "已关注";
            }else if(followState == 2){
                return "相互关注";
            }
        }

        return "+关注";

    }

    /**
     * Any type other than "胜" or "负", including null, gets the draw colour.
     */
    public static int getDistributionColor(String type){
        if("胜".equals(type)){
            return App.getContext().getResources().getColor(R.color.colorMatchAnalysisWin);
        }else if("负".equals(type)){
            return App.getContext().getResources().getColor(R.color.colorMatchAnalysisLose);
        }else{
            return App.getContext().getResources().getColor(R.color.colorMatchAnalysisDraw);
        }
    }

    /**
     * Only types 4, 5, 6, 7, 9 and 12 have a logo; any other type returns null.
     */
    public static Drawable getServiceLogo(int type) {
        switch (type) {
            case 4:
                return App.getContext().getResources().getDrawable(R.drawable.service_oupansucha);
            case 5:
                return App.getContext().getResources().getDrawable(R.drawable.service_ouyazhuanhuan);
            case 6:
                return App.getContext().getResources().getDrawable(R.drawable.service_ai);
            case 7:
                return App.getContext().getResources().getDrawable(R.drawable.service_darebaojing);
            case 9:
                return App.getContext().getResources().getDrawable(R.drawable.ic_service_daxiaoqiu);
            case 12:
                return App.getContext().getResources().getDrawable(R.drawable.home_huangjinzhizhen);
            default:
                return null;
        }
    }

    /**
     * Scales cents by 0.01 and always keeps two decimals, so 12345 gives "123.45" and null gives
     * "0.00".
     */
    public static String transCash(Long cents) {
        if(cents == null) return "0.00";
        return new DecimalFormat("0.00").format(cents * 0.01);
    }
}
