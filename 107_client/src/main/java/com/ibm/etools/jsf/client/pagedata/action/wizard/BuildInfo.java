package com.ibm.etools.jsf.client.pagedata.action.wizard;

public class BuildInfo {
	public static String level(){return fgBuildLevel;}	
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$
	public static String getWSABuildLevel(){return fgBuildLevel; } 
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
										   "(c) Copyright International Business Machines Corporation, 2001,2004\n" + //$NON-NLS-1$
										   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$  
};
