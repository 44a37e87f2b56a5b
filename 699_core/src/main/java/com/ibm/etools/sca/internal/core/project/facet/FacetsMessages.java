/*
 * Localized strings for facet installation, which NLS assigns at class load from the bundle
 * entries whose keys match these field names.
 */
package com.ibm.etools.sca.internal.core.project.facet;

import org.eclipse.osgi.util.NLS;

public class FacetsMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.core.project.facet.messages"; //$NON-NLS-1$

	public static String INSTALLING_SCA_FACET;
	public static String FAILED_TO_INSTALL_SCA_FACET;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, FacetsMessages.class);
	}
}
