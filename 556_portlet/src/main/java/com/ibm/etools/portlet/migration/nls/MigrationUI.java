package com.ibm.etools.portlet.migration.nls;

import org.eclipse.osgi.util.NLS;

/**
 * UI texts of the portlet migration bundle, filled from migration_ui.properties.
 */
public final class MigrationUI extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.migration.nls.migration_ui"; //$NON-NLS-1$

	/** Title of the portlet API conversion dialogs. */
	public static String Conversion_Title;

	static {
		NLS.initializeMessages(BUNDLE_NAME, MigrationUI.class);
	}

	private MigrationUI() {
	}
}
