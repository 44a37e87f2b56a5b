package com.ibm.etools.jsf.client.vct.model;

/**
 * ODCTools BuildInfo
 */

public class BuildInfo
{
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$

	public static String level()
	{
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so both accessors always agree.
	 */
	public static String getWSABuildLevel() 
	{ 
	    return fgBuildLevel; 
	}
  
}
