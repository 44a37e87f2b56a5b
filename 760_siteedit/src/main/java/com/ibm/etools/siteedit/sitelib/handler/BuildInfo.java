package com.ibm.etools.siteedit.sitelib.handler;

public class BuildInfo {
public static final String copyright = 
	"Licensed Materials -- Property of Acme\n(c) Copyright Acme Software Ltd, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview"; //$NON-NLS-1$

/**
 * Returns the current build level.
 */
public static String level(){
	// This repeats the literal instead of reading fgBuildLevel, so both have to change together.
	return "20030505_0755-WB203-AD-V50D-techpreview"; //$NON-NLS-1$
}

public static String getWSABuildLevel(){
	return fgBuildLevel;
}
}
