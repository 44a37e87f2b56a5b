/*
 * Registers default values for the plug-in's preference keys, so reads return false for showing
 * launch configurations, true for the scheduled-run reminder and the automatic explorer
 * orientation until the user sets otherwise.
 */
package com.ibm.etools.multicore.tuning.model.ui;

import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Plug-in preference initializer for Performance plug-in preferences.
 * 
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	@Override
	public void initializeDefaultPreferences() {
		// getDefault() is null before start and after stop, so this relies on the plug-in having
		// started.
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		store.setDefault(PreferenceConstants.KEY_SHOW_LAUNCH_CONFIGS_IN_EXPLORER, false);
		store.setDefault(PreferenceConstants.KEY_SHOW_SCHEDULED_RUN_REMINDER_DIALOG, true);
		// The orientation is stored as the enum constant's toString text.
		store.setDefault(PreferenceConstants.KEY_PERFORMANCE_EXPLORER_ORIENTATION, PerformanceExplorerView.Orientation.AUTO.toString());
	}

}
