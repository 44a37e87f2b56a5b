package com.ibm.etools.jsf.registry;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
	"(c) Copyright International Business Machines Corporation, 2001,2004\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public final static String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";
	public static String level() { return fgBuildLevel; }
	/**
	 * This literal is separate from fgBuildLevel, so the two stay equal only when both are edited.
	 */
	public static String getWSABuildLevel(){return "20040629_1114-WB213-AD-V512D-ifix002";}
	
}
