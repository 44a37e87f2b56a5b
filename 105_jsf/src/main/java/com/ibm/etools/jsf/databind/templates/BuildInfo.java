/*
 * Holds a license notice and a build-level string as public constants, with level() and
 * getWSABuildLevel() both returning that same build-level constant.
 */
package com.ibm.etools.jsf.databind.templates;

public class BuildInfo
{

    public static final String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /** the build level string for WSA */
    public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$

    /**
     * Returns the same constant as getWSABuildLevel.
     */
    public static String level()
    {
        return fgBuildLevel;
    }

    public static String getWSABuildLevel()
    {
        return fgBuildLevel;
    }

}
