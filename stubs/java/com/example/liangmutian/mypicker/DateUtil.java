// Stand-in for MyPicker's DateUtil (com.example.liangmutian.mypicker, not served by any registry
// here): today's date and "yyyy-MM-dd" strings split into numbers.
package com.example.liangmutian.mypicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {
    /** "yyyy-MM-dd" as [year, month, day], month counted from 1. */
    public static List<Integer> getDateForString(String date) {
        List<Integer> parts = new ArrayList<>();
        for (String part : date.split("-")) {
            parts.add(Integer.parseInt(part.trim()));
        }
        return parts;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Whether the first "yyyy-MM-dd" date falls after the second. */
    public static boolean isAfter(String date, String other) {
        List<Integer> a = getDateForString(date);
        List<Integer> b = getDateForString(other);
        for (int i = 0; i < 3; i++) {
            int c = a.get(i).compareTo(b.get(i));
            if (c != 0) {
                return c > 0;
            }
        }
        return false;
    }
}
