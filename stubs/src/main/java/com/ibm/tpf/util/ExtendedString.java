/*
 * Stand-in for the maker's TPF Toolkit connection manager and utilities (com.ibm.tpf.*), the maker's code,
 * which no registry serves. Only the called members are present.
 */
package com.ibm.tpf.util;

/** String helpers. */
public class ExtendedString
{
    /** The text with its first variable ("%1") replaced by the value. */
    public static String substituteOneVariable(String text, String value)
    {
        if (text == null)
            return null;
        int i = text.indexOf("%1"); //$NON-NLS-1$
        if (i < 0)
            return text;
        return text.substring(0, i) + value + text.substring(i + 2);
    }
}
