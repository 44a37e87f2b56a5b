package com.ibm.etools.web.diagram.contributions.preference.providers;

import com.ibm.etools.web.diagram.WebDiagramPlugin;
import com.ibm.etools.web.diagram.providers.preference.IWebDiagramPreferenceProvider;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Preferences;

/**
 * One shared preference provider per class name (written for the build: the web diagram framework is in no
 * part). A provider is made on first request, bound to the web diagram plug-in's preferences and given its
 * defaults there.
 */
public class WebDiagramPreferencesProviderContributionManager {
	private static final Map providers = new HashMap();

	/** Returns the provider of that class, or null when the class is not a loadable preference provider. */
	public static synchronized IWebDiagramPreferenceProvider getPreferenceProviderInstance(String className) {
		IWebDiagramPreferenceProvider provider = (IWebDiagramPreferenceProvider) providers.get(className);
		if (provider == null) {
			try {
				provider = (IWebDiagramPreferenceProvider) Class.forName(className).newInstance();
			} catch (Exception e) {
				return null;
			}
			WebDiagramPlugin plugin = WebDiagramPlugin.getDefault();
			Preferences preferences = plugin.getPluginPreferences();
			provider.initializeDefaultPluginPreferences(preferences);
			provider.setPlugin(plugin);
			providers.put(className, provider);
		}
		return provider;
	}
}
