/*
 * Holds the plugin's localized messages. The static block has Eclipse NLS fill each public static
 * String field from the properties bundle named by BUNDLE_NAME, matching field names to keys.
 * Several are templates whose placeholders are filled later by NLS.bind.
 */
package com.ibm.etools.sca.internal.contribution.core.model.impl;

import org.eclipse.osgi.util.NLS;

/**
 * Messages used throughout the plugin
 */
public class ContributionModelMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.contribution.core.model.impl.messages"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ContributionModelMessages.class);
	}
	
    public static String LOGICAL_CONTRIBUTION_NAME_WITH_PATH;
	public static String ERROR_LOADING_CONTRIBUTION;
	public static String ERROR_SCANNING_FOR_CONTRIBUTIONS;
	public static String ERROR_MISSING_CONTRIBUTION_FOR_IMPORT;
	public static String WARN_MULTIPLE_CONTRIBUTIONS_FOR_IMPORT;
	public static String ERROR_GETTING_PROJECT;

}
