/*
 * Holds build-related message strings; the static block has NLS fill each public static String
 * field from the named bundle, matching keys to field names, when the class loads.
 */
package com.ibm.etools.webtools.debug.build;

import org.eclipse.osgi.util.NLS;

/**
 * Build message handler class.
 *
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.debug.build.messages"; //$NON-NLS-1$
	public static String Builder_FireclipsePlugin_Builder_clearMarkers_failed;
	public static String FileNameGatheringVisitor_Failed_to_initialize_FileNameGatheringVisitor;
	public static String Builder_Failed_to_complete_full_build;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
