package com.ibm.etools.pushable.ui;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/** The UI plug-in outside a running platform: its preference stores are in memory. */
public class TestPlugin extends Activator {
	public final PreferenceStore store = new PreferenceStore();
	public final PreferenceStore coreStore = new PreferenceStore();

	public IPreferenceStore getPreferenceStore() {
		return store;
	}

	public IPreferenceStore getPushableCorePreferenceStore() {
		return coreStore;
	}
}
