package com.ibm.etools.wdz.common.ui;

/**
 * The copyright string for this plugin.
 */
public class Copyright {
	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 " + //$NON-NLS-1$
                                           "(C) Copyright Examplesoft Ltd. 2006 All Rights Reserved. " + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use, duplication or disclosure restricted by " + //$NON-NLS-1$            
                                           "GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$

		/**
		 * Exposes the same notice under an upper-case name; it is assigned from the final field
		 * above, so both names hold one identical string.
		 */
		public static final String COPYRIGHT = copyright;
}
