/*
 * Keeps Eclipse projects in step with folders on a remote Unix host through RSE file subsystems.
 * It classifies a project as local, mounted or remote, maps workspace resources to remote files
 * and back, and uploads, downloads, creates and deletes remote counterparts. Sync state lives in
 * inherited per-resource storage: local and remote timestamps, conflict and remote-update flags,
 * cached remote objects and encodings. The transfer methods update that state after they run. The
 * status query refines the superclass result by checking remote existence and comparing checksums.
 * Ignore decisions made by isIgnoreFile are cached per file, and that cache is cleared through the
 * preference listener registered in the constructor.
 */
package com.ibm.etools.systems.projects.internal.core.model;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.AbstractRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.FileTypeElement;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectPreferenceManager;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectPropertyProvider;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;
import com.ibm.etools.systems.projects.core.util.NormalizingInputStream;
import com.ibm.etools.unix.core.util.RemoteFileHierarchy;
import com.ibm.etools.unix.internal.core.subsystems.UnixDStoreFileService;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.dstore.universal.miners.UniversalMessageDigest;
import org.eclipse.rse.internal.services.dstore.files.DStoreFileService;
import org.eclipse.rse.internal.services.dstore.files.DStoreHostFile;
import org.eclipse.rse.internal.subsystems.files.core.SystemFileResources;
import org.eclipse.rse.internal.subsystems.files.dstore.DStoreFile;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.clientserver.search.SystemNonRegexMatcher;
import org.eclipse.rse.services.files.IFilePermissionsService;
import org.eclipse.rse.services.files.IHostFilePermissions;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;

public class UnixRemoteProjectManager extends AbstractRemoteProjectManager implements IPropertyChangeListener
{

	/**
	 * Caches isIgnoreFile decisions per workspace file, both positive and negative. An entry is
	 * dropped when its file has no cached remote object, and propertyChange clears the whole map
	 * when the classification list preference changes.
	 */
	private HashMap<IFile, Boolean> _ignoredExecuableFilesCache = new HashMap<IFile, Boolean>();
	/**
	 * Filled lazily by getMatcherFor, with one matcher per classification element. Nothing in this
	 * class removes entries.
	 */
	private HashMap<FileTypeElement, SystemNonRegexMatcher> _executableClassificationMatchers = new HashMap<FileTypeElement, SystemNonRegexMatcher>();

	/**
	 * Constructor for UnixRemoteProjectManager
	 */
	public UnixRemoteProjectManager()
	{
		super();
		// The manager listens to the plugin preference store so that propertyChange can discard
		// cached ignore decisions when the classification list changes.
		IPreferenceStore preferenceStore = ProjectsCorePlugin.getDefault().getPreferenceStore();
		preferenceStore.addPropertyChangeListener(this);
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getPreferenceManager()
	 */
	public IRemoteProjectPreferenceManager getPreferenceManager()
	{
		return UnixRemoteProjectPreferenceManager.getInstance();
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#supportsBuild(org.eclipse.core.resources.IProject)
	 */
	public boolean supportsBuild(IProject project)
	{
		// Build support is only delegated to the preference manager for projects that carry the
		// Unix nature. Every other project gets false without the preferences being consulted.
		if (supportsProject(project))
		{
			return getPreferenceManager().supportsBuild(project);
		}

		return false;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#supportsProject(org.eclipse.core.resources.IProject)
	 */
	public boolean supportsProject(IProject project)
	{
		try
		{
			// IProject.hasNature throws CoreException for a project that does not exist or is
			// closed. The catch below turns that case, and any other exception, into "not
			// supported".
			if (!project.hasNature("com.ibm.etools.systems.projects.core.remoteunixnature"))
			{
				return false;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#supportsMultipleContexts(org.eclipse.core.resources.IProject)
	 */
	public boolean supportsMultipleContexts(IProject project)
	{
		// Only local-type projects of this nature may hold several contexts. Remote and mounted
		// projects map to their one primary location.
		if (supportsProject(project) && getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#supportsLaunch(org.eclipse.core.resources.IProject)
	 */
	public boolean supportsLaunch(IProject project)
	{
		// Launch is reported as supported for every project, whatever its nature or type.
		return true;
	}

	/**
	 * Returns the project type of the given project.  This method returns
	 * {@link #PROJECT_TYPE_MOUNTED}, {@link #PROJECT_TYPE_REMOTE}, or
	 * {@link #PROJECT_TYPE_LOCAL} depending on where the project
	 * is physically located.
	 */
	public String getProjectType(IProject project)
	{
		// The superclass keeps the type stored by setProjectType. A non-null value skips the URI
		// analysis, so the analysis runs once per project for as long as that stored value lasts.
		String type = super.getProjectType(project);
		if (type != null)
		{
			return type;
		}
		URI uri = project.getLocationURI();
		URI workspaceURI = ResourcesPlugin.getWorkspace().getRoot().getLocationURI();
		// {(scheme)}:///{(subsystem_factory_id)/connection_name/path}
		String scheme = uri.getScheme();
		// The "rse" scheme marks a project whose content is served by RSE from a remote
		// connection.
		if (scheme.equals("rse"))
		{
			type = PROJECT_TYPE_REMOTE;
		}
		else if (uri.getPath().startsWith(workspaceURI.getPath()) || !uri.getScheme().equals(workspaceURI.getScheme()))
		{
			// The check is a plain string-prefix test on paths. With workspace file:/home/u/ws,
			// the project file:/home/u/ws/p is local, file:/mnt/share/p is mounted, and a project
			// under any non-rse scheme that differs from the workspace scheme is local.
			type = PROJECT_TYPE_LOCAL;
		}
		else
		{
			type = PROJECT_TYPE_MOUNTED;
		}
		// The result is stored so the next call returns at the early exit above.
		setProjectType(project, type);
		return type;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getResourceStatus(org.eclipse.core.resources.IResource, boolean)
	 */
	public String getResourceStatus(IResource resource, boolean checkRemote)
	{
		// Same as the three-argument form, but with a monitor that reports nothing and is never
		// cancelled.
		return getResourceStatus(resource, checkRemote, new NullProgressMonitor());
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.AbstractRemoteProjectManager#getResourceStatus(org.eclipse.core.resources.IResource, boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public String getResourceStatus(IResource resource, boolean checkRemote, IProgressMonitor monitor)
	{
		String result = null;
		// Status computations for one resource are serialized. A second caller for the same
		// resource blocks until the first caller removes it from the pool at the end of this
		// method.
		boolean locked = _resourceStatusLockPool.contains(resource);
		if (locked)
		{
			_resourceStatusLockPool.waitUntilNotContained(resource);
		}
		_resourceStatusLockPool.add(resource);

		// The base status comes from the stored stamps. The branches below only refine an in-sync
		// result or a pending, remote-update or conflict result; other values pass through
		// unchanged.
		result = super.getResourceStatus(resource, checkRemote, monitor);
		if (result != null)
		{
			if (result.equals(IRemoteProjectManager.RESOURCE_STATUS_IN_SYNC))
			{
				if (checkRemote)
				{
					// check if resource still exists on remote
					if (isConnected(resource))
					{
						if (!existsRemotely(resource))
						{
							// The resource was in sync but has vanished remotely, so its local
							// stamp is zeroed and it is reported as a new local resource.
							setLocalStamp(resource, 0);
							result = IRemoteProjectManager.RESOURCE_STATUS_NEW_LOCAL;
						}
					}
				}
			}
			else if (result.equals(IRemoteProjectManager.RESOURCE_STATUS_PENDING) || result.equals(IRemoteProjectManager.RESOURCE_STATUS_REMOTE_UPDATE)
					|| result.equals(IRemoteProjectManager.RESOURCE_STATUS_CONFLICT))
			{
				if (resource instanceof IFile)
				{
					boolean hasCached = false;
					// A fresh cached remote file allows a checksum comparison even when no remote
					// check was asked for. The flag is only computed when checkRemote is false.
					if (!checkRemote)
					{
						IRemoteFile cachedFile = (IRemoteFile) getCachedRemoteObject(resource);
						hasCached = cachedFile != null && cachedFile.exists() && !cachedFile.isStale();
						// with a UI present, the cached file is not used for the checksum comparison
						if (hasCached && (Display.getDefault() != null))
						{
							// The cached-file shortcut is only kept when Display.getDefault()
							// yields null.
							hasCached = false;
						}
					}
					IRemoteFile rmtFile = (IRemoteFile) getRemoteObjectForResource((IFile) resource, monitor);
					if (rmtFile != null)
					{
						Object fsObj;
						FileServiceSubSystem ss = (FileServiceSubSystem) rmtFile.getParentRemoteFileSubSystem();
						fsObj = ss.getFileService();
						// Only the Unix DStore file service can supply remote checksums. For other
						// services the status is left unchanged.
						if (fsObj instanceof UnixDStoreFileService)
						{
							if (hasCached || checkRemote)
							{
								// When the timestamps differ but the contents hash the same, the
								// file is marked merged: flags are cleared and stamps refreshed. A
								// change event for the whole project lets listeners refresh.
								if (!checksumsDiffer((IFile) resource, monitor))
								{
									result = IRemoteProjectManager.RESOURCE_STATUS_IN_SYNC;
									markAsMerged((IFile) resource);
									RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(
											1, resource.getProject()));
								}
							}
						}
					}
				}
			}
		}
		// Releasing the resource here wakes any caller waiting in waitUntilNotContained above.
		_resourceStatusLockPool.remove(resource);

		return result;
	}

	/**
	 * Reports whether local and remote contents differ, defaulting to true. It returns true when
	 * not connected, when the remote file is missing, or when either checksum cannot be obtained.
	 * It returns false for file services other than the Unix DStore one. Both checksums are cached
	 * in the property provider, so later calls skip the remote query and the rehash.
	 */
	protected boolean checksumsDiffer(IFile resource, IProgressMonitor monitor)
	{
		boolean result = true;
		// The connection is checked without prompting. A disconnected host simply leaves the
		// result at true.
		if (isConnected(resource, false))
		{
			IRemoteFile rmtFile = (IRemoteFile) getRemoteObjectForResource(resource, monitor);
			if (rmtFile != null && rmtFile.exists())
			{
				IRemoteProjectPropertyProvider provider = getPropertyProvider();
				String parent = rmtFile.getParentPath();
				String name = rmtFile.getName();
				Object fsObj;
				FileServiceSubSystem ss = (FileServiceSubSystem) rmtFile.getParentRemoteFileSubSystem();
				fsObj = ss.getFileService();
				if (!(fsObj instanceof UnixDStoreFileService))
				{
					return false; // not supported
				}
				UnixDStoreFileService fs = (UnixDStoreFileService) fsObj;
				String rcs = provider.getRemoteChecksum(resource);
				if (rcs == null)
				{
					// The remote checksum is fetched from the service and cached. If the fetch
					// yields null, the cached value stays null and every later call queries the
					// host again.
					rcs = fs.getChecksum(parent, name, monitor);
					provider.setRemoteChecksum(resource, rcs);
				}
				if (rcs != null)
				{
					String lcs = provider.getLocalChecksum(resource);
					if (lcs == null)
					{
						InputStream in = null;
						try
						{
							in = resource.getContents();
							// Contents are treated as text only when the remote file is not binary
							// and the service also classifies the name as text. Everything else is
							// hashed as raw bytes.
							boolean isText = !rmtFile.isBinary();
							if (isText)
							{
								isText = fs.isTextName(resource.getName());
							}
							if (isText)
							{
								String sourceEncoding = resource.getCharset();
								String targetEncoding = rmtFile.getEncoding();
								boolean isWindows = !fs.isUnixStyle();
								String lineEnding = "\n"; // 0x0a
								// For a Unix-style service the target line ending becomes CRLF
								// only when Scanner.findInLine finds CRLF in the local contents.
								// Scanner.match throws IllegalStateException when the last find
								// failed, which switches the ending back to LF. A non-Unix-style
								// service keeps LF.
								if (!isWindows)
								{
									lineEnding = "\r\n"; // 0x0d 0x0a
									Scanner scanner = new Scanner(resource.getContents());
									scanner.findInLine(lineEnding);
									try
									{
										scanner.match();
									}
									catch (IllegalStateException e)
									{
										// no line breaks, release it
										lineEnding = "\n";
									}
								}
								in = new NormalizingInputStream(in, sourceEncoding, targetEncoding, lineEnding);
							}
						}
						catch (CoreException e)
						{
							// If getContents fails, in stays null and no local checksum is made,
							// so the method reports a difference. If the charset lookup fails
							// after the stream was opened, the raw stream is hashed.
							e.printStackTrace();
						}
						catch (UnsupportedEncodingException e)
						{
							// An unsupported encoding leaves in pointing at the unconverted
							// stream, so the raw bytes are hashed and compared.
							e.printStackTrace();
						}
						if (in != null)
						{
							UniversalMessageDigest md = new UniversalMessageDigest();
							// The digest reads the whole stream. The resulting string is cached,
							// so later comparisons reuse it until the provider's value is cleared.
							lcs = md.getMessageDigest(in);
							provider.setLocalChecksum(resource, lcs);
						}
					}
					if (lcs != null)
					{
						// Checksums are compared as exact strings; any difference counts as
						// changed contents.
						result = !lcs.equals(rcs);
					}
				}
			}
		}
		return result;
	}

	protected boolean isConnected(IResource resource)
	{
		// This form may prompt the user to connect when the host is disconnected.
		return isConnected(resource, true);
	}

	/**
	 * Resolves project, then primary context, then host by connection name, then file subsystem,
	 * and reports that subsystem's state. It returns false when the project no longer exists, has
	 * no context, or names an unknown connection. With prompt set, a disconnected subsystem
	 * triggers a connect prompt and the prompt's outcome is returned.
	 */
	protected boolean isConnected(IResource resource, boolean prompt)
	{
		IProject project = resource.getProject();
		if (project.exists())
		{
			IRemoteContext remoteLocation = getRemoteContext(project);
			if (remoteLocation != null)
			{
				IHost host = getHostForConnectionName(remoteLocation.getConnectionName());
				if (host != null)
				{
					IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
					boolean isConnected = ss.isConnected();
					if (!isConnected && prompt)
					{
						isConnected = ConnectUtil.promptForConnect(ss.getHost(), new NullProgressMonitor());
					}
					return isConnected;
				}
			}
		}
		return false;
	}

	/**
	 * A null context yields null. A project maps to its context root: the per-context cache is
	 * tried first, then the root is resolved from the context path, which may prompt for
	 * connection. Other resources go through getRemoteMappingFor, which honours the fresh flag.
	 * Lookup failures are swallowed and give null.
	 */
	public Object getRemoteObjectForResource(IResource resource, IRemoteContext context, boolean fresh, IProgressMonitor monitor)
	{
		if (context != null)
		{
			IRemoteFile remoteFile = null;
			if (resource instanceof IProject)
			{
				remoteFile = (IRemoteFile) getCachedRemoteObject(resource, context);
				if (remoteFile == null)
				{
					remoteFile = (IRemoteFile) getRemoteObjectForContext(context);
				}
			}
			else
			{
				try
				{
					remoteFile = getRemoteMappingFor(context, resource, fresh, monitor);
				}
				catch (SystemMessageException e)
				{
				}
			}
			return remoteFile;
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#existsRemotely(org.eclipse.core.resources.IResource)
	 */
	public boolean existsRemotely(IResource resource)
	{
		// A cached remote file that is present and not stale is trusted. Otherwise the file is
		// resolved again, which may contact the host. Nothing resolved means false.
		IRemoteFile remoteFile = (IRemoteFile) getCachedRemoteObject(resource);
		if (remoteFile == null || remoteFile.isStale())
		{
			remoteFile = (IRemoteFile) getRemoteObjectForResource(resource, new NullProgressMonitor());
		}
		if (remoteFile != null)
		{
			return remoteFile.exists();
		}
		return false;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#existsRemotely(org.eclipse.core.resources.IResource, com.ibm.etools.systems.contexts.model.IRemoteContext)
	 */
	public boolean existsRemotely(IResource resource, IRemoteContext context)
	{
		// Same rule as the single-argument form, but the cache and the lookup are scoped to the
		// given context.
		IRemoteFile remoteFile = (IRemoteFile) getCachedRemoteObject(resource, context);
		if (remoteFile == null || remoteFile.isStale())
		{
			remoteFile = (IRemoteFile) getRemoteObjectForResource(resource, context, new NullProgressMonitor());
		}
		if (remoteFile != null)
		{
			return remoteFile.exists();
		}
		return false;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getRemotePathForProject(org.eclipse.core.resources.IProject, boolean)
	 */
	public String getRemotePathForProject(IProject project, boolean includeConnection)
	{
		// Only remote-type projects are formatted here. With includeConnection, connection "dev"
		// and path /u/me/p give "(dev) /u/me/p"; without it the result is "/u/me/p".
		if (!getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_REMOTE))
		{
			return super.getRemotePathForProject(project, includeConnection);
		}
		IRemoteContext context = getRemoteContext(project);
		if (context != null)
		{
			String prefix = "";
			if (includeConnection)
			{
				prefix = '(' + context.getConnectionName() + ") ";
			}
			return prefix + context.getPath();
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getRemoteContexts(org.eclipse.core.resources.IProject)
	 */
	public IRemoteContext[] getRemoteContexts(IProject project)
	{
		if (!getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_REMOTE))
		{
			return super.getRemoteContexts(project);
		}
		// A remote project has exactly one context, its primary one. The single element is null
		// when getRemoteContext finds none.
		IRemoteContext[] contexts = new IRemoteContext[1];
		contexts[0] = getRemoteContext(project);
		return contexts;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getRemoteContext(org.eclipse.core.resources.IResource)
	 */
	public IRemoteContext getRemoteContext(IResource resource)
	{
		// For a project, the order is: the session property, then the superclass for non-remote
		// types, then a parse of the rse location URI. For any other resource, the project's
		// context path is joined with the project-relative path, and that context is not stored in
		// the subsystem.
		IRemoteContext location = null;
		if (resource instanceof IProject)
		{
			IProject project = (IProject) resource;
			try
			{
				Object object = project.getSessionProperty(_namePrimaryRemoteContext);
				if (object instanceof IRemoteContext)
				{
					location = (IRemoteContext) object;
				}
			}
			catch (CoreException e)
			{
			}
			if (location == null)
			{
				if (!getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_REMOTE))
				{
					location = super.getRemoteContext(resource);
				}
				else
				{
					// The URI host part is a host name. It is matched against RSE hosts, and the
					// matching host's alias becomes the connection name.
					URI uri = project.getLocationURI();
					// {(scheme)}:///{(subsystem_factory_id)/connection_name/path}
					if (uri != null)
					{
						String scheme = uri.getScheme();
						if ((uri != null) && (scheme != null))
						{
							if (scheme.equals("rse"))
							{
								String hostName = uri.getHost();
								IHost host = getConnectionForHostName(hostName);
								String conName = host.getAliasName();
								String uriPath = uri.getPath();
								try
								{
									// Connection name and remote path are persisted on the
									// project. Failures to persist are ignored and the context is
									// still returned.
									project.setPersistentProperty(_namePrimaryConnectionName, conName);
									project.setPersistentProperty(_namePrimaryRemoteFilePath, uriPath);
								}
								catch (CoreException e)
								{
								}
								// The context is stored in the subsystem. This branch does not set
								// the session property read above, so later calls for the project
								// parse the URI again.
								return findOrCreateRemoteContext(conName, uriPath, true);
							}
						}
					}
				}
			}
		}
		else
		{
			location = getRemoteContext(resource.getProject());
			if (location != null)
			{
				IPath workspacePath = resource.getProjectRelativePath();
				String workspacePathStr = workspacePath.toString();
				// A child path is built from the project context. For example, context path
				// /u/me/p and resource src/a.c give /u/me/p/src/a.c.
				String rmtLocation = location.getPath() + "/" + workspacePathStr; //$NON-NLS-1$
				IRemoteContext context = findOrCreateRemoteContext(location.getConnectionName(), rmtLocation, false);
				return context;

			}
		}
		return location;
	}

	public IResource getResourceForRemotePath(IProject project, String connectionName, String path)
	{
		// The lookup uses only the project's primary context; the connection name argument does
		// not take part.
		IRemoteContext projectContext = getRemoteContext(project);
		return matchLocationToPath(project, projectContext, path);
	}

	public IResource getResourceForRemotePath(String connectionName, String path)
	{
		// A transient context, not stored in the subsystem, is used to find the owning project.
		// The path is then mapped inside that project.
		IRemoteContext context = findOrCreateRemoteContext(connectionName, path, false);
		IProject project = getProjectForRemoteContext(context);
		if (project != null)
		{
			return getResourceForRemotePath(project, connectionName, path);
		}
		return null;
	}

	public IResource getResourceForRemoteResource(IProject project, Object remoteResource)
	{
		if (remoteResource instanceof IRemoteFile)
		{
			IRemoteFile remoteFile = (IRemoteFile) remoteResource;
			IRemoteContext projectContext = getRemoteContext(project);
			// Only remote files on the same host as the project's primary context are mapped.
			// isFile decides whether a file or a container is returned.
			if ((remoteFile.getHost()).equals(projectContext.getHost()))
			{
				try
				{
					return getLocalMappingFor(project, remoteFile, remoteFile.isFile(), new NullProgressMonitor());
				}
				catch (SystemMessageException e)
				{
					// ignore - cannot find local resource
				}
			}
		}
		return null;
	}

	/**
	 * Scans every workspace project of this nature whose primary context uses the same connection
	 * name, with a case-sensitive compare. The primary context is tried first, then the alternate
	 * one. The first project that yields a match wins; null means no project covers the path.
	 */
	public IProject getProjectForRemoteContext(IRemoteContext location)
	{
		String connectionName = location.getConnectionName();
		IProject[] allProjects = RSEUIPlugin.getWorkspaceRoot().getProjects();
		for (int i = 0; i < allProjects.length; i++)
		{
			IProject project = allProjects[i];
			if (supportsProject(project))
			{
				IRemoteContext prjRmtLocation = getRemoteContext(project);
				if ((prjRmtLocation != null) && prjRmtLocation.getConnectionName().equals(connectionName))
				{
					IRemoteContext alternatePrjRmtLocation = getAlternateRemoteContext(project);
					String path = location.getPath();
					IResource result = matchLocationToPath(project, prjRmtLocation, path);
					if ((result == null) && (alternatePrjRmtLocation != null))
					{
						result = matchLocationToPath(project, alternatePrjRmtLocation, path);
					}
					if (result != null)
					{
						return result.getProject();
					}
				}
			}
		}
		return null;
	}

	private IResource matchLocationToPath(IProject project, IRemoteContext containingLocation, String path)
	{
		String prjRmtPath = containingLocation.getPath();
		// An exact path match maps to the project itself. Otherwise the path must begin with the
		// context path, compared as plain strings, and the remote object is resolved, which may
		// prompt for connection.
		if (prjRmtPath.equals(path))
		{
			return project;
		}
		else if (path.startsWith(prjRmtPath))
		{
			IRemoteFile remoteFile = (IRemoteFile) getRemoteObjectForLocation(containingLocation.getConnectionName(), path);
			if (remoteFile != null)
			{
				try
				{
					// The mapping is requested as a file, so a path that names a remote folder is
					// mapped through the file lookup.
					return getLocalMappingFor(project, remoteFile, new NullProgressMonitor());
				}
				catch (SystemMessageException e)
				{
					// ignore - cannot find local resource
				}
			}
		}
		return null;
	}

	/**
	 * Returns the first registered host whose host name equals the argument, compared
	 * case-sensitively. It returns null when nothing matches or when there are no active profiles.
	 */
	protected IHost getConnectionForHostName(String hostName)
	{
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISystemProfile[] profiles = sr.getSystemProfileManager().getActiveSystemProfiles();
		for (int i = 0; i < profiles.length; i++)
		{
			IHost[] hosts = sr.getHosts();
			for (int h = 0; h < hosts.length; h++)
			{
				IHost host = hosts[h];
				if (host.getHostName().equals(hostName))
				{
					return host;
				}
			}
		}
		return null;
	}

	/**
	 * Looks up the connection alias in each active profile in order. The first profile holding
	 * that name wins, and null means no active profile has it.
	 */
	protected IHost getHostForConnectionName(String connectionName)
	{
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISystemProfile[] profiles = sr.getSystemProfileManager().getActiveSystemProfiles();
		for (int i = 0; i < profiles.length; i++)
		{
			IHost host = sr.getHost(profiles[i], connectionName);
			if (host != null)
			{
				return host;
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getHostForContext(com.ibm.etools.systems.contexts.model.IRemoteContext)
	 */
	public IHost getHostForContext(IRemoteContext location)
	{
		return getHostForConnectionName(location.getConnectionName());
	}

	public Object getRemoteObjectForContext(IRemoteContext location)
	{
		String connectionName = location.getConnectionName();
		String path = location.getPath();
		return getRemoteObjectForLocation(connectionName, path);
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getRemoteObjectForLocation(java.lang.String, java.lang.String)
	 */
	public Object getRemoteObjectForLocation(String connectionName, String path)
	{
		IHost host = getHostForConnectionName(connectionName);
		if (host != null)
		{
			IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
			boolean isConnected = ss.isConnected();
			if (!isConnected)
			{
				isConnected = ConnectUtil.promptForConnect(ss.getHost(), new NullProgressMonitor());
			}
			if (isConnected)
			{
				try
				{
					return ss.getRemoteFileObject(path, new NullProgressMonitor());
				}
				catch (SystemMessageException e)
				{
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Uploads a batch in three phases: vet and queue each file, send all queued files in one
	 * uploadMultiple call, then re-query the remote hierarchy to record fresh stamps. The first
	 * remote file alone decides whether the DStore path or the per-file fallback handles the whole
	 * batch.
	 */
	protected IStatus internalUploadMultiple(IFile[] files, IRemoteFile[] rmtFiles, IRemoteContext context, IProgressMonitor monitor)
			throws SystemMessageException
	{
		IRemoteFile f = rmtFiles[0];
		if (!(f instanceof DStoreFile))
		{
			return internalUploadMultipleNoDStore(files, rmtFiles, context, monitor);
		}
		String[] remotePaths = new String[files.length];
		List<String> uploadedPaths = new ArrayList<String>();
		List<String> toUpload = new ArrayList<String>(files.length);
		List<String> srcEncodings = new ArrayList<String>(files.length);
		List<String> rmtEncodings = new ArrayList<String>(files.length);
		IRemoteFileSubSystem ss = null;
		// Cancellation stops the queueing loop, so files after that point are never queued.
		for (int i = 0; (i < files.length) && !monitor.isCanceled(); i++)
		{
			IFile file = files[i];
			IRemoteFile remoteFile = rmtFiles[i];
			remotePaths[i] = remoteFile.getAbsolutePath();
			// The subsystem is taken from the first remote file and used for the whole batch.
			if (ss == null)
			{
				ss = remoteFile.getParentRemoteFileSubSystem();
			}
			// check if remote file is readonly, before upload
			if (remoteFile.exists() && !remoteFile.canWrite())
			{
				String msgTxt = NLS.bind(SystemFileResources.MSG_FILE_CANNOT_BE_SAVED, remoteFile.getAbsolutePath(), remoteFile.getHost().getHostName());
				String msgDetails = SystemFileResources.MSG_FILE_CANNOT_BE_SAVED_DETAILS;
				SystemMessage msg = new SimpleSystemMessage("org.eclipse.rse.subsystems.files.core", "RSEF5003", IStatus.ERROR, msgTxt,
						msgDetails);
				throw new SystemMessageException(msg);
			}
			String rmtEncoding = remoteFile.getEncoding();
			String srcEncoding = null;
			try
			{
				srcEncoding = file.getCharset(true);
			}
			catch (Exception e)
			{
			}
			if (srcEncoding == null)
			{
				// Without a workspace charset, the remote encoding is used on both sides, so no
				// conversion takes place.
				srcEncoding = rmtEncoding;
			}
			boolean doUpload = true;
			long remoteLastModified = remoteFile.getLastModified();
			long localLastModified = getRemoteStamp(file, context);
			// A stored remote stamp above zero means the file was synced before. If the remote
			// file has changed since then and this is the primary context, differing checksums
			// flag a conflict and keep the file out of the batch. For example, with stamp 1000 and
			// remote time 1500, differing contents skip the upload and equal contents let it
			// proceed.
			if (localLastModified > 0)
			{
				if (remoteLastModified > localLastModified)
				{
					if (getRemoteContext(file.getProject()).equals(context))
					{
						if (checksumsDiffer(file, monitor))
						{
							setIsConflicting(file, true);
							doUpload = false;
						}
					}
				}
			}
			if (doUpload)
			{
				// These four lists are parallel by index and must always be appended together.
				toUpload.add(file.getLocation().toOSString());
				srcEncodings.add(srcEncoding);
				rmtEncodings.add(rmtEncoding);
				uploadedPaths.add(remotePaths[i]);
			}
		}
		try
		{
			int size = toUpload.size();
			// A transfer failure is logged rather than rethrown, so the post-processing below
			// still runs for the batch.
			ss.uploadMultiple(toUpload.toArray(new String[size]), srcEncodings.toArray(new String[size]), 
					uploadedPaths.toArray(new String[size]), rmtEncodings.toArray(new String[size]), monitor);
		}
		catch (SystemMessageException e)
		{
			ProjectsCorePlugin.log(e);
		}
		// The context's root folder is queried as a hierarchy so each uploaded file can be found
		// with current attributes, including its new modification time.
		IRemoteFile parent = (IRemoteFile) getRemoteObjectForContext(context);
		RemoteFileHierarchy hierarchy = new RemoteFileHierarchy(parent, true);
		SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, -1);
		hierarchy.queryHierarchy(subMonitor);
		for (int i = 0; (i < files.length) && !monitor.isCanceled(); i++)
		{
			IFile file = files[i];
			// Every file leaves the in-transit state here. The post-transit state is cleared again
			// only for files found in the hierarchy.
			setInTransit(file, false);
			setPostTransit(file, true);
			IRemoteFile remoteFile = hierarchy.findFile(rmtFiles[i].getAbsolutePath());
			if (remoteFile != null)
			{
				remoteFile.markStale(true);
				// Local execute permission is only consulted when isWindowsClient is false. An
				// executable local file gets the execute bits set on its remote copy.
				if (!isWindowsClient())
				{
					File hFile = new File(file.getLocation().toOSString());
					if (hFile.canExecute())
					{
						IFilePermissionsService service = (IFilePermissionsService) (((IAdaptable) remoteFile).getAdapter(IFilePermissionsService.class));
						if (service != null)
						{
							IHostFilePermissions permissions = service.getFilePermissions(remoteFile.getHostFile(), monitor);
							if (permissions != null)
							{
								// execute bits for user, group and other
								permissions.setPermission(73, true);
								service.setFilePermissions(remoteFile.getHostFile(), permissions, monitor);
							}
						}
					}
				}
				// The stamps record the current local timestamp and the fresh remote modification
				// time, which the conflict check above compares on the next upload.
				setLocalStamp(file, context, getActualLocalStamp(file));
				setRemoteStamp(file, context, remoteFile.getLastModified());
				setPostTransit(file, false);
			}
		}
		// One change event covers the whole batch. Cancellation is reported only after all
		// post-processing has run.
		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, files));
		if (monitor.isCanceled())
		{
			return Status.CANCEL_STATUS;
		}
		return Status.OK_STATUS;
	}

	/**
	 * Per-file upload used when the remote files are not DStore files. Unlike the batch path, it
	 * creates missing remote ancestor folders. It logs each failed upload and carries on with the
	 * next file. Stamps come at the end from one batched lookup of the uploaded paths.
	 */
	protected IStatus internalUploadMultipleNoDStore(IFile[] files, IRemoteFile[] rmtFiles, IRemoteContext context, IProgressMonitor monitor)
			throws SystemMessageException
	{
		String[] remotePaths = new String[files.length];
		List<IFile> uploaded = new ArrayList<IFile>();
		List<String> uploadedPaths = new ArrayList<String>();
		IRemoteFileSubSystem ss = null;
		for (int i = 0; (i < files.length) && !monitor.isCanceled(); i++)
		{
			IFile file = files[i];
			IRemoteFile remoteFile = rmtFiles[i];
			remotePaths[i] = remoteFile.getAbsolutePath();
			if (ss == null)
			{
				ss = remoteFile.getParentRemoteFileSubSystem();
			}
			// check if remote file is readonly, before upload
			if (remoteFile.exists() && !remoteFile.canWrite())
			{
				String msgTxt = NLS.bind(SystemFileResources.MSG_FILE_CANNOT_BE_SAVED, remoteFile.getAbsolutePath(), remoteFile.getHost().getHostName());
				String msgDetails = SystemFileResources.MSG_FILE_CANNOT_BE_SAVED_DETAILS;
				SystemMessage msg = new SimpleSystemMessage("org.eclipse.rse.subsystems.files.core", "RSEF5003", IStatus.ERROR, msgTxt,
						msgDetails);
				throw new SystemMessageException(msg);
			}
			String srcEncoding = null;
			try
			{
				srcEncoding = file.getCharset(true);
			}
			catch (Exception e)
			{
			}
			if (srcEncoding == null)
			{
				srcEncoding = remoteFile.getEncoding();
			}
			IContainer parentContainer = file.getParent();
			// The parent folder is resolved through the parent container's own mapping, which may
			// use cached objects.
			IRemoteFile parentFolder = (IRemoteFile) getRemoteObjectForResource(parentContainer, monitor);
			boolean folderExists = parentFolder.exists();
			if (!folderExists)
			{
				try
				{
					// All missing ancestors are created. The file handle is then resolved again
					// under the new parent so it reflects the created folder.
					parentFolder = ss.createFolders(parentFolder, monitor);
					remoteFile.markStale(true);
					remoteFile = ss.getRemoteFileObject(parentFolder, remoteFile.getName(), monitor);
				}
				catch (Exception e)
				{
					// If folder creation fails, the parent is refreshed from its path and
					// reattached to the file handle so the upload below uses the current parent.
					parentFolder.markStale(true);
					parentFolder = ss.getRemoteFileObject(parentFolder.getAbsolutePath(), monitor);
					((RemoteFile) remoteFile).setParentRemoteFile(parentFolder);
				}
			}
			boolean doUpload = true;
			long remoteLastModified = remoteFile.getLastModified();
			long localLastModified = getRemoteStamp(file, context);
			if (localLastModified > 0)
			{
				if (remoteLastModified > localLastModified)
				{
					if (getRemoteContext(file.getProject()).equals(context))
					{
						if (checksumsDiffer(file, monitor))
						{
							setIsConflicting(file, true);
							doUpload = false;
						}
					}
				}
			}
			if (doUpload)
			{
				try
				{
					// The parent is checked again immediately before the transfer, since it may
					// have been resolved from stale data.
					if (!remoteFile.getParentRemoteFile().exists())
					{
						ss.createFolders(remoteFile.getParentRemoteFile(), monitor);
					}
					ss.upload(file.getLocation().toOSString(), remoteFile, srcEncoding, monitor);
					// The transit flags and the per-file change event follow only a successful
					// upload. A failure is logged and skips them.
					setInTransit(file, false);
					setPostTransit(file, true);
					RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, file));
					remoteFile.markStale(true);
					parentFolder.markStale(true);
					uploaded.add(file);
					uploadedPaths.add(remotePaths[i]);
				}
				catch (SystemMessageException e)
				{
					ProjectsCorePlugin.log(e);
				}
				String osName = System.getProperty("os.name"); //$NON-NLS-1$
				if (!osName.toLowerCase().startsWith("win")) //$NON-NLS-1$
				{
					File hFile = new File(file.getLocation().toOSString());
					if (hFile.canExecute())
					{
						IFilePermissionsService service = (IFilePermissionsService) (((IAdaptable) remoteFile).getAdapter(IFilePermissionsService.class));
						if (service != null)
						{
							IHostFilePermissions permissions = service.getFilePermissions(remoteFile.getHostFile(), monitor);
							if (permissions != null)
							{
								// execute bits for user, group and other
								permissions.setPermission(73, true);
								service.setFilePermissions(remoteFile.getHostFile(), permissions, monitor);
							}
						}
					}
				}
			}
		}
		if (ss != null)
		{
			// uploaded and uploadedPaths are appended together, so entry i of the returned array
			// belongs to uploaded.get(i).
			String[] remoteUploaded = uploadedPaths.toArray(new String[uploadedPaths.size()]);
			rmtFiles = ss.getRemoteFileObjects(remoteUploaded, monitor);
			for (int i = 0; i < rmtFiles.length; i++)
			{
				IFile file = uploaded.get(i);
				if (uploaded.contains(file))
				{
					IRemoteFile remoteFile = rmtFiles[i];
					setLocalStamp(file, context, getActualLocalStamp(file));
					setRemoteStamp(file, context, remoteFile.getLastModified());
					setPostTransit(file, false);
				}
			}
		}
		if (monitor.isCanceled())
		{
			return Status.CANCEL_STATUS;
		}
		return Status.OK_STATUS;
	}

	/**
	 * Resolves many resources in one remote query. Each path is the context path, then '/', then
	 * the parent's project-relative path, then '/', then the name. For context /u/p, src/a.c gives
	 * /u/p/src/a.c, and a file directly in the project gives /u/p//a.c. Each result is cached for
	 * its resource without a context. Results are assumed to come back in request order.
	 */
	protected IRemoteFile[] queryResources(IResource[] resources, IRemoteContext context, List<IRemoteFile> collection, IProgressMonitor monitor)
	{
		String[] filePaths = new String[resources.length];
		for (int i = 0; i < resources.length; i++)
		{
			IResource resource = resources[i];
			IContainer parent = resource.getParent();
			IPath workspacePath = parent.getProjectRelativePath();
			String workspacePathStr = workspacePath.toString();
			filePaths[i] = context.getPath() + '/' + workspacePathStr + '/' + resource.getName();
		}
		ISubSystem ss = context.getSubSystem();
		// Subsystems that are not FileServiceSubSystem, or a failed query, leave the collection
		// unchanged.
		if (ss instanceof FileServiceSubSystem)
		{
			FileServiceSubSystem fileSS = (FileServiceSubSystem) ss;
			try
			{
				IRemoteFile[] results = fileSS.getRemoteFileObjects(filePaths, monitor);
				for (int i = 0; (i < results.length) && !monitor.isCanceled(); i++)
				{
					IResource resource = resources[i];
					IRemoteFile rmtFile = results[i];
					collection.add(rmtFile);
					setCachedRemoteObject(resource, rmtFile);
				}
			}
			catch (SystemMessageException e)
			{
			}
		}
		// The array is sized to the resource count. When fewer results were collected, the
		// trailing slots stay null.
		return collection.toArray(new IRemoteFile[resources.length]);
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#upload(org.eclipse.core.resources.IFile[], boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus upload(IFile[] files, boolean allContexts, IProgressMonitor monitor) throws SystemMessageException
	{
		IStatus status = null;
		IProject project = files[0].getProject();
		// Only local-type projects upload. The project is taken from the first file, so all files
		// are assumed to share it.
		if (getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL))
		{
			// More than 10 files go through one batch query and the batch path. 10 or fewer are
			// left to the superclass.
			if (files.length > 10)
			{
				List<IRemoteFile> collection = new ArrayList<IRemoteFile>();
				if (allContexts)
				{
					IRemoteContext[] contexts = getRemoteContexts(project);
					// Each non-local-project context gets its own query and upload. Only the last
					// status is returned, and null when no context qualifies.
					for (int i = 0; i < contexts.length; i++)
					{
						IRemoteContext context = contexts[i];
						if (!context.isLocalProjectContext())
						{
							IRemoteFile[] rmtFiles = queryResources(files, context, collection, monitor);
							status = internalUploadMultiple(files, rmtFiles, context, monitor);
						}
					}
					return status;
				}
				else
				{
					IRemoteContext context = getRemoteContext(project);
					IRemoteFile[] rmtFiles = queryResources(files, context, collection, monitor);
					// A cancel during the remote query prevents the upload altogether.
					if (!monitor.isCanceled())
					{
						status = internalUploadMultiple(files, rmtFiles, context, monitor);
						return status;
					}
					return Status.CANCEL_STATUS;
				}
			}
			else
			{
				status = super.upload(files, allContexts, monitor);
				return status;
			}
		}
		return Status.CANCEL_STATUS;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#upload(org.eclipse.core.resources.IFile[], com.ibm.etools.systems.contexts.model.IRemoteContext, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus upload(IFile[] files, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException
	{
		IStatus status = null;
		IProject project = files[0].getProject();
		// The transfer only happens for a local-type project and a context that is not the local
		// project context. Any non-empty array goes through the batch path.
		if (getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL) && !context.isLocalProjectContext())
		{
			if (files.length > 0)
			{
				List<IRemoteFile> collection = new ArrayList<IRemoteFile>();
				IRemoteFile[] rmtFiles = queryResources(files, context, collection, monitor);
				status = internalUploadMultiple(files, rmtFiles, context, monitor);
				return status;
			}
			else
			{
				status = upload(files[0], monitor);
				return status;
			}
		}
		return Status.CANCEL_STATUS;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#upload(org.eclipse.core.resources.IFile, boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus upload(IFile file, boolean allContexts, IProgressMonitor monitor) throws SystemMessageException
	{
		// check if in ___ignore___
		if (isIgnoreFile(file))
		{
			return Status.OK_STATUS;
		}
		IProject project = file.getProject();
		if (getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL))
		{
			if (!allContexts)
			{
				IRemoteContext context = getRemoteContext(project);
				return upload(file, context, monitor);
			}
			else
			{
				// Individual statuses are not collected. Only a cancel between contexts stops the
				// loop early.
				IRemoteContext[] contexts = getRemoteContexts(project);
				for (int i = 0; i < contexts.length; i++)
				{
					IRemoteContext context = contexts[i];
					if (!context.isLocalProjectContext())
					{
						upload(file, context, monitor);
						if (monitor.isCanceled())
						{
							return Status.CANCEL_STATUS;
						}
					}
				}
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#upload(org.eclipse.core.resources.IFile, com.ibm.etools.systems.contexts.model.IRemoteContext, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus upload(IFile file, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException
	{
		// Single-file upload: resolve a fresh remote handle, refuse read-only targets, make sure
		// the parent folder exists, check for a conflict, then transfer. Afterwards it propagates
		// the execute bit and records stamps.
		if (file.exists() && !context.isLocalProjectContext())
		{
			// fresh is true, so the per-context cache is bypassed and the remote attributes are
			// current.
			IRemoteFile remoteFile = (IRemoteFile) getRemoteObjectForResource(file, context, true, monitor);
			if (remoteFile == null)
			{
				return Status.CANCEL_STATUS;
			}
			// check if remote file is readonly, before upload
			if (remoteFile.exists() && !remoteFile.canWrite())
			{
				String msgTxt = NLS.bind(SystemFileResources.MSG_FILE_CANNOT_BE_SAVED, remoteFile.getAbsolutePath(), remoteFile.getHost().getHostName());
				String msgDetails = SystemFileResources.MSG_FILE_CANNOT_BE_SAVED_DETAILS;
				SystemMessage msg = new SimpleSystemMessage("org.eclipse.rse.subsystems.files.core", "RSEF5003", IStatus.ERROR, msgTxt,
						msgDetails);
				throw new SystemMessageException(msg);
			}
			IRemoteFileSubSystem ss = remoteFile.getParentRemoteFileSubSystem();
			String srcEncoding = null;
			try
			{
				srcEncoding = file.getCharset(true);
			}
			catch (Exception e)
			{
			}
			if (srcEncoding == null)
			{
				srcEncoding = remoteFile.getEncoding();
			}
			IRemoteFile parentFolder = remoteFile.getParentRemoteFile();
			boolean folderExists = parentFolder.exists();
			if (!folderExists)
			{
				try
				{
					// Only the immediate parent is created here, unlike createFolders in the
					// per-file batch path. The file handle is then resolved again under it.
					parentFolder = ss.createFolder(parentFolder, monitor);
					remoteFile.markStale(true);
					remoteFile = ss.getRemoteFileObject(parentFolder, remoteFile.getName(), monitor);
				}
				catch (Exception e)
				{
					parentFolder.markStale(true);
					parentFolder = ss.getRemoteFileObject(parentFolder.getAbsolutePath(), monitor);
					((RemoteFile) remoteFile).setParentRemoteFile(parentFolder);
				}
			}
			else
			{
				// Even with an existing parent, the handle is refreshed so that the modification
				// time read below is current.
				remoteFile.markStale(true);
				remoteFile = ss.getRemoteFileObject(parentFolder, remoteFile.getName(), monitor);
			}

			if (monitor.isCanceled())
			{
				return Status.CANCEL_STATUS;
			}

			long remoteLastModified = remoteFile.getLastModified();
			long localLastModified = getRemoteStamp(file, context);
			// When the remote file changed after the last sync, the upload is never performed. On
			// the primary context, differing checksums give a conflict and a cancel, while equal
			// checksums mark the file merged. Every other case returns OK. For example, stamp
			// 1000, remote time 1200 and a non-primary context returns OK with nothing sent.
			if (localLastModified > 0)
			{
				if (remoteLastModified > localLastModified)
				{
					IRemoteContext primaryContext = getRemoteContext(file.getProject());
					if (context.equals(primaryContext))
					{
						if (checksumsDiffer(file, monitor))
						{
							setIsConflicting(file, true);
							return Status.CANCEL_STATUS;
						}
						else
						{
							markAsMerged(file);
						}
					}
					return Status.OK_STATUS;
				}
			}
			try
			{
				// verify the file still exists before uploading
				if (!file.exists())
				{
					return Status.CANCEL_STATUS;
				}

				ss.upload(file.getLocation().toOSString(), remoteFile, srcEncoding, monitor);
				setInTransit(file, false);
				setPostTransit(file, true);
				RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, file));
				remoteFile.markStale(true);
				// The handle is resolved again after the upload so the stamp below records the new
				// remote modification time.
				remoteFile = ss.getRemoteFileObject(parentFolder, remoteFile.getName(), monitor);
			}
			catch (SystemMessageException e)
			{
				e.printStackTrace();
			}

			String osName = System.getProperty("os.name"); //$NON-NLS-1$
			if (!osName.toLowerCase().startsWith("win")) //$NON-NLS-1$
			{
				File hFile = new File(file.getLocation().toOSString());
				if (hFile.canExecute())
				{
					IFilePermissionsService service = (IFilePermissionsService) (((IAdaptable) remoteFile).getAdapter(IFilePermissionsService.class));
					if (service != null)
					{
						IHostFilePermissions permissions = service.getFilePermissions(remoteFile.getHostFile(), monitor);
						if (permissions != null)
						{
							// execute bits for user, group and other
							permissions.setPermission(73, true);
							service.setFilePermissions(remoteFile.getHostFile(), permissions, monitor);
						}
					}
				}
			}
			// The parent is marked stale so later listings of the folder see the uploaded file.
			parentFolder.markStale(true);
			setLocalStamp(file, context, getActualLocalStamp(file));
			setRemoteStamp(file, context, remoteFile.getLastModified());
			setPostTransit(file, false);
			return Status.OK_STATUS;
		}
		return Status.CANCEL_STATUS;
	}

	/**
	 * Maps a workspace resource to its remote file under a context. Unless fresh is set, the
	 * per-context cache answers first. Otherwise the lookup uses the subsystem's own cache and
	 * then a query through the parent folder. It returns null for an unknown connection or when no
	 * connection is available, since isConnected may prompt. An exception returns whatever was
	 * found before it.
	 */
	protected IRemoteFile getRemoteMappingFor(IRemoteContext context, IResource resource, boolean fresh, IProgressMonitor monitor)
			throws SystemMessageException
	{
		IRemoteFile rmtFile = null;
		if (!fresh)
		{
			rmtFile = (IRemoteFile) getCachedRemoteObject(resource, context);
			if (rmtFile != null)
			{
				return rmtFile;
			}
		}
		IHost host = getHostForConnectionName(context.getConnectionName());
		if (host == null)
		{
			return null;
		}
		IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
		IPath workspacePath = resource.getParent().getProjectRelativePath();
		String workspacePathStr = workspacePath.toString();
		// For context /u/p and resource src/a.c, the parent location is /u/p/src and the file is
		// looked up as /u/p/src/a.c.
		String rmtLocation = context.getPath() + "/" + workspacePathStr; //$NON-NLS-1$
		if (isConnected(resource))
		{
			try
			{
				if (ss instanceof FileServiceSubSystem)
				{
					rmtFile = ((FileServiceSubSystem) ss).getCachedRemoteFile(rmtLocation + '/' + resource.getName());
				}
				// With fresh set, any handle from the subsystem cache is marked stale and the file
				// is re-queried through its parent. The parent itself comes from the per-context
				// cache when present.
				if ((rmtFile == null) || fresh)
				{
					if (rmtFile != null)
					{
						rmtFile.markStale(true);
					}
					IRemoteFile rmtFileParent = (IRemoteFile) getCachedRemoteObject(resource.getParent(), context);
					if (rmtFileParent == null)
					{
						rmtFileParent = ss.getRemoteFileObject(rmtLocation, monitor);
						setCachedRemoteObject(resource.getParent(), rmtFileParent, context);
					}
					rmtFile = ss.getRemoteFileObject(rmtFileParent, resource.getName(), monitor);
					if (rmtFile != null)
					{
						// Both handles are marked current and the file is cached under this
						// context.
						rmtFileParent.markStale(false);
						rmtFile.markStale(false);
						setCachedRemoteObject(resource, rmtFile, context);
					}
					return rmtFile;
				}
				else
				{
					// A hit in the subsystem cache is stored without a context, unlike the
					// per-context store used in the fresh branch.
					setCachedRemoteObject(resource, rmtFile);
					return rmtFile;
				}
			}
			catch (SystemMessageException e)
			{
			}
		}
		return rmtFile;
	}

	protected IFile getLocalMappingFor(IProject project, IRemoteFile file, IProgressMonitor monitor) throws SystemMessageException
	{
		// The result is cast to IFile, so this form is only for mapping files.
		return (IFile) getLocalMappingFor(project, file, true, monitor);
	}

	/**
	 * For local-type projects, the primary context path is stripped from the remote path, or the
	 * alternate context path if the primary one does not match. The rest is resolved against the
	 * project folder with case-insensitive folder names. For example, context /u/p and remote
	 * /u/p/src/a.c give destination /src/a.c. Other project types search the project tree for a
	 * file whose location URI path equals the remote path. Null means no match.
	 */
	protected IResource getLocalMappingFor(IProject project, IRemoteFile file, boolean isFile, IProgressMonitor monitor) throws SystemMessageException
	{
		String remotePath = file.getAbsolutePath();
		if (getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL))
		{
			IRemoteContext rmtLocation = getRemoteContext(project);
			String path = rmtLocation.getPath();
			if (remotePath.startsWith(path))
			{
				String destination = remotePath.substring(path.length());
				IPath localLocation = getLocalPathObject(project, destination);
				if (isFile)
				{
					return SystemBasePlugin.getWorkspaceRoot().getFileForLocation(localLocation);
				}
				return SystemBasePlugin.getWorkspaceRoot().getContainerForLocation(localLocation);
			}
			else
			{
				IRemoteContext altLocation = getAlternateRemoteContext(project);
				if (altLocation != null)
				{
					String altPath = altLocation.getPath();
					if (remotePath.startsWith(altPath))
					{
						String destination = remotePath.substring(altPath.length());
						IPath localLocation = getLocalPathObject(project, destination);
						if (isFile)
						{
							return SystemBasePlugin.getWorkspaceRoot().getFileForLocation(localLocation);
						}
						return SystemBasePlugin.getWorkspaceRoot().getContainerForLocation(localLocation);
					}
				}
			}
		}
		else
		{
			try
			{
				return findResourceWithURI(project, remotePath);
			}
			catch (CoreException e)
			{
				// ignore - cannot find local resource
				return null;
			}
		}
		return null;
	}

	/**
	 * A depth-first search that recurses into containers but compares only files. The first file
	 * whose location URI path matches ends the search.
	 */
	private IResource findResourceWithURI(IContainer container, String uriPath) throws CoreException
	{
		IResource[] members = getMembers(container);
		IResource resultFile = null;
		for (int i = 0; ((i < members.length) && (resultFile == null)); i++)
		{
			IResource member = members[i];
			if (member instanceof IContainer)
			{
				resultFile = findResourceWithURI((IContainer) member, uriPath);
			}
			else
			{
				String path = member.getLocationURI().getPath();
				if (path.equals(uriPath))
				{
					resultFile = member;
				}
			}
		}
		return resultFile;
	}

	/**
	 * Builds the expected location as project location plus localPath. It then walks the folder
	 * segments, choosing the member folder with the same name ignoring case, so existing folder
	 * casing wins. Example: for project /ws/p with folder Src, "/src/a.c" gives /ws/p/Src/a.c. If
	 * a folder is missing, as with "/src/new/a.c", the remaining segments are kept verbatim,
	 * giving /ws/p/Src/new/a.c.
	 */
	private static IPath getLocalPathObject(IProject project, String localPath)
	{
		IPath actualPath = null;
		IPath rootPath = project.getLocation();
		IContainer container = SystemBasePlugin.getWorkspaceRoot().getContainerForLocation(rootPath);
		IPath expectedPath = null;
		IResource lastMatch = null;
		if ((container != null) && container.exists())
		{
			expectedPath = container.getLocation().append(localPath);
			// The walk starts at the first segment after the project location. For /ws/p that is
			// index 2 of /ws/p/src/a.c.
			int i = rootPath.segmentCount();
			while (true)
			{
				// When only the file name is left, every folder has matched, and the name is
				// appended to the deepest matched container.
				if (i >= (expectedPath.segmentCount() - 1))
				{
					// every folder matched; append the file name to the deepest match
					String fileName = expectedPath.segment(expectedPath.segmentCount() - 1);
					actualPath = container.getLocation().append(fileName);
					return actualPath;
				}
				// folders are matched case-insensitively
				String expectedFolder = expectedPath.segment(i).toLowerCase();
				IResource match = null;
				try
				{
					IResource[] resources = container.members();
					for (int r = 0; ((r < resources.length) && (match == null)); r++)
					{
						IResource resource = resources[r];
						if (resource instanceof IContainer)
						{
							String resName = resource.getName().toLowerCase();
							if (expectedFolder.equals(resName))
							{
								match = resource;
								lastMatch = match;
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (match != null)
				{
					container = (IContainer) match;
				}
				else
				{
					// The first folder without a match ends the walk. i then points at the
					// unmatched segment.
					break;
				}
				i++;
			}
			// If not even the first folder matched, the unchanged expected path is returned. A
			// project location with no existing container yields null.
			if (lastMatch != null)
			{
				IPath newPath = lastMatch.getLocation();
				for (; i < expectedPath.segmentCount(); i++)
				{
					newPath = newPath.append(expectedPath.segment(i));
				}
				return newPath;
			}
		}
		return expectedPath;
	}

	/**
	 * Fewer than 50 objects are downloaded one at a time. From 50 up, groups of 50 go to
	 * internalDownload, and the last group takes the remainder. For example, 120 objects give
	 * groups of 50, 50 and 20. Group statuses are ignored, so the result is OK unless a cancel is
	 * seen between objects.
	 */
	public IStatus download(IProject project, Object[] objects, IProgressMonitor monitor) throws SystemMessageException
	{
		int numberOfObjects = objects.length;
		if (numberOfObjects < 50)
		{
			for (int i = 0; i < objects.length; i++)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
				download(project, objects[i], monitor);
			}
		}
		else
		{
			int groupSize = 50;
			List group = new ArrayList();
			for (int i = 0; i < objects.length; i++)
			{
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
				Object obj = objects[i];
				group.add(obj);
				if ((group.size() == groupSize) || (i == objects.length - 1))
				{
					// Each group gets a sub-monitor with one tick per object in the group.
					internalDownload(project, group.toArray(), new SubProgressMonitor(monitor, group.size()));
					group.clear();
				}
			}
		}
		return Status.OK_STATUS;
	}

	/**
	 * Downloads a group of remote files for a project. It first collects, in parallel lists, every
	 * file that is missing locally or changed remotely, skipping ignored files. It then transfers
	 * them in one call and updates stamps, flags, read-only state and charsets. Phantom ancestors
	 * are updated last. CANCEL is returned when nothing needed downloading or when cancelled.
	 */
	private IStatus internalDownload(IProject project, Object[] objects, IProgressMonitor monitor) throws SystemMessageException
	{
		IRemoteFileSubSystem ss = null;
		List<IContainer> phantomParentsToUpdate = new ArrayList<IContainer>();
		List<IRemoteFile> remoteFilesList = new ArrayList<IRemoteFile>();
		List<String> remoteEncodingList = new ArrayList<String>();
		List<String> destinationList = new ArrayList<String>();
		List<IFile> localFilesList = new ArrayList<IFile>();
		List<String> localEncodingList = new ArrayList<String>();
		List<Boolean> binariesList = new ArrayList<Boolean>();
		List<DataElement> elementsList = new ArrayList<DataElement>();
		File commonLocalFile = project.getLocation().toFile();
		
		// The project's remote folder is cached so later groups in the same download skip the
		// lookup.
		IRemoteFile remoteProjectFile = (IRemoteFile) getCachedRemoteObject(project);
		if (remoteProjectFile == null) {
			remoteProjectFile = (IRemoteFile) getRemoteObjectForResource(project, monitor);
			setCachedRemoteObject(project, remoteProjectFile);
		}
		ss = remoteProjectFile.getParentRemoteFileSubSystem();
		String remotePath = remoteProjectFile.getParentPath();
		String remoteName = remoteProjectFile.getName();
		
		boolean supportsMultiDownload = false;
		// The casts assume a DStore-backed file subsystem. The server's support for a multi-file
		// download command decides between downloadFiles and the generic downloadMultiple.
		DStoreFileService service = (DStoreFileService) ((FileServiceSubSystem) ss).getFileService();
		if (service != null) {
			DataElement prjElement = ((DStoreHostFile) ((DStoreFile) remoteProjectFile).getHostFile()).getDataElement();
			supportsMultiDownload = service.supportsCommand(prjElement, "C_DOWNLOAD_FILES");
		}
		long totalSize = 0;
		
		for (int i = 0; !monitor.isCanceled() && (i < objects.length); i++)
		{
			IRemoteFile remoteFile = (IRemoteFile) objects[i];
			IFile localFile = getLocalMappingFor(project, remoteFile, monitor);

			// check if in ___ignore___
			if (isIgnoreFile(localFile, true))
			{
				continue;
			}
			
			if (localFile != null)
			{
				// For a phantom file, the parent and each phantom ancestor above it are collected,
				// together with the first non-phantom ancestor or the project. The contains checks
				// keep the list free of duplicates across files.
				if (isPhantomResource(localFile))
				{
					IContainer phParent = localFile.getParent();
					if (!phantomParentsToUpdate.contains(phParent))
						phantomParentsToUpdate.add(phParent);
					boolean isPhantom = isPhantomResource(phParent);
					while (isPhantom)
					{
						phParent = phParent.getParent();
						if (!phantomParentsToUpdate.contains(phParent))
							phantomParentsToUpdate.add(phParent);
						if (phParent != project)
						{
							isPhantom = isPhantomResource(phParent);
						}
						else
							isPhantom = false;
						if(!isPhantom && !phantomParentsToUpdate.contains(phParent))
						{
								phantomParentsToUpdate.add(phParent);
						}
					}
				}
				boolean exists = localFile.exists();
				boolean remoteChanged = false;
				if (exists)
				{
					// A download is needed when the remote modification time differs in either
					// direction from the stamp of the last download, or when the file is flagged
					// as conflicting. For example, stamp 1000 with remote time 900 still
					// downloads.
					long lastDownloaded = getRemoteStamp(localFile);
					long remoteLastModified = remoteFile.getLastModified();
					if ((remoteLastModified != lastDownloaded) || isConflicting(localFile))
					{
						remoteChanged = true;
					}
				}
				if (!exists || remoteChanged)
				{
					remoteFilesList.add(remoteFile);
					binariesList.add(remoteFile.isBinary());
					if (supportsMultiDownload) {
						// Each file's data element is given an id prefixed with "client" and
						// registered in the data store's map under that id. The map is locked
						// while doing so. The element list stays parallel to the other lists.
						DataElement fileElement = ((DStoreHostFile) remoteFile.getHostFile()).getDataElement();
						// give the element a new id so that each client-initiated operation has
						// a unique id
						String newId = "client" + fileElement.getId(); //$NON-NLS-1$
						fileElement.setAttribute(1, newId); // id attribute
						HashMap map = fileElement.getDataStore().getHashMap();
						synchronized (map) {
							map.put(newId, fileElement);
						}
						elementsList.add(fileElement);
					}
					// The summed length is passed to downloadFiles.
					totalSize += remoteFile.getLength();
					String remoteEncoding = remoteFile.getEncoding();
					remoteEncodingList.add(remoteEncoding);
					String destination = localFile.getLocation().toOSString();
					destinationList.add(destination);
					String encoding = null;
					try
					{
						// The local encoding comes from the parent's default charset, or the
						// workspace encoding if that lookup fails.
						encoding = localFile.getParent().getDefaultCharset();
					}
					catch (CoreException e)
					{
						encoding = ResourcesPlugin.getEncoding();
					}
					localFilesList.add(localFile);
					localEncodingList.add(encoding);
				}
			}
		}
		if (monitor.isCanceled())
			return Status.CANCEL_STATUS;
		if (remoteFilesList.size() > 0)
		{
			IRemoteFile[] remoteFiles = remoteFilesList.toArray(new IRemoteFile[remoteFilesList.size()]);
			String[] destinations = destinationList.toArray(new String[destinationList.size()]);
			String[] remoteEncodings = remoteEncodingList.toArray(new String[remoteEncodingList.size()]);
			try
			{
				if (supportsMultiDownload) {
					// The DStore call takes the project's remote parent path and name and the
					// project's local folder as a common base. The per-file destinations are only
					// passed to downloadMultiple.
					service.downloadFiles(
							remotePath,
							remoteName,
							commonLocalFile,
							elementsList,
							remoteEncodingList,
							binariesList,
							totalSize,
							monitor);
				} else {
					ss.downloadMultiple(remoteFiles, destinations, remoteEncodings, monitor);
				}
			}
			catch (final SystemMessageException fe)
			{
				// The error is shown asynchronously on the UI thread. The post-download updates
				// below still run.
				Display.getDefault().asyncExec(new Runnable() {
					public void run()
					{
						SystemMessageDialog dlg = new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(), fe.getSystemMessage());
						dlg.open();
					}
				});
			}
			if (monitor.isCanceled())
			{
				return Status.CANCEL_STATUS;
			}
			for (int i = 0; i < localFilesList.size(); i++)
			{
				IFile localFile = (IFile) localFilesList.get(i);
				IRemoteFile remoteFile = (IRemoteFile) remoteFilesList.get(i);
				String remoteEncoding = (String) remoteEncodingList.get(i);
				String encoding = (String) localEncodingList.get(i);
				try
				{
					// refresh so new local file is visible
					localFile.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
					if (localFile.exists())
					{
						setLocalStamp(localFile, getActualLocalStamp(localFile));
						setRemoteStamp(localFile, remoteFile.getLastModified());
						setIsConflicting(localFile, false);
						setHasRemoteUpdate(localFile, false);
						setRemoteEncoding(localFile, remoteEncoding);
						if (!remoteFile.canWrite())
							setReadOnly(localFile, true);
						try
						{
							// Text files, and binary files whose charset already equals the remote
							// encoding, get the parent's default charset, set only when it
							// differs. Other binary files take the remote encoding. For example, a
							// binary file with charset UTF-8 and remote encoding ISO-8859-1
							// becomes ISO-8859-1.
							if (!remoteFile.isBinary() || localFile.getCharset().equals(remoteEncoding))
							{
								if (!localFile.getCharset().equals(encoding))
									localFile.setCharset(encoding, new NullProgressMonitor());
							}
							else
							{
								localFile.setCharset(remoteEncoding, new NullProgressMonitor());
							}
						}
						catch (Exception e)
						{
							// encoding could not be set
						}
					}
				}
				catch (CoreException e)
				{
					e.printStackTrace();
				}
			}
			// Phantom containers are updated once, after every file in the group has been
			// processed.
			for (int p = 0; p < phantomParentsToUpdate.size(); p++)
			{
				updatePhantoms((IContainer) phantomParentsToUpdate.get(p));
			}
			return Status.OK_STATUS;
		}
		return Status.CANCEL_STATUS;
	}

	protected static void setReadOnly(IFile file, boolean flag)
	{
		ResourceAttributes attrs = file.getResourceAttributes();
		attrs.setReadOnly(flag);
		try
		{
			file.setResourceAttributes(attrs);
		}
		catch (CoreException e)
		{
		}
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#download(org.eclipse.core.resources.IProject, java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus download(IProject project, Object object, IProgressMonitor monitor) throws SystemMessageException
	{
		IRemoteFile file = (IRemoteFile) object;
		IFile localFile = getLocalMappingFor(project, file, monitor);
		// check if in ___ignore___
		if (isIgnoreFile(localFile, true))
		{
			return Status.OK_STATUS;
		}
		if ((localFile != null) && (project.exists())) // check that project still exists
		{
			List<IContainer> phantomParentsToUpdate = new ArrayList<IContainer>();
			// The same ancestor walk as in internalDownload, but without duplicate checks, so a
			// container may appear more than once in the list.
			if (isPhantomResource(localFile))
			{
				IContainer phParent = localFile.getParent();
				phantomParentsToUpdate.add(phParent);
				boolean isPhantom = isPhantomResource(phParent);
				while (isPhantom)
				{
					phParent = phParent.getParent();
					phantomParentsToUpdate.add(phParent);
					if (phParent != project)
					{
						isPhantom = isPhantomResource(phParent);
					}
					else
						isPhantom = false;
					if(!isPhantom)
						phantomParentsToUpdate.add(phParent);
				}
			}
			boolean exists = localFile.exists();
			boolean remoteChanged = false;
			if (exists)
			{
				long lastDownloaded = getRemoteStamp(localFile);
				long remoteLastModified = file.getLastModified();
				if ((remoteLastModified != lastDownloaded) || isConflicting(localFile))
				{
					remoteChanged = true;
				}
			}
			if (!exists || remoteChanged)
			{
				String destination = localFile.getLocation().toOSString();
				String encoding = null;
				String remoteEncoding = file.getEncoding();
				try
				{
					encoding = localFile.getParent().getDefaultCharset();
				}
				catch (CoreException e)
				{
					// continue without a local encoding
				}
				if (monitor.isCanceled())
				{
					return Status.CANCEL_STATUS;
				}
				IRemoteFileSubSystem ss = file.getParentRemoteFileSubSystem(); // Warning: this is possibly null
				try
				{
					ss.download(file, destination, encoding, monitor);
				}
				catch (final SystemMessageException fe)
				{
					Display.getDefault().asyncExec(new Runnable() {
						public void run()
						{
							SystemMessageDialog dlg = new SystemMessageDialog(SystemBasePlugin.getActiveWorkbenchShell(), fe.getSystemMessage());
							dlg.open();
						}
					});
				}
				try
				{
					// Here the refresh is at infinite depth and runs before phantoms, stamps,
					// flags and charsets are updated.
					localFile.refreshLocal(IResource.DEPTH_INFINITE, monitor);
					for (int p = 0; p < phantomParentsToUpdate.size(); p++)
					{
						updatePhantoms((IContainer) phantomParentsToUpdate.get(p));
					}
					setLocalStamp(localFile, getActualLocalStamp(localFile));
					setRemoteStamp(localFile, file.getLastModified());
					setIsConflicting(localFile, false);
					setHasRemoteUpdate(localFile, false);
					setRemoteEncoding(localFile, remoteEncoding);
					if (!file.canWrite())
						setReadOnly(localFile, true);
					try
					{
						if (!file.isBinary() || localFile.getCharset().equals(remoteEncoding))
						{
							if (!localFile.getCharset().equals(encoding))
								localFile.setCharset(encoding, monitor);
						}
						else
						{
							localFile.setCharset(remoteEncoding, monitor);
						}
					}
					catch (Exception e)
					{
						// encoding could not be set
					}
				}
				catch (CoreException e)
				{
				}
				return Status.OK_STATUS;
			}
		}
		return Status.CANCEL_STATUS;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#delete(org.eclipse.core.resources.IResource, com.ibm.etools.systems.contexts.model.IRemoteContext, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus delete(IResource file, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException
	{
		IProject project = file.getProject();
		// Only local-type projects delete remotely. The mapping may come from the cache, and
		// delete failures propagate to the caller.
		if (getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL))
		{
			IRemoteFile remoteFile = getRemoteMappingFor(context, file, false, monitor);
			if (remoteFile != null)
			{
				IRemoteFileSubSystem ss = remoteFile.getParentRemoteFileSubSystem(); // Warning: this is possibly null
				ss.delete(remoteFile, monitor);
				return Status.OK_STATUS;
			}
		}
		return Status.CANCEL_STATUS;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#createContainer(org.eclipse.core.resources.IContainer, com.ibm.etools.systems.contexts.model.IRemoteContext, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus createContainer(IContainer resource, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException
	{
		IProject project = resource.getProject();
		// Creates the remote folder only when the mapping exists and the folder does not yet exist
		// remotely. Ignored folders are skipped. A creation failure is swallowed, and the stamps
		// are still recorded.
		if (getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL) && !isIgnoreFolder(resource))
		{
			IRemoteFile remoteFile = getRemoteMappingFor(context, resource, false, monitor);
			if ((remoteFile != null) && !remoteFile.exists())
			{
				IRemoteFileSubSystem ss = remoteFile.getParentRemoteFileSubSystem(); // Warning: this is possibly null
				try
				{
					ss.createFolder(remoteFile, monitor);
				}
				catch (SystemMessageException e)
				{
				}
				setLocalStamp(resource, getActualLocalStamp(resource));
				setRemoteStamp(resource, remoteFile.getLastModified());
				return Status.OK_STATUS;
			}
		}
		return Status.CANCEL_STATUS;
	}

	public IStatus createContainer(IContainer resource, boolean allContexts, IProgressMonitor monitor) throws SystemMessageException
	{
		IProject project = resource.getProject();
		if (getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL) && !isIgnoreFolder(resource))
		{
			// Stops with CANCEL at the first context whose mapping is missing or already exists,
			// leaving later contexts untouched. A creation failure propagates.
			if (allContexts)
			{
				IRemoteContext[] contexts = getRemoteContexts(project);
				for (int i = 0; i < contexts.length; i++)
				{
					IRemoteContext context = contexts[i];
					IRemoteFile remoteFile = getRemoteMappingFor(context, resource, false, monitor);
					if ((remoteFile == null) || remoteFile.exists())
					{
						return Status.CANCEL_STATUS;
					}
					IRemoteFileSubSystem ss = remoteFile.getParentRemoteFileSubSystem(); // Warning: this is possibly null
					ss.createFolder(remoteFile, monitor);
					setLocalStamp(resource, getActualLocalStamp(resource));
					setRemoteStamp(resource, remoteFile.getLastModified());
				}
				return Status.OK_STATUS;
			}
			else
			{
				IRemoteContext remoteLocation = getRemoteContext(project);
				IRemoteFile remoteFile = getRemoteMappingFor(remoteLocation, resource, false, monitor);
				if ((remoteFile != null) && !remoteFile.exists())
				{
					IRemoteFileSubSystem ss = remoteFile.getParentRemoteFileSubSystem(); // Warning: this is possibly null
					ss.createFolder(remoteFile, monitor);
					setLocalStamp(resource, getActualLocalStamp(resource));
					setRemoteStamp(resource, remoteFile.getLastModified());
					return Status.OK_STATUS;
				}
			}
		}
		return Status.CANCEL_STATUS;
	}

	/**
	 * Works in two passes. The first pass uses one batch query to fill the cache and create
	 * missing folders, replacing a never-set local stamp of 0 with -1. The second pass calls
	 * createContainer per resource and ticks the monitor once each. The collection is read by
	 * index, so it must line up with resources.
	 */
	public IStatus createContainers(IContainer[] resources, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException
	{
		IHost host = context.getHost();
		FileServiceSubSystem ss = (FileServiceSubSystem) RemoteFileUtility.getFileSubSystem(host);
		List<IRemoteFile> collection = new ArrayList<IRemoteFile>();
		queryResources(resources, context, collection, monitor); // this populates the remote file cache
		for (int i = 0; i < resources.length; i++)
		{
			if (monitor.isCanceled())
			{
				return Status.CANCEL_STATUS;
			}
			IContainer resource = resources[i];
			IRemoteFile remoteFile = collection.get(i);
			if ((remoteFile != null) && !remoteFile.exists())
			{
				try
				{
					ss.createFolder(remoteFile, monitor);
					setLocalStamp(resource, getActualLocalStamp(resource));
					setRemoteStamp(resource, remoteFile.getLastModified());
				}
				catch (SystemMessageException e)
				{
				}
			}
			// A local stamp of 0 means no stamp was ever set. -1 makes the resource no longer read
			// as unstamped.
			long ts = getLocalStamp(resource);
			if (ts == 0) // this has never been set
			{
				setLocalStamp(resource, -1);
			}
		}
		for (int i = 0; i < resources.length; i++)
		{
			if (monitor.isCanceled())
			{
				return Status.CANCEL_STATUS;
			}
			createContainer(resources[i], context, monitor);
			monitor.worked(1);
		}
		return Status.OK_STATUS;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getNameFor(java.lang.Object)
	 */
	public String getNameFor(Object rmtObject)
	{
		if (rmtObject instanceof IRemoteFile)
		{
			return ((IRemoteFile) rmtObject).getName();
		}
		return null;

	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getAbsoluteNameFor(java.lang.Object)
	 */
	public String getAbsoluteNameFor(Object rmtObject)
	{
		if (rmtObject instanceof IRemoteFile)
		{
			return ((IRemoteFile) rmtObject).getAbsolutePath();
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.AbstractRemoteProjectManager#getRemoteEncoding(org.eclipse.core.resources.IResource)
	 */
	public String getRemoteEncoding(IResource resource)
	{
		// The stored value wins. Otherwise the encoding of the remote object is read and stored,
		// which may prompt for connection. If it is still null, the parent is asked, up to the
		// project. For example, an unresolved src/a.c asks src, then the project, whose value is
		// returned even when null.
		String encoding = super.getRemoteEncoding(resource);
		if (encoding == null)
		{
			IRemoteContext location = getRemoteContext(resource);
			IRemoteFile remoteFile = (IRemoteFile) this.getRemoteObjectForContext(location);
			if (remoteFile != null)
			{
				encoding = remoteFile.getEncoding();
				setRemoteEncoding(resource, encoding);
			}
		}
		if ((encoding == null) && (resource.getType() != IResource.PROJECT))
		{
			return getRemoteEncoding(resource.getParent());
		}
		return encoding;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.AbstractRemoteProjectManager#setRemoteContext(org.eclipse.core.resources.IProject, com.ibm.etools.systems.contexts.model.IRemoteContext)
	 */
	public void setRemoteContext(IProject project, IRemoteContext location)
	{
		super.setRemoteContext(project, location);
		IHost host = getHostForContext(location);
		// The encoding is refreshed only when the host's first connector service is connected.
		// Otherwise the stored encoding is cleared.
		if ((host != null) && host.getConnectorServices()[0].isConnected())
		{
			IRemoteFile remoteFile = (IRemoteFile) this.getRemoteObjectForContext(location);
			if (remoteFile != null)
			{
				setRemoteEncoding(project, remoteFile.getEncoding());
			}
		}
		else
		{
			setRemoteEncoding(project, null);
		}
	}

	/**
	 * Clears the conflict and remote-update flags and restamps both sides so the stored stamps
	 * match the current files. The remote stamp is left unchanged when the remote object cannot be
	 * resolved.
	 */
	public void markAsMerged(IFile resource)
	{
		setIsConflicting(resource, false);
		setHasRemoteUpdate(resource, false);
		setLocalStamp(resource, getActualLocalStamp(resource));
		IRemoteFile rmtFile = (IRemoteFile) this.getRemoteObjectForResource(resource, new NullProgressMonitor());
		if (rmtFile != null)
		{
			setRemoteStamp(resource, rmtFile.getLastModified());
		}
	}

	/**
	 * Uses the cached remote object when one exists, even if stale. Otherwise it resolves and
	 * caches one. The result is 0 when nothing resolves or the object is not an IRemoteFile.
	 */
	protected long getActualRemoteTimestamp(IResource resource)
	{
		Object obj = getCachedRemoteObject(resource);
		if (obj == null)
		{
			obj = getRemoteObjectForResource(resource, new NullProgressMonitor());
			if (obj != null)
			{
				setCachedRemoteObject(resource, obj);
			}
		}
		if ((obj != null) && (obj instanceof IRemoteFile))
		{
			IRemoteFile file = (IRemoteFile) obj;
			return file.getLastModified();
		}
		return 0;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.AbstractRemoteProjectManager#setCachedRemoteObject(org.eclipse.core.resources.IResource,
	 *      java.lang.Object)
	 */
	public void setCachedRemoteObject(IResource resource, Object remoteObject)
	{
		// Clearing an entry first marks the previously cached file stale, so any code still
		// holding that object sees it as stale.
		if (remoteObject == null)
		{
			IRemoteFile remoteFile = (IRemoteFile) getCachedRemoteObject(resource);
			if (remoteFile != null)
			{
				remoteFile.markStale(true);
			}
		}
		super.setCachedRemoteObject(resource, remoteObject);
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.AbstractRemoteProjectManager#setCachedRemoteObject(org.eclipse.core.resources.IResource, java.lang.Object, com.ibm.etools.systems.contexts.model.IRemoteContext)
	 */
	public void setCachedRemoteObject(IResource resource, Object remoteObject, IRemoteContext context)
	{
		// The same stale marking as the two-argument form, applied to the cache of the given
		// context.
		if (remoteObject == null)
		{
			IRemoteFile remoteFile = (IRemoteFile) getCachedRemoteObject(resource, context);
			if (remoteFile != null)
			{
				remoteFile.markStale(true);
			}
		}
		super.setCachedRemoteObject(resource, remoteObject, context);
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#findOrCreateRemoteContext(java.lang.String, java.lang.String, boolean)
	 */
	public IRemoteContext findOrCreateRemoteContext(String connectionName, String path, boolean storeInSubSystem)
	{
		// Delegates to the context subsystem of the connection. The result is null when no such
		// subsystem exists.
		IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(connectionName);
		if (ss != null)
		{
			IRemoteContext context = ss.findOrCreateRemoteContext(path, storeInSubSystem);
			return context;
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#findOrCreateRemoteContext(java.lang.String, java.lang.String, java.lang.String, boolean)
	 */
	public IRemoteContext findOrCreateRemoteContext(String connectionName, String name, String path, boolean storeInSubSystem)
	{
		IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(connectionName);
		if (ss != null)
		{
			IRemoteContext context = ss.findOrCreateRemoteContext(name, path, storeInSubSystem);
			return context;
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getRemoteObjectsForResources(org.eclipse.core.resources.IResource[], boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Object[] getRemoteObjectsForResources(IResource[] resources, boolean fresh, IProgressMonitor monitor)
	{
		// The primary context of the first resource's project is used for every resource, so all
		// resources are assumed to share one project.
		IProject project = resources[0].getProject();
		IRemoteContext context = getRemoteContext(project);
		return getRemoteObjectsForResources(resources, context, fresh, monitor);
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.IRemoteProjectManager#getRemoteObjectsForResources(org.eclipse.core.resources.IResource[], org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Object[] getRemoteObjectsForResources(IResource[] resources, IProgressMonitor monitor)
	{
		IProject project = resources[0].getProject();
		IRemoteContext context = getRemoteContext(project);
		return getRemoteObjectsForResources(resources, context, false, monitor);
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.AbstractRemoteProjectManager#getRemoteObjectsForResources(org.eclipse.core.resources.IResource[], com.ibm.etools.systems.contexts.model.IRemoteContext, boolean, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Object[] getRemoteObjectsForResources(IResource[] resources, IRemoteContext context, boolean fresh, IProgressMonitor monitor)
	{
		List<IRemoteFile> collection = new ArrayList<IRemoteFile>();
		// All resources are fetched in one query. queryResources also caches each result for its
		// resource.
		IRemoteFile[] rmtFiles = queryResources(resources, context, collection, monitor); // pull them all over in one query
		return rmtFiles;
	}

	/**
	 * @see com.ibm.etools.systems.projects.core.model.AbstractRemoteProjectManager#getRemoteObjectsForResources(org.eclipse.core.resources.IResource[], com.ibm.etools.systems.contexts.model.IRemoteContext, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public Object[] getRemoteObjectsForResources(IResource[] resources, IRemoteContext context, IProgressMonitor monitor)
	{
		return getRemoteObjectsForResources(resources, context, false, monitor);
	}

	/**
	 * Decides whether a file is excluded from sync. Non-local projects are never ignored, and a
	 * true answer from the superclass wins. A remote symbolic link is always ignored. Otherwise
	 * the file's classification, taken locally when the file exists or remotely when it does not,
	 * is matched against the ignored classification patterns. With checkRemote false, only the
	 * cheap checks run.
	 */
	public boolean isIgnoreFile(IFile file, boolean checkRemote)
	{
		if (!getProjectType(file.getProject()).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL))
		{
			return false;
		}

		boolean result = super.isIgnoreFile(file, checkRemote);

		if (result)
		{
			return result;
		}

		Object cachedRemoteObject = this.getPropertyProvider().getCachedRemoteObject(file);
		if (cachedRemoteObject != null && cachedRemoteObject instanceof IRemoteFile)
		{
			boolean isLink = ((IRemoteFile) cachedRemoteObject).isLink();

			if (isLink)
			{
				return true;
			}

			// A cached decision is only reused while a remote object is cached for the file.
			Boolean cachedExecutableBool = _ignoredExecuableFilesCache.get(file);
			if (cachedExecutableBool != null)
			{
				return cachedExecutableBool.booleanValue();
			}

		}
		else
		{
			// Without a cached remote object, any old decision is discarded so it cannot outlive
			// the mapping.
			_ignoredExecuableFilesCache.remove(file);
		}

		FileTypeElement[] stringsToLookfor = this.getPreferenceManager().getFileClassifications();
		if (stringsToLookfor == null || stringsToLookfor.length == 0)
		{
			// no file classifications are set in the preference store
			return false;
		}

		if (!checkRemote)
		{
			// The superclass returned false to reach this point, so this returns false.
			return result;
		}

		String classification = null;
		IRemoteFile remoteFile = null;
		// An existing file is classified through the local host's file subsystem, reading its
		// local path. No remote connection is needed for that.
		if (file.exists())
		{
			String localPath = file.getLocation().toOSString();
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			IHost host = sr.getLocalHost();

			IRemoteFileSubSystem localFS = RemoteFileUtility.getFileSubSystem(host);
			try
			{
				remoteFile = localFS.getRemoteFileObject(localPath, new NullProgressMonitor());
			}
			catch (SystemMessageException e)
			{
				SystemBasePlugin.logError("UnixRemoteProjectManager#isIgnoreFile ", e); //$NON-NLS-1$
			}
			if (remoteFile != null)
			{
				classification = remoteFile.getClassification();
			}
		}
		else if (cachedRemoteObject == null)
		{
			// only query the remote file when connected
			boolean isConnected = ConnectUtil.isConnected(file.getProject());
			if (!isConnected)
				return false;

			remoteFile = (IRemoteFile) getRemoteObjectForResource(file, new NullProgressMonitor());
			classification = remoteFile.getClassification();
		}

		if (remoteFile != null)
		{
			if (remoteFile.isLink())
			{
				return true;
			}
		}

		// parsing the classification string
		if (classification == null || classification.trim().length() == 0)
		{
			return false;
		}

		// String.matches needs the whole classification to match the pattern. For example, pattern
		// ".*exec.*" matches the classification "executable". The first ignored element that
		// matches decides the result.
		for (int i = 0; i < stringsToLookfor.length; i++)
		{
			FileTypeElement element = stringsToLookfor[i];

			if (element.isIgnored())
			{
				result = classification.matches(element.getPattern());

				if (result)
				{
					break;
				}
			}
		}

		// Both outcomes are cached, so later calls skip the classification lookup while a remote
		// object stays cached.
		_ignoredExecuableFilesCache.put(file, new Boolean(result));

		return result;

	}

	/**
	 * Builds a matcher from the element's pattern with flags true and false on first request, then
	 * returns the same instance. Lookups rely on FileTypeElement's equality as a map key.
	 */
	private SystemNonRegexMatcher getMatcherFor(FileTypeElement element)
	{
		SystemNonRegexMatcher matcher = (SystemNonRegexMatcher) _executableClassificationMatchers.get(element);
		if (matcher == null)
		{
			matcher = new SystemNonRegexMatcher(element.getPattern(), true, false);
			_executableClassificationMatchers.put(element, matcher);
		}
		return matcher;
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		String property = event.getProperty();

		// Only the classification list preference clears cached decisions. The matcher map is left
		// as is, and other preference keys are ignored.
		if ((property.equals("com.ibm.etools.systems.projects.core.remoteunix.file_classification_list")))
		{
			_ignoredExecuableFilesCache.clear();
		}
	}

}
