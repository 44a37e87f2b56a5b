/*
 * Links Eclipse workspace projects to one or more remote contexts, tracks per-resource sync
 * timestamps and status flags, and works out a sync status for files and folders by comparing
 * recorded stamps with current local and remote timestamps. Project-level settings are kept as
 * persistent project properties, and per-resource flags as session properties. Timestamps live
 * both in a property provider cache and in each context's property set. Changes to those property
 * sets are written back through delayed, coalesced CommitProfileJob runs, which wait while
 * registered blocking jobs are alive. Switching the primary context moves problem markers into the
 * old context's properties, restores the new context's markers, and fires a change event.
 */
package com.ibm.etools.systems.projects.core.model;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.core.jobs.IRemoteProjectJob;
import com.ibm.etools.systems.projects.core.util.ExternalMarkerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.core.IRSEInitListener;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IProperty;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.model.IPropertyType;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.PropertyType;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.widgets.Display;

/**
 * Abstract implementation of IRemoteProjectManager providing base implementations
 * for most methods.
 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
 */
public abstract class AbstractRemoteProjectManager implements IRemoteProjectManager, IRSEInitListener {

	/**
	 * Monitor-based registry of resources currently marked as locked for status work. Threads add
	 * a resource, remove it when done, and other threads block in waitUntilNotContained until it
	 * is removed.
	 */
	protected static class ResourceStatusLockPool {
		/**
		 * Static, so the list is shared by every pool instance even though each method locks only
		 * its own instance. contains and remove use equals, and remove drops one occurrence per
		 * call, so a resource added twice must be removed twice before waiters are released.
		 */
		protected static List<IResource> _resourceStatusLockList = new ArrayList<IResource>();			
		
		public synchronized void add(IResource resource) {
			_resourceStatusLockList.add(resource);
		}
		
		public synchronized void remove(IResource resource) {
			_resourceStatusLockList.remove(resource);
			// Wakes every waiter so each one re-checks whether its own resource is still in the
			// list.
			notifyAll();
		}
		
		public synchronized boolean contains(IResource resource) {
			return _resourceStatusLockList.contains(resource);
		}
		
		/**
		 * Blocks a background thread until the resource is no longer listed. On the SWT UI thread
		 * Display.getCurrent() is non-null, so the loop exits at once and the UI thread never
		 * blocks here.
		 */
		public synchronized void waitUntilNotContained(IResource resource) {
			while (contains(resource) && Display.getCurrent() == null) {
				try {
					// wait releases this pool's monitor, which lets remove() on another thread run
					// and call notifyAll.
					wait();
				} catch (InterruptedException e) {
					// An interrupt is only printed; the loop then re-checks the condition and
					// keeps waiting.
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		}
	}
	
	/**
	 * Single pool held in a static field, so all manager instances in the JVM share it.
	 */
	protected static ResourceStatusLockPool _resourceStatusLockPool = new ResourceStatusLockPool();

	protected static final String STRING_EMPTY = ""; //$NON-NLS-1$

	/**
	 * Background job that commits one system profile once no blocking remote-project jobs remain.
	 * commitProfile creates at most one per profile, and run removes the map entry after
	 * committing, so the next change schedules a fresh job.
	 */
	private class CommitProfileJob extends Job {
		
		private ISystemProfile _profile;
		
		public CommitProfileJob(ISystemProfile profile) {
			super("Commit Profile"); //$NON-NLS-1$
			_profile = profile;
			// Marks it as a system job, which Eclipse does not show in the normal progress UI.
			setSystem(true);
		}
		
		/**
		 * Waits on this job's own monitor for up to 300000 ms (five minutes) or until notified. An
		 * interrupt just ends the wait early, so the caller's loop re-checks the blockers.
		 */
		protected synchronized void waitForUpdate() {
			try {
				wait(300000);
			} catch (InterruptedException e) {
			}
		}
		
		/**
		 * Prunes blocking jobs whose state is Job.NONE, meaning they are no longer scheduled or
		 * running, then reports whether any blockers are left. The backwards loop keeps remove
		 * from skipping the element that shifts into the freed slot.
		 */
		protected boolean checkBlockers() {
			synchronized (_profileCommitBlockingJobs) {
				for (int i = _profileCommitBlockingJobs.size() - 1; i >= 0; i--) {
					IRemoteProjectJob j = _profileCommitBlockingJobs.get(i);
					if (j.getState() == Job.NONE) {
						// did not abide by unblocking rule, unblock for user
						_profileCommitBlockingJobs.remove(j);
					}
				}
			}
			return !_profileCommitBlockingJobs.isEmpty();
		}
		
		protected IStatus run(IProgressMonitor monitor) {
			// Loops until no blockers remain or the monitor is canceled. For example, a blocker
			// that finished without calling unblockProfileCommit is pruned at the next check, so
			// the commit is delayed by at most one wait period.
			while (checkBlockers() && !monitor.isCanceled()) {
				waitForUpdate();
			}
			// Locking on the profile serializes commits of the same profile. Removing the map
			// entry in the same block lets a later commitProfile call schedule a new job instead
			// of treating this one as pending.
			synchronized (_profile) {
				_profile.commit();
				_profileCommitJobs.remove(_profile);
			}			
			return Status.OK_STATUS;
		}
	};
	
	/**
	 * Property keys used on projects and resources. The connection name, file paths, context IDs,
	 * names, hosts, encoding, auto flags, interval and offline flag are persistent properties. The
	 * primary context, alternate location, context list, initialized flag and the in-transit,
	 * post-transit, conflicting and remote-update flags are session properties.
	 */
	protected static QualifiedName _namePrimaryConnectionName = new QualifiedName(STRING_EMPTY, "remote_connection_name"); //$NON-NLS-1$ 
	protected static QualifiedName _namePrimaryRemoteFilePath = new QualifiedName(STRING_EMPTY, "remote_path"); //$NON-NLS-1$
	protected static QualifiedName _nameAlternateRemoteFilePath = new QualifiedName(STRING_EMPTY, "alternate_remote_path"); //$NON-NLS-1$
	protected static QualifiedName _nameRemoteContextsIDs = new QualifiedName(STRING_EMPTY, "remote_contexts_ids"); //$NON-NLS-1$
	protected static QualifiedName _nameRemoteContextsNames = new QualifiedName(STRING_EMPTY, "remote_contexts_names"); //$NON-NLS-1$
	protected static QualifiedName _nameRemoteContextsPaths = new QualifiedName(STRING_EMPTY, "remote_contexts_paths"); //$NON-NLS-1$
	protected static QualifiedName _nameRemoteContextsHosts = new QualifiedName(STRING_EMPTY, "remote_contexts_hosts"); //$NON-NLS-1$
	protected static QualifiedName _nameAutoPushOnSave = new QualifiedName(STRING_EMPTY, "auto_push_on_save"); //$NON-NLS-1$
	protected static QualifiedName _nameAutoPushOnBuild = new QualifiedName(STRING_EMPTY, "auto_push_on_build"); //$NON-NLS-1$
	protected static QualifiedName _namePushToAllOnAutoPush = new QualifiedName(STRING_EMPTY, "push_to_all_on_auto_push");  //$NON-NLS-1$
	protected static QualifiedName _nameAutoPullOnRemoteUpdate = new QualifiedName(STRING_EMPTY, "auto_pull_on_remoteupdate");  //$NON-NLS-1$
	protected static QualifiedName _nameAutoSyncrhonizeInterval = new QualifiedName(STRING_EMPTY, "auto_synchronize_interval"); //$NON-NLS-1$
	protected static QualifiedName _nameRemoteEncoding = new QualifiedName(STRING_EMPTY, "remote_encoding"); //$NON-NLS-1$
	protected static QualifiedName _nameIsInitialized = new QualifiedName(STRING_EMPTY, "is_initialized"); //$NON-NLS-1$
	protected static QualifiedName _nameResourceInTransit = new QualifiedName(STRING_EMPTY, "resource_in_transit"); //$NON-NLS-1$
	protected static QualifiedName _nameResourcePostTransit = new QualifiedName(STRING_EMPTY, "resource_post_transit"); //$NON-NLS-1$
	protected static QualifiedName _namePrimaryRemoteContext = new QualifiedName(STRING_EMPTY, "remote_location"); //$NON-NLS-1$		
	protected static QualifiedName _nameRemoteContexts = new QualifiedName(STRING_EMPTY, "remote_contexts"); //$NON-NLS-1$
	protected static QualifiedName _nameAlternateRemoteLocation = new QualifiedName(STRING_EMPTY, "alternate_remote_location"); //$NON-NLS-1$
	protected static QualifiedName _nameResourceIsConflicting = new QualifiedName(STRING_EMPTY, "resource_is_conflicting"); //$NON-NLS-1$
	protected static QualifiedName _nameResourceHasRemoteUpdate = new QualifiedName(STRING_EMPTY, "resource_has_remote_update"); //$NON-NLS-1$
	protected static QualifiedName _namePrimaryRemoteContextID = new QualifiedName(STRING_EMPTY, "primary_remote_context_id"); //$NON-NLS-1$
	protected static QualifiedName _namePrimaryRemoteContextName = new QualifiedName(STRING_EMPTY, "primary_remote_context_name"); //$NON-NLS-1$
	protected static QualifiedName _nameIsOffline = new QualifiedName(STRING_EMPTY, "isoffline"); //$NON-NLS-1$
	
	/**
	 * Boolean settings and flags are stored as these strings, and readers compare with
	 * equals(TRUE), so any other stored text reads as false.
	 */
	protected static final String TRUE = "true"; //$NON-NLS-1$
	protected static final String FALSE = "false"; //$NON-NLS-1$
	
	/**
	 * Names of child property sets in a context's property set. Their keys are file-system
	 * location strings of resources and their values are decimal timestamps.
	 */
	protected static final String UPLOADTIMESTAMPS = "UploadTimeStamps"; //$NON-NLS-1$
	protected static final String DOWNLOADTIMESTAMPS = "DownloadTimeStamps"; //$NON-NLS-1$
	/**
	 * Property in a context's property set that holds a ';'-separated list of workspace full
	 * paths. These are resources whose upload stamp was written for that context while it was not
	 * primary; setRemoteContext consumes the list when the context becomes primary again.
	 */
	protected static final String CHANGED_OUT_OF_CONTEXT = "Changed_Out_of_Context"; //$NON-NLS-1$
	
	/**
	 * Instance flag that starts out false.
	 */
	protected boolean PREF_CHECK_REMOTE_EXISTENCE = false;
	
	/**
	 * Maps a container to handles of resources that do not exist locally (phantoms); such handles
	 * are appended to getMembers results. Created lazily by getPhantomPhantomMap.
	 */
	protected HashMap<IResource, IResource[]> _phantomPhantomMap;
	/**
	 * Holds one running RemoteProjectSynchronizer per project whose auto-synchronize interval is
	 * positive.
	 */
	protected HashMap<IProject, RemoteProjectSynchronizer> _projectSynchronizerMap;
	/**
	 * At most one pending CommitProfileJob per profile; it also serves as the lock object for
	 * commitProfile and forceCommits. It is created in initialize, so it is null until some
	 * project has been initialized through this manager.
	 */
	protected HashMap<ISystemProfile, CommitProfileJob> _profileCommitJobs;
	/**
	 * Jobs that must finish before a profile commit runs; every access is synchronized on the list
	 * itself.
	 */
	protected List<IRemoteProjectJob> _profileCommitBlockingJobs ;

	/**
	 * Ensures getResourceStatus registers this manager as an RSE init listener only once.
	 */
	private boolean _isRSEInitCompleteListener = false;

	protected IRemoteProjectPropertyProvider _propertyProvider = null;
	
	/**
	 * Worked out once per JVM: true when the lower-cased os.name starts with "win".
	 */
	private static boolean _isWindowsClient = System.getProperty("os.name").toLowerCase().startsWith("win"); //$NON-NLS-1$ //$NON-NLS-2$

	public void setPropertyProvider(IRemoteProjectPropertyProvider provider) {
		_propertyProvider = provider;
	}
	
	public IRemoteProjectPropertyProvider getPropertyProvider() {
		return _propertyProvider;
	}
	
	protected boolean isWindowsClient() {
		return _isWindowsClient;
	}
	
	/**
	 * Reads the session flag set by initialize. Because it is a session property, it is absent
	 * after a workspace restart, so each session initializes again. Read errors count as not
	 * initialized.
	 */
	public boolean isInitialized(IProject project) {
		try {
			Object obj = project.getSessionProperty(_nameIsInitialized);
			if (obj == null || !(obj instanceof String)) {
				return false;
			}
			return ((String)obj).equals(TRUE);
		} catch (CoreException e) {
		}
		return false;
	}
	
	/**
	 * Tears down per-session state in order. Pending profile commits run first so timestamp
	 * changes reach the profile, then the provider is flushed, and only then is the flag cleared.
	 */
	public void uninitialize(IProject project) {
		if (isInitialized(project)) {
			// Runs each pending commit job on this thread. With a NullProgressMonitor it is never
			// canceled, so this can wait for blocking jobs to finish.
			forceCommits(new NullProgressMonitor());
			IRemoteProjectPropertyProvider provider = getPropertyProvider();
			if (provider != null) {
				provider.flush();
			}
			try {
				project.setSessionProperty(_nameIsInitialized, FALSE);
			} catch (CoreException e) {
			}
		}
	}
	
	/**
	 * Lazily creates the default property provider and the commit maps, then marks the project
	 * initialized. These objects are shared by every project this manager handles.
	 */
	public void initialize(IProject project) {
		if (!isInitialized(project)) {
			if (getPropertyProvider() == null) {
				setPropertyProvider(new RemoteProjectPropertyProvider());
			}
			if (_profileCommitJobs == null) {
				_profileCommitJobs = new HashMap<ISystemProfile, CommitProfileJob>();
			}
			if (_profileCommitBlockingJobs == null) {
				_profileCommitBlockingJobs = new ArrayList<IRemoteProjectJob>();
			}
			try {
				project.setSessionProperty(_nameIsInitialized, TRUE);
			} catch (CoreException e) {
			}
		}
		// Runs even for an already initialized project, so the synchronizer is re-checked against
		// the current interval on every call.
		initAutoSynchronizer(project);
	}
	
	/**
	 * Defaults to false when the property is unset or cannot be read; autoPushOnSave and
	 * pushToAllOnAutoPush follow the same rule.
	 */
	public boolean autoPullOnRemoteUpdate(IProject project) {
		try {
			String autoPullFlag = project.getPersistentProperty(_nameAutoPullOnRemoteUpdate);
			if (autoPullFlag == null) {
				return false;
			}
			return autoPullFlag.equals(TRUE);
		} catch (CoreException e) {
			return false;
		}		
	}
	
	public void setAutoPullOnRemoteUpdate(IProject project, boolean flag) {
		try {
			project.setPersistentProperty(_nameAutoPullOnRemoteUpdate, flag ? TRUE : FALSE);
		} catch (CoreException e) {
		}
	}
	
	public boolean autoPushOnSave(IProject project) {
		try {
			String autoPushFlag = project.getPersistentProperty(_nameAutoPushOnSave);
			if (autoPushFlag == null) {
				return false;
			}
			return autoPushFlag.equals(TRUE);
		} catch (CoreException e) {
			return false;
		}
	}
	
	public void setAutoPushOnSave(IProject project, boolean flag) {
		try {
			project.setPersistentProperty(_nameAutoPushOnSave, flag ? TRUE : FALSE);
		} catch (CoreException e) {
		}
	}
	
	public boolean pushToAllOnAutoPush(IProject project) {
		try {
			String autoPushFlag = project.getPersistentProperty(_namePushToAllOnAutoPush);
			if (autoPushFlag == null) {
				return false;
			}
			return autoPushFlag.equals(TRUE);
		} catch (CoreException e) {
			return false;
		}
	}
	
	public void setPushToAllOnAutoPush(IProject project, boolean flag) {
		try {
			project.setPersistentProperty(_namePushToAllOnAutoPush, flag ? TRUE : FALSE);
		} catch (CoreException e) {
		}
	}
	
	
	/**
	 * Unlike the other auto flags, this one defaults to true when the property is unset or
	 * unreadable, so only an explicit "false" turns it off.
	 */
	public boolean autoPushOnBuild(IProject project) {
		try {
			String autoPushFlag = project.getPersistentProperty(_nameAutoPushOnBuild);
			if (autoPushFlag == null) {
				return true;
			}
			return autoPushFlag.equals(TRUE);
		} catch (CoreException e) {
			return true;
		}
	}
	
	public void setAutoPushOnBuild(IProject project, boolean flag) {
		try {
			project.setPersistentProperty(_nameAutoPushOnBuild, flag ? TRUE : FALSE);
		} catch (CoreException e) {
		}
	}
	
	/**
	 * Returns the stored interval as an int. Unset, empty, unparseable or unreadable values give
	 * 0, which initAutoSynchronizer treats as no synchronizer. For example, "abc" yields 0 and
	 * "30" yields 30.
	 */
	public int autoSynchronizeInterval(IProject project) {
		try {
			String autoSynchronizeIntervalStr = project.getPersistentProperty(_nameAutoSyncrhonizeInterval);
			if (autoSynchronizeIntervalStr != null && autoSynchronizeIntervalStr.length() > 0) {
				try {
					int value = Integer.parseInt(autoSynchronizeIntervalStr);
					return value;
				} catch (Exception e) {
				}
			}
		} catch (CoreException e) {
		}
		return 0; 
	}
	
	/**
	 * Stores the interval as decimal text and restarts the project's synchronizer right away. The
	 * restart is skipped if the property write throws.
	 */
	public void setAutoSynchronizeInterval(IProject project, int interval) {
		try {
			project.setPersistentProperty(_nameAutoSyncrhonizeInterval, ""+interval); //$NON-NLS-1$
			initAutoSynchronizer(project);
		} catch (CoreException e) {
		}
	}
	
	/**
	 * Brings the project's synchronizer in line with its stored interval. With no synchronizer and
	 * a positive interval, a new one is started. With a different interval, the old one is
	 * interrupted and dropped, and a new one starts only if the new interval is positive. An equal
	 * interval leaves it running.
	 */
	private void initAutoSynchronizer(IProject project) {
		int interval = autoSynchronizeInterval(project);
		Map<IProject, RemoteProjectSynchronizer> map = getProjectSynchronizerMap();
		RemoteProjectSynchronizer synchronizer = getProjectSynchronizer(project);
		if (synchronizer == null) {
			if (interval > 0) {
			  synchronizer = new RemoteProjectSynchronizer(project, interval);
			  synchronizer.start();
			  map.put(project, synchronizer);
			}
		} else if (interval != synchronizer.getInterval()) {
			// For example, going from 60 to 0 interrupts and unmaps the old synchronizer without
			// starting a new one.
			synchronizer.interrupt();
			map.remove(project);
			if (interval > 0) {
			    synchronizer = new RemoteProjectSynchronizer(project, interval);
				synchronizer.start();
				map.put(project, synchronizer);
			}
		}		
	}
	
	/**
	 * After a project rename, updates the provider first, then fixes each context. The local
	 * project context is re-pointed at the new project, and the upload and download timestamp keys
	 * of every other context are rewritten from the old path prefix to the new one. Any exception
	 * is printed and swallowed.
	 */
	public void handleProjectRenamed(IProject oldProject, IProject newProject) {
		try {
			if (_propertyProvider != null) {
				_propertyProvider.handleProjectRenamed(oldProject, newProject);
			}
			
			IRemoteContext[] contexts = getRemoteContexts(newProject);
			for (int i = 0; i < contexts.length; i++) {
				IRemoteContext context = contexts[i];
				
				if (context.isLocalProjectContext()) {
					context.setProject(newProject);
				} else {
					IPropertySet propertySet = context.getPropertySet();
					if (propertySet != null) {
						IPropertySet uploadTimeStampsSet = propertySet
								.getPropertySet(UPLOADTIMESTAMPS);
						handleProjectRenamed(oldProject, newProject,
								uploadTimeStampsSet);
						IPropertySet downloadTimeStampsSet = propertySet
								.getPropertySet(DOWNLOADTIMESTAMPS);
						handleProjectRenamed(oldProject, newProject,
								downloadTimeStampsSet);
					}
				}
			}
			// A single commit is requested using the profile of the first context's subsystem.
			commitProfile(contexts[0].getSubSystem().getSystemProfile());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when any of the project's contexts is the local project context, that is, the one
	 * standing for the project's own folder.
	 */
	protected boolean hasLocalProjectContext(IProject project) {
		IRemoteContext[] contexts = getRemoteContexts(project);
		for (int i = 0; i < contexts.length; i++) {
			IRemoteContext context = contexts[i];
			if (context.isLocalProjectContext()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Finds or creates a context on the RSE local host for the project's OS location and binds it
	 * to the project. Returns null when the project does not exist, the local host has no context
	 * subsystem, or the project has no location.
	 */
	protected IRemoteContext createLocalProjectContextFor(IProject project) {
		if (project != null && project.exists()) {
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			IHost localHost = sr.getLocalHost();
			IRemoteContextSubSystem contextSS = RemoteContextUtil.getContextSubSystem(localHost);
			if (contextSS != null) {
				IPath location = project.getLocation();
				if (location != null) {
					String path = location.toOSString();
					IRemoteContext localContext = contextSS.findOrCreateRemoteContext(path, true);
					localContext.setProject(project);
					return localContext;
				}
			}
		}
		return null;
	}
	
	/**
	 * Renames timestamp keys, which are absolute location strings, under the project's folder. The
	 * prefix is built from the new project's parent location, so both projects are assumed to
	 * share the same parent.
	 */
	protected void handleProjectRenamed(IProject oldProject, IProject newProject,
			IPropertySet timestampsSet) {
		if (timestampsSet != null) {
			String[] paths = timestampsSet.getPropertyKeys();
			if (paths != null) {
				for (int i = 0; i < paths.length; i++) {
					String path = paths[i];
					String value = timestampsSet.getPropertyValue(path);
					String parentPath = newProject.getParent().getLocation()
							.toString();
					String oldProjectName = new StringBuilder(parentPath)
							.append('/').append(oldProject.getName()).append(
									'/').toString();
					String newProjectName = new StringBuilder(parentPath)
							.append('/').append(newProject.getName()).append(
									'/').toString();
					// For example, with parent "/ws", old name "A" and new name "B", key
					// "/ws/A/src/x.c" becomes "/ws/B/src/x.c" with its value unchanged.
					// String.replace changes every occurrence of the prefix, not only the leading
					// one.
					if (path.startsWith(oldProjectName)) {
						timestampsSet.removeProperty(path);
						String newPath = path.replace(oldProjectName,
								newProjectName);
						timestampsSet.addProperty(newPath, value);
					}
				}
			}
		}
	}
	
	/**
	 * Removes remote-link data from a resource tree. For a project with justChildren false, it
	 * also clears the project type and every primary and multi-context property. Then, for this
	 * resource, it clears cached remote objects and stamps; for containers it drops phantoms and
	 * recurses with justChildren true, and for files it clears the four status flags.
	 */
	public void clearRemoteProjectData(IResource resource, boolean justChildren) {
		try {
			if (resource instanceof IProject && !justChildren) {
				if (_propertyProvider != null) {
					_propertyProvider.setProjectType((IProject)resource, null);
				}
				resource.setPersistentProperty(_namePrimaryConnectionName, null);
				resource.setPersistentProperty(_namePrimaryRemoteFilePath, null);
				resource.setPersistentProperty(_nameAlternateRemoteFilePath, null);
				resource.setSessionProperty(_namePrimaryRemoteContext, null);
				resource.setPersistentProperty(_nameRemoteEncoding, null);
				resource.setPersistentProperty(_namePrimaryRemoteContextName, null);
				resource.setPersistentProperty(_namePrimaryRemoteContextID, null);
				resource.setSessionProperty(_nameAlternateRemoteLocation, null);
				resource.setPersistentProperty(_nameRemoteContextsIDs, null);
				resource.setPersistentProperty(_nameRemoteContextsNames, null);
				resource.setPersistentProperty(_nameRemoteContextsPaths, null);
				resource.setPersistentProperty(_nameRemoteContextsHosts, null);				
			}
			clearCachedRemoteObjects(resource);
			if (_propertyProvider != null) {
				_propertyProvider.clearStamps(resource);
			}

			// A CoreException from members() ends the walk silently, leaving deeper resources
			// untouched.
			if (resource instanceof IContainer) {
				IContainer container = (IContainer)resource;
				setPhantomResources(container, null);
				IResource[] members = container.members();
				for (int i = 0; i < members.length; i++) {
					IResource member = members[i];
					clearRemoteProjectData(member, true);
				}
			} else {
				resource.setSessionProperty(_nameResourceInTransit, null);
				resource.setSessionProperty(_nameResourcePostTransit, null);
				resource.setSessionProperty(_nameResourceIsConflicting, null);
				resource.setSessionProperty(_nameResourceHasRemoteUpdate, null);
			}
			
		} catch (CoreException e) {
		}
	}
	
	/**
	 * "(connection) path" gives the location of that connection and path.
	 */
	public IRemoteLocation createRemoteLocation(String locationStr) {
		// indexOf finds the first ')', and the character right after it is skipped without being
		// checked. For example, "(myhost) /home/u" gives connection "myhost" and path "/home/u",
		// while "(a) " passes the length check and gives an empty path.
		int lastBrace = locationStr.indexOf(')');
		if (!locationStr.startsWith("(") || lastBrace < 0 || lastBrace + 2 > locationStr.length()) //$NON-NLS-1$
			throw new IllegalArgumentException(locationStr);
		return new com.ibm.etools.systems.projects.internal.core.model.RemoteLocation(locationStr.substring(1, lastBrace), locationStr.substring(lastBrace + 2));
	}

	public IRemoteLocation createRemoteLocation(String connectionName, String path) {
		return new com.ibm.etools.systems.projects.internal.core.model.RemoteLocation(connectionName, path);
	}

	public IRemoteLocation getRemoteLocation(IProject project) {
		IRemoteContext context = getRemoteContext(project);
		return context == null ? null : createRemoteLocation(context.getConnectionName(), context.getPath());
	}

	public IResource getResourceForRemoteLocation(IRemoteLocation location) {
		return getResourceForRemotePath(location.getConnectionName(), location.getPath());
	}

	public void setRemoteLocation(IProject project, IRemoteLocation location) {
		setRemoteContext(project, location == null ? null : findOrCreateRemoteContext(location.getConnectionName(), location.getPath(), true));
	}

	/**
	 * Parses the same "(connection) path" form as createRemoteLocation but with no validation.
	 * Input without ')' makes substring throw StringIndexOutOfBoundsException.
	 */
	public IRemoteContext findOrCreateRemoteContext(String locationStr,
			boolean storeInSubSystem) {
		int lastBrace = locationStr.indexOf(')');
		String connectionName = locationStr.substring(1, lastBrace);
		String path = locationStr.substring(lastBrace + 2);

		return findOrCreateRemoteContext(connectionName, path, storeInSubSystem);
	}
	
	/**
	 * Cheap test that avoids resolving a context: true if a primary context is cached in the
	 * session, or if the persisted connection name and path are both set, or if a context name is
	 * persisted.
	 */
	public boolean hasRemoteContext(IProject project) {
		boolean hasLocation = false;
		try {			
			hasLocation = project.getSessionProperty(_namePrimaryRemoteContext) instanceof IRemoteContext;
			if (!hasLocation) {
				String contextName = project.getPersistentProperty(_namePrimaryRemoteContextName);
				String connectionName = project.getPersistentProperty(_namePrimaryConnectionName);
				String path = project.getPersistentProperty(_namePrimaryRemoteFilePath);
				if ((connectionName != null && path != null) || contextName != null) {
					hasLocation = true;
				}
			}
		} catch (CoreException e) {
		}		
		return hasLocation;
	}
	
	/**
	 * For a project, resolves the primary context in stages: the session cache first, then a
	 * lookup by persisted ID. Next comes find-or-create from the persisted connection and path,
	 * and last the first entry of the context list. Each successful stage caches the result in the
	 * session, and the last stage also rewrites the persisted primary properties.
	 */
	public IRemoteContext getRemoteContext(IResource resource) {
		if (resource instanceof IProject) {
			IProject project = (IProject)resource;
			
			try {
				IRemoteContext location = null;
				Object object = project.getSessionProperty(_namePrimaryRemoteContext);
				if (object != null && object instanceof IRemoteContext) {
					location = (IRemoteContext)object;
				}
				
				if (location == null) {
					String connectionName = project.getPersistentProperty(_namePrimaryConnectionName);
					String id = project.getPersistentProperty(_namePrimaryRemoteContextID);
					
					// The ID lookup needs a context subsystem for the persisted connection name; a
					// hit is cached and added to the context list.
					if (id != null) { 
						IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(connectionName);
						if (ss != null) {
							location = ss.getRemoteContextWithID(id);
							// remember the context on the project
							if (location != null) {
								project.setSessionProperty(_namePrimaryRemoteContext, location);
								addRemoteContext(project, location);
							}
						}
					}
					
					String contextName = project.getPersistentProperty(_namePrimaryRemoteContextName);
					String path = project.getPersistentProperty(_namePrimaryRemoteFilePath);
					
					// This block runs whether or not the ID lookup found a context, and when
					// connection and path are both non-empty its result replaces location. A
					// context is kept only if it has a host, and the ID is persisted only when
					// none was stored before.
					if (connectionName != null && connectionName.length() > 0 && 
							path != null && path.length() > 0) {

						if (contextName != null) {
							location = findOrCreateRemoteContext(connectionName, contextName, path, true);
						} else {
							location = findOrCreateRemoteContext(connectionName, path, true);
						}
						
						if (location != null && location.getHost() != null) {
							project.setSessionProperty(_namePrimaryRemoteContext, location);
							if (id == null) {
								project.setPersistentProperty(_namePrimaryRemoteContextID, location.getID());			
							}
							addRemoteContext(project, location);
						}
					} 
				}
				
				// Last resort for projects whose primary properties are missing. The first listed
				// context becomes primary, and its connection, ID, name and path are persisted so
				// later calls take the earlier stages.
				if (location == null) {
					IRemoteContext[] contexts = getRemoteContexts(project);
					if (contexts != null && contexts.length > 0) {
						location = contexts[0];
						if (location != null) {
							project.setPersistentProperty(_namePrimaryConnectionName, location.getConnectionName());
							project.setPersistentProperty(_namePrimaryRemoteContextID, location.getID());
							project.setPersistentProperty(_namePrimaryRemoteContextName, location.getName());
							project.setPersistentProperty(_namePrimaryRemoteFilePath, location.getPath());
							project.setSessionProperty(_namePrimaryRemoteContext, location);
						}
					}
				}
				return location;
			} catch (CoreException e) {
				return null;
			}						
		} else {
			// For a file or folder, builds a child context from the project's primary context. The
			// path is the project context path plus '/' plus the project-relative path with '\\'
			// turned into '/'. For example, "/home/u/proj" and "src/a.c" give
			// "/home/u/proj/src/a.c". It is created with storeInSubSystem false.
			IRemoteContext projectContext = getRemoteContext(resource.getProject());
			if (projectContext != null) {
				String relativePath = resource.getProjectRelativePath().toString();
				String fullPath = new StringBuilder(String.valueOf(projectContext.getPath())).append('/').append(relativePath.replace('\\', '/')).toString();
				return findOrCreateRemoteContext(projectContext.getConnectionName(), fullPath, false);
			}	
		}
		return null;
	}
	
	/**
	 * Only projects have an alternate context. It is read from the session cache, or built from
	 * the primary connection name and the persisted alternate path; the built context is not
	 * cached in the session.
	 */
	public IRemoteContext getAlternateRemoteContext(IResource resource) {
		if (resource instanceof IProject) {
			IProject project = (IProject)resource;
			
			try {
				IRemoteContext location = null;
				Object object = project.getSessionProperty(_nameAlternateRemoteLocation);
				if (object != null && object instanceof IRemoteContext) {
					location = (IRemoteContext)object;
				}
				
				if (location == null) {
					String connectionName = project.getPersistentProperty(_namePrimaryConnectionName);
					String path = project.getPersistentProperty(_nameAlternateRemoteFilePath);
					if (connectionName != null && path != null) {
						location = findOrCreateRemoteContext(connectionName, path, true);
					}
				}
				
				return location;
			} catch (CoreException e) {
				return null;
			}						
		}
		return null;
	}
	
	/**
	 * Persists the context list as four comma-joined strings (hosts, names, paths, IDs) kept in
	 * the same order, and caches the list itself in the session. internalGetRemoteContexts splits
	 * these on ',', so the values are expected to contain no commas.
	 */
	protected void internalSaveRemoteContextsInfo(IProject project,
			List<IRemoteContext> contexts) {
		StringBuffer contextHosts = new StringBuffer();
		StringBuffer contextNames = new StringBuffer();
		StringBuffer contextPaths = new StringBuffer();
		StringBuffer contextIDs = new StringBuffer();
		
		for (int i = 0; i < contexts.size(); i++) {
			IRemoteContext aContext = contexts.get(i);
			if (aContext != null) {
				contextHosts.append(aContext.getConnectionName());
				contextNames.append(aContext.getName());
				contextPaths.append(aContext.getPath());
				contextIDs.append(aContext.getID());
				// The separator goes after every entry but the last by index, so for contexts A
				// and B the hosts string reads "hostA,hostB".
				if (i < contexts.size() - 1) {
					contextHosts.append(',');
					contextNames.append(',');
					contextPaths.append(',');
					contextIDs.append(',');
				}
			}
		}
		try {
			project.setPersistentProperty(_nameRemoteContextsHosts, contextHosts.toString());
			project.setPersistentProperty(_nameRemoteContextsNames, contextNames.toString());
			project.setPersistentProperty(_nameRemoteContextsPaths, contextPaths.toString());
			project.setPersistentProperty(_nameRemoteContextsIDs, contextIDs.toString());
			project.setSessionProperty(_nameRemoteContexts, contexts);			
		} catch (CoreException e) {
		}
	}
	
	/**
	 * Appends the context to the project's list if it is not already there (by equals) and
	 * persists the list. The cached session list is changed in place.
	 */
	public void addRemoteContext(IProject project, IRemoteContext context) {
		List<IRemoteContext> contexts = internalGetRemoteContexts(project);
		if (contexts == null) {
			contexts = new ArrayList<IRemoteContext>();
		}
		if (contexts != null && !contexts.contains(context)) {
			contexts.add(context);
			internalSaveRemoteContextsInfo(project, contexts);
		}
	}
	
	/**
	 * Removes the context and persists the list. If the removed context was first (the primary),
	 * the new first entry is made primary through setRemoteContext, which clears the project's
	 * remote data by default.
	 */
	public void removeRemoteContext(IProject project, IRemoteContext context) {	
		List<IRemoteContext> contexts = internalGetRemoteContexts(project);
		if (contexts != null && contexts.contains(context)) {
			boolean isCurrent = contexts.get(0).equals(context);
			contexts.remove(context);
			internalSaveRemoteContextsInfo(project, contexts); 
			if (isCurrent && contexts.size() > 0) {
				setRemoteContext(project, contexts.get(0));
			}
		}
	}
	
	/**
	 * Returns the project's context list, building and caching it on first use. It is built either
	 * from the four persisted comma lists or from the single primary properties. isPushPull is
	 * true when the project type equals PROJECT_TYPE_LOCAL, and for such projects with offline
	 * support a local project context is appended when none was found.
	 */
	protected List<IRemoteContext> internalGetRemoteContexts(IProject project) {
		boolean isPushPull = getProjectType(project).equals(PROJECT_TYPE_LOCAL);
		List<IRemoteContext> contexts = null;
		try {
			Object object = project.getSessionProperty(_nameRemoteContexts);			
			if (object != null && object instanceof List<?>) {
				contexts = (List<IRemoteContext>) object;
			}
			// A missing session list triggers a rebuild; setRemoteContext clears the cache on
			// purpose to force this.
			if (contexts == null) {
				boolean hasLocalProjectContext = false;
				contexts = new ArrayList<IRemoteContext>();
				String contextsHosts = project.getPersistentProperty(_nameRemoteContextsHosts);			
				if (contextsHosts != null && contextsHosts.length() > 0) {
					String contextsIDs = project.getPersistentProperty(_nameRemoteContextsIDs);
					String contextsNames = project.getPersistentProperty(_nameRemoteContextsNames);
					String contextsPaths = project.getPersistentProperty(_nameRemoteContextsPaths);
					
					String[] ids = null;
					if (contextsIDs != null) {
						ids = contextsIDs.split(","); //$NON-NLS-1$
					}
					String[] hosts = contextsHosts.split(","); //$NON-NLS-1$
					String[] contextvars = contextsNames.split(","); //$NON-NLS-1$
					String[] paths = contextsPaths.split(","); //$NON-NLS-1$
					
					// The four lists are treated as parallel arrays, so entry i of hosts, names,
					// paths and IDs describe the same context; the hosts list sets the count.
					for (int i = 0; i < hosts.length; i++) {
						String host = hosts[i];
						String contextvar = contextvars[i];
						String path = paths[i];
						String id = null;
						if (ids != null) {
							id = ids[i];
						}
						IRemoteContext newContext = null;
						// Entry 0 reuses the cached primary context only if its ID matches the
						// persisted first ID, so a stale session primary is not carried over.
						if (i == 0) {
							newContext = (IRemoteContext)project.getSessionProperty(_namePrimaryRemoteContext);
							if (newContext != null) {
								if (!id.equals(newContext.getID())) {
									newContext = null;
								}
							}
						}
						if (newContext == null) {
							IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(host);
							if (ss != null) {
								if (id != null) {
									newContext = ss.getRemoteContextWithID(id);
								}
							}
							if (newContext == null) {
								newContext = findOrCreateRemoteContext(host, contextvar, path, true);
							}
							if (i == 0) {
								project.setSessionProperty(_namePrimaryRemoteContext, newContext);
							}
							// A context whose path equals the project's OS location is bound to
							// the project, which lets it be recognized later as the local project
							// context.
							if (project.getLocation() != null &&
								newContext != null && newContext.getPath() != null) {
								if (newContext.getPath().equals(project.getLocation().toOSString())) {
									newContext.setProject(project);
								}
							}
						}
						// Duplicates resolving to an equal context are skipped, so the list may be
						// shorter than the persisted lists.
						if (newContext != null && !contexts.contains(newContext)) {
							if (newContext.isLocalProjectContext()) {
								hasLocalProjectContext = true;
							}
							contexts.add(newContext);
						}
					}
					project.setSessionProperty(_nameRemoteContexts, contexts);
				} else {
					// Fallback for projects with no persisted context list: a single context is
					// resolved from the primary properties, as in getRemoteContext. A local
					// context whose path equals the project location is bound to the project.
					IRemoteContext context = null;
					Object prime = project.getSessionProperty(_namePrimaryRemoteContext);			
					if (prime != null && prime instanceof IRemoteContext) {
						context = (IRemoteContext)prime;
					}				
					if (context == null) {
						String connectionName = project.getPersistentProperty(_namePrimaryConnectionName);
						String id = project.getPersistentProperty(_namePrimaryRemoteContextID);
						if (id != null) { 
							IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(connectionName);
							if (ss != null) {
								context = ss.getRemoteContextWithID(id);
							}
						}
						String contextName = project.getPersistentProperty(_namePrimaryRemoteContextName);
						String path = project.getPersistentProperty(_namePrimaryRemoteFilePath);
						if (connectionName != null && connectionName.length() > 0 && 
									path != null && path.length() > 0) {
							if (contextName != null) {
								context = findOrCreateRemoteContext(connectionName, contextName, path, true);
							} else {
								context = findOrCreateRemoteContext(connectionName, path, true);
							}
						}							
					}
					if (context != null) {
						if (context.isLocalProjectContext()) {
							hasLocalProjectContext = true;
						} else if (context.isLocalContext() && project.getLocation() != null) {
							String pPath = project.getLocation().toOSString();
							if (pPath.equals(context.getPath())) {
								context.setProject(project);
								hasLocalProjectContext = true;
							}
						}
						contexts.add(context);
					}
				} 
				// For push/pull projects that support offline mode, a context for the project's
				// own folder is appended when none was found.
				if (isPushPull && getPreferenceManager().supportsOffline(project)) {
				  if (!hasLocalProjectContext) {
 			        IRemoteContext context = createLocalProjectContextFor(project);
			        contexts.add(context);
				  }
				}
				project.setSessionProperty(_nameRemoteContexts, contexts);
			} 
		} catch (CoreException e) {
		}
		return contexts;
	}

	/**
	 * Returns a copy of the list as an array, or an empty array when no list could be built.
	 */
	public IRemoteContext[] getRemoteContexts(IProject project) {
		List<IRemoteContext> contexts = internalGetRemoteContexts(project); 
		if (contexts != null) {
			return contexts.toArray(new IRemoteContext[contexts.size()]);
		}
		return new IRemoteContext[0];
	}	
	
	/**
	 * Builds the primary remote path from persisted properties only, with no context lookup. For
	 * example, host "sys1" and path "/u/p" give "(sys1) /u/p", which createRemoteLocation(String)
	 * can parse back. Returns null when the connection is requested but unset, or when reading
	 * fails.
	 */
	public String getRemotePathForProject(IProject project, boolean includeConnection) {
		try {
			String prefix = STRING_EMPTY;
			if (includeConnection) {
				String host = project.getPersistentProperty(_namePrimaryConnectionName);
				if (host == null) {
					return null;
				}
				prefix = new StringBuilder(String.valueOf('(')).append(host).append(") ").toString(); //$NON-NLS-1$
			}
			String path = project.getPersistentProperty(_namePrimaryRemoteFilePath);
			return new StringBuilder(prefix).append(path).toString();
		} catch (CoreException e) {
			return null;
		}
	}
	
	public Object getCachedRemoteObject(IResource resource) {		
		IRemoteContext context = getRemoteContext(resource.getProject());
		return getCachedRemoteObject(resource, context);
	}
	
	/**
	 * The provider cache holds remote objects for the primary context only. The check uses
	 * reference identity (==), and any other context gets null.
	 */
	public Object getCachedRemoteObject(IResource resource, IRemoteContext context) {
		IRemoteContext primeContext = getRemoteContext(resource.getProject());
		
		if (context == primeContext) {
			return getPropertyProvider().getCachedRemoteObject(resource);
		}
		return null;
	}
	
	public void setCachedRemoteObject(IResource resource, Object remoteObject) {
		IRemoteContext context = getRemoteContext(resource.getProject());
		setCachedRemoteObject(resource, remoteObject, context);
	}
	
	/**
	 * Writes to the provider cache only when the given context is the same object as the primary
	 * context; for other contexts the call does nothing.
	 */
	public void setCachedRemoteObject(IResource resource, Object remoteObject,
			IRemoteContext context) {
		
		IRemoteContext primeContext = getRemoteContext(resource.getProject());
		
		if (context == primeContext) {
			getPropertyProvider().setCachedRemoteObject(resource, remoteObject);
		}
	}
	
	/**
	 * Clears the provider's cached remote object for the resource and, recursively, for every
	 * member. A CoreException from members() stops the walk silently.
	 */
	public void clearCachedRemoteObjects(IResource resource) {
		try {
			getPropertyProvider().clearCachedRemoteObject(resource);

			if (resource instanceof IContainer) {
				IContainer container = (IContainer)resource;
				IResource[] members = container.members();
				for (int i = 0; i < members.length; i++) {
					IResource member = members[i];
					clearCachedRemoteObjects(member);
				}
			}
		} catch (CoreException e) {
		}
	}
		
	private HashMap<IResource, IResource[]> getPhantomPhantomMap() {
		if (_phantomPhantomMap == null) {
			_phantomPhantomMap = new HashMap<IResource, IResource[]>();
		}
		return _phantomPhantomMap;
	}
	
	private HashMap<IProject, RemoteProjectSynchronizer> getProjectSynchronizerMap() {
		if (_projectSynchronizerMap == null) {
			_projectSynchronizerMap = new HashMap<IProject, RemoteProjectSynchronizer>();
		}
		return _projectSynchronizerMap;
	}	
	
	private RemoteProjectSynchronizer getProjectSynchronizer(IProject project) {
		HashMap<IProject, RemoteProjectSynchronizer> map = getProjectSynchronizerMap();
		return (RemoteProjectSynchronizer)map.get(project);
	}
		
	/**
	 * Stores or clears the phantom list for a container. A null list removes the entry, and it is
	 * a no-op when there is nothing stored.
	 */
	public void setPhantomResources(IContainer resource, IResource[] phantoms) {
		if (phantoms != null || hasPhantomResources(resource)) {
			HashMap<IResource, IResource[]> map = getPhantomPhantomMap();
			map.put(resource, phantoms);
			if (phantoms == null) {
				map.remove(resource);
			}
		}
	}
	
	public IResource[] getPhantomResources(IContainer resource) {
		HashMap<IResource, IResource[]> map = getPhantomPhantomMap();
		return (IResource[])map.get(resource);
	}
		
	/**
	 * A phantom is any resource handle that does not exist in the workspace.
	 */
	public boolean isPhantomResource(IResource resource) {
		return !resource.exists(); 
	}
	
	public boolean hasPhantomResources(IContainer resource) {		
		HashMap<IResource, IResource[]> map = getPhantomPhantomMap();
		IResource[] phantoms = map.get(resource);
		if (phantoms != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reconciles a container's phantom list with the workspace. A missing handle is re-fetched
	 * from the workspace root by full path and kept if still missing. A handle that now exists is
	 * dropped; if its local stamp is 0 it gets stamp -1, and a file is also marked conflicting.
	 */
	public void updatePhantoms(IContainer container) {
		if (hasPhantomResources(container)) {
			List<IResource> newPhantoms = new ArrayList<IResource>();
			boolean changed = false;
			IResource phantom;
			IResource[] phantoms = getPhantomResources(container);
			for (int p = 0; p < phantoms.length; p++) {
				phantom = phantoms[p];
				if (!phantom.exists()) {
					if (phantom instanceof IFolder) {
						phantom = phantom.getWorkspace().getRoot().getFolder(phantom.getFullPath());
					} else {
						phantom = phantom.getWorkspace().getRoot().getFile(phantom.getFullPath());					
					}
					if (!phantom.exists()) {
						newPhantoms.add(phantom);
					}
				} else {
					// A phantom that now exists locally was created since it was recorded. The -1
					// stamp makes it pending, and for files the conflict flag holds it for user
					// resolution.
					changed = true;
					long localStamp = getLocalStamp(phantom);
					if (localStamp == 0) {
						setLocalStamp(phantom, -1);
						if (phantom instanceof IFile) {
							setIsConflicting((IFile)phantom, true);
						}
					}
				} 
			}
			// The list is rewritten only when at least one phantom turned real; otherwise the
			// stored handles stay as they were.
			if (changed) {
				if (newPhantoms.size() == 0) {
					setPhantomResources(container, null);
				} else {
					setPhantomResources(container, (IResource[])newPhantoms.toArray(new IResource[newPhantoms.size()]));
				}
			}
		}
	}
	
	/**
	 * Transit flags are stored as Boolean session values, unlike the conflict and remote-update
	 * flags, which are stored as strings. inTransit and postTransit cast to Boolean, so the two
	 * storage types must not be mixed.
	 */
	public void setInTransit(IFile resource, boolean inTransit) {
		try {
			resource.setSessionProperty(_nameResourceInTransit,  new Boolean(inTransit));
		} catch (CoreException e) {
		}
	}
	
	public void setInTransit(IContainer resource, boolean inTransit) {
		try {
			resource.setSessionProperty(_nameResourceInTransit,  new Boolean(inTransit));
		} catch (CoreException e) {
		}
	}
	
	public void setPostTransit(IFile resource, boolean postTransit) {
		try {
			resource.setSessionProperty(_nameResourcePostTransit,  new Boolean(postTransit));
		} catch (CoreException e) {
		}
	}
	
	public void setPostTransit(IContainer resource, boolean postTransit) {
		try {
			resource.setSessionProperty(_nameResourcePostTransit,  new Boolean(postTransit));
		} catch (CoreException e) {
		}
	}
	
	/**
	 * Stamp for the project's primary context. Stamp values: 0 means new locally (not on the
	 * remote), -1 means pending push, and any other value is the local timestamp recorded at the
	 * last sync point.
	 */
	public long getLocalStamp(IResource resource) {
		IRemoteContext primaryContext = getRemoteContext(resource.getProject());
		return getLocalStamp(resource, primaryContext);
	}
	
	/**
	 * Skips the write when there is no primary context or the primary is the local project
	 * context, since the project's own folder has no sync state.
	 */
	public void setLocalStamp(IResource resource, long timestamp) {
		IRemoteContext primaryContext = getRemoteContext(resource.getProject());
		if (primaryContext != null && !primaryContext.isLocalProjectContext()) {
		  setLocalStamp(resource, primaryContext, timestamp);
		}
	}
	
	public long getRemoteStamp(IResource resource) {
		IRemoteContext primaryContext = getRemoteContext(resource.getProject());
		return getRemoteStamp(resource, primaryContext);
	}
	
	public void setRemoteStamp(IResource resource, long timestamp) {
		IRemoteContext primaryContext = getRemoteContext(resource.getProject());
		if (!primaryContext.isLocalProjectContext()) {
		  setRemoteStamp(resource, primaryContext, timestamp);
		}
	}
	
	/**
	 * Returns -1 for projects and when there is no primary context. For the primary context it
	 * tries the provider cache first; if that gives -1, or for other contexts, it reads the
	 * UPLOADTIMESTAMPS entry keyed by the resource's location.
	 */
	public long getLocalStamp(IResource resource, IRemoteContext context) {
		long timestamp = -1;
		if (resource instanceof IProject) {
			return timestamp;
		}
		
		IRemoteContext primaryContext = getRemoteContext(resource.getProject());
		if (primaryContext == null) {
			return timestamp;
		}
		long cachedProperty = -1;
		boolean isPrimaryContext = primaryContext.equals(context);
		if (isPrimaryContext) {
			timestamp = _propertyProvider.getLocalStamp(resource);
			cachedProperty = timestamp;
		}
	
		if (timestamp == -1) { 
			IPropertySet propertySet = context.getPropertySet();
			if (propertySet != null) {
				IPropertySet uploadTimeStampsSet = propertySet.getPropertySet(UPLOADTIMESTAMPS);
				if (uploadTimeStampsSet != null && resource.getLocation() != null) {
					String strValue = uploadTimeStampsSet.getPropertyValue(resource.getLocation().toString());
					if (strValue != null) {
						timestamp = Long.parseLong(strValue);
						// A stored value for the primary context that differs from the provider
						// cache is written back, so the next read is served from the cache.
						if (isPrimaryContext && (timestamp != cachedProperty)) {
							_propertyProvider.setLocalStamp(resource, timestamp);
						}
					}
				}
			}
		}
		
		return timestamp;		
	}
	
	/**
	 * Records an upload stamp for the given context. The primary context also updates the provider
	 * cache. Every context writes the UPLOADTIMESTAMPS entry keyed by file-system location,
	 * creating the set if needed, and the change is committed through a delayed profile job.
	 */
	public void setLocalStamp(IResource resource, IRemoteContext context, long timestamp) {
		IRemoteContext primaryContext = getRemoteContext(resource.getProject());
		if (primaryContext == null) {
			return;
		}
		
		boolean isPrimaryContext = primaryContext.equals(context);
		if (isPrimaryContext) {
			_propertyProvider.setLocalStamp(resource, timestamp);
		}
		
		IPropertySet propertySet = context.getPropertySet();
		if (propertySet != null) {
			IPropertySet uploadTimeStampsSet = propertySet.getPropertySet(UPLOADTIMESTAMPS);
			if (uploadTimeStampsSet == null) {
				uploadTimeStampsSet = propertySet.createPropertySet(UPLOADTIMESTAMPS);
			}
			
			boolean needsCommit = false;
			
			if (resource.getLocation() != null) {
				String path = resource.getLocation().toString();
				String timestampStr = String.valueOf(timestamp);
				uploadTimeStampsSet.addProperty(path, timestampStr);
				needsCommit = true;
			}

			// For a non-primary context, the resource's workspace full path is added once to the
			// ';'-separated CHANGED_OUT_OF_CONTEXT list. For example, "/P/a.c" plus "/P/b.c" gives
			// "/P/a.c;/P/b.c", and adding "/P/a.c" again changes nothing.
			if (!isPrimaryContext) {
				String fileStr = resource.getFullPath().toString();
				IProperty changedOutOfContext = propertySet.getProperty(CHANGED_OUT_OF_CONTEXT);
				if (changedOutOfContext == null) {
					changedOutOfContext = propertySet.addProperty(CHANGED_OUT_OF_CONTEXT, fileStr);
				} else {
					String changedFiles = changedOutOfContext.getValue();
					if (changedFiles != null) {
						boolean found = false;
						String[] filesList = changedFiles.split(";"); //$NON-NLS-1$
						for (int i = 0; i < filesList.length && !found; i++) {
							String fileName = filesList[i];
							if (fileStr.equals(fileName)) {
								found = true;
							}
						}
						if (!found) {
							if (changedFiles.length() == 0) {
								changedFiles = fileStr;
							} else {
								changedFiles = new StringBuilder(changedFiles).append(';').append(fileStr).toString();
							}
							changedOutOfContext.setValue(changedFiles);
							needsCommit = true;
						}
					}					
				}
			}
			
			// The commit is deferred and coalesced per profile by commitProfile.
			if (needsCommit) {
				commitProfile(context.getContextSubSystem().getSystemProfile());
			}
		}
	}
	
	/**
	 * Counterpart of getLocalStamp for download stamps, with 0 as the default. For the primary
	 * context, a value read from DOWNLOADTIMESTAMPS is always written back to the provider cache.
	 */
	public long getRemoteStamp(IResource resource, IRemoteContext context) {
		long timestamp = 0;
		IRemoteContext primaryContext = getRemoteContext(resource.getProject());
		if (primaryContext == null) {
			return timestamp;
		}

		boolean isPrimaryContext = primaryContext.equals(context);
		if (isPrimaryContext) {
			timestamp = _propertyProvider.getRemoteStamp(resource);
		}

		if (timestamp == 0) { 
			IPropertySet propertySet = context.getPropertySet();
			if (propertySet != null) {
				IPropertySet downloadTimeStampsSet = propertySet.getPropertySet(DOWNLOADTIMESTAMPS);
				if (downloadTimeStampsSet != null && resource.getLocation() != null) {
					String strValue = downloadTimeStampsSet.getPropertyValue(resource.getLocation().toString());
					if (strValue != null) {
						timestamp = Long.parseLong(strValue);
						
						if (isPrimaryContext) {
							_propertyProvider.setRemoteStamp(resource, timestamp);
						}
					}
				}
			}
		}
		
		return timestamp;
	}
	
	/**
	 * Records a download stamp. It updates the provider cache when the context is primary, always
	 * writes the DOWNLOADTIMESTAMPS entry, and always requests a profile commit.
	 */
	public void setRemoteStamp(IResource resource, IRemoteContext context, long timestamp) {
		IRemoteContext primaryContext = getRemoteContext(resource.getProject());
		if (primaryContext == null) {
			return;
		}

		if (primaryContext.equals(context)) {
			_propertyProvider.setRemoteStamp(resource, timestamp);
		}
		
		IPropertySet propertySet = context.getPropertySet();
		IPropertySet downloadTimeStampsSet = propertySet.getPropertySet(DOWNLOADTIMESTAMPS);
		if (downloadTimeStampsSet == null) {
			downloadTimeStampsSet = propertySet.createPropertySet(DOWNLOADTIMESTAMPS);
		}
		
		if (resource.getLocation() != null) {
			String path = resource.getLocation().toString();
			String timestampStr = String.valueOf(timestamp);
			downloadTimeStampsSet.addProperty(path, timestampStr);
		}

		commitProfile(context.getContextSubSystem().getSystemProfile());
	}
	
	/**
	 * Returns the container's members minus ignored files and folders, plus the phantoms that are
	 * not among the real members.
	 */
	protected IResource[] getMembers(IContainer container) throws CoreException {
		IResource[] members = container.members();
		getPreferenceManager();
		
		List<IResource> memberList = new ArrayList<IResource>();
		
		for (int i = 0; i < members.length; i++) {
			IResource member = members[i];
			if (member instanceof IFile) {
				if (!isIgnoreFile((IFile)member)) {
					memberList.add(member);
				}
			} else if (member instanceof IContainer) {
				if (!isIgnoreFolder((IContainer)member)) {
					memberList.add(member);
				}
			} else {
				memberList.add(member);
			}
		}
		
		// A phantom equal to a real member means it now exists locally, so updatePhantoms runs to
		// reconcile the stored list.
		if (hasPhantomResources(container)) {
			boolean stalePhantoms = false;
			IResource[] phantoms = getPhantomResources(container);
			for (int p = 0; p < phantoms.length; p++) {
				IResource phantom = phantoms[p];
				if (!memberList.contains(phantom)) {
					memberList.add(phantom);
				} else {
					stalePhantoms = true;
				}
			}
			if (stalePhantoms) {
				updatePhantoms(container);
			}
		}
		
		return (IResource[])memberList.toArray(new IResource[memberList.size()]);	
	}
	
	/**
	 * Computes a folder's combined status by walking its members recursively and setting flags.
	 * The final status follows a fixed priority: in transit, post transit, conflict, remote
	 * update, phantom, pending, new local, and otherwise in sync. With checkRemote it queries the
	 * remote and updates stamps as it goes, so the call has side effects.
	 */
	protected String getContainedStatus(IContainer container, boolean checkRemote, IProgressMonitor monitor) {
		boolean containsPending = false;
		boolean containsNewLocal = false;
		boolean containsConflict = false;
		boolean containsInTransit = false;
		boolean containsPostTransit = false;
		boolean containsRemoteUpdate = false;
		boolean containsNewRemote = false;
		boolean containsPhantom = false;
	
		String containedStatus = RESOURCE_STATUS_IN_SYNC;
		
		IRemoteProjectPropertyProvider propertyProvider = getPropertyProvider();
		try {
			IResource[] members = getMembers(container);
			boolean isConnected = true;
			boolean containerDoesntExistRemotely = false;
			
			if (isIgnoreFolder(container)) {
				return containedStatus;
			}
			
			// With checkRemote, the cached remote object is dropped before existence is tested. A
			// folder missing remotely gets stamp 0 (new local), and an existing folder still at 0
			// is moved to -1.
			if (checkRemote) {
				propertyProvider.clearCachedRemoteObject(container);
				containerDoesntExistRemotely = !existsRemotely(container);
				if (containerDoesntExistRemotely) {
					containsNewLocal = true;
					setLocalStamp(container, 0);
				} else {
				  long ts = getLocalStamp(container);
				  if (ts == 0) {
					 setLocalStamp(container, -1);
				  }
				}
			} else {
				// Without checkRemote, a stored stamp of 0 alone marks the folder as missing
				// remotely.
				long ts = getLocalStamp(container);
				if (ts == 0) {
					containerDoesntExistRemotely = true;
					containsNewLocal = true;
				}
			}
			
			if (containerDoesntExistRemotely) {
				if (members != null) {
					for (int i = 0; i < members.length; i++) {
						IResource member = members[i];
					}
				}
			}
			
			// Stops early if the monitor is canceled, returning a status from the members seen so
			// far.
			for (int i = 0; i < members.length && !monitor.isCanceled(); i++) {
				IResource member = members[i];
				if (member instanceof IContainer) {
					if (!isIgnoreFolder((IContainer)member)) {
						if (containerDoesntExistRemotely) {
							containsNewLocal = true;
							containedStatus = RESOURCE_STATUS_NEW_LOCAL; 
							getContainedStatus((IContainer)member, checkRemote, monitor);
						} else {
							// Phantom subfolders count as new remote without recursing. Otherwise
							// the subfolder's own status is mapped onto the matching flag.
							if (isPhantomResource(member)) {
								containedStatus = RESOURCE_STATUS_NEW_REMOTE;
							} else {
								containedStatus = getContainedStatus((IContainer)member, checkRemote, monitor);
							}
							if (containedStatus.length() > 0) {
								containsConflict = containedStatus.equals(RESOURCE_STATUS_CONFLICT);
								if (containsConflict) {
									containsPending = true;
								} else {
									containsInTransit = containedStatus.equals(RESOURCE_STATUS_IN_TRANSIT);
									containsPostTransit = containedStatus.equals(RESOURCE_STATUS_POST_TRANSIT);
									if (containsInTransit) {
										containsPending = true;
									} else if (containsPostTransit) {
										containsPending = true;
									} else if (containedStatus.equals(RESOURCE_STATUS_REMOTE_UPDATE)) {
										containsRemoteUpdate = true;
									} else if (containedStatus.equals(RESOURCE_STATUS_NEW_REMOTE)) {
										containsNewRemote = true;
									} else if (containedStatus.equals(RESOURCE_STATUS_NEW_LOCAL)) {
										containsNewLocal = true;
									} else {
										containsPending = containedStatus.equals(RESOURCE_STATUS_PENDING);
									} 
								}
							}
						}
					}
				} else {
					// Files are checked in order: in transit, post transit, phantom, conflict
					// flag, then the stamp logic. Ignored files add nothing to the result.
					IFile file = (IFile)member;
					boolean thisFileContainsPending = false;
					if (!isIgnoreFile(file, checkRemote)) {
						if (containerDoesntExistRemotely) {
							containsNewLocal = true;
							long ts = getLocalStamp(file);
							if (ts != 0) {
								setLocalStamp(file, 0);
							}
						} else {
							if (inTransit(file)) {
								containsInTransit = true;
							} else if (postTransit(file)) {
								containsPostTransit = true;							
							} else {
								if (isPhantomResource(member)) {
									containsPhantom = true;
								} else {
									if (isConflicting(file)) {
										containsConflict = true;
									} else {
										// Stamp 0 (new local): with checkRemote, a file that now
										// exists remotely becomes a conflict if its remote
										// timestamp differs from the stored download stamp.
										// Otherwise it becomes pending, and either way the stamp
										// moves to -1. For example, stored remote 500 and actual
										// 700 give conflict.
										long localSyncpointStamp = getLocalStamp(member);
										if (localSyncpointStamp == 0) {
											if (checkRemote) {
												propertyProvider.clearCachedRemoteObject(member);
												containsNewLocal = !existsRemotely(member);
												if (!containsNewLocal) {
													long actualRemoteTimestamp = getActualRemoteTimestamp(file);
													long storedRemoteTimestamp = getRemoteStamp(file);
													if (actualRemoteTimestamp != storedRemoteTimestamp) {
														setIsConflicting(file, true);
														setLocalStamp(member, -1);
														containsConflict = true;
													} else {
														thisFileContainsPending = true;
														containsPending = true;
														setLocalStamp(member, -1);											
													}
												}
											} else {
												containsNewLocal = true;
											}
										} else if (localSyncpointStamp == -1) {
											// Stamp -1 (pending): with a remote check, a file that
											// is now missing remotely reverts to new local with
											// stamp 0. A changed remote timestamp only sets the
											// file's conflict flag and leaves this folder's flags
											// unchanged.
											if (!containsConflict) {
												containsConflict = isConflicting(file);
											}
											if (!containsConflict) {
												thisFileContainsPending = true;
												containsPending = true;
												if (checkRemote && isConnected) {
													propertyProvider.clearCachedRemoteObject(member);
													if (existsRemotely(member)) {
														long actualRemoteTimestamp = getActualRemoteTimestamp(file);
														long storedRemoteTimestamp = getRemoteStamp(file);
														if (actualRemoteTimestamp != storedRemoteTimestamp) {
															setIsConflicting(file, true);
														}
													} else {
														containsNewLocal = true;
														setLocalStamp(member, 0);
													}
												}
											}
										} else {
											// Real sync stamp: the file is pending when its
											// current local timestamp differs from the stored one,
											// and a conflict when it is also flagged conflicting
											// or has a remote update.
											if (hasRemoteUpdate(file)) {
												containsRemoteUpdate = true;
											}
											long localCurrentStamp = getActualLocalStamp(member);
											if (localCurrentStamp != localSyncpointStamp) {
												thisFileContainsPending = true;
												containsPending = true;
												if (!containsConflict) {
													containsConflict = isConflicting(file) || hasRemoteUpdate(file);
												}
											}
											// With a remote check, a file missing remotely reverts
											// to stamp 0. A changed remote timestamp sets the
											// remote-update flag, plus the conflict flag when the
											// file is also pending locally.
											if (checkRemote && isConnected) {	
												if (isConnected(member)) {
													propertyProvider.clearCachedRemoteObject(member);
													boolean doesntExistRemotely = !existsRemotely(member);
													if (doesntExistRemotely) {
														containsNewLocal = true;
														setLocalStamp(member, 0);
													} else {
														long actualRemoteTimestamp = getActualRemoteTimestamp(file);
														long storedRemoteTimestamp = getRemoteStamp(file);
														if (actualRemoteTimestamp != storedRemoteTimestamp) {
															setHasRemoteUpdate(file, true);
															containsRemoteUpdate = true;
															if (thisFileContainsPending) {
																setIsConflicting(file, true);
															}
														}
													}
												} else {
													// Once a connection check fails, isConnected stays
													// false and remote checks are skipped for the
													// remaining members of this folder.
													isConnected = false;
												}
											}
										}
									}
								}
								if ((thisFileContainsPending || containsRemoteUpdate) && 
										getResourceStatus(file, false).equals(RESOURCE_STATUS_IN_SYNC)) {
									thisFileContainsPending = false;
								}
							}
						}
					}	
				}
			}
		} catch (CoreException e) {
		}
		
		// Priority order: in transit beats post transit, which beats conflict, then remote update.
		// Phantom children give new remote when the folder itself is a phantom or a subfolder was
		// new remote, and remote update otherwise. Pending comes before new local.
		if (containsInTransit) {
			containedStatus = RESOURCE_STATUS_IN_TRANSIT; 
		} else if (containsPostTransit) {
			containedStatus = RESOURCE_STATUS_POST_TRANSIT; 
		} else if (containsConflict) {
			containedStatus = RESOURCE_STATUS_CONFLICT;
		} else if (containsRemoteUpdate) {
			containedStatus = RESOURCE_STATUS_REMOTE_UPDATE;
		} else if (containsPhantom) {
			if (isPhantomResource(container)) {
				containedStatus = RESOURCE_STATUS_NEW_REMOTE;
			} else if (containsNewRemote) {
				containedStatus = RESOURCE_STATUS_NEW_REMOTE;
			} else {
				containedStatus = RESOURCE_STATUS_REMOTE_UPDATE;
			}
		} else if (containsPending) {
			containedStatus = RESOURCE_STATUS_PENDING;
		} else if (containsNewLocal) {
			containedStatus = RESOURCE_STATUS_NEW_LOCAL;
		}
		return containedStatus;
	}
	
	/**
	 * Current local modification time, compared with the stored sync stamp to detect local edits.
	 */
	protected long getActualLocalStamp(IResource resource) {
		long stamp = resource.getLocalTimeStamp();
		return stamp;
	}
	
	/**
	 * Current remote modification time for the resource, compared with the stored download stamp
	 * to detect remote changes.
	 */
	protected abstract long getActualRemoteTimestamp(IResource resource);
	
	
	/**
	 * Drops the stored local checksum so it is recomputed after the local edit.
	 */
	public void localFileChanged(IFile file) {
		getPropertyProvider().setLocalChecksum(file, null);
	}
	
	/**
	 * Asks the first connector service of the host behind the project's primary context whether it
	 * is connected.
	 */
	protected boolean isConnected(IResource resource) {
		IProject project = resource.getProject();
		IRemoteContext remoteLocation = getRemoteContext(project);
		IHost host = getHostForContext(remoteLocation);		
		return host.getConnectorServices()[0].isConnected();
	}
	
	/**
	 * Reads the Boolean session flag; an unset flag or a read error counts as false. postTransit
	 * works the same way with its own key.
	 */
	public boolean inTransit(IFile resource) {
		try {
			Boolean inTransitFlag = (Boolean)resource.getSessionProperty(_nameResourceInTransit);
			if (inTransitFlag == null) {
				return false;
			}
			return inTransitFlag.booleanValue();
		} catch (CoreException e) {
		}
		return false;
	}
	
	public boolean inTransit(IContainer resource) {
		try {
			Boolean inTransitFlag = (Boolean)resource.getSessionProperty(_nameResourceInTransit);
			if (inTransitFlag == null) {
				return false;
			}
			return inTransitFlag.booleanValue();
		} catch (CoreException e) {
		}
		return false;
	}
	
	public boolean postTransit(IFile resource) {
		try {
			Boolean postTransitFlag = (Boolean)resource.getSessionProperty(_nameResourcePostTransit);
			if (postTransitFlag == null) {
				return false;
			}
			return postTransitFlag.booleanValue();
		} catch (CoreException e) {
		}
		return false;
	}
	
	public boolean postTransit(IContainer resource) {
		try {
			Boolean postTransitFlag = (Boolean)resource.getSessionProperty(_nameResourcePostTransit);
			if (postTransitFlag == null) {
				return false;
			}
			return postTransitFlag.booleanValue();
		} catch (CoreException e) {
		}
		return false;
	}

	/**
	 * Conflict and remote-update flags are stored as "true"/"false" strings and cast to String
	 * here, so they must be set only through the matching setters.
	 */
	public boolean isConflicting(IFile resource) {
		try {
			String isConflictingFlag = (String)resource.getSessionProperty(_nameResourceIsConflicting);
			if (isConflictingFlag == null) {
				return false;
			}
			return isConflictingFlag.equals(TRUE);
		} catch (CoreException e) {
		}
		return false;
	}
	
	public void setIsConflicting(IFile resource, boolean isConflicting) {
		try {
			resource.setSessionProperty(_nameResourceIsConflicting, isConflicting ? TRUE : FALSE);
		} catch (CoreException e) {
		}
	}
	
	public boolean hasRemoteUpdate(IFile resource) {
		try {
			String hasRemoteUpdateFlag = (String)resource.getSessionProperty(_nameResourceHasRemoteUpdate);
			if (hasRemoteUpdateFlag == null) {
				return false;
			}
			return hasRemoteUpdateFlag.equals(TRUE);
		} catch (CoreException e) {
		}
		return false;
	}
	
	public void setHasRemoteUpdate(IFile resource, boolean hasRemoteUpdate) {
		try {
			resource.setSessionProperty(_nameResourceHasRemoteUpdate, hasRemoteUpdate ? TRUE : FALSE);
		} catch (CoreException e) {
		}
	}
	
	/**
	 * Fires an event built with code 1 after each RSE init phase. getResourceStatus registers this
	 * listener while RSE is not yet initialized.
	 */
	public void phaseComplete(int phase) {
		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
	}
		
	public String getResourceStatus(IResource resource, boolean checkRemote) {
		return getResourceStatus(resource, checkRemote, new NullProgressMonitor());
	}
	
	/**
	 * Returns one status constant for a resource. Before RSE init phase 1 is complete, projects
	 * whose type is not PROJECT_TYPE_LOCAL, and projects with no context or only the local project
	 * context all report in sync.
	 */
	public String getResourceStatus(IResource resource, boolean checkRemote, IProgressMonitor monitor) {
		// The listener is registered at most once, and phaseComplete later fires an event, so
		// statuses reported as in sync here can be queried again.
		if (!RSECorePlugin.isInitComplete(1)) {
			if (!_isRSEInitCompleteListener) {
				RSECorePlugin.addInitListener(this);
				_isRSEInitCompleteListener = true;
			} 
			return RESOURCE_STATUS_IN_SYNC;
		}

		IProject project = resource.getProject();
		
		// getProjectType may return null when no provider is set, so initialize must have
		// installed one before this runs.
		if (!getProjectType(project).equals(PROJECT_TYPE_LOCAL)) {
			return RESOURCE_STATUS_IN_SYNC;
		}
		
		IRemoteContext context = getRemoteContext(project);
		if (context == null || context.isLocalProjectContext()) {
			return RESOURCE_STATUS_IN_SYNC;
		}
		if (resource instanceof IFile) {
			IFile file = (IFile)resource;
			
			if (isIgnoreFile(file)) {
				return RESOURCE_STATUS_IN_SYNC;
			}
			
			if (inTransit(file)) {
				return RESOURCE_STATUS_IN_TRANSIT;
			}
			
			if (postTransit(file)) {
				return RESOURCE_STATUS_POST_TRANSIT;
			}
			
			if (isConflicting(file)) {
				return RESOURCE_STATUS_CONFLICT;
			}
						
			if (isPhantomResource(file)) {
				return RESOURCE_STATUS_NEW_REMOTE;
			}
			
			// Files are classified by stamp: 0 means new local, -1 means pending, and any other
			// value is compared with the current local timestamp.
			long ts = getLocalStamp(resource);
			if (ts == 0) {
				return RESOURCE_STATUS_NEW_LOCAL;
			} else if (ts == -1) {
				// A pending file that matches one of its parent's phantom handles reports in
				// transit. With checkRemote, a file missing remotely reverts to stamp 0 and new
				// local.
				IContainer parent = resource.getParent();
				if (hasPhantomResources(parent)) {
					IResource[] phantoms = getPhantomResources(parent);
					for (int p = 0; p < phantoms.length; p++) {
						IResource phantom = phantoms[p];
						if (phantom.equals(resource)) {
							return RESOURCE_STATUS_IN_TRANSIT;
						}
					}
				}
				if (checkRemote && !existsRemotely(resource)) {
					setLocalStamp(resource, 0);
					return RESOURCE_STATUS_NEW_LOCAL;					
				}
				return RESOURCE_STATUS_PENDING;
			}
			// A local edit since the last sync: a recorded remote update makes it a conflict, and
			// an ignored parent makes it in sync. With checkRemote, a changed remote timestamp
			// also makes it a conflict. For example, stored 1000, actual 1200 and an unchanged
			// remote gives pending.
			long ats = getActualLocalStamp(resource);
			if (ats != ts) {
				if (hasRemoteUpdate(file)) {
					return RESOURCE_STATUS_CONFLICT;
				} else if (isIgnoreFolder(file.getParent())) {
					return RESOURCE_STATUS_IN_SYNC;	
				} else if (checkRemote) {
					if (!existsRemotely(resource)) {
						setLocalStamp(resource, 0);
						return RESOURCE_STATUS_NEW_LOCAL;
					}
					long actualRemoteTimestamp = getActualRemoteTimestamp(file);
					long storedRemoteTimestamp = getRemoteStamp(file);
					if (actualRemoteTimestamp != storedRemoteTimestamp) {
						return RESOURCE_STATUS_CONFLICT;
					}
				}
				return RESOURCE_STATUS_PENDING;
			}
			// No local edit: the status is remote update if the flag is set or, with checkRemote,
			// the remote timestamp moved; otherwise in sync.
			if (hasRemoteUpdate(file)) {
				return RESOURCE_STATUS_REMOTE_UPDATE;
			}
			if (checkRemote) {
				long actualRemoteTimestamp = getActualRemoteTimestamp(file); 
				long storedRemoteTimestamp = getRemoteStamp(file);
				if (actualRemoteTimestamp != storedRemoteTimestamp) {
					return RESOURCE_STATUS_REMOTE_UPDATE;
				}
			}
			return RESOURCE_STATUS_IN_SYNC;
		} else {
			// Folders report in sync if ignored and new remote if phantom; otherwise
			// getContainedStatus computes the status.
			IContainer container = (IContainer)resource;
			if (isIgnoreFolder(container)) {
				return RESOURCE_STATUS_IN_SYNC;	
			}
			if (isPhantomResource(container)) {
				return RESOURCE_STATUS_NEW_REMOTE;
			}
			String status = getContainedStatus(container, checkRemote, monitor);
			return status;
		}
	}
	
	/**
	 * Delegates to the provider; returns null when none is set.
	 */
	public String getProjectType(IProject project) {
		if (_propertyProvider != null) {
			return _propertyProvider.getProjectType(project);
		}
		
		return null;
	}
	
	public void setProjectType(IProject project, String projectType) {
		if (_propertyProvider != null) {
			_propertyProvider.setProjectType(project, projectType);
		}
	}
	
	/**
	 * Copies each marker into a child property set of problemsSet named by the marker ID, with its
	 * resource full path under "resource". String values that parse as int and Integer values are
	 * stored with the integer property type, other strings as plain text, and values of any other
	 * type are not stored.
	 */
	protected void storeMarkers(IMarker[] markers, IPropertySet problemsSet) throws CoreException{
		for (int i = 0; i < markers.length; i++) {
				IMarker marker = markers[i];
				IResource resource = marker.getResource();
				String resourceStr = resource.getFullPath().toString();
				String idStr = new StringBuilder().append(marker.getId()).toString();
				IPropertySet markerProp = problemsSet.getPropertySet(idStr );
				if (markerProp == null) {
					markerProp = problemsSet.createPropertySet(idStr);
				}					
				markerProp.addProperty("resource", resourceStr ); //$NON-NLS-1$
				Map attributes = marker.getAttributes();
				if (attributes != null) {
					Set set = attributes.keySet();
					String[] keyset = (String[])set.toArray(new String[set.size()]);
					Object[] values = marker.getAttributes(keyset);
					for (int attrIndex = 0; attrIndex < values.length; attrIndex++) {
						String key = keyset[attrIndex];
						// Two attribute keys are left out and never copied into the stored marker.
						if (key != null
								&& (!key.equals("relatedProjects")) //$NON-NLS-1$
								&& (!key.equals("org.eclipse.ui.views.markers.path"))) //$NON-NLS-1$
						{
							Object value = values[attrIndex];
							if (value instanceof String) {
								boolean isInt = false;
								try {
									Integer.parseInt((String)value);
									isInt = true;
								} catch (NumberFormatException e) {
								}
								
								if (isInt) {
									markerProp.addProperty(key, (String)value, PropertyType.getIntegerPropertyType());
								} else {
									markerProp.addProperty(key, (String)value);									
								}
							} else if (value instanceof Integer) {
								markerProp.addProperty(key, ((Integer)value).toString(), PropertyType.getIntegerPropertyType());
							}
						}
					}
				}				
			}
	}
	
	/**
	 * Moves the project's problem markers, at any depth, and its external markers into the
	 * context's "Problems" set. It first empties any existing child sets, then deletes the moved
	 * markers from the workspace and requests a commit. Errors are swallowed.
	 */
	protected void storeMarkersInContext(IProject project, IRemoteContext context) {
		try {
			IMarker[] markers = project.findMarkers("org.eclipse.core.resources.problemmarker", true, IResource.DEPTH_INFINITE);
			IMarker[] externalMarkers = ExternalMarkerUtil.findMarkers(project);
			
			IPropertySet contextProperties = context.getPropertySet();
			IPropertySet problemsSet = contextProperties.getPropertySet("Problems");
			if (problemsSet != null) {
				IPropertySet[] sets = problemsSet.getPropertySets();
				for (int i = 0; i < sets.length; i++) {
					problemsSet.removePropertySet(sets[i].getName());
				}				
			} else {
				problemsSet = contextProperties.createPropertySet("Problems");
			}
			
			if (markers.length > 0) {
				storeMarkers(markers, problemsSet);
				project.deleteMarkers("org.eclipse.core.resources.problemmarker", true, IResource.DEPTH_INFINITE);
			}
			if (externalMarkers.length > 0) {
				storeMarkers(externalMarkers, problemsSet);
				ExternalMarkerUtil.deleteMarkers(project);
			}
			commitProfile(context.getContextSubSystem().getSystemProfile());
		} catch(CoreException e) {			
		}
	}
	
	/**
	 * Re-creates markers from stored property sets. Each attribute is converted according to its
	 * property type code, and lineNumber and message are pulled out to match existing external
	 * markers. Sets whose resource path no longer resolves in the workspace are skipped.
	 */
	protected void restoreMarkers(IProject project, IPropertySet[] markerProps) {
		for (int i = 0; i < markerProps.length; i++) {
			IPropertySet markerProp = markerProps[i];
			String resourceStr = markerProp.getPropertyValue("resource");
			if (resourceStr != null) {
				IResource resource = project.getWorkspace().getRoot().findMember(resourceStr);
				if (resource != null) {
					try {
						int line = 0;
						String message = STRING_EMPTY;
						
						String[] keys = markerProp.getPropertyKeys();
						
						Object[] attrValues = new Object[keys.length];
						for (int attrIndex = 0; attrIndex < keys.length; attrIndex++) {
							String key = keys[attrIndex];
							Object attrValue = null;
							IProperty value = markerProp.getProperty(key);
							IPropertyType type = value.getType();
							// Type code 0 stays a string except for four position and severity
							// keys, which become Integer. Code 1 becomes Integer, code 3 becomes
							// Boolean, and any other code leaves the value null.
							switch (type.getType()) {
								case 0:
									if (key.equals("severity") || key.equals("lineNumber") || key.equals("charEnd") || key.equals("charStart")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
										attrValue = new Integer(value.getValue());
									} else {
										attrValue = value.getValue();
									}
								break;
								case 1:
									attrValue = new Integer(value.getValue());
								break;
								case 3:
									attrValue = new Boolean(value.getValue());
								break;
							}
							attrValues[attrIndex] = attrValue;
							if (key.equals("lineNumber")) { //$NON-NLS-1$
								line = ((Integer)attrValue).intValue();
							}
							if (key.equals("message")) { //$NON-NLS-1$
								message = (String)attrValue;
							}
						}
						
						// A marker is external when its resource belongs to another project
						// (compared by reference). An existing matching marker is reused in that
						// case, so restoring twice does not duplicate it, and the marker is linked
						// back to this project.
						boolean externalMarker = resource.getProject() != project;						
						IMarker marker = null;
						if (externalMarker) {
							marker = ExternalMarkerUtil.findMarker(resource, message, line);
						}						
						
						if (marker == null) {
							marker = resource.createMarker("org.eclipse.core.resources.problemmarker");
							marker.setAttributes(keys, attrValues);
						}
						
						if (externalMarker) {
							ExternalMarkerUtil.addRelatedProject(marker, project);
						}
						
					} catch (CoreException e) {
						e.printStackTrace();
					}
				}				
			}
		}
	}
	
	/**
	 * Restores the stored markers and then removes the "Problems" entry from the context's
	 * properties.
	 */
	protected void restoreMarkersInContext(IProject project, IRemoteContext context) {
		IPropertySet contextProperties = context.getPropertySet();
		IPropertySet problemsSet = contextProperties.getPropertySet("Problems");
		if (problemsSet != null) {
			IPropertySet[] markerProps = problemsSet.getPropertySets();
			restoreMarkers(project, markerProps);
			contextProperties.removeProperty("Problems");		
		}
	}
	
	public void setRemoteContext(IProject project, IRemoteContext location) {
		setRemoteContext(project, location, true);
	}
	
	/**
	 * Makes location the primary context and puts it first in the context list. When the primary
	 * changes and clearData is true, the old data is cleared and markers are moved between
	 * contexts. Files changed while the context was not primary are collected from
	 * CHANGED_OUT_OF_CONTEXT, and an event with code 4 is fired if the primary changed, was first
	 * set, or the list size changed. location must be non-null.
	 */
	public void setRemoteContext(IProject project, IRemoteContext location, boolean clearData) {
		boolean switchedContext = false;
		boolean diffContexts = false;
		IRemoteContext oldLocation = null;
		// The old primary is only looked up for projects supporting multiple contexts; otherwise
		// the call is treated as a first assignment, with no data clearing or marker storing.
		if (supportsMultipleContexts(project)) {
		  oldLocation = getRemoteContext(project);
		}
		if (oldLocation != null) {
			if (!oldLocation.equals(location)) {
				if (clearData) {
					getPropertyProvider().flush();
					clearRemoteProjectData(project, false);
					switchedContext = true;
				}
			}
		}
		List<IRemoteContext> preContexts = null;
		try {
			Object object = project.getSessionProperty(_nameRemoteContexts);			
			if (object != null) {
				preContexts = (List<IRemoteContext>) object;
			}
		} catch (Exception e) {
		}
		// When leaving a local project context that was the only context, the new location's
		// upload and download stamp sets are removed, so its files start without recorded sync
		// points.
		if (oldLocation != null && oldLocation.isLocalProjectContext()) {
			if (preContexts != null && (preContexts == null || preContexts.size() == 1)) {
				IPropertySet propertySet = location.getPropertySet();
				if (propertySet != null) {
					IPropertySet uploadTimeStampsSet = propertySet.getPropertySet(UPLOADTIMESTAMPS);
					if (uploadTimeStampsSet != null) {
						propertySet.removePropertySet(UPLOADTIMESTAMPS);
					}
					IPropertySet downloadTimeStampsSet = propertySet.getPropertySet(DOWNLOADTIMESTAMPS);
					if (downloadTimeStampsSet != null) {
						propertySet.removePropertySet(DOWNLOADTIMESTAMPS);					
					}
				}
			}
		}
		if (switchedContext && supportsBuild(project)) {
		  storeMarkersInContext(project, oldLocation);
		}
		String contextName = location.getName();
		String connection = location.getConnectionName();
		String path = location.getPath();
		IResource[] changedOutOfContextResources = null;
		List<IResource> changedFilesList = new ArrayList<IResource>();
		try {
			int oldContextNumber = 0;
			// The old list size is recorded for change detection, the list is persisted if it
			// never was, and the session cache is dropped so internalGetRemoteContexts rebuilds it
			// from persisted data.
			if (preContexts != null) {
				oldContextNumber = preContexts.size();
				String contextsHosts = project.getPersistentProperty(_nameRemoteContextsHosts);			
				if (contextsHosts == null) {
					internalSaveRemoteContextsInfo(project, preContexts);
				}				
				project.setSessionProperty(_nameRemoteContexts, null);
			}
			List<IRemoteContext> contexts = internalGetRemoteContexts(project);
			project.setPersistentProperty(_namePrimaryRemoteContextID, location.getID());
			project.setPersistentProperty(_namePrimaryRemoteContextName, contextName);
			project.setPersistentProperty(_namePrimaryConnectionName, connection);
			project.setPersistentProperty(_namePrimaryRemoteFilePath, path);
			project.setSessionProperty(_namePrimaryRemoteContext, location);
			if (contexts == null) {
				contexts = new ArrayList<IRemoteContext>();
			}
			// The backwards loop removes any copy of location, plus local project contexts when
			// the project type is not PROJECT_TYPE_LOCAL, and location is then inserted at index
			// 0. For example, [B, A] with location A becomes [A, B].
			for (int c = (contexts.size() - 1); c >= 0; c--) {
				IRemoteContext context = (IRemoteContext)contexts.get(c);
				if (context.equals(location)) {
					contexts.remove(context);
				} else if (context.isLocalProjectContext() &&
						!getProjectType(project).equals(PROJECT_TYPE_LOCAL)) {
					contexts.remove(context);
				}
			}
			contexts.add(0, location);
			internalSaveRemoteContextsInfo(project, contexts);
			int newContextNumber = contexts.size();
			if (oldContextNumber != newContextNumber) {
				diffContexts = true;
			}
			
			if ((switchedContext || oldLocation == null) && supportsBuild(project)) {
			  restoreMarkersInContext(project, location);
			}
			
			// Files written for this context while it was not primary are resolved from workspace
			// paths, keeping those that still exist, for the change event. The list is emptied and
			// committed so they are reported only once.
			IPropertySet propertySet = location.getPropertySet();
			if (propertySet != null) {
				IProperty changedOutOfContext = propertySet.getProperty(CHANGED_OUT_OF_CONTEXT);
				if (changedOutOfContext != null) {
					String changedFiles = changedOutOfContext.getValue();
					if (changedFiles.length() > 0) {
						String[] fileList = changedFiles.split(";"); //$NON-NLS-1$
						if (fileList.length > 0) {
							for (int i = 0; i < fileList.length; i++) {
								String resourceStr = fileList[i];
								IResource resource = project.getWorkspace().getRoot().findMember(resourceStr);
								if (resource != null && resource.exists()) {
									changedFilesList.add(resource);
								}
							}
						}
						changedOutOfContext.setValue("");
						commitProfile(location.getContextSubSystem().getSystemProfile());
					}
				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
		if (changedFilesList.size() > 0) {
			changedOutOfContextResources = (IResource[])changedFilesList.toArray(new IResource[changedFilesList.size()]);
		}		
		// The event carries the project, new and old contexts, and the changed-out-of-context
		// files (null when there are none).
		if (switchedContext || oldLocation == null || diffContexts) {
			RemoteProjectResourceChangeNotifier.getInstance().fireEvent(
					new RemoteProjectResourceChangeEvent(4,
							                             project,
							                             location,
							                             changedOutOfContextResources,
							                             oldLocation),
							                             false);
		}
	}
	
	/**
	 * Only the path is persisted; getAlternateRemoteContext later pairs it with the primary
	 * connection name, so the alternate is assumed to be on the same connection.
	 */
	public void setAlternateRemoteContext(IProject project, IRemoteContext location) {
		String path = location.getPath();
		try {
			project.setPersistentProperty(_nameAlternateRemoteFilePath, path);
			project.setSessionProperty(_nameAlternateRemoteLocation, location);
		} catch (CoreException e) {
		}
	}
		
	public void setIsIgnoreFolder(IContainer folder, boolean ignore) {
		getPropertyProvider().setIsIgnoreFolder(folder, ignore);
	}
	
	/**
	 * A folder is ignored if it or any ancestor below the project is flagged in the provider. For
	 * example, flagging "bin" makes "bin/x/y" ignored; the project itself is checked only for its
	 * own flag.
	 */
	public boolean isIgnoreFolder(IContainer folder) {
		boolean ignored = getPropertyProvider().isIgnoreFolder(folder);
		if (!ignored && !(folder instanceof IProject)) {
			IContainer parent = folder.getParent();
			while (!ignored && !(parent instanceof IProject)) {
				ignored = getPropertyProvider().isIgnoreFolder(parent);
				parent = parent.getParent();
			}
		}
		return ignored;
	}

	public void setIsIgnoreFile(IFile file, boolean ignore) {
		getPropertyProvider().setIsIgnoreFile(file, ignore);
	}
	
	public boolean isIgnoreFile(IFile file) {
		return isIgnoreFile(file, false);
	}
	
	/**
	 * A file is ignored if the preference manager's patterns match it, if it is flagged in the
	 * provider, or if its parent folder chain is ignored, checked in that order.
	 */
	public boolean isIgnoreFile(IFile file, boolean checkRemote) {
		boolean ignored = getPreferenceManager().isIgnoredFile(file);
		if (!ignored) {		
  		  ignored = getPropertyProvider().isIgnoreFile(file);
		  if (!ignored) {
		  	IContainer parent = file.getParent();
		  	ignored = isIgnoreFolder(parent);
		  }
		}
		return ignored;
	}
	
	public String getRemoteEncoding(IResource resource) {
		try {
			String encoding = resource.getPersistentProperty(_nameRemoteEncoding);
			return encoding;
		} catch (CoreException e) {
		}
		return null;
	}
	
	/**
	 * A null encoding removes the persistent property.
	 */
	public void setRemoteEncoding(IResource resource, String encoding) {
		try {
			resource.setPersistentProperty(_nameRemoteEncoding, encoding);
		} catch (CoreException e) {
		}
	}
	
	public Object getRemoteObjectForResource(IResource resource, IProgressMonitor monitor) {
		return getRemoteObjectForResource(resource, false, monitor);
	}
	
	public Object getRemoteObjectForResource(IResource resource, boolean fresh, IProgressMonitor monitor) {
		IProject project = resource.getProject();
		IRemoteContext context = getRemoteContext(project);
		return getRemoteObjectForResource(resource, context, fresh, monitor);
	}
	
	public Object getRemoteObjectForResource(IResource resource, IRemoteContext context, IProgressMonitor monitor) {
		return getRemoteObjectForResource(resource, context, false, monitor);
	}
	
	public IStatus upload(IFile[] files, IProgressMonitor monitor) throws SystemMessageException {
		return upload(files, false, monitor);
	}
	
	/**
	 * Uploads one file at a time, checking for cancellation before each and reporting one work
	 * unit per file. A cancel returns CANCEL_STATUS with the earlier uploads already done, and a
	 * SystemMessageException stops the loop and propagates.
	 */
	public IStatus upload(IFile[] files, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException {
		for (int i = 0; i < files.length; i++) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			upload(files[i], context, monitor);
			monitor.worked(1);
		}
		return Status.OK_STATUS;
	}
	
	public IStatus upload(IFile[] files, boolean allContexts, IProgressMonitor monitor) throws SystemMessageException {
		for (int i = 0; i < files.length; i++) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			upload(files[i], allContexts, monitor);
			monitor.worked(1);
		}
		return Status.OK_STATUS;
	}
	
	public IStatus upload(IFile file, IProgressMonitor monitor) throws SystemMessageException {
		return upload(file, false, monitor);
	}
	
	public IStatus createContainers(IContainer[] resources, IProgressMonitor monitor) throws SystemMessageException {
		return createContainers(resources, false, monitor);
	}
	
	public IStatus createContainers(IContainer[] resources, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException {
		for (int i = 0; i < resources.length; i++) {
			if (monitor.isCanceled()) {
				return Status.CANCEL_STATUS;
			}
			createContainer(resources[i], context, monitor);
			monitor.worked(1);
		}
		return Status.OK_STATUS;
	}
	
	public IStatus createContainer(IContainer resource, IProgressMonitor monitor) throws SystemMessageException {
		return createContainer(resource, false, monitor);
	}
	
	/**
	 * Creates all containers in each context of the first resource's project, reporting one work
	 * unit per context. The resources are assumed to share one project, and an empty or null array
	 * returns OK without doing anything.
	 */
	public IStatus createContainers(IContainer[] resources, boolean allContexts, IProgressMonitor monitor) throws SystemMessageException {
		if (resources != null && resources.length > 0) {
		    IProject project = resources[0].getProject();
			IRemoteContext[] contexts = getRemoteContexts(project);

			for (int i = 0; i < contexts.length; i++) {
				if (monitor.isCanceled()) {
					return Status.CANCEL_STATUS;
				}
				createContainers(resources, contexts[i], monitor);
				monitor.worked(1);
			}
		}
		return Status.OK_STATUS;
	}
	
	/**
	 * Registers a job that holds back every pending profile commit until it is unblocked or
	 * reaches state Job.NONE.
	 */
	public void blockProfileCommit(IRemoteProjectJob job) {
		synchronized (_profileCommitBlockingJobs) {
			if (!_profileCommitBlockingJobs.contains(job)) {
				_profileCommitBlockingJobs.add(job);
			}
		}
	}
	
	public void unblockProfileCommit(IRemoteProjectJob job) {
		synchronized (_profileCommitBlockingJobs) {
			if (_profileCommitBlockingJobs.contains(job)) {
				_profileCommitBlockingJobs.remove(job);
			}
		}
	}
	
	/**
	 * Prunes blocking jobs that have reached Job.NONE, then reports whether any remaining blocking
	 * job involves the project.
	 */
	public boolean isBusy(IProject project) {
		synchronized (_profileCommitBlockingJobs) {
			for (int i = _profileCommitBlockingJobs.size() -1; i >= 0; i--) {
				IRemoteProjectJob j = _profileCommitBlockingJobs.get(i);
				if (j.getState() == Job.NONE) {
					_profileCommitBlockingJobs.remove(j);
				} else {
					if (j.hasProject(project)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Coalesces commits: if a job is already pending for the profile, nothing happens. Otherwise a
	 * new job runs after a 5000 ms delay, so a burst of stamp writes within that window leads to
	 * one profile commit.
	 */
	protected void commitProfile(ISystemProfile profile) {
		synchronized (_profileCommitJobs) {
			if (!_profileCommitJobs.containsKey(profile)) {
				CommitProfileJob job = new CommitProfileJob(profile);
				_profileCommitJobs.put(profile, job);
				job.schedule(5000);
			}
		}
	}
	
	/**
	 * Runs every pending commit job on the caller's thread while holding the map lock. Keys are
	 * copied first because run removes its own entry, and other threads calling commitProfile
	 * block until this returns.
	 */
	protected void forceCommits(IProgressMonitor monitor) {
		synchronized (_profileCommitJobs) {
			ISystemProfile[] set = _profileCommitJobs.keySet().toArray(new ISystemProfile[0]);
			for (int i = 0; i < set.length; i++) {
				ISystemProfile key = set[i];
				if (key != null) {
					CommitProfileJob job = (CommitProfileJob) _profileCommitJobs.get(key);
					job.run(monitor);					
				}
			}
		}
	}

	/**
	 * Uses the project's primary context, which must exist.
	 */
	public void setContextVariable(IProject project, String name, String value) {
		IRemoteContext context = getRemoteContext(project);
		context.setVariable(name, value);
	}
	
	public void setContextVariable(IRemoteContext context, String name, String value) {
		context.setVariable(name, value);
	}
	
	public String getContextVariable(IProject project, String name) {
		IRemoteContext context = getRemoteContext(project);
		return context.getVariable(name);
	}
	
	public String getContextVariable(IRemoteContext context, String name) {
		return context.getVariable(name);
	}
	
	/**
	 * Only projects of type PROJECT_TYPE_LOCAL delete remotely. The file's stamp on the primary
	 * context is set to -1 (pending) before the delete; other project types get CANCEL_STATUS.
	 */
	public IStatus delete(IResource file, IProgressMonitor monitor) throws SystemMessageException {
		IProject project = file.getProject();
		if (getProjectType(project).equals(PROJECT_TYPE_LOCAL)) {
			IRemoteContext context = getRemoteContext(project);
			setLocalStamp(file, context, -1);
			return delete(file, context, monitor);
		} else {
			return Status.CANCEL_STATUS;			
		}
	}
	
	/**
	 * Each getRemoteObjectsForResources overload returns an array parallel to the input, with one
	 * lookup per resource.
	 */
	public Object[] getRemoteObjectsForResources(
			IResource[] resources, boolean fresh,
			IProgressMonitor monitor) {
		
		Object[] results = new Object[resources.length];
		for (int i = 0; i < resources.length; i++) {
			results[i] = getRemoteObjectForResource(resources[i], fresh, monitor);
		}
		return results;
	}
	
	public Object[] getRemoteObjectsForResources(
			IResource[] resources, IProgressMonitor monitor) {
		Object[] results = new Object[resources.length];
		for (int i = 0; i < resources.length; i++) {
			results[i] = getRemoteObjectForResource(resources[i], monitor);
		}
		return results;
	}
	
	public Object[] getRemoteObjectsForResources(
			IResource[] resources, IRemoteContext context,
			boolean fresh, IProgressMonitor monitor) {
		Object[] results = new Object[resources.length];
		for (int i = 0; i < resources.length; i++) {
			results[i] = getRemoteObjectForResource(resources[i], context, fresh, monitor);
		}
		return results;
	}
	
	public Object[] getRemoteObjectsForResources(
			IResource[] resources, IRemoteContext context,
			IProgressMonitor monitor) {
		Object[] results = new Object[resources.length];
		for (int i = 0; i < resources.length; i++) {
			results[i] = getRemoteObjectForResource(resources[i], context, monitor);
		}
		return results;
	}
	
	
	/**
	 * Creates the folder locally if it does not exist, forcing the create and marking it local;
	 * creation errors are swallowed.
	 */
	public void createLocalContainer(IFolder folder, Object rmtObject,
			IProgressMonitor monitor) {
		if (!folder.exists()) {
			try {
				folder.create(true, true, monitor);
			} catch (CoreException e) {
			}
		}
	}
	
	/**
	 * Returns the first context that stands for the project's own folder, or null.
	 */
	public IRemoteContext getLocalContext(IProject project) {
		for (IRemoteContext context : getRemoteContexts(project)) {
			if (context.isLocalProjectContext()) {
				return context;
			}
		}
		return null;
	}
	
	/**
	 * Reads the persistent offline flag; unset, non-string or unreadable values count as online.
	 */
	public boolean isOffline(IProject project) {
		try {
		Object obj = project.getPersistentProperty(_nameIsOffline);
		if (obj == null || !(obj instanceof String)) {
			return false;
		}
		return ((String)obj).equals(TRUE);
	} catch (CoreException e) {
		e.printStackTrace();
	}
  return false;
	}
	
	public void setIsOffLine(IProject project, boolean flag) {
		try {
		  project.setPersistentProperty(_nameIsOffline, flag ? TRUE : FALSE);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
