package com.ibm.etools.rmxeditor.presentation;

/**
 * Build control class. This class has methods that return the build level.
 * 
 * 
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Acme Widgets Ltd\n" + //$NON-NLS-1$
			"(c) Copyright Acme Widgets Ltd, 2001,2002\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd."; //$NON-NLS-1$

	/** 
	 * String that indicates the build level of this product. 
	 */
	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF"; //$NON-NLS-1$

	/**
	 * Both accessors return the same fixed build level string, so callers of either always see an
	 * identical value.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Alias of level(); there is no separate build level to report for this name.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
