/*
 * Holds one fixed build-level string and returns it from two static accessors. Nothing is computed
 * at run time.
 */
package com.ibm.etools.rad.codegen.verification;

public class BuildInfo {

	/**
	 * The copyright string.
	 */
	public final static String copyright = "Licensed Materials -- Property of Acme Software Ltd\n(c) Copyright Acme Software Ltd, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; //$NON-NLS-1$ 

    public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
    /**
     * Returns the build level.
     * 
     * @return the build level
     */
    public static String level()
    {
        return fgBuildLevel;
    }
    
    /**
     * Returns the same constant as level, so both accessors always agree.
     */
    public static String getWSABuildLevel()
    {
        return fgBuildLevel;
    }
    
}
