/*
 * Gives shared, lazily made access to an instance-scope preference store keyed by PLUGIN_ID;
 * getDefault returns the one instance, and getPreferenceStore makes the store on its first call.
 */
package com.ibm.etools.iseries.connectorservice;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The toolbox connector service's settings: its preferences (wait-time warnings, ...) under the
 * qualifier com.ibm.etools.iseries.connectorservice.
 */
public class ToolboxConnectorServicePlugin
{
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.connectorservice"; //$NON-NLS-1$

	private static ToolboxConnectorServicePlugin instance;

	private IPreferenceStore preferenceStore;

	public static synchronized ToolboxConnectorServicePlugin getDefault()
	{
		if (instance == null)
			instance = new ToolboxConnectorServicePlugin();
		return instance;
	}

	public synchronized IPreferenceStore getPreferenceStore()
	{
		// The store reads and writes instance-scope preferences under PLUGIN_ID; both accessors
		// are synchronized, so concurrent first calls make only one object.
		if (preferenceStore == null)
			preferenceStore = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
		return preferenceStore;
	}
}
