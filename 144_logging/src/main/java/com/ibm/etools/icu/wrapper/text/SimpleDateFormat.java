package com.ibm.etools.icu.wrapper.text;

import java.util.Locale;

/**
 * The date format the tools use in place of the platform's: a java.text.SimpleDateFormat, so it
 * works with java.util dates and time zones.
 */
public class SimpleDateFormat extends java.text.SimpleDateFormat {
    private static final long serialVersionUID = 1L;

    public SimpleDateFormat() {
        super();
    }

    public SimpleDateFormat(String pattern) {
        super(pattern);
    }

    public SimpleDateFormat(String pattern, Locale locale) {
        super(pattern, locale);
    }
}
