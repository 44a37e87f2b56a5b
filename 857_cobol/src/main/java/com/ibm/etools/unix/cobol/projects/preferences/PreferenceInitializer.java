/*
 * Sets the default push and pull settings in this plugin's preference store.
 */
package com.ibm.etools.unix.cobol.projects.preferences;

import com.ibm.etools.unix.cobol.projects.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	@Override
	public void initializeDefaultPreferences() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		// The defaults are no push on save, push on build, and pull from the remote location when
		// a local project is created.
		store.setDefault("com.ibm.etools.unix.cobol.projects.pushonsave", false);
		store.setDefault("com.ibm.etools.unix.cobol.projects.pushonbuild", true);
		store.setDefault("com.ibm.etools.unix.cobol.projects.pullfromremotelocationonlocalprojectcreation", true);		
	}
}
