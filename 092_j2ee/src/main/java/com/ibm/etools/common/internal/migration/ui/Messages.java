package com.ibm.etools.common.internal.migration.ui;

import org.eclipse.osgi.util.NLS;

/**
 * Written for MigrationPreferencePage (in no part): the labels of the migration preferences it
 * edits. Each field is filled from the key of the same name, the preference key it labels, in
 * this bundle's messages file.
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.j2ee.migration.classpath.messages"; //$NON-NLS-1$

	public static String backward_compatible;
	public static String backward_compatible_v60;
	public static String backward_compatible_v512;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
