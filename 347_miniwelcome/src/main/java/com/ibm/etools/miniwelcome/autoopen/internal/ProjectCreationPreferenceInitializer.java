package com.ibm.etools.miniwelcome.autoopen.internal;

import com.ibm.etools.miniwelcome.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Sets the default for opening the Mini-Welcome when a
 * project is created to true in the preference store.
 *
 */
public class ProjectCreationPreferenceInitializer extends
AbstractPreferenceInitializer {

	public void initializeDefaultPreferences() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		
		// Only the default is set here, so a value the user has saved still takes precedence.
		store.setDefault("miniwelcome.open.on.proj.create", true); //$NON-NLS-1$
	}

}
