/*
 * Turns millisecond durations into relative text, and counts of seconds into a countdown of
 * two-digit hour, minute and second strings. The MINUTE, HOUR and DAY constants are the
 * thresholds.
 */
package com.pribetor.ouhe.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeUtil {

    private static final long MINUTE = 60000L;
    private static final long HOUR = 3600000L;
    private static final long DAY = 86400000L;

    public static String getShowTime(final long l, final long postTime){
        return getShowTime(l, postTime, true);
    }

    public static String getShowTime(final long l){
        return getShowTime(l, true);
    }

    /**
     * Under a minute gives the just-now text. From one minute up to exactly one hour it gives
     * whole minutes (150000 gives 2). Above an hour it gives whole hours (7200000 gives 2). From
     * one day up, the value itself is formatted as a date through DateTimeUtil.
     */
    public static String getShowTime(final long l, boolean withMinute){
        if (l < DAY){
            if (l < MINUTE){
                return "刚刚";
            }else if(l > HOUR){
                return String.valueOf(l / HOUR) + "小时之前";
            }else{
                return String.valueOf(l / MINUTE) + "分之前";
            }
        }else{
            if (withMinute){
                return DateTimeUtil.parseDateToString(new Date(l), "yyyy-MM-dd HH:mm");
            }else{
                return DateTimeUtil.parseDateToString(new Date(l), "yyyy-MM-dd");
            }
        }
    }




    /**
     * l is the age, and postTime is the moment printed once the age passes a day. An age of
     * exactly one day still reads as 24 hours.
     */
    public static String getShowTime(final long l, final long postTime, boolean withMinute){
        long require = l;
        if (require < MINUTE){
            // A negative age logs its whole minutes: -180000 logs -3.
            Log.e("ArticleShortUtil", "数据异常：贴子发布时间异常， " + "比当前时间晚 " + (require / MINUTE) + "分");
            return  "刚刚";
        }else if(require > DAY){
            if (withMinute){
                return DateTimeUtil.parseDateToString(new Date(postTime), "yyyy-MM-dd HH:mm");
            }else{
                return DateTimeUtil.parseDateToString(new Date(postTime), "yyyy-MM-dd");
            }
        }else if(require > HOUR){
            return String.valueOf(require / HOUR) + "小时之前";
        }else{
            return String.valueOf(require / MINUTE) + "分之前";
        }
    }

    /**
     *
     * 日期时间倒计时，返回时分秒数组
     * @param times:秒
     * @return 时、分、秒，各两位
     */
    public static List<String> dateSting(long  times){
        long  mm = 0;
        long  hh = 0;
        // Seconds left over after whole hours; read only when times is at least 3600.
        long  ii = times%3600 ;
        long  ss = 0;

        // For 3725 seconds: hh is 1, ii is 125, mm is 2 and ss is 5, giving 01, 02, 05. Under an
        // hour, 125 seconds gives 00, 02, 05.
        if (times >= 3600) {
            hh = times / 3600;
            if (ii != 0) {
                if (ii >= 60) {
                    mm = ii / 60;
                    ss = ii % 60;
                    if (ss == 0){
                        ss = 0;
                    }
                } else {
                    ss = ii;
                }
            }else {
                mm = 0;
                ss = 0;
            }
        } else {
            mm = times / 60;
            ss = times % 60;
            if (ss != 0) {
                hh = 0;
            }else {
                hh = 0;
                ss = 0;
            }
        }
        List<String> strs = new ArrayList<>();
        // %02d pads but never truncates, so 100 hours prints as 100.
        strs.add(String.format("%02d", hh));
        strs.add(String.format("%02d", mm));
        strs.add(String.format("%02d", ss));
        return strs;
    }
}
