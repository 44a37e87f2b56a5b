/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver;

/** Matches names against patterns with the wildcards '*' (any run) and '?' (any one character). */
public class StringCompare
{
    public static boolean compare(String pattern, String compareStr, boolean ignoreCase)
    {
        if (pattern == null || compareStr == null)
            return false;
        if (ignoreCase)
        {
            pattern = pattern.toLowerCase();
            compareStr = compareStr.toLowerCase();
        }
        return match(pattern, 0, compareStr, 0);
    }

    private static boolean match(String p, int pi, String s, int si)
    {
        while (pi < p.length())
        {
            char c = p.charAt(pi);
            if (c == '*')
            {
                for (int k = si; k <= s.length(); k++)
                    if (match(p, pi + 1, s, k))
                        return true;
                return false;
            }
            if (si >= s.length() || (c != '?' && c != s.charAt(si)))
                return false;
            pi++;
            si++;
        }
        return si == s.length();
    }
}
