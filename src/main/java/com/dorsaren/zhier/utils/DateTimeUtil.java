/*
 * Static helpers that turn time values into Chinese-style display strings and parse formatted text
 * back into epoch values, plus unrelated number, pixel and blank-string helpers. Times arrive as
 * epoch milliseconds (long) or as epoch seconds in a decimal string, and SimpleDateFormat formats
 * them in the device's default time zone. Each call creates its own formatter, so no formatter
 * state is shared between calls or threads. formatRelativeTime and formatHoursAgo measure from
 * startOfDay, so day boundaries follow the local calendar. formatDuration relies on padTwoDigits
 * for zero padding.
 */
package com.dorsaren.zhier.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateTimeUtil {

    /**
     * Keeps at most two fractional digits and drops trailing zeros, e.g. 3.456 → "3.46", 3.10 →
     * "3.1", 2.0 → "2".
     */
    public static String formatDecimal(double d) {
        return new DecimalFormat("0.##").format(d);
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10dp at density 2.75 →
     * 27.5 + 0.5 → 28; a null context is treated as density 1.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return (int) (dp * 1 + 0.5f);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Parses a compact yyyyMMddHHmmss value in the default time zone and returns its epoch
     * milliseconds as a decimal string, or "-1" when parse throws ParseException.
     */
    public static String parseCompactDateTime(String timeString) {
        long dateTimeMillis = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            Date dateTime = sdf.parse(timeString);
            dateTimeMillis = dateTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(dateTimeMillis);
    }


    /**
     * Future times and times three or more calendar days back show month and day. The day count
     * runs from the start of msTime's own day, so yesterday at 23:00 seen today at 01:00 gives 26h
     * / 24h = 1 and "昨天 23:00".
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatRelativeTime(long msTime) {
        String formattedTime = "";
        long diffTimes = 0;
        Date date = new Date(msTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String strTime = format.format(date);
        Date current = new Date();
        diffTimes = current.getTime() - msTime;
        // A negative difference means msTime lies in the future, which falls back to the month-day
        // label.
        if (diffTimes < 0) {
            // substring(5, 10) of "yyyy-MM-dd HH:mm" is the "MM-dd" part, which becomes "MM月dd日".
            formattedTime = format.format(date).substring(5, 10).replace("-", "月") + "日";
            return formattedTime;
        }
        // 时间间隔天数
        long diffDays = (current.getTime() - startOfDay(msTime).getTime()) / (86400 * 1000);
        if (diffDays == 0) {
            // 时间戳 20分钟之内
            long diffMins = diffTimes / (60 * 1000);
            // Same calendar day: under 20 minutes gives "刚刚", otherwise whole hours when there is
            // at least one, else 20–59 minutes; e.g. 95 minutes → diffHours 1 → "1小时前".
            if (diffMins < 20) {
                formattedTime = "刚刚";
            } else {
                long diffHours = diffTimes / (3600 * 1000);
                if (diffHours > 0) {
                    formattedTime = diffHours + "小时前";
                } else {
                    formattedTime = diffMins + "分钟前";
                }
            }
        } else if (diffDays == 1) {
            // substring(10) keeps the space before HH:mm, giving "昨天 HH:mm".
            formattedTime = "昨天" + strTime.substring(10, strTime.length());
        } else if (diffDays == 2) {
            formattedTime = "前天" + strTime.substring(10, strTime.length());
        } else {
            formattedTime = format.format(date).substring(5, 10).replace("-", "月") + "日";
        }
        return formattedTime;
    }

    /**
     * Returns local midnight of msTime's day in the default Calendar's time zone.
     */
    public static Date startOfDay(long msTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(msTime));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String formatMonthDay(long msTime) {
        Date date = new Date(msTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date current = new Date();
        String formattedDay = format.format(date).substring(5, 10).replace("-", "月") + "日";
        return formattedDay;
    }

    /**
     * Counts hours since the start of msTime's day, not since msTime itself; e.g. msTime 10:00
     * today and now 15:30 → 15 → "15h".
     */
    public static String formatHoursAgo(long msTime) {
        Date date = new Date(msTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date current = new Date();
        long diffHours = (current.getTime() - startOfDay(msTime).getTime()) / (3600 * 1000);
        String formattedHour = diffHours + "h";
        return formattedHour;
    }

    /**
     * Input is epoch seconds in a decimal string, scaled by 1000 for Date; a non-numeric string
     * makes the Long constructor throw NumberFormatException.
     */
    public static String formatSecondsAsDate(String secondsString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long milliseconds = new Long(secondsString) * 1000;
        String date = sdf.format(new Date(milliseconds));
        return date;
    }

    public static String formatSecondsAsDateTime(String secondsString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long milliseconds = new Long(secondsString) * 1000;
        String datetime = sdf.format(new Date(milliseconds));
        return datetime;
    }

    public static String formatSecondsAsDay(String secondsString) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long milliseconds = new Long(secondsString) * 1000;
        String datetime = sdf.format(new Date(milliseconds));
        return datetime;
    }

    /**
     * Gives MM:SS under an hour and HH:MM:SS otherwise; zero or negative gives "00:00". E.g. 125 →
     * "02:05"; 3725 → 62 minutes → 1 hour, 2 minutes, 5 seconds → "01:02:05".
     */
    public static String formatDuration(int durationInSeconds) {
        if (durationInSeconds <= 0) {
            return "00:00";
        }
        String result = null;
        int minutes = durationInSeconds / 60;
        if (minutes < 60) {
            StringBuilder sb = new StringBuilder();

            int remainingSeconds = durationInSeconds % 60;
            sb.append(padTwoDigits(minutes));
            sb.append(":");
            sb.append(padTwoDigits(remainingSeconds));
            result = sb.toString();
        } else {
            int hours = minutes / 60;
            if (hours > 99) {
                // durations of 100 hours or more are capped
                result = "99:59:59";
            } else {
                StringBuilder sb = new StringBuilder();

                int remainingMinutes = minutes % 60;
                // Removing the whole hours and minutes leaves the same value as durationInSeconds
                // % 60.
                int remainingSeconds = durationInSeconds - hours * 3600 - remainingMinutes * 60;
                sb.append(padTwoDigits(hours));
                sb.append(":");
                sb.append(padTwoDigits(remainingMinutes));
                sb.append(":");
                sb.append(padTwoDigits(remainingSeconds));
                result = sb.toString();
            }
        }

        return result;
    }

    /**
     * Only 0–9 get a leading zero; negatives and values of 10 or more are returned as is, e.g. 7 →
     * "07", -3 → "-3", 123 → "123".
     */
    public static String padTwoDigits(int number) {
        if (number >= 0 && number < 10) {
            return "0" + Integer.toString(number);
        } else {
            return number + "";
        }
    }

    /**
     * Formats only the time-of-day part of the epoch-seconds value, in the default time zone.
     */
    public static String formatSecondsAsTime(String secondsString) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        long milliseconds = new Long(secondsString) * 1000;
        String time = sdf.format(new Date(milliseconds));
        return time;
    }

    public static String formatDateTime(long msTime) {
        Date date = new Date(msTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String strTime = format.format(date);
        return strTime;
    }

    public static String formatDate(long msTime) {
        Date date = new Date(msTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String strTime = format.format(date);
        return strTime;
    }

    /**
     * Treats null, empty and the literal text "null" as blank.
     */
    public static boolean isBlankOrNull(String str) {
        return TextUtils.isEmpty(str) || str.equals("null");
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" to epoch milliseconds. On ParseException it returns the current
     * time, because dateTime starts as new Date() and stays unchanged when parse throws.
     */
    public static long parseDateTimeToMillis(String timeString) {
        long dateTimeMillis = -1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTime = new Date();
        try {
            dateTime = sdf.parse(timeString);
            dateTimeMillis = dateTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            dateTimeMillis = dateTime.getTime();
        }
        return dateTimeMillis;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm", with seconds taken as 0, into whole epoch seconds; returns 0 when
     * parse throws ParseException.
     */
    public static long parseDateTimeToSeconds(String timeString) {
        long seconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dateTime = sdf.parse(timeString);
            seconds = dateTime.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }
}
