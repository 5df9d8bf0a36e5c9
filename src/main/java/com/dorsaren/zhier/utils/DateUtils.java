/*
 * Converts between epoch values, date strings and display text: timestamps arrive as seconds or
 * milliseconds, often as numeric strings, and are rendered through shared pattern formatters or
 * fresh ones made per call. Methods that take seconds append "000" or multiply by 1000 to get
 * milliseconds. A group of others subtracts the default zone's raw offset before formatting, so
 * the result shows the UTC clock value rather than local time. The remaining helpers turn second
 * or millisecond counts into mm:ss style durations, compute age and adjacent days, and check
 * whether the stored sign time falls before today.
 */
package com.dorsaren.zhier.utils;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Shared formatters, used by the methods below and passed in by callers; each takes the
     * default locale and zone in effect when the class loads.
     */
    public static final SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    public static final SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    public static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd号 HH:mm");
    public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Holds one yyyy-MM-dd formatter per thread, created on first use by getThreadDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> threadDateFormat = new ThreadLocal<>();

    public static String formatDate(Date d) {
        return dateFormat.format(d);
    }

    /**
     * Returns an empty string when the text is not a number; the exception is printed and
     * swallowed.
     */
    public static String formatTimeOfDayFromString(String millisecond) {
        String time = "";
        try {
            time = DateUtils.formatTimeOfDay(Long.parseLong(millisecond));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String formatTimeOfDay(long millisecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Treats the input as seconds: subtracting the raw offset cancels the offset the formatter
        // adds back, so 3661 shows as 01:01:01 whenever the zone's offset at that instant equals
        // its raw offset.
        return sdf.format(millisecond * 1000 - TimeZone.getDefault().getRawOffset());
    }

    public static boolean isSignOutdated() {
        // The stored time is in seconds; 0 means no sign time was saved, which counts as outdated.
        long lastSignTimeLong = PrefUtils.getSignTime();
        if (lastSignTimeLong == 0) {
            return true;
        }
        // Formatting to yyyy-MM-dd and parsing back below drops the time of day, leaving local
        // midnight of the sign day.
        String signTime = formatDateOfMillis(lastSignTimeLong * 1000);
        LogUtils.log("--signTime--" + signTime);
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date(System.currentTimeMillis()));
        int today = ca.get(Calendar.DAY_OF_YEAR);
        ca.clear();
        Date date = null;
        try {
            date = getThreadDateFormat().parse(signTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ca.setTime(date);
        // Day-of-year numbers are compared only within the same year: today 45 and sign day 44
        // give true, equal days give false; an earlier year gives true and a later year false.
        if (ca.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            int signDay = ca.get(Calendar.DAY_OF_YEAR);
            LogUtils.log("--today--" + today + "--signDay--" + signDay);
            if (today - signDay > 0) {
                return true;
            }
        } else if (ca.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Lazily creates this thread's formatter with Locale.CHINA, so each thread parses with its own
     * instance.
     */
    public static SimpleDateFormat getThreadDateFormat() {
        if (threadDateFormat.get() == null) {
            threadDateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return threadDateFormat.get();
    }

    /**
     * Input is milliseconds, printed in the default zone.
     */
    public static String formatDateOfMillis(long millisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(millisecond);
        return formatter.format(date);
    }

    /**
     * Reads the string as milliseconds; a non-numeric string throws NumberFormatException.
     */
    public static String formatFullDateTime(String millisecond) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long longData = new Long(millisecond).longValue();
        Date date = new Date(longData);
        return formatter.format(date);
    }

    /**
     * Splits seconds into minutes and seconds with no hour part, so 125 gives 02:05 and 3725 gives
     * 62:05.
     */
    public static String formatDuration(long seconds) {
        try {
            long minute = seconds / 60;
            long second = seconds % 60;
            StringBuilder sb = new StringBuilder();
            if (minute < 10) {
                sb.append("0");
            }
            sb.append(minute).append(":");
            if (second < 10) {
                sb.append("0");
            }
            return String.valueOf(sb.append(second));
        } catch (Exception e) {
            e.printStackTrace();
            return formatTimeOfDay(seconds);
        }
    }

    /**
     * Treats the text as seconds by appending three zeros; returns 0 for empty or null text and
     * for times after now, while non-numeric text still throws.
     */
    public static long elapsedSecondsOrZero(String timestamp) {
        if (!TextUtils.isEmpty(timestamp)) {
            long past = Long.parseLong(timestamp + "000");
            long diff = (now() - past) / 1000;
            if (diff >= 0) {
                return diff;
            }
        }
        return 0;
    }

    public static String formatMillis(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }

    /**
     * Same seconds-to-clock conversion as formatTimeOfDay, but through the shared timeFormat.
     */
    public static String formatClock(long seconds) {
        return timeFormat.format(seconds * 1000 - TimeZone.getDefault().getRawOffset());
    }

    /**
     * Input is milliseconds; subtracting the raw offset makes the default-zone formatter print the
     * UTC wall clock of that instant.
     */
    public static String formatDateMinute(String timestamp) {
        long l = Long.parseLong(timestamp);
        return dateMinuteFormat.format(l - TimeZone.getDefault().getRawOffset());
    }

    /**
     * Same offset rule as formatDateMinute with a caller-supplied pattern.
     */
    public static String formatTimestamp(String timestamp, SimpleDateFormat format) {
        long l = Long.parseLong(timestamp);
        return format.format(l - TimeZone.getDefault().getRawOffset());
    }

    public static boolean isFutureTimestamp(String timestamp) {
        long time = Long.parseLong(timestamp);
        // Compares now with the millisecond value minus the raw offset; equality counts as future.
        return now() <= (time - TimeZone.getDefault().getRawOffset());
    }

    /**
     * Returns null when the text does not match yyyy-MM-dd.
     */
    public static Date parseDate(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * The input is milliseconds: 3725000 gives 1:02:05 and 65000 gives 01:05; hours appear only
     * when non-zero and are not padded.
     */
    public static String formatSeconds(int timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    public static String getCurrentDate() {
        Date date = new Date(System.currentTimeMillis());
        return dateFormat.format(date);
    }

    /**
     * Seconds to yyyy-MM-dd HH:mm in the default zone; empty or null text gives the string "0".
     */
    public static String formatTimestampMinute(String timestamp) {
        String date;
        if (TextUtils.isEmpty(timestamp)) {
            date = "0";
        } else {
            Date time = new Date();
            time.setTime(Long.parseLong(timestamp + "000"));
            date = dateMinuteFormat.format(time);
        }
        return date;
    }

    /**
     * Same seconds conversion with a caller-supplied pattern; empty or null text gives a fixed
     * placeholder text instead.
     */
    public static String formatTimestampOrPlaceholder(String timestamp, SimpleDateFormat format) {
        String date;
        if (TextUtils.isEmpty(timestamp)) {
            date = "暂无记录";
        } else {
            Date time = new Date();
            time.setTime(Long.parseLong(timestamp + "000"));
            date = format.format(time);
        }

        return date;
    }

    /**
     * Unlike elapsedSecondsOrZero there is no guard: a future time gives a negative count, and
     * empty text becomes "000", so it counts from the epoch.
     */
    public static long secondsSinceTimestamp(String timestamp) {
        long past = Long.parseLong(timestamp + "000");
        return (now() - past) / 1000;
    }

    /**
     * Reads a yyyy-MM-dd HH:mm string and renders it with chineseMonthDayFormat, keeping month,
     * day, hour and minute.
     */
    public static String toChineseMonthDay(String timestamp) {
        Date d = null;
        try {
            d = dateMinuteFormat.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return chineseMonthDayFormat.format(d);
    }

    /**
     * Keeps only the date part of a yyyy-MM-dd HH:mm string; text that does not parse is rethrown
     * as IllegalArgumentException.
     */
    public static String toDateString(String s) {
        Date d = null;
        try {
            d = dateMinuteFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
        return dateFormat.format(d);
    }

    public static String formatDateOfTimestamp(long timestamp) {
        return formatMillis(timestamp, dateFormat);
    }

    /**
     * Current time in milliseconds, used by the elapsed, future and now-formatting helpers.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDateText() {
        return formatDateOfTimestamp(now());
    }

    public static String formatNow(SimpleDateFormat format) {
        return formatMillis(now(), format);
    }

    public static String previousDay(String start) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            // The two-digit year pattern takes a four-digit year as written, while the output
            // always prints four digits.
            date = new SimpleDateFormat("yy-MM-dd").parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Relies on the lenient Calendar: day 1 minus one becomes the last day of the previous
        // month, rolling the year when needed.
        calendar.set(Calendar.DAY_OF_MONTH, day - 1);
        String dayBefore = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return dayBefore;
    }

    public static String nextDay(String start) {
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(start);
        } catch (ParseException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Day 31 of a 31-day month plus one rolls over to day 1 of the next month through the
        // lenient Calendar.
        calendar.set(Calendar.DAY_OF_MONTH, day + 1);
        String dayAfter = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        return dayAfter;
    }

    //get age
    public static int getAge(Date birthDay) {
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birthDay)) { //出生日期晚于当前时间，无法计算
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);  //当前年份
        int monthNow = cal.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
        // The same Calendar is reused, so today's fields must be read before this line.
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;   //计算整岁数
        // Months are zero-based; e.g. now month 5 day 9 with birth month 5 day 10 takes one year
        // off.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                //monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;//当前日期在生日之前，年龄减一
                }
            } else {
                //monthNow<monthBirth
                age--;//当前月份在生日之前，年龄减一
            }
        }
        return age;
    }

    /**
     * Seconds under an hour give mm:ss, otherwise hh:mm:ss; 3725 gives minute 62, hour 1, then
     * 01:02:05, and zero or negative gives 00:00.
     */
    public static String formatElapsed(int elapsed) {
        if (elapsed <= 0) {
            return "00:00";
        }

        int minute;
        int second;
        int hour;

        minute = elapsed / 60;

        if (minute < 60) {
            second = elapsed % 60;
            return padTwoDigits(minute) + ":" + padTwoDigits(second);
        }

        hour = minute / 60;

        // Applies from 100 hours up; 359999 seconds is 99 full hours and still prints normally as
        // 99:59:59.
        if (hour > 99) {
            return "99:59:59";
        }

        minute -= hour * 60;
        second = elapsed - hour * 3600 - minute * 60;
        return padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
    }

    private static String padTwoDigits(int x) {
        // Pads only 0 to 9; negatives and values of two or more digits print as is.
        return (x >= 0 && x < 10) ? "0" + Integer.toString(x) : "" + x;
    }

    /**
     * 以秒为单位的时间，向分钟单位进位
     * eg:
     * 60，返回 1
     * 61，返回     2
     */
    public static long ceilMinutes(long seconds) {
        return seconds % 60 == 0 ? seconds / 60 : (seconds / 60 + 1);
    }

    /**
     * Same rounding as ceilMinutes in int arithmetic; division truncates toward zero, so -61 gives
     * 0.
     */
    public static int ceilMinutesInt(int seconds) {
        return seconds % 60 == 0 ? seconds / 60 : (seconds / 60 + 1);
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss格式字符串时间转为具体时间戳
     *
     * @param time
     * @return 时间戳
     */
    public static long parseDateTimeMillis(String time) {
        // 格式
        long mills = 0;
        // Parsed in the default zone; returns 0 when the text does not match.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // 解析
            Date date = format.parse(time);
            mills = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mills;
    }

    public static String formatRelativeTime(String timeStamp) {
        String stringTime = "";
        String timeValue = timeStamp;
        // A value from 1e9 up to but not including 1e12 is taken as seconds and given three zeros;
        // anything else is used as milliseconds.
        if (Long.valueOf(timeStamp) / Long.valueOf("1000000000000") < 1 && Long.valueOf(timeStamp) / Long.valueOf("1000000000") >= 1) {
            timeValue = timeStamp + "000";
        }

        Timestamp timestamp = new Timestamp(Long.valueOf(timeValue));
        Timestamp now = new Timestamp(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long diff = now.getTime() - timestamp.getTime();
        // Under three days: 1 or 2 whole days give a day count, otherwise whole hours, then whole
        // minutes, else a just-now text; a 50-hour gap gives 2 days and a 5-hour gap gives 5
        // hours. Three days or more gives yyyy-MM-dd HH:mm, and a future time falls through to the
        // just-now text.
        if (diff / (24 * 60 * 60 * 1000) < 3) {
            if (diff / (24 * 60 * 60 * 1000) <= 2 && diff / (24 * 60 * 60 * 1000) >= 1) {
                stringTime = diff / (24 * 60 * 60 * 1000) + "天前";
            } else if (diff / (60 * 60 * 1000) >= 1) {
                stringTime = diff / (60 * 60 * 1000) + "小时前";
            } else if (diff / (60 * 1000) >= 1) {
                stringTime = diff / (60 * 1000) + "分钟前";
            } else {
                stringTime = "刚刚";
            }
        } else {
            stringTime = format.format(timestamp);
        }

        return stringTime;
    }

}
