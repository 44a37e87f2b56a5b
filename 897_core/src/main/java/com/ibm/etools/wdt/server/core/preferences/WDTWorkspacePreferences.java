/*
 * Writes the flag wdt.server.was.deleted as false into this plug-in's instance-scope preferences
 * unless it is already true, then flushes the node, logging a failed flush rather than throwing.
 */
package com.ibm.etools.wdt.server.core.preferences;

import com.ibm.etools.wdt.server.core.utils.Trace;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

@SuppressWarnings("restriction")
public class WDTWorkspacePreferences extends AbstractPreferenceInitializer {
	static final String PLUGIN_ID = "com.ibm.etools.wdt.server.core"; //$NON-NLS-1$

	@Override
	public void initializeDefaultPreferences() {
		InstanceScope instanceScope = new InstanceScope();
		IEclipsePreferences instanceNode = instanceScope.getNode(PLUGIN_ID);
		// A missing key reads as false, so this put also creates the entry on the first run.
		if (!instanceNode.getBoolean("wdt.server.was.deleted", false)) //$NON-NLS-1$
			instanceNode.putBoolean("wdt.server.was.deleted", false); //$NON-NLS-1$
		try {
			instanceNode.flush();
		} catch (BackingStoreException e) {
			Trace.logError("Error initializing Default Workspace Preferences: ", e); //$NON-NLS-1$
		}
	}
}
