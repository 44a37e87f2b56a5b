/*
 * Stand-in for the maker's z/OS developer tools common plug-in (com.ibm.cdz.common), the maker's code, which
 * no registry serves. Only the called members are present.
 */
package com.ibm.cdz.common;

/** The product's trace: lines written to standard error when the property "com.ibm.cdz.common.trace" is set. */
public class TraceUtil
{
    private static final TraceUtil INSTANCE = new TraceUtil();

    public static TraceUtil getInstance()
    {
        return INSTANCE;
    }

    public void write(String source, String message)
    {
        if (Boolean.getBoolean("com.ibm.cdz.common.trace")) //$NON-NLS-1$
            System.err.println(source + ": " + message); //$NON-NLS-1$
    }
}
