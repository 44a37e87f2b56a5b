/*
 * Exposes constant build information for this package: a build-level string and a notice text.
 * level and getWSABuildLevel both return fgBuildLevel, so either accessor gives the same value.
 */
package com.ibm.etools.webedit.editor.css;

/**
 * Represents the build level for this plug-in.
 */
public class BuildInfo {
	
	public static final String fgBuildLevel= "20040629_1114-WB213-AD-V512D-ifix002"; //$NON-NLS-1$

	public final static String copyright= "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}		
	
	public static String level() {
		return fgBuildLevel;
	}
	
}
