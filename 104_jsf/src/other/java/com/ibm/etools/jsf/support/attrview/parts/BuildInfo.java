package com.ibm.etools.jsf.support.attrview.parts;

public class BuildInfo{
/*
 * A build identifier.
 */
public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; //$NON-NLS-1$
public static final String copyright = 
	"Licensed Materials -- Property of Example Corp\n" + //$NON-NLS-1$
	"(c) Copyright Example Corporation, 2001,2004\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
public static String level() { return fgBuildLevel; }
/**
 * Returns the same constant as level(), so either accessor gives an identical result.
 */
public static String getWSABuildLevel() { return fgBuildLevel; }
}
