package com.ibm.etools.jsf.facesconfig.model;

public class BuildInfo {
  
	// Returns the build level string.
	public static String level()
	{
		return fgBuildLevel;
	}
	
	/**
	 * Identical to level(); both read the one constant.
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
	
	public static final String fgBuildLevel= "20041126_1413-WB213-AD-V512D-ifix006";
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" +
	"(c) Copyright Sample Vendor, 2001,2004\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
