/*
 * Lazily creates one shared instance that holds the plugin's preference store and reads or writes
 * the single boolean key that enables indexing, giving either its current or its default value.
 */
package com.ibm.etools.mft.index.preferences;

import com.ibm.etools.mft.index.MBIndexPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Helper Class for retrieving/storing index preferences.
 * 
 * Provides easy access to the preference store.
 * 
 * Implements Singleton pattern.
 *
 */
public class IndexPreferencesHelper {

	public final static String 	ENABLE_INDEX_PREFERENCE = "_ENABLE_INDEX_"; //$NON-NLS-1$

	protected static IndexPreferencesHelper _instance = null;

	protected IPreferenceStore fPrefStore = null;

	private IndexPreferencesHelper() {
		fPrefStore = MBIndexPlugin.getDefault().getPreferenceStore();
	}

	public static IndexPreferencesHelper getInstance() {

		if (_instance == null) {
			_instance = new IndexPreferencesHelper();
		}
		return _instance;
	}

	public boolean getDefaultEnableIndexPreference() {
		boolean bValue = fPrefStore.getDefaultBoolean(ENABLE_INDEX_PREFERENCE); 
		return bValue;
	}

	public boolean getIsEnableIndexPreference() {
		boolean bValue = fPrefStore.getBoolean(ENABLE_INDEX_PREFERENCE); 
		return bValue;
	}

	public void setEnableIndexPreference(boolean bValue) {
		// The store is written only when the value changes; getBoolean falls back to the default
		// when the key is unset, so that default takes part in the comparison.
		if (getIsEnableIndexPreference() != bValue)
			fPrefStore.setValue(ENABLE_INDEX_PREFERENCE, bValue);
	}
}
