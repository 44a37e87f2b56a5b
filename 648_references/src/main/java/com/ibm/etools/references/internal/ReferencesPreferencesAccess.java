package com.ibm.etools.references.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.internal.friend.StringMatcher;
import com.ibm.etools.references.internal.management.InternalReferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * The preferences of the links indexer (node <code>com.ibm.etools.references</code>): whether it is
 * suspended, the most problems to report, the ignored resource patterns and resource approvers
 * (one serialized list, see {@link InternalAPI.ResourceApprovalEntry}) and whether derived
 * resources are ignored. Project settings win over the workspace settings, which win over the
 * defaults.
 */
public class ReferencesPreferencesAccess {

	public static final String QUALIFIER = "com.ibm.etools.references"; //$NON-NLS-1$

	public static final String SUSPENDED = "referenceSuspended"; //$NON-NLS-1$

	public static final String MAX_PROBLEMS = "referenceMaxProblems"; //$NON-NLS-1$

	public static final String IGNORED_PATHS = "referenceIgnoredPaths"; //$NON-NLS-1$

	/** The key as the defaults write it. */
	public static final String IGNORE_DERIVED = "referneceIgnoreDerived"; //$NON-NLS-1$

	private static final String STAR = "*"; //$NON-NLS-1$

	private final InternalReferenceManager manager;

	private IEclipsePreferences.IPreferenceChangeListener listener;

	public ReferencesPreferencesAccess(InternalReferenceManager manager) {
		this.manager = manager;
	}

	/**
	 * Starts following the workspace settings: turning the indexer back on re-indexes the
	 * workspace.
	 */
	public void start() {
		IEclipsePreferences node = instanceNode();
		if (node == null) {
			return;
		}
		listener = new IEclipsePreferences.IPreferenceChangeListener() {
			public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
				if (SUSPENDED.equals(event.getKey()) && !isSuspended() && !manager.isShutdown()) {
					manager.requestRebuildIndex(null);
				}
			}
		};
		node.addPreferenceChangeListener(listener);
	}

	public void stop() {
		IEclipsePreferences node = instanceNode();
		if (node != null && listener != null) {
			node.removePreferenceChangeListener(listener);
		}
		listener = null;
	}

	private static IEclipsePreferences instanceNode() {
		return Platform.isRunning() ? InstanceScope.INSTANCE.getNode(QUALIFIER) : null;
	}

	private static IScopeContext[] contexts(IProject project) {
		if (project != null) {
			return new IScopeContext[] { new ProjectScope(project), InstanceScope.INSTANCE, DefaultScope.INSTANCE };
		}
		return new IScopeContext[] { InstanceScope.INSTANCE, DefaultScope.INSTANCE };
	}

	private static String getString(String key, String def, IProject project) {
		IPreferencesService service = Platform.isRunning() ? Platform.getPreferencesService() : null;
		return service == null ? def : service.getString(QUALIFIER, key, def, contexts(project));
	}

	private static boolean getBoolean(String key, boolean def, IProject project) {
		IPreferencesService service = Platform.isRunning() ? Platform.getPreferencesService() : null;
		return service == null ? def : service.getBoolean(QUALIFIER, key, def, contexts(project));
	}

	public boolean isSuspended() {
		return getBoolean(SUSPENDED, false, null);
	}

	public int getMaxProblems() {
		IPreferencesService service = Platform.isRunning() ? Platform.getPreferencesService() : null;
		return service == null ? 1000 : service.getInt(QUALIFIER, MAX_PROBLEMS, 1000, contexts(null));
	}

	public boolean isIgnoredDerived(IProject project) {
		return getBoolean(IGNORE_DERIVED, true, project);
	}

	private static InternalAPI.ResourceApprovalEntry[] entries(IProject project) {
		return InternalAPI.deserializeResourceApprovalPrefs(getString(IGNORED_PATHS, null, project));
	}

	/**
	 * @param project the project, or <code>null</code> for the workspace settings
	 * @return the patterns of the enabled ignored resources
	 */
	public List<StringMatcher> getEnabledIgnoredResources(IProject project) {
		List<StringMatcher> matchers = new ArrayList<StringMatcher>();
		for (InternalAPI.ResourceApprovalEntry e : entries(project)) {
			if (e.enabled && e.type == InternalAPI.ResourceApprovalEntry.PATH && e.stringItem != null
					&& e.stringItem.length() > 0) {
				matchers.add(new StringMatcher(e.stringItem));
			}
		}
		return matchers;
	}

	/**
	 * @return the ids of the enabled resource approvers
	 */
	public List<String> getEnabledResourceApprovers(IProject project) {
		List<String> ids = new ArrayList<String>();
		for (InternalAPI.ResourceApprovalEntry e : entries(project)) {
			if (e.enabled && e.type == InternalAPI.ResourceApprovalEntry.APPROVER) {
				ids.add(e.approverId);
			}
		}
		return ids;
	}

	/**
	 * @return whether "*" is an enabled ignored resource, which turns the indexer off
	 */
	public boolean isDisabledWithStar() {
		for (StringMatcher m : getEnabledIgnoredResources(null)) {
			if (STAR.equals(m.getPattern())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the paths as enabled ignored resources of the workspace.
	 */
	public void addIgnoredResource(List<String> paths) {
		List<InternalAPI.ResourceApprovalEntry> list = new ArrayList<InternalAPI.ResourceApprovalEntry>();
		Collections.addAll(list, entries(null));
		for (String path : paths) {
			InternalAPI.ResourceApprovalEntry e = new InternalAPI.ResourceApprovalEntry();
			e.stringItem = path;
			e.type = InternalAPI.ResourceApprovalEntry.PATH;
			e.enabled = true;
			list.add(e);
		}
		store(list);
	}

	/**
	 * Removes the paths from the ignored resources of the workspace.
	 */
	public void removeIgnoredResource(List<String> paths) {
		List<InternalAPI.ResourceApprovalEntry> list = new ArrayList<InternalAPI.ResourceApprovalEntry>();
		for (InternalAPI.ResourceApprovalEntry e : entries(null)) {
			if (!(e.type == InternalAPI.ResourceApprovalEntry.PATH && paths.contains(e.stringItem))) {
				list.add(e);
			}
		}
		store(list);
	}

	private static void store(List<InternalAPI.ResourceApprovalEntry> list) {
		IEclipsePreferences node = instanceNode();
		if (node != null) {
			node.put(IGNORED_PATHS, InternalAPI.serializeResourceApprovalPrefs(list
					.toArray(new InternalAPI.ResourceApprovalEntry[list.size()])));
		}
	}
}
