package com.ibm.etools.sqlj.exec;

/**
 * The build information
 */
public class BuildInfo {
    public final static String copyright = "Licensed Materials -- Property of Sample Software Ltd.\n" + //$NON-NLS-1$
    		"(c) Copyright Sample Software Ltd., 2001,2003\n" + //$NON-NLS-1$
    		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Software Ltd."; //$NON-NLS-1$

    /**
     * The build level.
     */
    public final static String fgBuildLevel = "c:workingdir"; //$NON-NLS-1$

    public static String level()
    {
        return BuildInfo.fgBuildLevel;
    }
    
    /**
     * Gives the same result as level(); neither method computes anything.
     */
    public static String getWSABuildLevel() {
    	return BuildInfo.fgBuildLevel;
    }
}
