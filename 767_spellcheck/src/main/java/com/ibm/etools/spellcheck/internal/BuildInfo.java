/*
 * Exposes one fixed build-level string through two static accessors that return the same constant.
 */
package com.ibm.etools.spellcheck.internal;

public class BuildInfo {
    public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" +
                                                "(c) Copyright Sample Vendor Ltd, 2001,2002\n" +
                                                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$
    
	/* returns the build level of the plugin. */
	static public String level() 
	{
		return fgBuildLevel;
	}

	/*
	 * Returns the WSA build level.
	 */
	public static String getWSABuildLevel()
	{
		// Returns the same constant as level(), so the two accessors always agree.
		return fgBuildLevel;
	}
	
}
