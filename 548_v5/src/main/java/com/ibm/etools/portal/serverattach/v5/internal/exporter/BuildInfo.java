package com.ibm.etools.portal.serverattach.v5.internal.exporter;

public class BuildInfo {

	public static final String fgBuildLevel = "20080215_1306-RD-V6012-00";	//$NON-NLS-1$

	public static final String copyright	=
		"Licensed Materials -- Property of IBM\n" +	//$NON-NLS-1$
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +	//$NON-NLS-1$
		"US Government Users Restricted Rights - " +	//$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +	//$NON-NLS-1$
		"Contract with IBM Corp."; //$NON-NLS-1$
		
	public static String getWSABuildLevel() { return fgBuildLevel; }			
	/**
	 * Returns the same value as getWSABuildLevel, so the two accessors can be used in place of
	 * each other.
	 */
	public static String level() { return fgBuildLevel; }

}
