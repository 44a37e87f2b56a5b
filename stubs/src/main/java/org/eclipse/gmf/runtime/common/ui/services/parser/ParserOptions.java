/*
 * Stand-in for GMF runtime common UI services (org.eclipse.gmf.runtime.common.ui.services.parser):
 * not served at the 4.26 platform's release. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.ui.services.parser;

/** Flags that tune how a parser prints or parses. */
public final class ParserOptions
{
    /** No options. */
    public static final ParserOptions NONE = new ParserOptions(0);

    private final int value;

    private ParserOptions(int value)
    {
        this.value = value;
    }

    public int intValue()
    {
        return value;
    }
}
