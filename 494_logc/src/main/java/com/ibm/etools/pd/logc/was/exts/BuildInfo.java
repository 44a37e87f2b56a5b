package com.ibm.etools.pd.logc.was.exts;

public class BuildInfo {

	/**
	 * The NON-NLS markers tell Eclipse tooling not to flag these literals for translation.
	 */
	public static final String copyright = "Licensed Materials -- Property of ACME\n(c) " //$NON-NLS-1$
			+ "Copyright Acme Widgets Limited, 2001,2005" //$NON-NLS-1$
			+ "\nUS Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
			+ "disclosure restricted by GSA ADP Schedule Contract with ACME Ltd."; //$NON-NLS-1$

}
