package com.ibm.etools.icu.wrapper.util;

import java.util.Date;
import java.util.Locale;

/**
 * The calendar the tools use in place of the platform's: a java.util calendar (Gregorian, in the
 * default zone) behind the same fields and methods.
 */
public final class Calendar {
    public static final int ERA = java.util.Calendar.ERA;
    public static final int YEAR = java.util.Calendar.YEAR;
    public static final int MONTH = java.util.Calendar.MONTH;
    public static final int DAY_OF_MONTH = java.util.Calendar.DAY_OF_MONTH;
    public static final int HOUR_OF_DAY = java.util.Calendar.HOUR_OF_DAY;
    public static final int MINUTE = java.util.Calendar.MINUTE;
    public static final int SECOND = java.util.Calendar.SECOND;
    public static final int MILLISECOND = java.util.Calendar.MILLISECOND;

    private final java.util.Calendar calendar;

    private Calendar(java.util.Calendar calendar) {
        this.calendar = calendar;
    }

    /** A calendar for the current time in the default zone and locale. */
    public static Calendar getInstance() {
        return new Calendar(java.util.Calendar.getInstance());
    }

    /** A calendar for the current time in the default zone, with the locale's week rules. */
    public static Calendar getInstance(Locale locale) {
        return new Calendar(java.util.Calendar.getInstance(locale));
    }

    public int get(int field) {
        return calendar.get(field);
    }

    public void set(int field, int value) {
        calendar.set(field, value);
    }

    public Date getTime() {
        return calendar.getTime();
    }

    public void setTime(Date date) {
        calendar.setTime(date);
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    /** True when this calendar's time is after the other's (a Calendar of either kind). */
    public boolean after(Object when) {
        return when instanceof Calendar ? calendar.after(((Calendar) when).calendar) : calendar.after(when);
    }

    public boolean before(Object when) {
        return when instanceof Calendar ? calendar.before(((Calendar) when).calendar) : calendar.before(when);
    }
}
