package com.ibm.etools.web.diagram.providers.preference;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;

/**
 * Preferences that a web diagram provider keeps (written for the build: the web diagram framework is in no part).
 */
public interface IWebDiagramPreferenceProvider {
	Object getPreferenceValue(String key);

	void setPreferenceValue(String key, Object value);

	Object getDefaultValue(String key);

	/** Sets the provider's defaults in the given preferences. */
	void initializeDefaultPluginPreferences(Preferences preferences);

	/** The plug-in whose preferences store the values. */
	void setPlugin(Plugin plugin);
}
