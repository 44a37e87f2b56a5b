/*
 * Static helpers that split a string at the first occurrence of a marker and return the text after
 * or before it, or an empty string when the marker is absent.
 */
package com.ibm.etools.siteedit.sitelib.core;

public class Chopper {
    private Chopper () { }

    public static String getAfterChop (String source , String chopString) {
        int pos = source.indexOf(chopString);
        if (pos < 0) return "";
        return source.substring(pos + chopString.length());
    }

    public static String getBeforeChop (String source , String chopString) {
        int pos = source.indexOf(chopString);
        if (pos < 0) return "";
        return source.substring(0, pos);
    }
}
