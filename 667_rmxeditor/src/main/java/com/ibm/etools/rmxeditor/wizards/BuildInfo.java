/*
 * Exposes one fixed build-level string through two static methods.
 */
package com.ibm.etools.rmxeditor.wizards;

public class BuildInfo {
	public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n(c) Copyright Northwind Labs, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns its own literal rather than fgBuildLevel, so editing the field alone leaves this
	 * method's result unchanged.
	 */
	public static String getWSABuildLevel() {
		return "20030423_0853-WB203-AD-V50D-PTF";
	}

}
