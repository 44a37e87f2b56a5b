/*
 * Stand-in for the Eclipse TPTP Common Base Event helpers (org.eclipse.hyades.logging.events.cbe.util),
 * which no registry serves: conversions between xsd:dateTime strings and Java milliseconds.
 */
package org.eclipse.hyades.logging.events.cbe.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class EventHelpers {
    private EventHelpers() {
    }

    /**
     * Reads an xsd:dateTime (yyyy-MM-ddTHH:mm:ss[.fraction][Z|(+|-)hh:mm]) to milliseconds since the
     * epoch; a value without a zone is taken as UTC. Anything else is an IllegalArgumentException.
     */
    public static long dateToLong(String dateTime) {
        if (dateTime == null || !dateTime.trim().matches("-?\\d{4,}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(\\.\\d+)?(Z|[+-]\\d{2}:\\d{2})?")) {
            throw new IllegalArgumentException("Not an xsd:dateTime: " + dateTime);
        }
        String s = dateTime.trim();
        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        c.clear();
        int t = s.indexOf('T');
        String[] d = s.substring(0, t).split("-");
        c.set(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]),
            Integer.parseInt(s.substring(t + 1, t + 3)), Integer.parseInt(s.substring(t + 4, t + 6)),
            Integer.parseInt(s.substring(t + 7, t + 9)));
        int i = t + 9;
        long millis = 0;
        if (i < s.length() && s.charAt(i) == '.') {
            int j = i + 1;
            while (j < s.length() && Character.isDigit(s.charAt(j))) j++;
            String frac = (s.substring(i + 1, j) + "000").substring(0, 3);
            millis = Long.parseLong(frac);
            i = j;
        }
        long offset = 0;
        if (i < s.length() && s.charAt(i) != 'Z') {
            int sign = s.charAt(i) == '-' ? -1 : 1;
            offset = sign * (Integer.parseInt(s.substring(i + 1, i + 3)) * 60L + Integer.parseInt(s.substring(i + 4, i + 6))) * 60000L;
        }
        return c.getTimeInMillis() + millis - offset;
    }

    /** Writes milliseconds since the epoch as an xsd:dateTime in UTC. */
    public static String longToDate(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static Calendar utc() {
        return new GregorianCalendar(TimeZone.getTimeZone("UTC"));
    }
}
