package com.ibm.etools.iseries.core.ui.validators;

/**
 * Checks an IBM i object name: 1-10 characters, the first A-Z, $, # or @, the rest also 0-9,
 * _ and . ; or, where quoted names are allowed, "..." with up to 8 characters inside (no blanks,
 * quotes or control characters). isValid gives null for a valid name, else the reason.
 */
public class ValidatorISeriesName
{
    private final String kind;
    private final boolean quotedAllowed;
    private final int maxLength;

    protected ValidatorISeriesName(String kind, boolean quotedAllowed, int maxLength)
    {
        this.kind = kind;
        this.quotedAllowed = quotedAllowed;
        this.maxLength = maxLength;
    }

    public String isValid(String name)
    {
        if (name == null || name.length() == 0)
            return "Enter a " + kind + " name."; //$NON-NLS-1$ //$NON-NLS-2$
        if (name.charAt(0) == '"')
        {
            if (!quotedAllowed)
                return "A quoted " + kind + " name is not allowed."; //$NON-NLS-1$ //$NON-NLS-2$
            if (name.length() < 3 || name.length() > maxLength || !name.endsWith("\"")) //$NON-NLS-1$
                return "The quoted " + kind + " name " + name + " is not valid."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            for (int i = 1; i < name.length() - 1; i++)
            {
                char c = name.charAt(i);
                if (c <= ' ' || c == '"' || c == '\'' || c == '*' || c == '?')
                    return "The quoted " + kind + " name " + name + " has a character that is not allowed."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            return null;
        }
        if (name.length() > maxLength)
            return "The " + kind + " name " + name + " is longer than " + maxLength + " characters."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        String upper = name.toUpperCase();
        for (int i = 0; i < upper.length(); i++)
        {
            char c = upper.charAt(i);
            boolean first = (c >= 'A' && c <= 'Z') || c == '$' || c == '#' || c == '@';
            if (!(first || (i > 0 && ((c >= '0' && c <= '9') || c == '_' || c == '.'))))
                return "The " + kind + " name " + name + " has a character that is not allowed at position " + (i + 1) + "."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        return null;
    }
}
