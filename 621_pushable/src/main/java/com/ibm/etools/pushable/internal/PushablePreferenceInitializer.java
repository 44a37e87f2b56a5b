/*
 * Registers the plugin's default-scope preference AUTO_SYNC as false; values stored in
 * higher-priority scopes override it.
 */
package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.Activator;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

public class PushablePreferenceInitializer extends AbstractPreferenceInitializer {
	
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

	@SuppressWarnings("deprecation")
	public void initializeDefaultPreferences() {
		// The node is keyed by the bundle's symbolic name, so readers must use that same node to
		// see this default.
		IEclipsePreferences preferences = new DefaultScope().getNode(Activator.getDefault().getBundle().getSymbolicName());
		preferences.putBoolean("AUTO_SYNC", false); //$NON-NLS-1$
	}

}
