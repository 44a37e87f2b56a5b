package com.ibm.etools.icu.wrapper.util;

/** The calendar the tools use in place of the platform's: java.util calendars. */
public final class Calendar {
    private Calendar() {
    }

    /** A calendar for the current time in the default zone and locale. */
    public static java.util.Calendar getInstance() {
        return java.util.Calendar.getInstance();
    }
}
