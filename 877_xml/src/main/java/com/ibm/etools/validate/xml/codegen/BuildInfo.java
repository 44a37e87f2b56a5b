/*
 * Exposes one fixed build-level string through two static accessors; the class holds only
 * constants and needs no instance.
 */
package com.ibm.etools.validate.xml.codegen;

public class BuildInfo {
	public final static String copyright="Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public final static String fgBuildLevel="20021126_1845-WB202-AD-V50D-GA"; //$NON-NLS-1$
	
	public static String level() { return fgBuildLevel; }
	/**
	 * Returns the same constant as level(), so editing fgBuildLevel changes both results.
	 */
	public static String getWSABuildLevel() { return fgBuildLevel; }
}
