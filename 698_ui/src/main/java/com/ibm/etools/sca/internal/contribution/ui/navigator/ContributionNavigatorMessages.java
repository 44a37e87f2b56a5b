/*
 * Loads the localized navigator strings: at class load, NLS fills each public static String field
 * from the properties bundle entry whose key matches the field name.
 */
package com.ibm.etools.sca.internal.contribution.ui.navigator;

import org.eclipse.osgi.util.NLS;

public class ContributionNavigatorMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.contribution.ui.navigator.messages"; //$NON-NLS-1$

	public static String CONTRIBUTIONS_NODE;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ContributionNavigatorMessages.class);
	}
}
