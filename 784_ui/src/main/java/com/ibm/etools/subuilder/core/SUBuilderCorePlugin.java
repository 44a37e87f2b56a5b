package com.ibm.etools.subuilder.core;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The stored procedure builder's core settings: its preference store is the workspace
 * (instance scope) node of the core's id, which the builder preference pages edit and the
 * builder reads.
 */
public class SUBuilderCorePlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.subuilder.core"; //$NON-NLS-1$

	private static final SUBuilderCorePlugin plugin = new SUBuilderCorePlugin();

	private IPreferenceStore preferenceStore;

	public static SUBuilderCorePlugin getPlugin() {
		return plugin;
	}

	public synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
		}
		return preferenceStore;
	}
}
