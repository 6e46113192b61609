/*
 * Converts Unix timestamps given in seconds into text in fixed patterns. Formatting uses the
 * device's default time zone and locale. It also formats durations, parses timestamp strings,
 * computes millisecond differences in several units and labels times relative to today.
 */
package com.torsaza.driver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 把时间戳转换成时间字符串
 */

public class TimeFormatter {

    //日期格式 2010-01-02 12:11
    public static String formatYmdHm(long second){
        // Stays empty only if formatting throws.
        String dateString = "";
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Date expects milliseconds, so seconds are multiplied by 1000; an input already in
        // milliseconds would land far in the future.
        long mCurrentTime = second * 1000;

        try {
            dateString = mSimpleDateFormat.format(new Date(mCurrentTime));
        } catch (Exception e) {

        }

        return dateString;
    }

    //日期格式 2018年08月12日15时50分
    public static String formatChineseYmdHm(long second){
        String dateString = "";
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
        long mCurrentTime = second * 1000;

        try {
            dateString = mSimpleDateFormat.format(new Date(mCurrentTime));
        } catch (Exception e) {

        }

        return dateString;
    }

    //日期格式 08月12日15时50分
    public static String formatChineseMdHm(long second){
        String dateString = "";
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日HH时mm分");
        long mCurrentTime = second * 1000;

        try {
            dateString = mSimpleDateFormat.format(new Date(mCurrentTime));
        } catch (Exception e) {

        }

        return dateString;
    }

    //日期格式 08月12日 18:50
    public static String formatMdHm(long second){
        String dateString = "";
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");
        long mCurrentTime = second * 1000;

        try {
            dateString = mSimpleDateFormat.format(new Date(mCurrentTime));
        } catch (Exception e) {

        }

        return dateString;
    }

    //日期格式 08-12 18:50
    public static String formatMdDashHm(long second){
        String dateString = "";
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        long mCurrentTime = second * 1000;

        try {
            dateString = mSimpleDateFormat.format(new Date(mCurrentTime));
        } catch (Exception e) {

        }

        return dateString;
    }

    //时间格式 18:50
    public static String formatHm(long second){
        String dateString = "";
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");
        long mCurrentTime = second * 1000;

        try {
            dateString = mSimpleDateFormat.format(new Date(mCurrentTime));
        } catch (Exception e) {

        }

        return dateString;
    }

    //时间格式 16日15时41分
    public static String formatDayHm(long second){
        String dateString = "";
        // The single "d" leaves the day unpadded, so the 5th prints as "5日".
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("d日HH时mm分");
        long mCurrentTime = second * 1000;

        try {
            dateString = mSimpleDateFormat.format(new Date(mCurrentTime));
        } catch (Exception e) {

        }

        return dateString;
    }

    //时间间隔 [1天  2小时  15分钟]
    public static String formatDuration(long second){
        String time = "";

        // Comparisons are strict and divisions truncate: 90000 gives "1天", exactly 86400 gives
        // "24小时", 3600 gives "60分钟", 59 gives "0分钟", and zero or negative gives "".
        if (second > 86400){
            time = (second/86400) + "天";
        }else if (second > 3600){
            time = (second/3600) + "小时";
        }else if (second > 0){
            time = (second/60) + "分钟";
        }

        return time;
    }

    //秒 转 分钟
    public static long toMinutes(long second){

        // Positive values are truncated to whole minutes (125 gives 2); zero and negatives come
        // back unchanged, still in seconds.
        if (second > 0){
            return second/60;
        }

        return second;
    }

    //类型 0:Date  1:毫秒时间戳  2:秒时间戳
    public static long parseTimestamp(String string,int type){
        // Any type other than 1 or 2 ignores the string and returns the current time in
        // milliseconds.
        long timestamp = new Date().getTime();
        if (type == 1){
            // Long.valueOf throws NumberFormatException for non-numeric text.
            timestamp = Long.valueOf(string);
        }else if (type == 2){
            // Appending three zeros turns seconds into milliseconds as text; for example, "12"
            // becomes 12000.
            timestamp = Long.valueOf(string + "000");
        }

        return timestamp;
    }

    //type 0:毫秒  1:分  2:时  3:天
    public static double[] diffDoubles(long startTime, long endTime) {

        double[] intervals = new double[4];

        double diff;
        // The result is negative when startTime is earlier than endTime.
        diff = startTime - endTime;

        // Doubles keep fractions: a 5400000 ms difference gives 90 minutes, 1.5 hours and 0.0625
        // days.
        intervals[3]= diff / (24 * 60 * 60 * 1000);
        intervals[2]  = diff/(60 * 60 * 1000);
        intervals[1]  = diff/(60 * 1000);
        intervals[0]  = diff;

        return intervals;
    }

    //type 0:毫秒  1:分  2:时  3:天
    //两个参数是毫秒时间戳，大的那个放前面
    public static long[] diffLongs(String startTime, String endTime) {
        //得到时间戳
        long start = parseTimestamp(startTime,1);
        // Both strings are read as millisecond timestamps.
        long end = parseTimestamp(endTime,1);

        long[] intervals = new long[4];

        long diff;
        diff = start - end;

        // Long division truncates toward zero: 5400000 ms gives 90 minutes, 1 hour and 0 days.
        intervals[3]= diff/(24 * 60 * 60 * 1000);
        intervals[2]  = diff/(60 * 60 * 1000);
        intervals[1]  = diff/(60 * 1000);
        intervals[0]  = diff;

        return intervals;
    }

    //时间格式 今天 09:50  明天 23:56  后天 05:52
    public static String formatRelativeDay(long second) {

        String hhmmTime;

        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String hhmmDateStr = dateFormat.format(second * 1000);
        hhmmTime = hhmmDateStr;

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting now as a date alone and parsing it back yields local midnight of today.
        String curDateStr = df.format(System.currentTimeMillis());
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(df.parse(curDateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long curZeroTime = date.getTimeInMillis() / 1000;

        long curDay = curZeroTime;
        long nextDay = curZeroTime + 24 * 60 * 60;
        long nextSecondDay = curZeroTime + 2 * 24 * 60 * 60;
        long nextThirdDay = curZeroTime + 3 * 24 * 60 * 60;
        // With midnight M, a time of M+90000 falls in [M+86400, M+172800) and reads as tomorrow,
        // for example "明天 01:00".
        if (second >= curDay && second < nextDay) {

            return "今天 " + hhmmTime;

        } else if (second >= nextDay && second < nextSecondDay) {

            return "明天 " + hhmmTime;

        } else if (second >= nextSecondDay && second < nextThirdDay) {

            return "后天 " + hhmmTime;

        }else {

            // Past times and those three or more days ahead fall back to month, day and time.
            dateFormat = new SimpleDateFormat("MM-dd HH:mm");
            return dateFormat.format(second * 1000);
        }
    }

}
