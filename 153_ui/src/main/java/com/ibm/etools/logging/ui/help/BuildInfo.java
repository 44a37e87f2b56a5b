package com.ibm.etools.logging.ui.help;

public class BuildInfo {

	/**
	 * As a compile-time constant, this string may be inlined into any class that reads it.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of Acme Widgets\n"
			+ "(c) Copyright Acme Widgets, 2001,2005\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
}
