package com.ibm.etools.performance.optimize.core;

import java.util.Set;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.Preferences;

/**
 * Preference store which looks like a Preferences object in Optimize and the runtime.
 */
public interface IOptimizeWorkspacePreferences extends Preferences {
	/**
	 * Listeners follow the Eclipse preference change model.
	 */
	public void addPreferenceChangeListener(IEclipsePreferences.IPreferenceChangeListener listener);

	public void removePreferenceChangeListener(IEclipsePreferences.IPreferenceChangeListener listener);

	public boolean isDirty();

	public Set<String> getKeys();
}
