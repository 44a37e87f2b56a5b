// Stand-in for Web Tools' HTML core plug-in (org.eclipse.wst.html.core), which neither Debian nor a
// registry serves: the plug-in whose preferences hold the HTML settings, here the default extension
// of new HTML files ("defaultExtension", "html" unless set otherwise). The preferences live in memory.
package org.eclipse.wst.html.core.internal;

import org.eclipse.core.runtime.Preferences;

public class HTMLCorePlugin {

	private static final HTMLCorePlugin INSTANCE = new HTMLCorePlugin();
	private Preferences preferences;

	public static HTMLCorePlugin getDefault() {
		return INSTANCE;
	}

	@SuppressWarnings("deprecation")
	public synchronized Preferences getPluginPreferences() {
		if (preferences == null) {
			preferences = new Preferences();
			preferences.setDefault("defaultExtension", "html"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return preferences;
	}
}
