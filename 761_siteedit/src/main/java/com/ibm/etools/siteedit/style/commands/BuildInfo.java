package com.ibm.etools.siteedit.style.commands;

/**
 * Describes the build level of this component.
 */

public class BuildInfo {
	/**
	 * The build level string.
	 */
	public static final String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview"; //$NON-NLS-1$

	/**
	 * The copyright statement for this product.
	 */
	public static final String copyright = "Licensed Materials -- " + //$NON-NLS-1$
	                                       "Property of IBM\n" + //$NON-NLS-1$
	                                      "(c) Copyright International Business Machines Corporation, 2001,2002\n" + //$NON-NLS-1$
	                                  	  "US Government Users Restricted Rights - "+ //$NON-NLS-1$
	                                       "Use, duplication or disclosure restricted by GSA ADP "+ //$NON-NLS-1$
	                                       "Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * Returns the same string as getWSABuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;

	}

	   public static String getWSABuildLevel() {
			return fgBuildLevel;
	   }

}
