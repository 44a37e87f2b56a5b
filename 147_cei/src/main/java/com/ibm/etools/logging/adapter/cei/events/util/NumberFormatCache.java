package com.ibm.etools.logging.adapter.cei.events.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formats kept per thread (NumberFormat is not thread-safe). The non-localized one reads
 * and writes numbers as XPath and SQL do: '.' decimal point, no grouping.
 */
public final class NumberFormatCache {
    private static final ThreadLocal NON_LOCALIZED = new ThreadLocal() {
        protected Object initialValue() {
            DecimalFormat f = new DecimalFormat("0.################", DecimalFormatSymbols.getInstance(Locale.US));
            f.setGroupingUsed(false);
            return f;
        }
    };

    private NumberFormatCache() {
    }

    public static NumberFormat getNonLocalizedNumberFormat() {
        return (NumberFormat) NON_LOCALIZED.get();
    }
}
