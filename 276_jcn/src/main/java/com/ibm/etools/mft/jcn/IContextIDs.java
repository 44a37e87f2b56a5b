package com.ibm.etools.mft.jcn;

/**
 * IDs for all global context help topics in the tooling.
 * A context help topic is a link which jumps directly to a designated help topic.
 * (Topic ID prefix is defined by PREFIX below.)
 */

public class IContextIDs {

    public static final String copyright = "Licensed Material - " + //$NON-NLS-1$
									"Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
									"(c)Copyright Example Corp 2002, 2015 - All Rights Reserved." + //$NON-NLS-1$
									" US Government Users Restricted Rights - " + //$NON-NLS-1$
									"Use,duplication or disclosure restricted by " + //$NON-NLS-1$
									"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Every context ID below is this prefix plus a suffix, e.g.
	 * "com.ibm.etools.mft.jcn.NewJCNClassWizard"; changing it changes every ID at once.
	 */
	public static final String PREFIX = "com.ibm.etools.mft.jcn."; //$NON-NLS-1$
	
		// JCN New Project Wizard.
	public static final String NEW_JCN_PROJECT_WIZARD = PREFIX + "NewJCNProjectWizard"; //$NON-NLS-1$

		// JCN New Class Wizard.
	public static final String NEW_JCN_CLASS_WIZARD = PREFIX + "NewJCNClassWizard"; //$NON-NLS-1$

}
