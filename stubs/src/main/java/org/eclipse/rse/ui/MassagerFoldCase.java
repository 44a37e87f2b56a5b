/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

/** Folds text to upper case (or lower case when asked). */
public class MassagerFoldCase implements ISystemMassager
{
    private final boolean upperCase;

    public MassagerFoldCase()
    {
        this(true);
    }

    public MassagerFoldCase(boolean upperCase)
    {
        this.upperCase = upperCase;
    }

    public boolean isUpperCase()
    {
        return upperCase;
    }

    public String massage(String text)
    {
        if (text == null)
            return null;
        return upperCase ? toUpperCase(text) : toLowerCase(text);
    }

    protected String toUpperCase(String text)
    {
        return text.toUpperCase();
    }

    protected String toLowerCase(String text)
    {
        return text.toLowerCase();
    }
}
