/*
 * Static helpers that parse "yyyy-MM-dd" strings with the default calendar.
 */
package com.lanlevel.tframework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public abstract class DateUtils {

    public DateUtils(){}

    public static int getWeekdayByDate(String dateStr) {
        try {
            Calendar calendar = Calendar.getInstance();
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
            calendar.setTime(date);
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and this maps it to 0..6 with
            // Sunday as 0. For example, Monday (2) becomes 1.
            int weekday = calendar.get(Calendar.DAY_OF_WEEK);
            if (weekday == Calendar.SUNDAY) weekday = 0;
            else weekday -= 1;
            return weekday;
        } catch (Exception exception) {
            return 0;
        }
    }

    public static String getMinMonthDate(String dateStr) throws ParseException {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Unlike getWeekdayByDate, a ParseException here propagates to the caller.
        Date date  = sdf2.parse(dateStr);
        c.setTime(date);
        // For the Gregorian calendar this is 1, so the result is the first day of the input's
        // month, such as 15 becoming 01.
        int minMonth = c.getActualMinimum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, minMonth);
        return sdf2.format(c.getTime());
    }
}
