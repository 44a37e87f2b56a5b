/*
 * Looks up localized mapping-domain strings by key from one resource bundle shared by all
 * instances.
 */
package com.ibm.etools.sfm.mapping.ui;

import com.ibm.ccl.mapping.domain.IDomainMessages;

import java.util.ResourceBundle;

/**
 * Localized messages for the domain
 */

public class DomainUIMessages implements IDomainMessages {

	private static final String BUNDLE_NAME = "com.ibm.etools.sfm.mapping.ui.messages"; //$NON-NLS-1$

	/**
	 * Loaded once at class initialization, so a missing bundle makes the class fail to load rather
	 * than yielding null.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	@Override
	public String getString(String key) {

		String rc = null;
		try {
			rc = RESOURCE_BUNDLE.getString(key);
		}

		catch (Throwable t) {
			// Any lookup failure yields null
		}

		return rc;
	}

}
