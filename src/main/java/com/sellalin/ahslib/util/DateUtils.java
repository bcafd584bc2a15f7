/*
 * Static helpers that convert date strings into epoch seconds, turn second or millisecond
 * timestamps into text, and give the current month. The parse methods log a stack trace on failure
 * and return 0, so callers must treat 0 as "could not parse".
 */
package com.sellalin.ahslib.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    public static int daysBetween(long st, long et)   {
        Log.d("date1----",""+st);
        Log.d("date1----",""+et);

        long from = st;
        long to = et;
        // The inputs are treated as seconds, since the difference is divided by 86400. For
        // example, 0 and 172800 give 2. Partial days are dropped, and a later st gives a negative
        // count.
        int days = (int) ((to - from)/(3600*24));

        return days;
    }

    /**
     * 时间日期转换yyyy-MM-dd'T'HH:mm:ss.SSSZ转为时间戳(秒级)
     */
    public static long parseIsoTimestamp(String stringDate){
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            // Date.toString renders the instant in the default time zone with English names. It is
            // parsed back with Locale.UK and then formatted as local "yyyy-MM-dd HH:mm:ss" text,
            // which parseTimestamp turns into seconds.
            String s1 = sdf.parse(stringDate).toString();
            Date d1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK).parse(s1);
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            parseTimestamp(df.format(d1), dateTimeFormat);
            String timestamp = df.format(d1);
            return parseTimestamp(timestamp, dateTimeFormat);

        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 时间日期转换为时间戳(秒级)
     */
    public static long parseTimestamp(String stringDate, SimpleDateFormat format){

        try{
            Date date = format.parse(stringDate);
            // Milliseconds are cut down to whole seconds. For example, 1500 ms becomes 1.
            return date.getTime()/1000;
        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public static String getCurrentMonth(){
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives a value from "1" to "12".
        return String.valueOf(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * 计算创建时间距离当前时间，n分钟、n小时、n天
     * @param createTime 获取创建的时间戳
     */
    public static String formatTimeAgo (long createTime){
        // 获取当前时间
       long curTime = System.currentTimeMillis() / 1000;
       // createTime must be in seconds, since the current time is also converted to seconds.
       long timeInterval = curTime - createTime;
       int days = (int) (timeInterval / 3600 / 24 );
       int hours = (int) (timeInterval / 3600);
       int minutes = (int) (timeInterval / 60);
       // The largest nonzero unit wins. For example, 7300 s gives 0 days and 2 hours, so the
       // result is "2小时". Any interval under 60 s, including a small future offset, falls through
       // to "1分钟".
       if (days != 0) {
           return days + "天";
       }
       if (hours != 0) {
         return  hours + "小时";
       }
       if (minutes != 0) {
          return minutes + "分钟";
       }
       return "1分钟";
    }

    //timeStamp为时间戳，dateFormat指格式
    public static String formatTimestamp(String timeStamp,SimpleDateFormat dateFormat) {
        if(timeStamp != null && timeStamp.isEmpty() == false && timeStamp.equals("null") == false){
            // The value is read as milliseconds, unlike the second-based helpers above.
            // Non-numeric text throws NumberFormatException.
            long timestamp = Long.valueOf(timeStamp); // 将字符串转换为长整型
            Date date = new Date(timestamp);
            return dateFormat.format(date);
        }
        return "";
    }

}
