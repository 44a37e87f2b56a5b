/*
 * Matches names against a case-insensitive wildcard pattern of the form prefix.suffix. The
 * constructor splits the pattern at its first dot and sorts each half into one of five kinds:
 * match-all, ends-with, starts-with, starts-and-ends-with, or exact. It stores flags and fixed
 * parts in fields. matches splits the candidate the same way and tests each half against that
 * state with prefixMatches and suffixMatches. A pattern without a dot matches only names with no
 * dot, or names with nothing after the dot.
 */
package com.ibm.etools.team.sclm.bwb.util;

public class Pattern
{
    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private String pattern;

    private boolean allPrefix = false;
    private boolean allSuffix = false;
    private boolean prefixHasStart = false;
    private boolean prefixHasEnd = false;
    private boolean suffixHasStart = false;
    private boolean suffixHasEnd = false;
    private boolean hasNoSuffix = false;

    private String prefixStart;
    private String prefixEnd;
    private String suffixStart;
    private String suffixEnd;

    public Pattern(String pattern)
    {
        this.pattern = pattern;

        String prefix;
        String suffix = null;

        // Only a prefix
        if (pattern.indexOf(".") < 0)
        {
            prefix = pattern.toLowerCase();
            suffix = "";
            hasNoSuffix = true;
        }
        else
        {
            prefix = pattern.substring(0, pattern.indexOf(".")).toLowerCase();
            suffix = pattern.substring(pattern.indexOf(".") + 1).toLowerCase();
        }

        int aster = 0;

        // Prefix logic
        // All
        if (prefix.equals("*"))
        {
            allPrefix = true;
        }

        // End
        else if (prefix.startsWith("*"))
        {
            prefixHasEnd = true;
            prefixEnd = prefix.substring(1);
        }

        // Beginning
        else if (prefix.endsWith("*"))
        {
            prefixHasStart = true;
            prefixStart = prefix.substring(0, prefix.length() - 1);
        }

        // Between
        else if ((aster = prefix.indexOf("*")) > 0)
        {
            prefixHasStart = true;
            prefixHasEnd = true;
            prefixStart = prefix.substring(0, aster);
            prefixEnd = prefix.substring(aster + 1);
        }

        // Just prefix
        else
        {
            prefixStart = prefix;
        }

        // Suffix logic
        // All
        if (suffix.equals("*"))
        {
            allSuffix = true;
        }

        // End
        else if (suffix.startsWith("*"))
        {
            suffixHasEnd = true;
            suffixEnd = suffix.substring(1);
        }

        // Beginning
        else if (suffix.endsWith("*"))
        {
            suffixHasStart = true;
            suffixStart = suffix.substring(0, suffix.length() - 1);
        }

        // Between
        else if ((aster = suffix.indexOf("*")) > 0)
        {
            suffixHasStart = true;
            suffixHasEnd = true;
            suffixStart = suffix.substring(0, aster);
            suffixEnd = suffix.substring(aster + 1);
        }

        // Just suffix
        else
        {
            suffixStart = suffix;
        }
    }

    /**
     * The name is split at its first dot, so "a.b.c" has prefix "a" and suffix "b.c". fileSuffix
     * stays null only when there is no dot, which suffixMatches treats differently from an empty
     * suffix. Example: "ab*.c*d" matches "ABX.CXD" because "abx" starts with "ab" and "cxd" starts
     * with "c" and ends with "d".
     */
    public boolean matches(String string)
    {
        String filePrefix;
        String fileSuffix = null;

        // Only a prefix
        if (string.indexOf(".") < 0)
        {
            filePrefix = string.toLowerCase();
        }

        // Both prefix and suffix
        else
        {
            filePrefix = string.substring(0, string.indexOf(".")).toLowerCase();
            fileSuffix = string.substring(string.indexOf(".") + 1).toLowerCase();
        }

        // Match prefix and suffix
        if ((allPrefix || prefixMatches(filePrefix)) && suffixMatches(fileSuffix))
        {
            return true;
        }

        return false;
    }

    public boolean prefixMatches(String prefix)
    {
        // The prefix matches
        boolean match = false;

        // Exact prefix
        if (!prefixHasStart && !prefixHasEnd)
        {
            match = prefix.equals(prefixStart);
        }

        // Some combination of start and end
        else
        {
            match = (!prefixHasStart || (prefix.startsWith(prefixStart))) && (!prefixHasEnd || (prefix.endsWith(prefixEnd)));
        }

        return match;
    }

    public boolean suffixMatches(String suffix)
    {
        // The suffix matches
        boolean match = false;

        // No suffix
        if (suffix == null)
        {
            match = hasNoSuffix;
        }

        // All
        else if (allSuffix)
        {
            match = true;
        }

        // Exact suffix
        else if (!suffixHasStart && !suffixHasEnd)
        {
            match = suffix.equals(suffixStart);
        }

        // Some combination of start and end
        else
        {
            match = (!suffixHasStart || (suffix.startsWith(suffixStart))) && (!suffixHasEnd || (suffix.endsWith(suffixEnd)));
        }

        return match;
    }

    @Override
    public String toString()
    {
        return pattern;
    }
}
