/*
 * Stand-in for the Remote System Explorer's name pattern matcher
 * (org.eclipse.rse.services.clientserver.NamePatternMatcher, Eclipse RSE services), which no
 * registry serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver;

/**
 * Matches names against a pattern in which '*' stands for any run of characters: a generic
 * pattern contains a '*', any other must equal the name.
 */
public class NamePatternMatcher
{
    private final String pattern;
    private final boolean returnTrueIfNull;
    private final boolean caseSensitive;

    /**
     * @param pattern the pattern ("*" alone matches every name)
     * @param returnTrueIfNull what a null name gives
     * @param caseSensitive true to compare with regard to case
     */
    public NamePatternMatcher(String pattern, boolean returnTrueIfNull, boolean caseSensitive)
    {
        this.pattern = pattern == null ? "*" : pattern;
        this.returnTrueIfNull = returnTrueIfNull;
        this.caseSensitive = caseSensitive;
    }

    public boolean isGeneric()
    {
        return pattern.indexOf('*') >= 0;
    }

    public boolean matches(String name)
    {
        if (name == null)
            return returnTrueIfNull;
        String p = caseSensitive ? pattern : pattern.toUpperCase();
        String n = caseSensitive ? name : name.toUpperCase();
        return matches(p, 0, n, 0);
    }

    private static boolean matches(String p, int pi, String n, int ni)
    {
        if (pi == p.length())
            return ni == n.length();
        if (p.charAt(pi) == '*')
        {
            for (int k = ni; k <= n.length(); k++)
                if (matches(p, pi + 1, n, k))
                    return true;
            return false;
        }
        return ni < n.length() && p.charAt(pi) == n.charAt(ni) && matches(p, pi + 1, n, ni + 1);
    }
}
