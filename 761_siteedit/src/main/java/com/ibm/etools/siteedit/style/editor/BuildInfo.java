/*
 * Holds a license notice and a fixed build-level string, which both static accessors return
 * unchanged.
 */
package com.ibm.etools.siteedit.style.editor;

public class BuildInfo {
	
	public static final String copyright =  
		"Licensed Materials -- Property of Acme Vendor\n" + //$NON-NLS-1$
		"(c) Copyright Acme Vendor, 2001,2002\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor."; //$NON-NLS-1$
		
	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";
	/**
	 * Returns the same constant as getWSABuildLevel, so the two accessors can be used
	 * interchangeably.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	public static String  getWSABuildLevel(){
		return fgBuildLevel;  	  	
	}
}
