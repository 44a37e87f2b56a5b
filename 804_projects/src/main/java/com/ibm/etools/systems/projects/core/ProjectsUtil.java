package com.ibm.etools.systems.projects.core;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.form.model.RemoteProjectType;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Helpers of the remote projects: walking a project's files and folders, walking a remote
 * context's files, creating a remote project, finding the project of a remote path.
 */
public class ProjectsUtil {

	private ProjectsUtil() {
	}

	/** Adds every file under the container (all depths) to the collection. */
	public static void getAllFiles(IContainer container, List<IFile> collection) {
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IFile)
					collection.add((IFile) members[i]);
				else if (members[i] instanceof IContainer)
					getAllFiles((IContainer) members[i], collection);
			}
		} catch (CoreException e) {
			ProjectsCorePlugin.log(e);
		}
	}

	/** Adds every folder under the container (all depths, parents before their children). */
	public static void getAllContainers(IContainer container, List<IContainer> collection) {
		try {
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++) {
				if (members[i] instanceof IContainer) {
					collection.add((IContainer) members[i]);
					getAllContainers((IContainer) members[i], collection);
				}
			}
		} catch (CoreException e) {
			ProjectsCorePlugin.log(e);
		}
	}

	/** Adds the project's files whose status with its remote project manager is pending (changed, not pushed). */
	public static void getAllPendingFiles(IProject project, List<IFile> collection) {
		IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
		if (mgr == null)
			return;
		List<IFile> all = new java.util.ArrayList<IFile>();
		getAllFiles(project, all);
		for (int i = 0; i < all.size(); i++) {
			IFile file = all.get(i);
			if (IRemoteProjectManager.RESOURCE_STATUS_PENDING.equals(mgr.getResourceStatus(file, false)))
				collection.add(file);
		}
	}

	/**
	 * Adds the remote files under the remote folder (the context's folder when it is null), all
	 * depths, to files, and the folders that hold nothing to emptyContainers. A context whose
	 * subsystem is not a file subsystem adds nothing.
	 *
	 * @throws SystemMessageException when the host can't be reached or a folder can't be listed
	 */
	public static void getAllRemoteFilesAndEmptyRemoteContainers(IRemoteContext context, Object remoteFolder, List files, List emptyContainers, IProgressMonitor monitor) throws SystemMessageException {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		if (!(context.getSubSystem() instanceof IRemoteFileSubSystem))
			return;
		IRemoteFileSubSystem ss = (IRemoteFileSubSystem) context.getSubSystem();
		IRemoteFile root = remoteFolder instanceof IRemoteFile ? (IRemoteFile) remoteFolder : ss.getRemoteFileObject(context.getPath(), monitor);
		if (root == null || !root.exists())
			return;
		if (!root.isDirectory()) {
			files.add(root);
			return;
		}
		collect(ss, root, files, emptyContainers, monitor);
	}

	/**
	 * Adds every file under the remote folder (all levels) to the list.
	 *
	 * @throws SystemMessageException when a folder can't be listed
	 */
	public static void getAllRemoteFiles(IRemoteFile folder, List<IRemoteFile> files, IProgressMonitor monitor) throws SystemMessageException {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		collect(folder.getParentRemoteFileSubSystem(), folder, files, new java.util.ArrayList<IRemoteFile>(), monitor);
	}

	private static void collect(IRemoteFileSubSystem ss, IRemoteFile folder, List files, List emptyContainers, IProgressMonitor monitor) throws SystemMessageException {
		IRemoteFile[] children = ss.list(folder, monitor);
		if (children == null || children.length == 0) {
			emptyContainers.add(folder);
			return;
		}
		for (int i = 0; i < children.length && !monitor.isCanceled(); i++) {
			if (children[i].isDirectory())
				collect(ss, children[i], files, emptyContainers, monitor);
			else
				files.add(children[i]);
		}
	}

	/**
	 * Creates and opens the project of the name, at the local location (the workspace's default
	 * when it is null or empty), with the remote Unix project nature, and makes it a project of
	 * the type on the remote location with its remote project manager.
	 */
	public static IProject createProject(IProgressMonitor monitor, String projectName, String remoteLocation, String localLocation, RemoteProjectType projectType) throws CoreException {
		if (monitor == null)
			monitor = new NullProgressMonitor();
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(projectName);
		IProjectDescription description = workspace.newProjectDescription(projectName);
		if (localLocation != null && localLocation.length() > 0)
			description.setLocation(new Path(localLocation));
		ProjectsCorePlugin plugin = ProjectsCorePlugin.getDefault();
		if (plugin != null)
			plugin.addProjectBeingCreated(project);
		try {
			if (!project.exists())
				project.create(description, new SubProgressMonitor(monitor, 1));
			else
				monitor.worked(1);
			if (!project.isOpen())
				project.open(new SubProgressMonitor(monitor, 1));
			else
				monitor.worked(1);
			RemoteUnixProjectNature.addNature(project);
			monitor.worked(1);
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
			if (mgr != null) {
				if (projectType != null)
					mgr.setProjectType(project, projectType.getRemoteProjectManagerType());
				if (remoteLocation != null && remoteLocation.length() > 0) {
					IRemoteContext context = mgr.findOrCreateRemoteContext(remoteLocation, true);
					if (context != null)
						mgr.setRemoteContext(project, context);
				}
			}
			monitor.worked(1);
		} finally {
			if (plugin != null)
				plugin.removeProjectBeingCreated(project);
		}
		return project;
	}

	/** The adapter of the object: its own (IAdaptable), else the platform's adapter manager's. */
	public static Object getAdapter(Object o, Class adapter) {
		if (o == null)
			return null;
		if (adapter.isInstance(o))
			return o;
		if (o instanceof IAdaptable) {
			Object a = ((IAdaptable) o).getAdapter(adapter);
			if (a != null)
				return a;
		}
		return Platform.getAdapterManager().getAdapter(o, adapter);
	}

	/**
	 * The open project whose remote context is on the host and holds the remote path (its path
	 * or a parent of it); null if none.
	 */
	public static IProject findAssociatedProject(IHost host, String remotePath) {
		if (host == null || remotePath == null)
			return null;
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			IProject project = projects[i];
			if (!project.isOpen())
				continue;
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
			if (mgr == null)
				continue;
			IRemoteContext context = mgr.getRemoteContext(project);
			if (context == null || context.getPath() == null || !host.getAliasName().equalsIgnoreCase(context.getConnectionName()))
				continue;
			String path = context.getPath();
			if (remotePath.equals(path) || remotePath.startsWith(path.endsWith("/") ? path : path + "/")) //$NON-NLS-1$ //$NON-NLS-2$
				return project;
		}
		return null;
	}
}
