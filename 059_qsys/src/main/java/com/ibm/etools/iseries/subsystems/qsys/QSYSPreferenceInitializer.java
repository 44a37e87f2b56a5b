package com.ibm.etools.iseries.subsystems.qsys;

import com.ibm.etools.iseries.subsystems.qsys.jobs.JobTicketManager;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values for the plugin.
 */
public class QSYSPreferenceInitializer extends AbstractPreferenceInitializer
{
	public static String copyright =
		"\u00A9 Copyright IBM Corp 2008.";

	/**
	 * Constructor for QSYSPreferenceInitializer.
	 */
	public QSYSPreferenceInitializer()
	{
		super();
	}

	/*
	 * @see org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {

		IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
		
		// Job ticket defaults are set before the two numeric keys below.
		JobTicketManager.initDefaults(store);
		
		// to support 2 different numbers for similar action, have to set default and value,
		// so that the preferences panel will see the right values in getInt and getString calls.
		int supportNewDebugStartup = store.getInt(IQSYSPreferencesConstants.NEW_DEBUG_STARTUP);
		// A stored 0 (the store's built-in int default) or 99 resets the default to 0 and the
		// value to 99. Any other stored choice is left untouched.
		if (supportNewDebugStartup == IPreferenceStore.INT_DEFAULT_DEFAULT || supportNewDebugStartup == 99){
			store.setDefault(IQSYSPreferencesConstants.NEW_DEBUG_STARTUP, 0);
			store.setValue(IQSYSPreferencesConstants.NEW_DEBUG_STARTUP, 99);
		}
		// Same 0-or-99 handling as the debug startup key above.
		int filterOutCompilerRelatedSrvpgms = store.getInt(IQSYSPreferencesConstants.FILTER_OUT_COMPILER_SRVPGMS);
		if (filterOutCompilerRelatedSrvpgms == IPreferenceStore.INT_DEFAULT_DEFAULT || filterOutCompilerRelatedSrvpgms == 99){
			store.setDefault(IQSYSPreferencesConstants.FILTER_OUT_COMPILER_SRVPGMS, 0);
			store.setValue(IQSYSPreferencesConstants.FILTER_OUT_COMPILER_SRVPGMS, 99);
		}
	}

}
