/*
 * Reads the current year, month and day from a fresh Calendar in the default time zone, and counts
 * the days in a given month.
 */
package com.androidkun.frame.utils;

import java.util.Calendar;

/**
 * 日期工具
 */
public class DateUtils {

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份（1-12）
     */
    public static int getCurMONTH() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurDAY() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某年某月（1-12）的天数；月份0按上一年的12月计
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the set date counts; e.g. month 2 in a
        // leap year sets the first of February and gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
