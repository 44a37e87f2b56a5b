/*
 * Wraps Eclipse preference nodes for one plugin ID, using the project-scope node when a project is
 * given and the instance-scope node when it is null. Writes and removals go to that single node.
 * getValue instead searches a chain of nodes: the project node first, but only when the project is
 * enabled, then the instance node, then the default node. saveValues and restoreStoredValues keep
 * a one-level snapshot of a node's keys so edits can be undone, and flushValues persists the node
 * and drops that snapshot.
 */
package com.ibm.etools.sca.internal.core.preferences;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Helper class that is wrapper around the preferences API
 */
public class PreferencesState {

	private static final String PROJECT_ENABLED_KEY = "projectEnabled"; //$NON-NLS-1$
	private static final String PROJECT_ENABLED_DEF = "false"; //$NON-NLS-1$

	private String pluginId;
	/**
	 * Snapshot of one node's key/value pairs. Null means there is nothing to restore. It records
	 * no project, so restoreStoredValues writes it into whichever node its own argument selects.
	 */
	private Map<String, String> savedValues;

	public PreferencesState(String pluginId) {
		this.pluginId = pluginId;
	}

	public void saveValues(IProject project) {

		IEclipsePreferences preferences = getNode(project);
		savedValues = new HashMap<>();

		try {
			// Only keys() can throw here, so a backing-store failure leaves an empty snapshot,
			// which is traced only when debugging is on.
			for (String key : preferences.keys()) {
				savedValues.put(key, preferences.get(key, "")); //$NON-NLS-1$
			}

		} catch (BackingStoreException e) {

			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
	}

	/**
	 * Does nothing when no snapshot exists. It only puts saved keys back and removes no keys that
	 * were added since the save.
	 */
	public void restoreStoredValues(IProject project) {

		if (savedValues != null) {

			IEclipsePreferences preferences = getNode(project);

			for (String key : savedValues.keySet()) {
				preferences.put(key, savedValues.get(key));
			}
			// Clearing the snapshot makes a second call a no-op.
			savedValues = null;
		}
	}

	/**
	 * Returns the preference value using the node of the specified project ONLY
	 * without looking at default node or configuration node
	 * 
	 * @param key
	 * @param defaultValue
	 * @return String
	 */
	public String getProjectOnlyValue(String key, String defaultValue,
			IProject project) {
		IPreferencesService service = Platform.getPreferencesService();
		return service.get(key, defaultValue,
				new IEclipsePreferences[] { getNode(project) });
	}

	public String getValue(String key, String defaultValue, IProject project) {
		IPreferencesService service = Platform.getPreferencesService();
		// Example: for an enabled project whose node lacks the key while the instance node has it,
		// the instance value is returned. defaultValue is used only when no node in the chain
		// holds the key.
		return service.get(key, defaultValue, getNodes(project));
	}

	public void setValue(String key, String value, IProject project) {

		IEclipsePreferences preferences = getNode(project);
		preferences.put(key, value);
	}

	public void restoreDefault(String key, IProject project) {

		IEclipsePreferences preferences = getNode(project);
		preferences.remove(key);
	}

	/**
	 * Removing the keys, rather than writing default values, lets getValue fall through to the
	 * instance and default nodes.
	 */
	public void restoreDefaultWithKeyPrefix(String keyPrefix, IProject project) {

		IEclipsePreferences preferences = getNode(project);

		try {
			for (String key : preferences.keys()) {
				if (key.startsWith(keyPrefix)) {
					preferences.remove(key);
				}
			}

		} catch (BackingStoreException e) {

			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
	}

	public void flushValues(IProject project) {

		IEclipsePreferences preferences = getNode(project);
		savedValues = null;

		try {
			preferences.flush();

		} catch (BackingStoreException e) {

			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
	}

	public boolean isProjectEnabled(IProject project) {
		// Reads only the project node, so enablement is never inherited from workspace settings,
		// and a missing key yields "false".
		return new Boolean(getProjectOnlyValue(PROJECT_ENABLED_KEY,
				PROJECT_ENABLED_DEF, project));
	}

	public void setProjectEnabled(IProject project, boolean value) {
		setValue(PROJECT_ENABLED_KEY, Boolean.toString(value), project);
	}
	
	private IEclipsePreferences getNode(IProject project) {

		IEclipsePreferences preferences = null;

		if (project == null) {

			preferences = new InstanceScope().getNode(pluginId);

		} else {

			preferences = new ProjectScope(project).getNode(pluginId);
		}
		return preferences;
	}

	private IEclipsePreferences[] getNodes(IProject project) {

		IEclipsePreferences[] preferences = null;

		// A project that is not enabled is handled like a null project, so its own node is skipped
		// during reads even though setValue still writes to it.
		if (project == null || !isProjectEnabled(project)) {

			preferences = new IEclipsePreferences[2];

			preferences[0] = new InstanceScope().getNode(pluginId);
			preferences[1] = new DefaultScope().getNode(pluginId);

		} else {

			preferences = new IEclipsePreferences[3];

			preferences[0] = new ProjectScope(project).getNode(pluginId);
			preferences[1] = new InstanceScope().getNode(pluginId);
			preferences[2] = new DefaultScope().getNode(pluginId);
		}

		return preferences;
	}
}
