package com.ibm.etools.sfm.msgs;

/**
 * NeoInfopopIDs defines the help id's for Neo
 *
 */
public interface NeoInfopopIDs {

	/**
	 * The four literals are joined into one compile-time constant, and the NON-NLS markers keep
	 * each piece out of translation.
	 */
	public final static String copyright 				= "Licensed Materials - Property of Examplesoft AIMCSFM00 5724T07 " + //$NON-NLS-1$
																	"(C) Copyright Examplesoft 2005, 2008 All Rights Reserved. " + //$NON-NLS-1$
																	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " + //$NON-NLS-1$
																	"ADP Schedule Contract with Examplesoft"; //$NON-NLS-1$

	public final static String	NEO_PERSPECTIVE	= "com.ibm.etools.sfm.neov0001"; //$NON-NLS-1$
	public final static String	NEO_VIEW	        = "com.ibm.etools.sfm.neov0002"; //$NON-NLS-1$
	public final static String	NEO_PREFERENCES = "com.ibm.etools.sfm.neov0003"; //$NON-NLS-1$
}
