/*
 * Lazily creates one shared manager and offers static accessors to it and to the global
 * preferences, which come from SystemPreferencesGlobal; the instance method reads one boolean from
 * the Eclipse preferences service.
 */
package com.ibm.etools.systems.core;

import java.util.Hashtable;

/**
 * Singleton giving access to the system preferences.
 */
public class SystemPreferencesManager
{
	public static final String copyright = "(c) Copyright Acme Tools Inc. 2002.";
	
	private static SystemPreferencesManager inst;
	
	private static Hashtable prefsPerProfile = new Hashtable();
	
	private SystemPreferencesManager()
	{
	}
	
	private static SystemPreferencesManager getSystemPreferencesManager()
	{
		// Created on first request; later calls return the same object.
		if (inst == null)
			inst = new SystemPreferencesManager();
			
		return inst;
	}
	
	public static SystemPreferencesGlobal getGlobalPreferences()
	{
		return SystemPreferencesGlobal.getGlobalSystemPreferences();
	}

	public static SystemPreferencesManager getPreferencesManager()
	{
		return getSystemPreferencesManager();
	}

	/** Whether user actions are cascaded by profile in menus (preference "cascadeUserActions", default false). */
	public boolean getCascadeUserActions()
	{
		try
		{
			// Null contexts make the service search its default scope order.
			return org.eclipse.core.runtime.Platform.getPreferencesService().getBoolean(SystemPlugin.PLUGIN_ID, "cascadeUserActions", false, null); //$NON-NLS-1$
		}
		catch (RuntimeException | LinkageError e)
		{
			// Returns the same default as the lookup when the platform service fails or is
			// unavailable.
			return false;
		}
	}
}
