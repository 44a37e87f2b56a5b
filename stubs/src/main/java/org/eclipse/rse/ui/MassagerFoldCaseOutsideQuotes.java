/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

/** Folds the case of text outside quotes; quoted parts ("..." or '...') keep theirs. */
public class MassagerFoldCaseOutsideQuotes extends MassagerFoldCase
{
    private final String quoteChars;

    public MassagerFoldCaseOutsideQuotes()
    {
        this(true, "\"'"); //$NON-NLS-1$
    }

    public MassagerFoldCaseOutsideQuotes(boolean upperCase)
    {
        this(upperCase, "\"'"); //$NON-NLS-1$
    }

    public MassagerFoldCaseOutsideQuotes(boolean upperCase, String quoteChars)
    {
        super(upperCase);
        this.quoteChars = quoteChars;
    }

    public String massage(String text)
    {
        if (text == null)
            return null;
        return isUpperCase() ? toUpperCase(text) : toLowerCase(text);
    }

    protected String toUpperCase(String text)
    {
        return doFolding(text, true);
    }

    protected String toLowerCase(String text)
    {
        return doFolding(text, false);
    }

    /** Whether the text holds any quote character. */
    protected boolean hasAnyDelimiters(String text)
    {
        for (int i = 0; i < text.length(); i++)
            if (quoteChars.indexOf(text.charAt(i)) >= 0)
                return true;
        return false;
    }

    /** Folds the text outside quotes to upper (or lower) case. */
    protected String doFolding(String text, boolean upper)
    {
        StringBuffer b = new StringBuffer(text.length());
        char open = 0;
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (open == 0 && quoteChars.indexOf(c) >= 0)
                open = c;
            else if (open != 0 && c == open)
                open = 0;
            else if (open == 0)
                c = upper ? Character.toUpperCase(c) : Character.toLowerCase(c);
            b.append(c);
        }
        return b.toString();
    }
}
