package com.ibm.etools.webedit.proppage.view;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$

	/*
	 * Returns the build level
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the same constant as level(), so both accessors always report the same build level.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
