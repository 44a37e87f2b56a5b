package com.ibm.etools.j2ee.ui.plugin;

import org.eclipse.core.runtime.Platform;

/**
 * Written for 092_j2ee's J2EEClasspathValidator (the class is in no part): the J2EE tools' settings
 * kept as preferences of node {@link J2EEUIPlugin#PLUGIN_ID}, read by key.
 */
public class J2EEUIPreferences {

	/** The value of the setting; an unset setting reads as the empty string. */
	public String getSetting(String key) {
		return Platform.getPreferencesService().getString(J2EEUIPlugin.PLUGIN_ID, key, "", null); //$NON-NLS-1$
	}
}
