package com.ibm.etools.sqlj;

/**
 * Access the build level.
 */
public class BuildInfo {
    /**
     * Copyright tag.
     */
    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" //$NON-NLS-1$
        + "(c) Copyright Sample Vendor, 2001,2003\n" //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Both level() and getWSABuildLevel() return this same literal, so a change here has to be
     * mirrored in getWSABuildLevel().
     */
    public static final String fgBuildLevel = "c:workingdir"; //$NON-NLS-1$
    
    /**
     * Return the build level.
     * 
     * @return the build level.
     */
    public static String level(){
        return fgBuildLevel;
    }
    
    /**
     * This returns its own copy of the literal rather than fgBuildLevel, so editing only the
     * constant leaves the two out of step.
     */
    public static String getWSABuildLevel(){
        return "c:workingdir"; //$NON-NLS-1$
    }
}
