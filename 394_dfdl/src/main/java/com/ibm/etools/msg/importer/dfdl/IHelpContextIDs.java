/*
 * Defines string constants for help context IDs, each built by appending a local name to a shared
 * package-style prefix.
 */
package com.ibm.etools.msg.importer.dfdl;

public interface IHelpContextIDs {
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)" + //$NON-NLS-1$
			"Copyright Example Vendor Ltd. 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd."; //$NON-NLS-1$

	/**
	 * Interface fields are implicitly public, static and final, so this prefix is visible to
	 * implementers even without the public keyword.
	 */
	static final String PREFIX = "com.ibm.etools.msg.importer.dfdl."; //$NON-NLS-1$
	/**
	 * Evaluates to the prefix followed by GenMsgModelWizard, giving a fully qualified ID.
	 */
	public static final String GEN_MSG_MODEL_WIZARD = PREFIX + "GenMsgModelWizard"; //$NON-NLS-1$

}
