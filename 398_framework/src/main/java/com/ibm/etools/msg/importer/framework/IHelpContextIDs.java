package com.ibm.etools.msg.importer.framework;

/**
 * Context help Ids for components.
 */

public interface IHelpContextIDs {

	public final static String copyright = "Licensed Material - Property of Examplesoft " + //$NON-NLS-1$
			"5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright Examplesoft Ltd. 2002, 2006 - " + //$NON-NLS-1$
			"All Rights Reserved. US Government " + //$NON-NLS-1$
			"Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted " + //$NON-NLS-1$
			"by GSA ADP Schedule Contract with " + //$NON-NLS-1$
			"Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * Ends in a dot, so each id below is PREFIX plus a bare name, for example
	 * "com.ibm.etools.sfm.msg.importer.framework.GenMsgDefinitionWizard".
	 */
	public final static String PREFIX = "com.ibm.etools.sfm.msg.importer.framework."; //$NON-NLS-1$

	// Wizards Ids for Message Set Import.
	public final static String GEN_MSG_DEFINITION_WIZARD = PREFIX + "GenMsgDefinitionWizard"; //$NON-NLS-1$

}
