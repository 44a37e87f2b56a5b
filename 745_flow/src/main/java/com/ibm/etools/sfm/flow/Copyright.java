package com.ibm.etools.sfm.flow;

/**
 * This class is the sole repository for all Copyright text in the Sequence Flow Editor source.
 */
public class Copyright {
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
			"AIMCSFM00 5724T07 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
}
