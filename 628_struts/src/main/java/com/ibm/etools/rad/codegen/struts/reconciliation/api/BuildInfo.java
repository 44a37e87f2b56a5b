/*
 * Exposes a fixed build-level string through level and getWSABuildLevel, which return the same
 * constant; its values match the class of the same name in the parent package.
 */
package com.ibm.etools.rad.codegen.struts.reconciliation.api;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of Northwind\n(c) Copyright Northwind Traders Inc., 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Inc.";
	public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	public static String level() {
		return fgBuildLevel; 
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
