package com.ibm.etools.jsf.facesconfig.mof2dom;

/**
 * Contains the build level for the build
 */
public class BuildInfo {
    /**
     * A fixed build tag. Both accessors return this same string unchanged.
     */
    public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$
    
    // Do not localize
    /** Copyright notice. */
    public static final String copyright = 
    "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
    "(c) Copyright International Business Machines Corporation, 2001,2004\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" + //$NON-NLS-1$
    " Schedule Contract with IBM Corp."; //$NON-NLS-1$

    
    /** Returns the build level */
    static public String level(){
        return fgBuildLevel;
    }
    
    /**
     * Gives the same value as level(), under a second name for callers that expect it.
     */
    public static String getWSABuildLevel() {
      return fgBuildLevel;
    }
}
