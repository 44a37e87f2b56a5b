/*
 * Declares four shared string keys, for a connection, library, source file and member. Code that
 * references them must match these exact lowercase values.
 */
package com.ibm.etools.iseries.rse.ui;

public interface IIBMiCheatsheetConstants
{
    public static final String copyright = "(c) Copyright Sample Vendor 2004,2008."; //$NON-NLS-1$

    public static final String CONNECTION = "connection"; //$NON-NLS-1$
    public static final String LIBRARY = "library"; //$NON-NLS-1$
    public static final String SRCFILE = "srcfile"; //$NON-NLS-1$
    public static final String MEMBER = "member"; //$NON-NLS-1$

}
