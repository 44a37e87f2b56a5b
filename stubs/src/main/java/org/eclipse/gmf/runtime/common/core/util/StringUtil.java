/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.core.util;

public class StringUtil
{
    /** Replaces the first occurrence of the literal <code>find</code> by <code>replacement</code>. */
    public static String replace(String string, String find, String replacement, boolean caseSensitive)
    {
        if (string == null || find == null || find.length() == 0)
            return string;
        int at = caseSensitive ? string.indexOf(find) : string.toLowerCase().indexOf(find.toLowerCase());
        if (at < 0)
            return string;
        return string.substring(0, at) + replacement + string.substring(at + find.length());
    }

    /** Replaces every occurrence of the literal <code>find</code> by <code>replacement</code>. */
    public static String replaceAll(String string, String find, String replacement, boolean caseSensitive)
    {
        if (string == null || find == null || find.length() == 0)
            return string;
        String haystack = caseSensitive ? string : string.toLowerCase();
        String needle = caseSensitive ? find : find.toLowerCase();
        StringBuilder out = new StringBuilder();
        int from = 0, at;
        while ((at = haystack.indexOf(needle, from)) >= 0) {
            out.append(string, from, at).append(replacement);
            from = at + find.length();
        }
        return out.append(string.substring(from)).toString();
    }
}
