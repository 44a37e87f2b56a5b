/*
 * Holds message texts as static fields that NLS fills from the properties bundle named below when
 * the class loads; each field name must match a key.
 */
package com.ibm.etools.wdz.bidi;

import org.eclipse.osgi.util.NLS;

/** Texts of the Bidi conversion options (WDzBidiResources.properties). */
public class WDzBidiResources extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.wdz.bidi.WDzBidiResources"; //$NON-NLS-1$
	public static String bidiLoader_readError;
	public static String bidiLoader_emptyFile;
	static {
		NLS.initializeMessages(BUNDLE_NAME, WDzBidiResources.class);
	}

	private WDzBidiResources() {
	}
}
