package com.ibm.etools.j2ee.ant;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Northwind Software\n"
			+ "(c) Copyright Northwind Software, 2001,2004\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";

	public final static String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";

	/**
	 * Returns the same value as getWSABuildLevel(), so changing the constant updates both.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Return WSA build level.
	 * 
	 * @return String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
