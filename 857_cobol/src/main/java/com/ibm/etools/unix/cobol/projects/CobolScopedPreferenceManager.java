/*
 * Keeps per-file COBOL settings in each project's scoped preferences and keeps them in step when
 * files move or are deleted. A single instance registers itself as a workspace resource-change
 * listener when the class loads, so it starts tracking changes as soon as getInstance is first
 * called. Right-margin values live in a "marginR" child node keyed by project-relative file path,
 * and preprocessor overrides live in a sibling "preprocessorOverride" node under the same key. The
 * preprocessor configuration list is one comma-separated string on the root node. On a change,
 * removed files in local COBOL projects lose their margin entry (moved files carry it to the new
 * path), and the touched projects are flushed by one background job.
 */
package com.ibm.etools.unix.cobol.projects;

import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.unix.cobol.projects.preprocessors.UnixCobolPreprocessorConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class CobolScopedPreferenceManager implements IResourceChangeListener {

	/**
	 * Background system job that writes to disk only the marginR node of each collected project,
	 * so the resource-change callback itself does no I/O.
	 */
	private class FlushJob extends Job {

		private List<IProject> _projects;

		public FlushJob(List<IProject> projects) {
			super("flush");
			setSystem(true);
			_projects = projects;
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			for (int i = 0; i < _projects.size(); i++) {
				IProject project = _projects.get(i);
				Preferences prefs = new ProjectScope(project)
						.getNode(COBOL_PROJECT_PREFERENCES).node(
								MARGINR_PREFERENCE);
				try {
					// A failed flush is printed and skipped, so the remaining projects in the list
					// are still flushed.
					prefs.flush();
				} catch (BackingStoreException e) {
					e.printStackTrace();
				}
			}
			return Status.OK_STATUS;
		}

	}

	/**
	 * Created eagerly, so the constructor's listener registration runs when this class is first
	 * loaded.
	 */
	private static CobolScopedPreferenceManager _instance = new CobolScopedPreferenceManager();

	private final String COBOL_PROJECT_PREFERENCES = "com.ibm.etools.unix.cobol.projects";

	private final String MARGINR_PREFERENCE = "marginR";

	private final String PREPROCESSOR_OVERRIDE_PREFERENCE = "preprocessorOverride";

	private CobolScopedPreferenceManager() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}

	public static CobolScopedPreferenceManager getInstance() {
		return _instance;
	}

	public void clearMarginR(IFile file) {
		IProject project = file.getProject();
		Preferences prefs = new ProjectScope(project).getNode(
				COBOL_PROJECT_PREFERENCES).node(MARGINR_PREFERENCE);
		// The removal is not flushed here; callers flush afterwards, as FlushJob does after a
		// delete or move.
		prefs.remove(file.getProjectRelativePath().toString());
	}

	public void setMarginR(IFile file, int maxColumn) {
		IProject project = file.getProject();
		Preferences prefs = new ProjectScope(project).getNode(
				COBOL_PROJECT_PREFERENCES).node(MARGINR_PREFERENCE);
		// Writes the value, then flushes at once so the margin survives even if no resource change
		// follows.
		setMarginR(prefs, project, file.getProjectRelativePath().toString(),
				maxColumn);
		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	private void setMarginR(Preferences preferences, IProject project,
			String key, int columnNumber) {
		preferences.putInt(key, columnNumber);
	}

	public int getMarginR(IFile file) {
		Preferences prefs = new ProjectScope(file.getProject()).getNode(
				COBOL_PROJECT_PREFERENCES).node(MARGINR_PREFERENCE);
		// Returns -1 when the file has no stored margin; processEntryChanges relies on this to
		// decide whether anything needs to move.
		return prefs.getInt(file.getProjectRelativePath().toString(), -1);
	}

	public List<UnixCobolPreprocessorConfig> getPreprocessorConfigs(
			IProject project) {
		List<UnixCobolPreprocessorConfig> configs = new ArrayList<UnixCobolPreprocessorConfig>();
		String prefString = getPreprocessorConfigsString(project);
		// Empty input gives an empty list. For example, "a,b" produces two configs in the stored
		// order.
		if (prefString != null && prefString.length() > 0) {
			String[] configStrings = prefString.split(",");
			for (String config : configStrings) {
				UnixCobolPreprocessorConfig preprocessorConfig = UnixCobolPreprocessorConfig
						.createConfigFromPrefString(config);
				configs.add(preprocessorConfig);
			}
			return configs;
		} else {
			return configs;
		}
	}

	public String getPreprocessorConfigsString(IProject project) {
		Preferences prefs = new ProjectScope(project)
				.getNode(COBOL_PROJECT_PREFERENCES);
		return prefs.get("preprocessorConfigs", "");
	}

	public void setPreprocessorConfigs(IProject project, String configString) {
		Preferences prefs = new ProjectScope(project)
				.getNode(COBOL_PROJECT_PREFERENCES);
		prefs.put("preprocessorConfigs", configString);
		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	public UnixCobolPreprocessorConfig getPreprocessorConfig(IProject project,
			String configName) {
		Preferences prefs = null;
		prefs = new ProjectScope(project).getNode(COBOL_PROJECT_PREFERENCES);
		// The config name is used directly as a key on the root project node, not inside a child
		// node; a missing key passes "" to the parser.
		String configString = prefs.get(configName, "");
		return UnixCobolPreprocessorConfig
				.createConfigFromPrefString(configString);
	}

	public Map<String, Boolean> getPreprocessorOverrides(IFile file) {
		Map<String, Boolean> overrides = new HashMap<String, Boolean>();
		Preferences prefs = new ProjectScope(file.getProject()).getNode(
				COBOL_PROJECT_PREFERENCES).node(PREPROCESSOR_OVERRIDE_PREFERENCE);
		String listString = prefs.get(
				file.getProjectRelativePath().toString(), null);
		// The stored form is name=flag pairs joined by ":". For example, "p1=1:p2=0" becomes
		// {p1=true, p2=false}, and any flag other than "1" becomes false.
		if (listString != null && listString.length() > 0) {
			String[] listItems = listString.split(":");
			for (String listItem : listItems) {
				// The limit of 2 splits only at the first "=", so a value containing "=" stays
				// whole. Each item is expected to contain "=".
				String[] mapItem = listItem.split("=", 2);
				overrides.put(mapItem[0], mapItem[1].equals("1") ? true : false);
			}
			return overrides;
		} else {
			return overrides;
		}
	}

	/**
	 * Returns the project of the first affected child of the delta, or null if that child is not a
	 * project or there are no children.
	 */
	private IProject getProjectFor(IResourceDelta delta) {
		IResourceDelta[] subdeltas = delta.getAffectedChildren();
		if (subdeltas.length > 0) {
			IResource resource = subdeltas[0].getResource();
			if (resource != null && resource.getType() == IResource.PROJECT) {
				IProject project = (IProject) resource;
				return project;
			}
		}
		return null;
	}

	@Override
	public void resourceChanged(IResourceChangeEvent event) {
		IResourceDelta delta = event.getDelta();
		// Some event types carry no delta; there is nothing to walk in that case.
		if (delta == null) {
			return;
		}
		IProject project = getProjectFor(delta);
		if (project == null || !project.isOpen()
				|| RemoteProjectManagerManager.getInstance().isIgnored(project)) {
			return;
		}
		boolean hasCobolNature = false;
		try {
			// If the nature check throws, the project is treated as non-COBOL and the event is
			// ignored.
			hasCobolNature = project
					.hasNature(UnixCobolProjectNature.NATURE_ID);
		} catch (CoreException e) {
		}
		if (!hasCobolNature) {
			return;
		}
		IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance()
				.getRemoteProjectManagerFor(project);
		// Only projects their manager reports as local are processed; remote or unmanaged projects
		// return without changes.
		if (mgr != null
				&& mgr.getProjectType(project).equals(
						IRemoteProjectManager.PROJECT_TYPE_LOCAL)) {
			List<IProject> projectsCollection = new ArrayList<IProject>();
			// Each top-level child is walked, not only the project chosen above, and all projects
			// to flush are gathered so one job is scheduled per event.
			IResourceDelta[] projectDeltas = delta.getAffectedChildren();
			for (int i = 0; i < projectDeltas.length; i++) {
				processEntryChanges(projectDeltas[i], projectsCollection);
			}
			if (!projectsCollection.isEmpty()) {
				FlushJob job = new FlushJob(projectsCollection);
				job.schedule();
			}
			return;
		} else {
			return;
		}
	}

	private void processEntryChanges(IResourceDelta delta,
			List<IProject> projectsCollection) {
		int flags = delta.getFlags();

		IResource resource = delta.getResource();
		int kind = delta.getKind();
		// Only removals of files matter here. A move arrives as a REMOVED delta on the old path
		// with the MOVED_TO flag set.
		boolean isRemoved = kind == IResourceDelta.REMOVED;
		if (resource instanceof IFile) {
			if (isRemoved) {
				// The margin is read before it is cleared; in the other order the value to carry
				// over would already be gone.
				int marginR = getMarginR((IFile) resource);
				clearMarginR((IFile) resource);
				if (marginR > -1 && (flags & IResourceDelta.MOVED_TO) != 0) {
					IPath movedToPath = delta.getMovedToPath();
					// The target project is named by the first path segment. For example, a move
					// to /P2/src/a.cbl stores the margin under "src/a.cbl" in project P2.
					IProject targetProject = ResourcesPlugin.getWorkspace()
							.getRoot().getProject(movedToPath.segment(0));
					Preferences prefs = new ProjectScope(targetProject).getNode(
							COBOL_PROJECT_PREFERENCES).node(MARGINR_PREFERENCE);
					setMarginR(prefs, targetProject,
							movedToPath.makeRelativeTo(
									targetProject.getFullPath()).toString(),
							marginR);
					if (!projectsCollection.contains(targetProject))
						projectsCollection.add(targetProject);
				}
				// The source project is queued too, because its entry was removed and must be
				// flushed. contains() keeps each project in the list once.
				if (!projectsCollection.contains(resource.getProject()))
					projectsCollection.add(resource.getProject());
			}
		} else if (!(resource instanceof IProject)
				|| flags != IResourceDelta.OPEN) {
			IResourceDelta[] children = delta.getAffectedChildren();
			for (int i = 0; i < children.length; i++) {
				processEntryChanges(children[i], projectsCollection);
			}
			return;
		}
	}
}
