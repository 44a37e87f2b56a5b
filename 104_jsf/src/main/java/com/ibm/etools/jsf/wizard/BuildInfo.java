package com.ibm.etools.jsf.wizard;

public class BuildInfo
{
	public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n" +
										   "(c) Copyright Sample Vendor, 2001,2004\n" +
										   "US Government Users Restricted Rights - Use, duplication or disclosure " +
										   "restricted by GSA ADP Schedule Contract with Sample Vendor."; 
	
	/**
	 * The build level of the product.
	 */
	public final static String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
	
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Answer the WSA Build Level
	 */
	public static String getWSABuildLevel() {
		// Identical to level(); every member is static, so callers never need an instance.
		return fgBuildLevel;
	}

}
