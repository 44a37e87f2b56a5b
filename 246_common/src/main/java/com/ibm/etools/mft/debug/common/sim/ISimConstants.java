package com.ibm.etools.mft.debug.common.sim;

public class ISimConstants {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme\n5724-I66\n(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-1$

	/**
	 * Identifier returned as the debug model id by every SimDebugElement, so elements and their
	 * model presentation are matched by this string.
	 */
	public static final String SIM_ID = "com.ibm.etools.mft.debug.common.sim"; //$NON-NLS-1$
}
