package com.ibm.etools.multicore.tuning.model;

import com.ibm.etools.multicore.tuning.model.nl.Messages;
import com.ibm.etools.multicore.tuning.model.util.PropertyAdapter;
import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;

/**
 * The root of the Multicore Tuning data model
 */
public class SessionRoot extends PlatformObject implements
		ITuningModelElement {

	/** The list of sessions contained in this model */
	private List<Session> sessions = new ArrayList<Session>();

	/**
	 * Not intended to be used by clients. Use
	 * {@link TuningManager#getSessionRoot()} to acquire this.
	 */
	protected SessionRoot() {
	}

	/**
	 * Create a new {@link Session} in this repository.
	 * <p>
	 * This method takes an {@link IProgressMonitor}, although it is not long
	 * running because an "add" model change event will be fired, allowing
	 * listeners to respond, and these listeners might want to access a
	 * progress monitor. For example, a {@link Viewer} that has added this new
	 * node to its {@link ITreeContentProvider} might want to refresh the tree,
	 * and that can take long enough to warrant a progress monitor.
	 * </p>
	 * 
	 * @param name
	 *            the nice name of the session to be created
	 * @param project
	 *            the project associated with this session. Used for builds
	 * @param buildContext
	 *            the context that this session was built on
	 * @param runtimeHost
	 *            the host that this session was profiled on
	 * @param dataDirectory
	 *            the path on the runtime host where the data for this session
	 *            is stored
	 * @param isImported
	 *            whether this session was imported from another Multicore
	 *            Tuning perspective
	 * @param monitor
	 *            an {@link IProgressMonitor}
	 * @return the new {@link Session}
	 * @throws CoreException
	 *             if something goes wrong
	 * @throws NullPointerException
	 *             if <code>project</code>, <code>name</code>, or
	 *             <code>dataDirectory</code> are <code>null</code>
	 */
	public Session createSession(final String name, final IProject project,
			final IRemoteContext buildContext, final IHost runtimeHost,
			final String dataDirectory, final boolean isImported,
			IProgressMonitor monitor) throws CoreException {
		// This overload delegates with empty executable and library lists and null Java options.
		return createSession(name, project, buildContext, runtimeHost,
				dataDirectory, Collections.<String> emptyList(),
				Collections.<String> emptyList(), null, isImported, monitor);
	}

	/**
	 * Create a new {@link Session} in this repository.
	 * <p>
	 * This method takes an {@link IProgressMonitor}, although it is not long
	 * running because an "add" model change event will be fired, allowing
	 * listeners to respond, and these listeners might want to access a
	 * progress monitor. For example, a {@link Viewer} that has added this new
	 * node to its {@link ITreeContentProvider} might want to refresh the tree,
	 * and that can take long enough to warrant a progress monitor.
	 * </p>
	 * 
	 * @param name
	 *            the nice name of the session to be created
	 * @param project
	 *            the project associated with this session. Used for builds
	 * @param buildContext
	 *            the context that this session was built on
	 * @param runtimeHost
	 *            the host that this session was profiled on
	 * @param dataDirectory
	 *            the path on the runtime host where the data for this session
	 *            is stored
	 * @param executables
	 *            the list of path containing all the executables
	 * @param sharedLibraries
	 *            the list of path containing all the shared libraries
	 * @param isImported
	 *            whether this session was imported from another Multicore
	 *            Tuning perspective
	 * @param monitor
	 *            an {@link IProgressMonitor}
	 * @return the new {@link Session}
	 * @throws CoreException
	 *             if something goes wrong
	 * @throws NullPointerException
	 *             if <code>project</code>, <code>name</code>,
	 *             <code>dataDirectory</code>, <code>executables</code> or
	 *             <code>sharedLibraries</code> is <code>null</code>.
	 */
	public Session createSession(final String name, final IProject project,
			final IRemoteContext buildContext, final IHost runtimeHost,
			final String dataDirectory, final List<String> executables,
			final List<String> sharedLibraries,
			final JavaOptions javaOptions, final boolean isImported,
			IProgressMonitor monitor) throws CoreException {
		// The check runs before any workspace change, so a missing argument leaves no folder
		// behind.
		if (project == null || name == null || dataDirectory == null
				|| executables == null || sharedLibraries == null) {
			throw new NullPointerException();
		}

		// The null monitor is replaced once here, and the same object is passed to workspace.run
		// and closed in finally.
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		try {
			// A one-element array lets the anonymous runnable hand the new session back out, since
			// it can only capture final locals.
			final Session[] result = new Session[1];
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			// Creating the folder, properties, first save and list insert all run as one workspace
			// operation scheduled on the project, so resource change notifications are batched and
			// other project jobs cannot interleave with a half-created session.
			workspace.run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) throws CoreException {
					// The ticks add up to the 10 declared here: 2 for the folder, 2 for the
					// properties file, 1 for construction, and 3 for the save plus 2 more.
					monitor.beginTask(
							Messages.NL_SessionRoot_taskName, 10);
					// A random UUID names the session folder, so two sessions with the same
					// display name in one project never share a folder.
					java.util.UUID id = java.util.UUID.randomUUID();
					IFolder folder = TuningManager.createSessionFolder(
							id.toString(), project);
					monitor.worked(2);

					TuningManager.createProperties(folder,
							"session.props");
					monitor.worked(2);

					// A new session always starts with a null baseline. Only a session loaded from
					// disk can carry a stored baseline UUID.
					Session session = new Session(SessionRoot.this, name,
							folder, new Date(), buildContext, runtimeHost,
							dataDirectory, null, executables,
							sharedLibraries, javaOptions, isImported);
					monitor.worked(1);

					// save the new session
					session.save(new SubProgressMonitor(monitor, 3));
					monitor.worked(2);

					// The session joins the in-memory list only after save has succeeded, so a
					// failed save leaves the model unchanged.
					sessions.add(session);
					result[0] = session;
				}
			}, project, 1, monitor);
			// The add event is fired only after workspace.run has returned, outside the project
			// scheduling rule, so listeners see a fully saved session. If the runnable throws, no
			// event is fired and result[0] stays null.
			TuningManager.instance().fireModelChangeEvent(
					TuningModelChangeEvent.added(result[0]));
			return result[0];
		} finally {
			monitor.done();
		}
	}

	/**
	 * Load this {@link Session} and send a model change event.
	 * 
	 * @param sessionFolder
	 *            the folder for the session to load
	 * @param monitor
	 *            a progress monitor
	 * @return the loaded {@link Session}, or an already-loaded
	 *         {@link Session} if it exists for the specified
	 *         <code>sessionFolder</code>
	 * @throws CoreException
	 *             if something fails
	 */
	protected Session loadSession(IFolder sessionFolder,
			IProgressMonitor monitor) throws CoreException {
		return loadSession(sessionFolder, monitor, true);
	}

	/**
	 * Load this {@link Session}
	 * 
	 * @param sessionFolder
	 *            the folder for the session to load
	 * @param monitor
	 *            a progress monitor
	 * @param fireEvent
	 *            if <code>true</code>, a model change event will be fired for
	 *            this session load, otherwise, none will be fired
	 * @return the loaded {@link Session}, or an already-loaded
	 *         {@link Session} if it exists for the specified
	 *         <code>sessionFolder</code>
	 * @throws CoreException
	 *             if something fails
	 */
	protected Session loadSession(IFolder sessionFolder,
			IProgressMonitor monitor, boolean fireEvent) throws CoreException {
		try {
			monitor.beginTask(Messages.NL_SessionRoot_loading, 10);
			// Loading is idempotent per folder. A session already in the list is returned as is,
			// with no second instance and no event, even when fireEvent is true.
			Session session = getSessionByFolder(sessionFolder);
			if (session != null) {
				return session;
			}
			PropertyAdapter props = new PropertyAdapter(
					TuningManager.getProperties(sessionFolder,
							"session.props"));
			monitor.worked(4);

			String name = props.loadProperty("com.ibm.etools.multicore.tuning.model.sessionName");
			String dataDirectory = props
					.loadProperty("com.ibm.etools.multicore.tuning.model.dataDirectory");
			Date date = props.loadProperty("com.ibm.etools.multicore.tuning.model.created",
					PropertyConverter.DATE);
			IHost runtimeHost = props.loadProperty(
					"com.ibm.etools.multicore.tuning.model.runtimeHost", PropertyConverter.IHOST,
					true);
			// Keys loaded with the trailing true may be absent; those come back null and get
			// defaults below. The name, data directory and creation date have no such default.
			String id = props.loadProperty("com.ibm.etools.multicore.tuning.model.buildId", true);
			IHost buildHost = props.loadProperty(
					"com.ibm.etools.multicore.tuning.model.buildHost",
					PropertyConverter.IHOST, true);
			
			List<String> executables = props
					.loadProperty("com.ibm.etools.multicore.tuning.model.executables",
						PropertyConverter.COMMA_SEPERATED, true);
			List<String> libraries = props
					.loadProperty("com.ibm.etools.multicore.tuning.model.libraries",
						PropertyConverter.COMMA_SEPERATED, true);

			UUID baselineUUID = props.loadProperty("com.ibm.etools.multicore.tuning.model.baseline",
						PropertyConverter.UUID, true);

			Boolean isImported = props.loadProperty(
					"com.ibm.etools.multicore.tuning.model.imported",
					PropertyConverter.BOOLEAN, true);
			
			List<String> javaOptionsPaths = props
					.loadProperty("com.ibm.etools.multicore.tuning.model.javaOptionsPaths",
						PropertyConverter.COMMA_SEPERATED, true);
			// An absent or unparsable percentage falls back to 0.0. For example, "12.5" gives
			// 12.5, while "abc" gives 0.
			String pc = props.loadProperty("com.ibm.etools.multicore.tuning.model.javaOptionsPercent", true);

			if (executables == null) {
				executables = Collections.<String> emptyList();
			}
			if (libraries == null) {
				libraries = Collections.<String> emptyList();
			}
			if (isImported == null) {
				isImported = Boolean.FALSE;
			}
			double percentDouble = 0.0;
			if (pc != null) {
				try {
					percentDouble = Double.valueOf(pc);
				} catch (NumberFormatException e) {
					percentDouble = 0;
				}

			}
			if (javaOptionsPaths == null) {
				javaOptionsPaths = Collections.<String> emptyList();
			}
			JavaOptions javaOptions = new JavaOptions(percentDouble, javaOptionsPaths);
			
			
			IRemoteContext buildContext = null;
			// If a build ID was stored, use it to restore the build context
			if (buildHost != null && id != null) {
				IRemoteContextSubSystem subsystem = RemoteContextUtil
						.getContextSubSystem(buildHost);
				if (subsystem != null) {
					buildContext = subsystem.getRemoteContextWithID(id);
				}
			}
			// If there is no build context yet, use the one of the
			// associated remote or mounted project
			if (buildContext == null) {
				IProject project = sessionFolder
						.getProject();
				IRemoteProjectManager remoteProjManager = ProjectsCorePlugin
						.getRemoteProjectManager(project);
				if (remoteProjManager != null) {
					String projType = remoteProjManager
							.getProjectType(project);
					if (IRemoteProjectManager.PROJECT_TYPE_REMOTE
							.equals(projType)
							|| IRemoteProjectManager.PROJECT_TYPE_MOUNTED
									.equals(projType)) {
						buildContext = remoteProjManager.getRemoteContext(project);
						if (buildContext != null) {
							final String bName = name;
							final String bLoc = buildContext.getName();
							Activator.logWarning(
									NLS.bind(Messages.NL_SessionRoot_buildContextWarn, bName, bLoc));
						}
					}
				}
			}
			monitor.worked(4);

			session = new Session(this, name, sessionFolder, date,
					buildContext, runtimeHost, dataDirectory, baselineUUID,
					executables, libraries, javaOptions, isImported);
			session.loadSessionOptions(props);
			// The session is added before the optional event, so listeners can already find it
			// through getSessions.
			sessions.add(session);
			if (fireEvent) {
				TuningManager.instance().fireModelChangeEvent(
						TuningModelChangeEvent.added(session));
			}
			return session;
		} finally {
			monitor.done();
		}
	}

	/**
	 * Find the loaded {@link Session} that corresponds to the specified
	 * session resource
	 * 
	 * @param folder
	 *            an {@link IFolder} that contains the session properties
	 * @return the loaded {@link Session} that corresponds to
	 *         <code>folder</code> if it exists, <code>null</code>
	 *         otherwise
	 */
	private Session getSessionByFolder(IResource folder) {
		for (Session session : sessions) {
			// Matching uses resource equality on the session folder, which is the identity key for
			// loaded sessions.
			if (session.getResource().equals(folder)) {
				return session;
			}
		}
		return null;
	}

	/**
	 * Remove the specified {@link Session} from this repository (in-memory
	 * only)
	 * 
	 * @param session
	 *            the {@link Session} to remove
	 * @throws IllegalArgumentException
	 *             if <code>session</code> does not have this
	 *             {@link SessionRoot} as its parent
	 */
	protected void removeSessionFromModel(Session session) {
		if (session.getParent() != this) {
			throw new IllegalArgumentException();
		}
		// The session and each of its activities are marked deleted before the removed event
		// fires, so listeners already see them as deleted. Nothing on disk is touched here.
		session.setDeleted(true);
		sessions.remove(session);
		for (Activity activity : session.getActivities()) {
			activity.setDeleted(true);
		}
		TuningManager.instance().fireModelChangeEvent(
				TuningModelChangeEvent.removed(session));
	}

	/**
	 * Get an immutable view of the loaded {@link Session}s
	 * 
	 * @return an immutable {@link Collection} of the loaded {@link Session}s
	 */
	public Collection<Session> getSessions() {
		// This is a read-only view, not a copy, so later adds and removes show through it.
		return Collections.unmodifiableCollection(sessions);
	}

	/**
	 * Get all {@link Session}s whose project matches <code>project</code>
	 * 
	 * @param project
	 *            the project
	 * @return all {@link Session}s whose project matches <code>project</code>
	 * @throws NullPointerException
	 *             if <code>project</code> is <code>null</code>
	 */
	public Collection<Session> getSessions(IProject project) {
		if (project == null) {
			throw new NullPointerException();
		}
		// The result is a fresh list that callers may change without affecting the model.
		List<Session> result = new ArrayList<Session>();
		for (Session session : sessions) {
			// A session whose getProject returns null would throw here, because equals is called
			// on the session's project.
			if (session.getProject().equals(project)) {
				result.add(session);
			}
		}
		return result;
	}

	/**
	 * Get the loaded {@link Activity} that has the specified
	 * <code>dataContextId</code>
	 * 
	 * @param dataContextId
	 *            a {@link UUID}
	 * @return the loaded {@link Activity} whose data context ID equals
	 *         <code>dataContextId</code>, or <code>null</code> if none
	 *         exists
	 */
	public Activity getActivityByID(UUID dataContextId) {
		if (dataContextId == null) {
			throw new NullPointerException();
		}
		// Sessions are searched in load order, and the first match wins.
		for (Session session : sessions) {
			Activity activity = session.getActivityByID(dataContextId);
			if (activity != null) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * Get all loaded sessions that have the same project and name as the
	 * specified parameters
	 * 
	 * @param name
	 *            the session name filter
	 * @param project
	 *            the session project filter
	 * @return all loaded sessions that have the same project and name as the
	 *         specified parameters
	 */
	public Collection<Session> getSessions(String name, IProject project) {
		if (name == null) {
			throw new NullPointerException();
		}
		List<Session> result = new ArrayList<Session>();
		// A null project is rejected by getSessions(IProject) with a NullPointerException. The
		// local name shadows the field, so only this project's sessions are filtered.
		Collection<Session> sessions = getSessions(project);
		for (Session session : sessions) {
			if (session.getName().equals(name)) {
				result.add(session);
			}
		}
		return result;
	}

	public String getName() {
		return Messages.NL_SessionRoot_nodeName;
	}

	public ITuningModelElement getParent() {
		// This is the top of the model tree, so it has no parent.
		return null;
	}

}
