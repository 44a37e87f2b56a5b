/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.search;

/**
 * Matches names against a simple pattern (not a regular expression): '*' stands for any run of
 * characters, '?' for one character, everything else for itself.
 */
public class SystemNonRegexMatcher
{
    private final String pattern;
    private final boolean ignoreCase;

    /**
     * @param pattern the pattern, such as "*.sh"
     * @param ignoreCase whether letters match regardless of case
     * @param ignored RSE's flag for folder-only matching, which no caller here sets
     */
    public SystemNonRegexMatcher(String pattern, boolean ignoreCase, boolean ignored)
    {
        this.pattern = pattern == null ? "" : pattern; //$NON-NLS-1$
        this.ignoreCase = ignoreCase;
    }

    public boolean match(String name)
    {
        if (name == null)
            return false;
        String p = ignoreCase ? pattern.toLowerCase() : pattern;
        String n = ignoreCase ? name.toLowerCase() : name;
        return match(p, 0, n, 0);
    }

    private static boolean match(String p, int pi, String n, int ni)
    {
        while (pi < p.length())
        {
            char c = p.charAt(pi);
            if (c == '*')
            {
                for (int k = ni; k <= n.length(); k++)
                    if (match(p, pi + 1, n, k))
                        return true;
                return false;
            }
            if (ni >= n.length() || (c != '?' && c != n.charAt(ni)))
                return false;
            pi++;
            ni++;
        }
        return ni == n.length();
    }
}
