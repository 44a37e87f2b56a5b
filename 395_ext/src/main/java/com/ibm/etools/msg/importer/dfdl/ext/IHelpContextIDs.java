/*
 * Help context IDs for this plugin's wizards, each formed by appending a wizard name to one shared
 * prefix.
 */
package com.ibm.etools.msg.importer.dfdl.ext;

public interface IHelpContextIDs {	
	public final static String copyright = "Licensed Material - Property of Example Vendor (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * The prefix ends in a dot, so appended names give dotted IDs.
	 */
	public final static String PREFIX = "com.ibm.etools.msg.importer.dfdl.ext."; //$NON-NLS-1$

	// wizards
	public final static String GEN_MSG_MODEL_WIZARD = PREFIX + "GenMsgModelWizard"; //$NON-NLS-1$
}
