package com.ibm.etools.rdbexport.ui.util;

/**
 * Holds the copyright notice for this plug-in.
 */
public class BuildInfo {

	/**
	 * The notice is a compile-time constant kept in the class so it is carried into the built
	 * output; its text is not read anywhere in these files.
	 */
	public final static String copyright = "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
