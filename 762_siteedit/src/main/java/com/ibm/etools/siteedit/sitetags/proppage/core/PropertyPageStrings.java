package com.ibm.etools.siteedit.sitetags.proppage.core;

import org.eclipse.osgi.util.NLS;

/**
 * UI texts of the navigation tag property pages and their parts (written: only the texts the built
 * callers use; filled by NLS from PropertyPageStrings.properties next to this class).
 */
public final class PropertyPageStrings extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings"; //$NON-NLS-1$

	/** Menu item / button that opens the file browse dialog. */
	public static String BUTTON_BROWSE;
	/** Menu item / button that imports a file into the project. */
	public static String BUTTON_IMPORT;

	static {
		NLS.initializeMessages(BUNDLE_NAME, PropertyPageStrings.class);
	}

	private PropertyPageStrings() {
	}
}
