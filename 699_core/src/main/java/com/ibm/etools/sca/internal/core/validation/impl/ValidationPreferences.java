package com.ibm.etools.sca.internal.core.validation.impl;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * Class for wrapping preference store access for validation rule severities
 * behind a nicer interface, at project, workspace and default scope.
 * 
 */
public class ValidationPreferences {

	private static final String PREF_QUALIFIER = "com.ibm.etools.sca.core.validation";
	
	// it is only meaningful to call this for a project scope!
	private static final String PREF_USE_PROJECT_SETTINGS = "useProjectSettings";

	/**
	 * Workspace values come before defaults; scopes earlier in an order take precedence.
	 */
	private static final IScopeContext[] BASE_LOOKUP_ORDER = new IScopeContext[] {
			new InstanceScope(), new DefaultScope() };

	private IScopeContext[] parentLookupOrder;

	private IScopeContext[] lookupOrder;

	private IProject project;

	private Preferences currentNode;

	/**
	 * Creates preferences for the given project, or for the workspace when
	 * the project is null.
	 * 
	 * @param project the container project, or null
	 */
	public ValidationPreferences(IProject project) {
		this.project = project;

		if (project != null) {
			parentLookupOrder = BASE_LOOKUP_ORDER;
			lookupOrder = getLookupOrder(project);
		} else {
			// without a project, workspace values are edited and the
			// defaults come from the default scope
			parentLookupOrder = new IScopeContext[] { BASE_LOOKUP_ORDER[1] };
			lookupOrder = BASE_LOOKUP_ORDER;
		}

		// Writes always go to the first scope of the lookup order: the project node with a
		// project, otherwise the workspace node.
		currentNode = lookupOrder[0].getNode(PREF_QUALIFIER);
	}

	public void setSeverity(String ruleID, int severity, int defaultSeverity) {
		if (project != null) {
			// if in project scope, always set the value; it is cleared on
			// save when the project settings are not used
			currentNode.putInt(ruleID, severity);
			return;
		}

		// if in workspace scope (project is null) and the value is the
		// default, remove the explicit setting
		if (severity == getDefaultSeverity(ruleID, defaultSeverity)) {
			currentNode.remove(ruleID);
		} else {
			currentNode.putInt(ruleID, severity);
		}
	}

	/**
	 * Returns the severity inherited from the scopes above the one being
	 * edited.
	 * 
	 * @return the inherited severity
	 */
	public int getDefaultSeverity(String ruleID, int defaultSeverity) {
		return getSeverity(ruleID, defaultSeverity, parentLookupOrder);
	}

	/**
	 * Returns the effective severity setting. Project-level settings are in the
	 * project lookup order, workspace-level settings in the workspace node
	 * lookup.
	 * 
	 * @param ruleID
	 * @param defaultSeverity
	 * @return the severity to be used
	 */
	public int getSeverity(String ruleID, int defaultSeverity) {
		return getSeverity(ruleID, defaultSeverity, lookupOrder);
	}

	/**
	 * Returns true/false to take project or workspace settings, respectively.
	 * Always returns false when there is no project.
	 * 
	 * @return
	 */
	public boolean isUsingProjectSettings() {
		if (project != null) {
			if (currentNode.getBoolean(PREF_USE_PROJECT_SETTINGS, false))
				return true;
		}

		return false;
	}

	/**
	 * Save settings to disk, changing to/from project-specific settings
	 * according to the parameter value, only when project != null!
	 * 
	 * @param useProjectSettings
	 */
	public void save(boolean useProjectSettings) {
		try {
			if (project != null) {
				if (useProjectSettings)
					currentNode.putBoolean(PREF_USE_PROJECT_SETTINGS, true);
				else {
					// restore defaults from higher scopes
					currentNode.clear();
				}
			}

			// Flushing writes pending changes to the backing store; a failure is traced and not
			// rethrown.
			currentNode.flush();
		} catch (BackingStoreException e) {
			if (Trace.VALIDATION)
				Activator.getTrace().trace(null, e.getMessage(), e);
		}
	}

	private static IScopeContext[] getLookupOrder(IProject project) {
		return new IScopeContext[] { new ProjectScope(project),
				BASE_LOOKUP_ORDER[0], BASE_LOOKUP_ORDER[1] };
	}

	private static int getSeverity(String ruleID, int defaultSeverity,
			IScopeContext[] order) {
		Preferences[] nodes = new Preferences[order.length];

		for (int i = 0; i < nodes.length; i++)
			nodes[i] = order[i].getNode(PREF_QUALIFIER);

		// The first scope holding the key wins; for example, project 1 over workspace 2 gives 1.
		String value = Platform.getPreferencesService().get(ruleID,
				String.valueOf(defaultSeverity), nodes);

		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			// return the default value
			return defaultSeverity;
		}
	}
	
	/**
	 * Returns the effective setting of the severity for the given rule.
	 * 
	 * @param ruleID
	 * @param defaultSeverity
	 * @param project
	 * @return the effective setting
	 */
	public static int getSeverity(String ruleID, int defaultSeverity,
			IProject project) {
		// The project scope is always consulted first here, whether or not the project's flag to
		// use its own settings is set.
		return getSeverity(ruleID, defaultSeverity, getLookupOrder(project));
	}

}
