/*
 * Stand-in for the maker's development-center message catalogue (com.ibm.db2.tools.dev.dc.mri), outside code
 * that is not fetched. Texts are looked up by number in an optional resource bundle of the same name; a number
 * with no text gives "#number". Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.mri;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CMResources
{
    static String text(String bundle, int id)
    {
        try {
            return ResourceBundle.getBundle(bundle).getString(String.valueOf(id));
        } catch (MissingResourceException e) {
            return "#" + id;
        }
    }

    public static String get(int id) { return getString(id); }

    public static String get(int id, Object[] args) { return getString(id, args); }

    public static String getString(int id) { return text(CMResources.class.getName(), id); }

    public static String getString(int id, Object[] args) { return MessageFormat.format(getString(id), args); }

    /** The mnemonic is the character after '&' in the text, else its first character. */
    public static char getMnemonic(int id)
    {
        String s = getString(id);
        int amp = s.indexOf('&');
        return amp >= 0 && amp + 1 < s.length() ? s.charAt(amp + 1) : (s.length() > 0 ? s.charAt(0) : ' ');
    }
}
