/*
 * Holds a legal notice string and a build-level string as constants, with two accessors, level and
 * getWSABuildLevel, that return the same build-level value.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

public class BuildInfo 
{
	public final static String copyright =
    "Licensed Materials -- Property of IBM\n"+
    "(c) Copyright International Business Machines Corporation, 2001,2002\n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public final static String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";

	public static String level() {return fgBuildLevel;}
	public static String getWSABuildLevel() {return fgBuildLevel;}
}
