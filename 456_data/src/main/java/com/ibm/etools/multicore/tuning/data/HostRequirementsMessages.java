package com.ibm.etools.multicore.tuning.data;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The texts of the host requirements (names and messages of requirement failures), by the keys the host
 * requirements document uses; they stand in HostRequirementsMessages.properties beside this class.
 */
public final class HostRequirementsMessages {
	private static final String BUNDLE = "com.ibm.etools.multicore.tuning.data.HostRequirementsMessages"; //$NON-NLS-1$

	private HostRequirementsMessages() {}

	/** The text of the key, or null when the key (or the whole message file) is missing. */
	public static String getMessageByKey(String key) {
		if (key == null) {
			return null;
		}
		try {
			return ResourceBundle.getBundle(BUNDLE).getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
