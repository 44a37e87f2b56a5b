package org.eclipse.core.resources.copied2_0;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Strings of the project interchange plug-in, from
 * org/eclipse/core/resources/copied2_0/projectinterchange.properties: as fields named by their
 * keys, and by key through getString (a missing key gives the key between exclamation marks).
 */
public class ProjectInterchangeResourceHandler extends NLS {

	private static final String BUNDLE_NAME = "org.eclipse.core.resources.copied2_0.projectinterchange"; //$NON-NLS-1$

	public static String OverwriteDialog_0_UI_;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ProjectInterchangeResourceHandler.class);
	}

	private ProjectInterchangeResourceHandler() {
	}

	public static String getString(String key) {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
