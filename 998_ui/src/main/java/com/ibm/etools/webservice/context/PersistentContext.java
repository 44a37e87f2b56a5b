package com.ibm.etools.webservice.context;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;

/**
 * A web service tools context whose values persist in a plug-in's preferences. Without a plug-in
 * (not yet constructed) the values are kept in memory only.
 */
public class PersistentContext {
	private final Plugin plugin_;
	private final Preferences preferences_;

	protected PersistentContext(Plugin plugin) {
		plugin_ = plugin;
		preferences_ = plugin == null ? new Preferences() : plugin.getPluginPreferences();
	}

	protected void setDefault(String key, String value) {
		preferences_.setDefault(key, value);
	}

	protected void setValue(String key, String value) {
		preferences_.setValue(key, value);
		if (plugin_ != null)
			plugin_.savePluginPreferences();
	}

	protected String getValueAsString(String key) {
		return preferences_.getString(key);
	}
}
