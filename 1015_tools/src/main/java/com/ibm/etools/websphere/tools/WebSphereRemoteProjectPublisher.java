/*
 * Publishes Eclipse project resources to a remote server over a connection, lists the project's
 * remote files as remote resources, and deletes remote files. The constructor runs init, which
 * decides the project type (EAR, Web, EJB or application client), the module folder, the parent
 * EAR and the remote root under /installedApps. getMappedLocation, getRemoteResources and publish
 * all read that shared state. getMappedLocation turns a workspace resource into a remote path, and
 * publish sends each resource to that path. getRemoteResources builds a listing that
 * convertToRemoteResources turns into a tree of RemoteFolder and RemoteResource objects.
 */
package com.ibm.etools.websphere.tools;

import com.ibm.etools.appclient.appclientproject.ApplicationClientNatureRuntime;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.rft.api.IConnection;
import com.ibm.etools.rft.api.RemoteFile;
import com.ibm.etools.server.tools.IRemoteResource;
import com.ibm.etools.server.tools.RemoteFolder;
import com.ibm.etools.server.tools.RemoteResource;
import com.ibm.etools.server.tools.ServerException;
import com.ibm.etools.server.tools.model.IProjectPublisher;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.websphere.tools.util.ApplicationExtModifier;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.wft.util.AbstractJavaMOFNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntime;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

/**
 * Helper object to manage physical resources on remote servers.
 */

public class WebSphereRemoteProjectPublisher implements IProjectPublisher {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	/**
	 * Used for every remote list, send and delete call. When null, delete, publish and
	 * getRemoteResources throw ServerException once their null-argument checks pass, before any
	 * remote work.
	 */
	private transient IConnection connection;

	private IProject project;
	private ServerConfiguration config;
	/**
	 * Set once by init from getRemotePath and left null when no path is found, for example for a
	 * module whose configuration defines no parent EAR.
	 */
	private IPath remoteRootDir;
	/**
	 * Parent EAR of a Web, EJB or application client module, as defined by the configuration;
	 * getMappedLocation uses it to place root-level jars under that EAR's installed directory.
	 */
	private EARNatureRuntime containingEarRuntime;
	/**
	 * Set by init only when the project has an EAR nature.
	 */
	private EARNatureRuntime projectEarRuntime;
	/**
	 * Local directory under which publish builds the temporary EAR extension tree; when null, the
	 * extension file is sent like any other EAR file.
	 */
	private String tempDirectory;
	/** Project types. */
	private static final int UNKNOWN_PROJECT = 0;
	/**
	 * init checks natures in this order, so a project with an EAR nature is an EAR project even if
	 * it also has another nature.
	 */
	private static final int EAR_PROJECT = 1;
	private static final int WEB_PROJECT = 2;
	private static final int EJB_PROJECT = 3;
	private static final int APP_CLIENT_PROJECT = 4;

	/** Project type. */
	private int projType = UNKNOWN_PROJECT;

	/** Name of the folder for Web/EJB modules. */
	private IPath moduleFolder = null;

	/**
	 * Matched against the end of each top-level project member's full path, so that the remote
	 * copy of the module's imported-classes jar is listed too.
	 */
	private static final String MODULE_IMPORTED_JAR_TOKEN = "imported_classes.jar"; //$NON-NLS-1$

	// statuses
	protected static final Status publishStatus = new Status(Status.OK, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-PublishSuccess"), null);
	protected static final Status deleteStatus = new Status(Status.OK, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-DeleteSuccess"), null);

	/**
	 * init runs last, so project and config are assigned before the type and remote root are
	 * derived from them.
	 */
	public WebSphereRemoteProjectPublisher(IProject project, IConnection connection, ServerConfiguration config, String tempDirectory) {
		super();
		this.project = project;
		this.connection = connection;
		this.config = config;
		this.tempDirectory = tempDirectory;
		init();
	}

	/**
	 * Adds remote folders for every segment of the given directory that has not been seen yet.
	 * 
	 * @param folder com.ibm.etools.rft.api.RemoteFile
	 * @param addedFolders java.util.Hashtable
	 * @param list java.util.List
	 */
	private RemoteFolder addFolderToList(RemoteFile folder, Hashtable addedFolders, List list) {
		// Returns the folder for the last path segment, or null when the input is null or not a
		// directory.
		RemoteFolder lastFolder = null;

		if (folder == null || !folder.isDirectory())
			return lastFolder;

		// For a path a/b/c the keys are a, a/b and a/b/c; each is looked up in addedFolders, so a
		// shared prefix yields a single RemoteFolder.
		Path path = new Path(folder.getPath());
		String[] segments = path.segments();
		String parentKey = null;
		RemoteFolder parentFolder = null;

		// Create any unknown containers between the project and the file.
		for (int i = 0; i < segments.length; i++) {
			// Construct the key
			if (parentKey == null)
				parentKey = segments[i];
			else
				parentKey = parentKey + "/" + segments[i];
			// Have we seen this yet?
			lastFolder = (RemoteFolder) addedFolders.get(parentKey);
			if (lastFolder == null) {
				// Chained to the parent found or created on the previous segment, so the
				// RemoteFolder objects form a tree that mirrors the path.
				lastFolder = new RemoteFolder(parentFolder, segments[i], folder.getLastModified());
				// The leading slash lets the key compare with the absolute remote root. Example
				// with root /installedApps/app/web.war: /installedApps is a prefix of the root and
				// is not listed; the root itself is listed only for non-EAR projects;
				// /installedApps/app/web.war/WEB-INF is listed.
				IPath tmpPath = new Path("/").append(parentKey);

				// folders above the remote root are not listed; for non-EAR projects the remote root itself is
				if (!tmpPath.isPrefixOf(getRemoteRoot()) || projType != EAR_PROJECT && tmpPath.equals(getRemoteRoot()))
					list.add(lastFolder);
				// Every folder is cached, listed or not, so later files can still attach to it as
				// a parent.
				addedFolders.put(parentKey, lastFolder);
			}
			parentFolder = lastFolder;
		}
		return lastFolder;
	}

	/**
	 * Convert Remote files to remote resources
	 * @param files the remote files
	 */
	public List convertToRemoteResources(RemoteFile[] files) {
		// Null input gives null, not an empty list; null entries in the array are skipped.
		if (files == null)
			return null;
		Hashtable createdFolders = new Hashtable();
		List resources = new ArrayList();
		IRemoteResource lastAddedResource = null;
		RemoteFile remoteFile;
		int size = files.length;
		for (int i = 0; i < size; i++) {
			remoteFile = files[i];
			if (remoteFile == null)
				continue;
			if (remoteFile.isDirectory()) {
				// Cache keys carry no leading slash, so a raw path with one misses here;
				// addFolderToList is then called again, and its per-segment lookup keeps it from
				// creating duplicate folders.
				if (createdFolders.get(remoteFile.getPath()) == null)
					addFolderToList(remoteFile, createdFolders, resources);
			} else {
				// Separators are normalised and the leading slash removed, so the parent path
				// matches the cache keys.
				String path = remoteFile.getPath().replace(File.separatorChar, '/');
				if (path.startsWith("/"))
					path = path.substring(1);
				String filename = path;
				RemoteFolder lastFolder = null;
				int index = path.lastIndexOf("/");
				// A file at the top level has no slash and gets a null parent folder.
				if (index > 0) {
					String parentPath = path.substring(0, index);
					filename = path.substring(index + 1);
					// Have we seen this yet?
					lastFolder = (RemoteFolder) createdFolders.get(parentPath);
					// Parent not built yet: look ahead from the current entry for a directory
					// entry with exactly that path, so the folder takes that entry's timestamp.
					if (lastFolder == null) {
						// Search ahead and see if we have the full map?
						for (int j = i; lastFolder == null && j < size; j++) {
							path = files[j].getPath().replace(File.separatorChar, '/');
							if (path.startsWith("/"))
								path = path.substring(1);
							if (path.equals(parentPath)) {
								lastFolder = addFolderToList(files[j], createdFolders, resources);
							}
						}
						// Default
						if (lastFolder == null) {
							// No matching directory entry was found, so one is made for the
							// parent, with the file's own modification time.
							lastFolder = addFolderToList(new RemoteFile(parentPath, true, 0L, remoteFile.getLastModified()), createdFolders, resources);
						}
					}
				}

				// The name comes from the remote file, not from the computed filename.
				lastAddedResource = new RemoteResource(lastFolder, remoteFile.getFilename(), remoteFile.getLastModified());

				resources.add(lastAddedResource);
			}
		}
		return resources;
	}

	/**
	 * Delete project remote files.
	 *
	 * @param resource the remote resources to delete
	 */
	public IStatus[] delete(final IRemoteResource[] resource, IProgressMonitor monitor) throws ServerException {
		if (Logger.isLog())
			Logger.println(1, this, "delete()", "Deleting resources.");
		// A null array returns null rather than an empty status array.
		if (resource == null)
			return null;
		// throw exception if there is no connection
		if (connection == null) {
			Logger.println(2, this, "delete()", "Cannot delete resource because no connection is available.");
			throw new ServerException((IStatus) new Status(IStatus.WARNING, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("E-DeleteNoRFTConnection"), null));
		}

		// delete each file
		IStatus[] status = new Status[resource.length];
		String pluginId = "com.ibm.etools.websphere.tools";
		// A one-element array is reused, so each resource is deleted in its own request and gets
		// its own status.
		String[] files = new String[1];
		for (int i = 0; i < resource.length; i++) {
			files[0] = resource[i].getPath().toString();
			try {
				IStatus[] statusArray = connection.deleteFiles(files);
				if (statusArray != null) {
					// Only the first status is read, because exactly one file was sent.
					IStatus statusStatus = statusArray[0];
					// Errors are lowered to warnings. Example: an ERROR with message m becomes a
					// WARNING with the same message and exception.
					if (statusStatus.getSeverity() == IStatus.ERROR) {
						status[i] = new Status(IStatus.WARNING, pluginId, 0, statusStatus.getMessage(), statusStatus.getException());
					} else {
						status[i] = statusArray[0];
					}
				} else {
					status[i] = new Status(IStatus.WARNING, pluginId, 0, WebSpherePlugin.getResourceStr("L-DeleteFileFailed", files[0]), null);
				}

				if (Logger.isLog())
					Logger.println(1, null, null, "Deleting resources success: " + files[0]);
			} catch (IOException ioe) {
				// An IOException is recorded for this file only, and the loop goes on to the next
				// resource.
				status[i] = new Status(IStatus.WARNING, pluginId, 0, WebSpherePlugin.getResourceStr("L-DeleteFileFailed", files[0]), ioe);
				Logger.println(2, this, "delete()", "Error in deleting resource: " + files[0], ioe);
			}
		}
		return status;
	}

	/**
	 * Returns the mapped location for the given resource.
	 * 
	 * @param resource org.eclipse.core.resources.IResource
	 */
	public IPath getMappedLocation(IResource resource) {
		// Stays null when the resource has no mapping; mapSubFolders and publish rely on that
		// result.
		IPath mappedLocation = null;

		IPath resourceProjectPath = resource.getProjectRelativePath();
		if (projType == EAR_PROJECT) {
			// The project itself has no segments and is not mapped. Example:
			// META-INF/application.xml maps to the remote root plus META-INF/application.xml.
			if (resourceProjectPath != null && resourceProjectPath.segmentCount() > 0) {
				mappedLocation = getRemoteRoot().append(resourceProjectPath);
			}
		} else if (projType == WEB_PROJECT || projType == EJB_PROJECT || projType == APP_CLIENT_PROJECT) {
			// Example: with module folder webApplication and root /installedApps/app/web.war,
			// webApplication/WEB-INF/web.xml loses one segment and maps to
			// /installedApps/app/web.war/WEB-INF/web.xml. Otherwise only a .jar directly in the
			// project root maps, to /installedApps/<parent EAR name>/<jar>, and only when a parent
			// EAR is known.
			if (moduleFolder != null && moduleFolder.isPrefixOf(resourceProjectPath)) {
				// within the module folder, map to remote root
				int segments = moduleFolder.segmentCount();
				mappedLocation = getRemoteRoot().append(resourceProjectPath.removeFirstSegments(segments));
			} else if (resourceProjectPath.segmentCount() == 1 && "jar".equals(resource.getFileExtension()) && containingEarRuntime != null) {
				// jars at the project root go into the installed parent EAR
				mappedLocation = new Path("/").append("installedApps").append(containingEarRuntime.getProject().getName()).append(resource.getName());
			}
		}
		if (Logger.isDetailedLog())
			Logger.println(1, this, "getMappedLocation()", "Mapped: " + resource.getFullPath() + ", to: " + mappedLocation);
		return mappedLocation;
	}

	/**
	 * Returns the remote location of this project.
	 * 
	 * @param project org.eclipse.core.resources.IProject
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 */
	private String getRemotePath(IProject project, ServerConfiguration config) {
		// Reads projType, so init must set the type first. Returns null when project or config is
		// null, when the type is unknown, or when a module has no defined parent EAR.
		String remotePath = null;
		if (project != null && config != null) {
			if (projType == EAR_PROJECT)
				remotePath = "/installedApps/" + ((IResource) project).getName();
			else if (projType == WEB_PROJECT || projType == EJB_PROJECT || projType == APP_CLIENT_PROJECT) {
				EARNatureRuntime earProject = config.getDefinedParentEar(project);
				if (earProject != null) {
					// The module sits inside its EAR's directory at the module URI; for example,
					// EAR project app and URI web.war give /installedApps/app/web.war.
					String uri = J2EEProjectsUtil.getModuleURI(earProject, project);
					remotePath = "/installedApps/" + ((IResource) ((AbstractJavaMOFNatureRuntime) earProject).getProject()).getName() + "/" + uri;
				}
			}
		}
		return remotePath;
	}

	/**
	 * Return a List of IRemoteResources for this publisher. This list is all of the files
	 * that are currently on the server.
	 * @return java.util.List
	 */
	public List getRemoteResources(IProgressMonitor monitor) throws ServerException {
		// throw exception if there is no connection
		if (connection == null) {
			throw new ServerException((IStatus) new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("E-ListNoRFTConnection"), null));
		}

		RemoteFile[] remFiles = null;
		IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
		pm.beginTask(WebSpherePlugin.getResourceStr("L-ProgressGettingRemoteFileList"), 100);
		try {
			// Module project: the result is the listing under the remote root, plus the remote
			// root entry itself and any remote copy of the imported-classes jar.
			if (projType != EAR_PROJECT) {
				List jarLocs = new ArrayList();
				// The remote root entry is added beside its listing, so the root folder also
				// appears in the converted result.
				RemoteFile jar = connection.getRemoteFile(getRemoteRoot().toString());
				if (jar != null)
					jarLocs.add(jar);
				RemoteFile[] rootFiles = connection.listDirectory(getRemoteRoot().toString(), true);
				try {
					// Only top-level members are scanned; a CoreException while reading them is
					// ignored, and the listing goes ahead without the jar.
					IResource[] files = ((IContainer) project).members();
					if (files != null) {
						String moduleJarName = MODULE_IMPORTED_JAR_TOKEN;
						for (int i = 0, length = files.length; i < length; i++) {
							if (files[i].getFullPath().toString().endsWith(moduleJarName)) {
								String jarLoc = getMappedLocation(files[i]).toString();
								if (jarLoc != null) {
									try {
										// The jar is added only if it exists remotely; a failure
										// is logged and skipped, so one bad lookup does not stop
										// the listing.
										if (connection.exists(jarLoc))
											jarLocs.add(connection.getRemoteFile(jarLoc));
									} catch (Exception e) {
										Logger.println(2, this, "getRemoteResources()", "Error in getting module jar mapped location", e);
									}
								}
							}
						}
					}
				} catch (CoreException e) {
					//ignore
				}
				// Listed entries come first and extra entries after; for example, 3 listed files
				// and 2 extra entries give an array of 5. convertToRemoteResources looks ahead
				// from each file's index for its parent.
				if (jarLocs.size() > 0) {
					if (rootFiles != null) {
						remFiles = new RemoteFile[rootFiles.length + jarLocs.size()];
						int index = 0;
						for (int i = 0, length = rootFiles.length; i < length; i++)
							remFiles[index++] = rootFiles[i];
						Iterator iterator = jarLocs.iterator();
						while (iterator.hasNext())
							remFiles[index++] = (RemoteFile) iterator.next();
					} else {
						remFiles = new RemoteFile[jarLocs.size()];
						jarLocs.toArray(remFiles);
					}
				} else
					remFiles = rootFiles;
			} else {
				// EAR project: files directly in the root, plus the full META-INF tree
				RemoteFile[] rootFiles = connection.listDirectory(getRemoteRoot().toString(), false);
				RemoteFile[] metaInfFiles = connection.listDirectory(getRemoteRoot() + "/" + "META-INF", true);
				List files = new ArrayList();
				if (rootFiles != null) {
					// Root directories are dropped and so are files ending in
					// .imported_classes.jar, so only plain root-level files and the META-INF tree
					// are kept.
					String importedJarStr = ".imported_classes.jar";
					for (int i = 0; i < rootFiles.length; i++) {
						if (!rootFiles[i].isDirectory()) {
							String path = rootFiles[i].getPath();
							if (!path.endsWith(importedJarStr))
								files.add(rootFiles[i]);
						}
					}
				}
				if (metaInfFiles != null) {
					for (int i = 0; i < metaInfFiles.length; i++) {
						files.add(metaInfFiles[i]);
					}
				}
				remFiles = new RemoteFile[files.size()];
				files.toArray(remFiles);
			}

			// convert RemoteFiles to RemoteResources
			List resources = null;
			// A null array gives an empty list, not null.
			if (remFiles != null)
				resources = convertToRemoteResources(remFiles);
			else
				resources = new ArrayList();

			if (Logger.isLog()) {
				String projName = ((IResource) project).getName();

				Logger.println(1, this, "getRemoteResources()", "\nThe list of resources for project \"" + projName + "\" is:");

				Iterator i = resources.iterator();
				while (i.hasNext()) {
					RemoteResource resource = (RemoteResource) i.next();
					Logger.println(1, null, null, resource.getPath().toString());
				}
				Logger.println(1, null, null, "");
			}

			return resources;
		} catch (IOException ioe) {
			// Any IOException from the remote calls becomes a ServerException with error severity.
			throw new ServerException((IStatus) new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("E-CannotListRemoteFiles"), ioe));
		}
	}

	/**
	 * Returns the remote root directory.
	 * 
	 * @return org.eclipse.core.runtime.IPath
	 */
	protected IPath getRemoteRoot() {
		// Null when init found no remote path.
		return remoteRootDir;
	}

	/**
	 * Sets the type, the module folder, the parent EAR and then the remote root; the remote root
	 * is derived last because getRemotePath reads projType.
	 */
	private void init() {
		if (EARNatureRuntime.hasRuntime(project)) {
			projType = EAR_PROJECT;
			projectEarRuntime = (EARNatureRuntime) EARNatureRuntime.getRuntime(project);
		} else if (WebNatureRuntime.hasRuntime(project)) {
			projType = WEB_PROJECT;
			WebNatureRuntime nature = (WebNatureRuntime) WebNatureRuntime.getRuntime(project);
			// Project-relative path of the module server root; getMappedLocation strips it from
			// resource paths.
			moduleFolder = ((IResource) nature.getModuleServerRoot()).getProjectRelativePath();
		} else if (EJBNatureRuntime.hasRuntime(project)) {
			projType = EJB_PROJECT;
			EJBNatureRuntime nature = (EJBNatureRuntime) EJBNatureRuntime.getRuntime(project);
			moduleFolder = ((IResource) nature.getModuleServerRoot()).getProjectRelativePath();
		} else if (ApplicationClientNatureRuntime.hasRuntime(project)) {
			// No module folder is set for application clients, so getMappedLocation maps only
			// their root-level jars.
			projType = APP_CLIENT_PROJECT;
		}

		// Without a configuration, containingEarRuntime stays null and root-level jars stay
		// unmapped.
		if ((projType == WEB_PROJECT || projType == EJB_PROJECT || projType == APP_CLIENT_PROJECT) && config != null)
			containingEarRuntime = config.getDefinedParentEar(project);

		String remotePath = getRemotePath(project, config);
		if (remotePath != null) {
			remoteRootDir = new Path(remotePath);
		}

		if (Logger.isLog())
			Logger.println(1, this, "init()", "Initializing project publisher: project=" + ((IResource) project).getName() + ", projType=" + projType + ", remoteRootDir=" + remoteRootDir);
	}

	/**
	 * Returns true if the given container maps to a location.
	 * 
	 * @return boolean
	 * @param container org.eclipse.core.resources.IContainer
	 */
	public boolean mapSubFolders(IContainer container) {
		// The project always counts as mapped; any other container maps only when
		// getMappedLocation gives a path.
		if (container instanceof IProject || getMappedLocation(container) != null)
			return true;
		else
			return false;
	}

	/**
	 * Writes the application extension file, with absolute paths cleared, into
	 * installedApps/&lt;project&gt;/META-INF below the given temporary location.
	 */
	private void prepareRemoteEarConfig(IProject project, String earFileLoc) {
		// Does nothing unless the project has an EAR nature and a location is given.
		if (EARNatureRuntime.hasRuntime(project) && earFileLoc != null) {
			earFileLoc.replace(File.separatorChar, '/');
			if (!earFileLoc.endsWith("/"))
				earFileLoc = earFileLoc + "/";
			// Example: <temp>/tempEarDir becomes
			// <temp>/tempEarDir/installedApps/<project>/META-INF, which mirrors the remote layout
			// under installedApps.
			String earDirLoc = earFileLoc + "installedApps";
			earDirLoc = earDirLoc + File.separator + ((IResource) project).getName() + File.separator + "META-INF";
			FileUtil.makeDir(earDirLoc);

			// The extension data is read from the project's local META-INF folder and saved into
			// the temporary directory with absolute paths cleared.
			String fileLocation = ((IResource) project).getLocation().append("META-INF").toString();
			ApplicationExtModifier mod = new ApplicationExtModifier();
			mod.load(fileLocation);
			mod.clearAbsolutePaths();
			mod.save(new File(earDirLoc));
		}

	}

	/**
	 * Publish files to project web application.
	 *
	 * @param publishResources the resources to publish
	 */
	public IStatus[] publish(IResource[] publishResources, IProgressMonitor monitor) throws ServerException {
		Logger.println(1, this, "publish()", "Publishing resources: resource=" + publishResources + ", connection=" + connection);
		// cannot publish null resource
		if (publishResources == null)
			return null;
		// throw exception if there is no connection
		if (connection == null) {
			throw new ServerException((IStatus) new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("E-PublishNoRFTConnection"), null));
		}

		IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
		pm.beginTask(WebSpherePlugin.getResourceStr("L-ProgressPublishRemoteApplication"), 100);
		// Cancellation before any work returns null, the same as a null resource array.
		if (pm.isCanceled())
			return null;

		int entries = publishResources.length;
		Status[] jarMap = new Status[entries];

		IPath remoteRoot = getRemoteRoot();
		String pluginId = "com.ibm.etools.websphere.tools";
		IStatus[] status = new Status[entries];
		if (entries > 0) {
			// Progress is split by integer division: 3 resources add 33 each, reaching 99 before
			// done. With more than 100 resources, each step adds 0.
			int pmInterval = 100 / entries;
			for (int i = 0; i < entries; i++) {
				try {
					Exception e = null;
					IPath localPath = publishResources[i].getLocation();
					IPath remotePath = getMappedLocation(publishResources[i]);
					pm.subTask(WebSpherePlugin.getResourceStr("L-ProgressPublishingResource", publishResources[i].getFullPath().toString()));
					if (Logger.isLog())
						Logger.println(1, null, null, "Publishing resources: " + publishResources[i].getFullPath() + "...");
					// A container only gets its remote directory created; a failure is recorded as
					// an error status and the loop continues.
					if (publishResources[i] instanceof IContainer) { // create directory

						try {
							connection.createDirectory(remotePath.toString(), true);
							status[i] = new Status(IStatus.OK, pluginId, 0, WebSpherePlugin.getResourceStr("L-CreateDirectorySuccess", remotePath.toString()), null);
						} catch (IOException ioe) {
							status[i] = new Status(IStatus.ERROR, pluginId, 0, WebSpherePlugin.getResourceStr("L-CannotCreateDirectory", remotePath.toString()), ioe);
							e = ioe;
						}
					} else {
						try {
							if (projType == EAR_PROJECT) {
								// the EAR extension file is sent with absolute paths cleared, through a temporary directory

								IPath publishResourcesPath = publishResources[i].getFullPath();
								// Workspace path /<project>/META-INF/ibm-application-ext.xmi,
								// compared with the resource's full path.
								String extensionsFile = new Path("/").append(((IResource) project).getName()).append("META-INF").append("ibm-application-ext.xmi").toString();

								if (new Path(extensionsFile).equals(publishResourcesPath) && this.tempDirectory != null) {
									String earFileLoc = this.tempDirectory + File.separator + "tempEarDir";
									prepareRemoteEarConfig(project, earFileLoc);
									File earDir = new File(earFileLoc);
									if (earDir != null && earDir.exists() && earDir.isDirectory()) {
										// The temporary tree is sent with an empty remote base and
										// then deleted.
										connection.sendDirectory(earFileLoc, "", true, true, pm);
										Logger.println(1, this, "publish()", "Sent application extension xmi file: " + publishResources[i].toString());
										// clean up the temporary directory
										FileUtil.deleteDirectory(earFileLoc, true);
									}
									status[i] = new Status(IStatus.OK, pluginId, 0, WebSpherePlugin.getResourceStr("L-PublishFileSuccess", remotePath.toString()), null);

								} else {
									// any other EAR file is sent as it is
									IStatus[] statusArray = connection.sendFiles(new String[] { localPath.toString()}, new String[] { remotePath.toString()}, true);
									// For EAR files a null status array counts as success, while
									// for module files below it counts as an error.
									if (statusArray != null)
										status[i] = statusArray[0];
									else
										status[i] = new Status(IStatus.OK, pluginId, 0, WebSpherePlugin.getResourceStr("L-PublishFileSuccess", remotePath.toString()), null);
								}
							} else { // publish module resource
								IStatus[] statusArray = connection.sendFiles(new String[] { localPath.toString()}, new String[] { remotePath.toString()}, true);
								if (statusArray != null)
									status[i] = statusArray[0];
								else
									status[i] = new Status(IStatus.ERROR, pluginId, 0, WebSpherePlugin.getResourceStr("L-CannotPublishFile", remotePath.toString()), null);
							}
						} catch (IOException ioe) {
							status[i] = new Status(IStatus.ERROR, pluginId, 0, WebSpherePlugin.getResourceStr("L-CannotPublishFile", remotePath.toString()), ioe);
							e = ioe;
						} catch (Exception ex) {
							status[i] = new Status(IStatus.ERROR, pluginId, 0, WebSpherePlugin.getResourceStr("L-CannotPublishFile", remotePath.toString()), ex);
							e = ex;
						}
						if (Logger.isLog())
							Logger.println(1, null, null, (status[i].getCode() == IStatus.OK ? "Success" : "Failed"), e);
					} //end else
				} catch (Exception ex) {
					// Anything not caught inside a step is recorded as an error with the workspace
					// path, and the loop continues.
					Logger.println(1, this, "publish()", "Cannot publish the file: " + publishResources[i].getFullPath().toString(), ex);
					status[i] = new Status(IStatus.ERROR, pluginId, 0, WebSpherePlugin.getResourceStr("L-CannotPublishFile", publishResources[i].getFullPath().toString()), ex);
				}
				// Checked after each resource; a cancelled run returns the partial array with
				// later entries still null, and done is not called.
				if (pm.isCanceled())
					return status;
				pm.worked(pmInterval);
			}
		}
		if (Logger.isLog())
			Logger.println(1, this, "publish()", "Finished publishing all resources.");
		pm.done();
		return status;
	}
}
