package com.ibm.etools.subuilder.mqudf.selectiondialog;

public class BuildInfo {
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
	public static final String copyright = "Licensed Materials -- Property of Northwind\n(c) Copyright Northwind Software Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so the two accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
