// Stand-in for MyPicker's AgeCalculator (com.example.liangmutian.mypicker, not served by any
// registry here): the age in whole years, today, of someone born on a "yyyy-MM-dd" date.
package com.example.liangmutian.mypicker;

import java.util.Calendar;
import java.util.List;

public class AgeCalculator {
    public static int getAge(String birthday) {
        List<Integer> born = DateUtil.getDateForString(birthday);
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - born.get(0);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        if (month < born.get(1) || (month == born.get(1) && day < born.get(2))) {
            age--;
        }
        return age;
    }
}
