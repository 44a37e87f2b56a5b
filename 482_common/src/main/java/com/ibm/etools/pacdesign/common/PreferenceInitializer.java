/*
 * Registers default values for the plugin's layout preferences, which apply wherever the user has
 * stored no value of their own.
 */
package com.ibm.etools.pacdesign.common;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class PreferenceInitializer extends AbstractPreferenceInitializer {

	public final static String copyright = 
			"Licensed Materials - Property of IBM\n"
					+ "5725-H03\n"
					+ "(C) Copyright IBM Corp. 2015.   All rights reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public PreferenceInitializer() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// Defaults go into the plugin preference store, and setDefault never replaces a value that
		// has been set explicitly.
		Preferences node = Activator.getDefault().getPluginPreferences();

		//Coefficient Dilatation
		node.setDefault("coeffDilat",20);
		node.setDefault("colonneHauteur",2);
		// Stored as a double default, unlike the integer defaults around it.
		node.setDefault("colonneLargeur",3.5);
		node.setDefault("HautEntetePartition", 750);
	}
}
