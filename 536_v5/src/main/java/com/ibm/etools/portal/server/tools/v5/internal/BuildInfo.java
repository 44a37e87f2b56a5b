package com.ibm.etools.portal.server.tools.v5.internal;

/**
 * !-- START NON-NLS --!
 */
 
public class BuildInfo {
	
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel = "20050526_1135-WB213-AD-V512D-ifix_wptoolkit5023";

	/**
	 * Returns its own literal rather than fgBuildLevel, so editing the constant alone leaves this
	 * result unchanged.
	 */
	public static String level() {
		return "20050526_1135-WB213-AD-V512D-ifix_wptoolkit5023";
	}
	
	public static String getWSABuildLevel(){
		return "20050526_1135-WB213-AD-V512D-ifix_wptoolkit5023";
	}
}
