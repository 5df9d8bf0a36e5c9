/*
 * Converts between timestamps, strings and dates with SimpleDateFormat, and turns millisecond
 * spans into short duration text. The parsing helpers print failures and return null or a fallback
 * instead of throwing. Each call builds a new formatter.
 */
package com.dorsaren.zhier.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {

	public static final String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";

	public static String formatDateTime(long timestamp) {
		return new SimpleDateFormat(PATTERN_MINUTE).format(new Date(timestamp));
	}

	/**
	 * Returns null when the text is not a valid long.
	 */
	public static String formatTimestamp(String strTimestamp) {
		String timestamp = null;
		try {
			long timestampLong = Long.parseLong(strTimestamp);
			timestamp = formatDateTime(timestampLong);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return timestamp;
	}

	public static Date parseDate(String dateString, String pattern) {
		Date date = null;
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			date = format.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * A unit is chosen only when its count exceeds 1, so exactly one day or one hour falls through
	 * to the smaller unit. For example, 90,000,000 ms gives day 1 and hour1 25, so the result is
	 * "25hour0min". 90,000 ms gives min1 1, so the result is "90sec". A zero start or end returns
	 * "0min".
	 */
	public static String formatDuration(long start, long end) {
		if (start == 0 || end == 0) {
			return "0min";
		}
		String result = "0min";
		try {
			long difference = end - start;

			long day = difference / (24 * 60 * 60 * 1000);
			long hour1 = difference / (60 * 60 * 1000);
			long min1 = difference / (60 * 1000);
			long sec = difference / 1000;
			// hour is the remainder after whole days. For example, 183,600,000 ms gives day 2 and
			// hour1 51, so hour is 3 and the result is "2day3hour".
			long hour = hour1 - day * 24;
			if (day > 1) {
				result = day + "day" + hour + "hour";
			} else if (hour1 > 1) {
				long min = min1 - 60 * hour1;
				result = hour1 + "hour" + min + "min";
			} else if (min1 > 1) {
				result = min1 + "min";
			} else {
				result = sec + "sec";
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * @return 单位:分钟
	 */
	public static String formatMinutes(long start, long end) {
		// For example, a difference of 90,000 ms gives min 1.5, formatted as "1.5 min".
		if (start == 0 || end == 0) {
			return "0.0 min";
		}
		String result = "0.0 min";
		try {
			long difference = end - start;

			double min = difference / (60 * 1000.0);
			result = new DecimalFormat("0.0").format(min) + " min";
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Returns 0 for a null date. Otherwise returns the year difference, corrected by the
	 * month-and-day check.
	 */
	public static int getAge(Date birthDate) {
		int age = 0;
		Calendar now = Calendar.getInstance();
		Calendar date = Calendar.getInstance();
		if (birthDate != null) {
			now.setTime(new Date());
			date.setTime(birthDate);
			if (date.after(now)) {
			}
			int year1 = now.get(Calendar.YEAR);
			int year2 = date.get(Calendar.YEAR);
			age = year1 - year2;
			// Comparing month and day subtracts one when this year's birthday has not been reached
			// yet.
			int month1 = now.get(Calendar.MONTH);
			int month2 = date.get(Calendar.MONTH);
			if (month1 < month2 || (month1 == month2
					&& now.get(Calendar.DAY_OF_MONTH) < date.get(Calendar.DAY_OF_MONTH))) {
				age -= 1;
			}
		}
		return age;
	}

	/**
	 * 字符串转换成毫秒
	 */
	public static long parseToMillis(String parseString) {
		// If parsing fails, date keeps its new Date() value, so the current time is returned
		// instead of an error.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		try {
			/* 注意这里，返回的是Date对象 */
			date = sdf.parse(parseString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}

}
