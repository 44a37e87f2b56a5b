/*
 * Loads the localized error texts for the validators: the static initializer has Eclipse NLS fill
 * each public static String field from the entry in the messages bundle whose key equals the field
 * name.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.validator;

import org.eclipse.osgi.util.NLS;

public class Messages {

	private final static String BUNDLE_NAME = "com.ibm.etools.portal.internal.themeskin.attrview.validator.messages"; //$NON-NLS-1$

	public static String _UI_WPSLevelCompareValidator_0;

	public static String _UI_WPSSelectionCompareValidator_0;

	public static String _UI_WPSScreenCompareValidator_0;

	public static String _UI_WPSScreenCompareValidator_1;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
		// Do not instantiate
	}
}
