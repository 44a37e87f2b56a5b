/*
 * Holds the same notice text as the help package's copy, declared separately for the preferences
 * package.
 */
package com.ibm.etools.logging.ui.preferences;

public class BuildInfo {

	/**
	 * Three lines are joined by newline characters, and the last line has no trailing newline.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Acme Widgets\n"
			+ "(c) Copyright Acme Widgets, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
}
