package com.ibm.etools.logging.parsers;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Messages and small string helpers shared by the log parsers. Messages come from the bundle
 * com.ibm.etools.logging.parsers.messages; a key it lacks is returned as it is.
 */
public final class LogParserUtilities {
    private static final String BUNDLE_NAME = "com.ibm.etools.logging.parsers.messages";
    private static ResourceBundle bundle;

    private LogParserUtilities() {
    }

    private static synchronized ResourceBundle getBundle() {
        if (bundle == null) {
            try {
                bundle = ResourceBundle.getBundle(BUNDLE_NAME, java.util.Locale.getDefault(), LogParserUtilities.class.getClassLoader());
            } catch (MissingResourceException e) {
                return null;
            }
        }
        return bundle;
    }

    public static String getResourceString(String key) {
        ResourceBundle b = getBundle();
        try {
            return b == null ? key : b.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /** The message of the key with the insert in place of {0}. */
    public static String getResourceString(String key, String insert) {
        return MessageFormat.format(getResourceString(key), new Object[] {insert});
    }

    /** Removes every leading occurrence of the character. */
    public static String trimCharLeft(String text, char c) {
        int i = 0;
        while (i < text.length() && text.charAt(i) == c) i++;
        return text.substring(i);
    }

    /** Removes every trailing occurrence of the character. */
    public static String trimCharRight(String text, char c) {
        int i = text.length();
        while (i > 0 && text.charAt(i - 1) == c) i--;
        return text.substring(0, i);
    }

    /** The value of a hexadecimal digit string (such as a 64-bit TOD clock) as a double. */
    public static double stringToHex(String hex) {
        double value = 0;
        String s = hex.trim();
        for (int i = 0; i < s.length(); i++) {
            value = value * 16 + Character.digit(s.charAt(i), 16);
        }
        return value;
    }
}
