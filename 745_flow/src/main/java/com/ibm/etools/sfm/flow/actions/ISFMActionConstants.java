/*
 * Collects action id strings for this flow editor on top of the inherited FCB action constants.
 */
package com.ibm.etools.sfm.flow.actions;

import com.ibm.etools.fcb.actions.IFCBActionConstants;

/**
 * Holds constants for Neo editor actions
 */
public interface ISFMActionConstants extends IFCBActionConstants {

	static final public String copyright =
		"Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07" //$NON-NLS-1$
			+ " (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
			

	/**
	 * Action id string; implementers of this interface can use it as a key to register or look up
	 * that action.
	 */
	public static final String USE_TERMINAL_IMAGE = "com.ibm.etools.sfm.flow.actions.UseTerminalImage";		
	

}
