package com.ibm.etools.rdbexport;

/**
 * Build information.
 */
public class BuildInfo {

	/**
	 * Legal notice carried as a public string constant; the class has no behavior.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme Works\n" + //$NON-NLS-1$
										   "(c) Copyright Acme Works, 2001,2005\n" + //$NON-NLS-1$
										   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works."; //$NON-NLS-1$

}
