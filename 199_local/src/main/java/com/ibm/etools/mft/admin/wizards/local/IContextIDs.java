package com.ibm.etools.mft.admin.wizards.local;

/**
 * Any constants used throughout the framework should be defined here.
 * 
 * Field Summary
 *  - static final String PREFIX
 * 
 */
public interface IContextIDs {
	public static final String copyright ="Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The prefix equals this package name. For example, GETTING_STARTED_WIZARD becomes
	 * "com.ibm.etools.mft.admin.wizards.local.GettingStartedWizard".
	 */
	public static final String PREFIX = "com.ibm.etools.mft.admin.wizards.local";

	// Wizard
	public static final String GETTING_STARTED_WIZARD = PREFIX + ".GettingStartedWizard";	
}
