package com.ibm.etools.performance.optimize.core;

/**
 * Defines constants which provide common values across all Optimize framework plug-ins.
 *
 * NOTE: Some of these are excepted from NLS'ing because they do not have any meaning beyond their raw
 * value. So "\n" is "\n" in any locale. 
 */
public class FrameworkConstants {
    /**
     * Represents an empty string
     */
    @SuppressWarnings("all")
    public static final String EMPTY_STRING = "";

    /**
     * The UTF-8 char encoding for file writers/readers
     */
    @SuppressWarnings("all")
    public static final String UTF8_CHARSET = "UTF-8";

    /**
     * The platform line feed character for this machine
     */
    @SuppressWarnings("all")
    public static final String LINEFEED;
    static {
        String s = System.getProperty("line.separator");
        // Falls back to a bare newline when the property is not set.
        LINEFEED = s == null ? "\n" : s;
    }
}
