/*
 * Maps local Eclipse projects onto IBM i QSYS libraries, source files and members, so the remote
 * project framework can compare, upload and download them. Local resources become system-relative
 * QSYS paths through IPResource. Remote objects map back to local files and folders by rewriting
 * their absolute names, for example turning "(" into "/" and appending the member's source type.
 * Remote lookups find the RSE host by connection name across the active profiles, then query its
 * QSYS object subsystem, and the superclass caches the results per resource and context. Sync
 * stamps for members, save files and binary objects live in the project Snapshot, and upload
 * compares them to detect conflicts before it transfers member contents. setRemoteContext and
 * clearRemoteContext rewrite the project's persistent and session properties and fire a change
 * event.
 */
package com.ibm.etools.iseries.reconciler.internal.model;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectLock;
import com.ibm.etools.iseries.contexts.model.QSYSRemoteContext;
import com.ibm.etools.iseries.perspective.IPBmessages;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.iseries.projects.core.IBMiProjectResourceNameUtil;
import com.ibm.etools.iseries.projects.internal.resources.IPBinaryObject;
import com.ibm.etools.iseries.projects.internal.resources.IPIgnored;
import com.ibm.etools.iseries.projects.internal.resources.IPMember;
import com.ibm.etools.iseries.projects.internal.resources.IPProject;
import com.ibm.etools.iseries.projects.internal.resources.IPResource;
import com.ibm.etools.iseries.projects.internal.resources.IPSaveFile;
import com.ibm.etools.iseries.projects.internal.resources.IPSourceFile;
import com.ibm.etools.iseries.projects.internal.snapshots.Snapshot;
import com.ibm.etools.iseries.projects.internal.snapshots.SnapshotRecord;
import com.ibm.etools.iseries.reconciler.internal.Activator;
import com.ibm.etools.iseries.remotebuild.RBBinaryObject;
import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBSaveFile;
import com.ibm.etools.iseries.remotebuild.RBSourceFile;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.RBSystem;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.QSYSEncapsulatedException;
import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.resources.QSYSRemoteMemberTransfer;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.editor.SystemEditorPlugin;
import com.ibm.etools.systems.projects.core.model.AbstractRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectPreferenceManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IProperty;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.model.ISystemContainer;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.SystemEncodingUtil;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides the implementation of the abstract remote project manager class for the 
 * model where remote locations are IBM i resources.
 */
public class QSYSRemoteProjectManager extends AbstractRemoteProjectManager 
{
	
	public QSYSRemoteProjectManager()
	{
		super();
	}
	
	/**
	 * Obtain the appropriate location, even if case is mismatched
	 */
	private static IPath getLocalPathObject(IProject proj,String localPath)
	{
		// Walks each folder segment of localPath below the project, matching existing child
		// containers without regard to case, so the path it returns reuses the case found on disk.
		// For example, with the project at /ws/P, localPath "QRPGLESRC/HELLO.RPGLE" and an
		// existing folder "qrpglesrc", the result is /ws/P/qrpglesrc/HELLO.RPGLE. The last segment
		// is never case-matched.
		IPath projLocation = proj.getLocation();
		IContainer thisLMobject = (IContainer)SystemBasePlugin.getWorkspaceRoot().getContainerForLocation(projLocation);
		IPath desiredLocation = null;
		// When the project location does not resolve to an existing workspace container,
		// desiredLocation is still null, and that null is what the method returns.
		if ((thisLMobject!=null) && thisLMobject.exists())
		{
			
			desiredLocation = thisLMobject.getLocation().append(localPath);
			IResource lastMatch = null;
			// Matching starts at the first segment past the project location. The loop bound of
			// segmentCount()-1 leaves out the leaf name, so only the intermediate folders are
			// compared.
			int i = projLocation.segmentCount();
			while (i<desiredLocation.segmentCount()-1)
			{
		    	String findName = desiredLocation.segment(i).toLowerCase();
		    	IResource match = null;
		        try
		        {
			        	// A failure to list the members is logged and counts as "no match", which
			        	// ends the walk at this segment.
			        	IResource[] children = thisLMobject.members();
			        	for (int x=0;(x<children.length && match==null);x++)
			        	{
			        		IResource	child = children[x];
			        		if (child instanceof IContainer)
			        		{
			        			String childName = child.getName().toLowerCase();
			        			if (findName.equals(childName))
			        			{
			        				match = child;
			        				lastMatch = match;
			        			}
			        		}
			        	}
		        }
		        catch (Exception e)
		        {logException(e);}
		    	// The walk stops at the first folder that has no case-insensitive match. This
		    	// leaves i pointing at that segment for the partial-match branch below.
		    	if (match==null) break;
		        thisLMobject = (IContainer)match;
		        i++;
			}
			if (i>=desiredLocation.segmentCount()-1)
			{
				// every folder matched: append the file name to the last matched container
				return thisLMobject.getLocation().append(desiredLocation.segment(desiredLocation.segmentCount()-1));
			}
			// On a partial match, the remaining segments keep their original case and are appended
			// to the last matched container. For example, "A/B/F.X" with only "a" present gives
			// /ws/P/a/B/F.X. When nothing matched at all, the plain appended location is returned.
			if (lastMatch!=null)
			{
				IPath newPath = lastMatch.getLocation();
				while (i<desiredLocation.segmentCount())
				{
					newPath = newPath.append(desiredLocation.segment(i++));
				}
				return newPath;
			}
			else
		    	return desiredLocation;
		}
		else
			return desiredLocation;
	    
	}
	
	/**
	 * internal logging
	 */
	private static void logException(Exception e)
	{
		String message = e.getMessage();
		// Errors are logged at ERROR severity under the reconciler plugin id, and the exception is
		// attached so its stack trace is kept.
		IStatus status = new Status(IStatus.ERROR,"com.ibm.etools.iseries.reconciler",message,e);
		Activator.getDefault().getLog().log(status);
	}
	/**
	 * Find the appropriate host instance given a connection name, searching
	 * the active system profiles only.
	 */
	private IHost getHostForConnectionName(String connectionName)
	{
		// Only active profiles are searched, and the first profile that holds a host with this
		// name wins. A host in an inactive profile is never found, and the method returns null.
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISystemProfile[] profiles = sr.getSystemProfileManager().getActiveSystemProfiles();
		for (int i=0; i<profiles.length; i++) {
			IHost host = sr.getHost(profiles[i], connectionName);
			if (host != null) {
				return host;
			}
		}
		return null;
	}
	/**
	 * Find the QSYS subsystem for a connection
	 */
	private QSYSObjectSubSystem getSubSystem(IHost host)
	{
		// Returns the first subsystem of the host that is a QSYSObjectSubSystem, or null when the
		// host has none.
		ISubSystem[] sses = host.getSubSystems();
		for (int i=0;i<sses.length;i++)
		{
			ISubSystem ss = sses[i];
			if (ss instanceof QSYSObjectSubSystem) 
				return (QSYSObjectSubSystem)ss;
		}
		return null;
	}	 
	/**
	 * Internal: find the remote path associated with a context
	 */
	private String getRemoteContextPath(IRemoteContext location)
	{
		String path = location.getPath();
		return getRemoteContextPath(path);
	}
	/**
	 * System relative path of a local resource
	 */
	private String getAbsoluteNameForResource(IResource resource)
	{
		// The project model turns the local resource into its QSYS-style, system-relative path.
		// That path is the key used for every remote lookup by absolute name.
		IPResource r = IPResource.makeFrom(resource);
		return r.getSystemRelativePath(); 
	}
	/**
	 * Checks the resource/context cache first. On a miss it resolves the host and its QSYS
	 * subsystem and queries by absolute name, but only while isConnected(resource) is true. It
	 * returns null when no host matches the context's connection name.
	 */
	private IQSYSResource getRemoteMappingFor(IRemoteContext location, IResource resource, IProgressMonitor monitor)
	{
		IQSYSResource rmtFile = (IQSYSResource)getCachedRemoteObject(resource,location);
		if (rmtFile!=null)
		{
			return rmtFile;
		}
		IHost host = getHostForConnectionName(location.getConnectionName());
		if (host==null)
			return null;
		IQSYSObjectSubSystem ss = (IQSYSObjectSubSystem)getSubSystem(host);
		String path = getAbsoluteNameForResource(resource);
		if (isConnected(resource))
		{
			try
			{
					// The inner catch logs lookup failures so the cache is still written
					// afterwards. A null result after a failed lookup is cached as well.
					try
					{
						rmtFile = (IQSYSResource)ss.getObjectWithAbsoluteName(path,monitor);
					}
					catch (Exception e)
					{logException(e);}
				setCachedRemoteObject(resource,rmtFile);
			}			
			catch (Exception e)
			{logException(e);}
		}
		return rmtFile;
	}
	/**
	 * Strip the host name from the remote context path
	 */
	private String getRemoteContextPath(String path)
	{
		// Drops everything up to and including the first colon. For example,
		// "HOST:MYLIB/QRPGLESRC" becomes "MYLIB/QRPGLESRC". A colon at index 0 is kept, and a path
		// without a colon is returned as it is.
		int colonIndex = path.indexOf(':');
		if (colonIndex>0)
		{
			path = path.substring(colonIndex+1);
		}
		return path;
	}
	/**
	 * Given a remote context within the project's context, return the corresponding
	 * local resource, if one can be derived. Otherwise return null.
	 */
	private IResource matchContextToPath(IProject project,IRemoteContext projectContext,IRemoteContext location)
	{
		// The project context path loses its leading slash and the location path loses any colon
		// prefix, so the two can be compared. Equality maps to the project itself. A prefix match
		// looks up the remote object, which may prompt for a connection, and maps it back: members
		// become files and anything else becomes a container.
		IResource result = null;
		String prjRmtPath = projectContext.getPath();
		if (prjRmtPath.startsWith("/"))
			prjRmtPath = prjRmtPath.substring(1);
		String path = getRemoteContextPath(location);
		if (prjRmtPath.equals(path))
		{
			return project; 
		}
		// This is a plain string prefix test. Any remote path that begins with the project's path
		// text is treated as lying inside the project.
		if (path.startsWith(prjRmtPath))
		{
			IQSYSResource remoteFile = (IQSYSResource)getRemoteObjectForContext(location);
			try
			{
				boolean isFile = (remoteFile instanceof IQSYSMember);
				result = getLocalMappingFor(project,remoteFile,isFile,null);
			}
			catch (Exception e)
			{logException(e);}
		}
		return result;
	}	

	/**
	 * Works like matchContextToPath, but compares the raw project context path with the given
	 * path, without removing a slash or colon prefix. It looks up the remote object by connection
	 * name and path instead of through a context.
	 */
	private IResource matchLocationToPath(IProject project,IRemoteContext projectContext,String path)
	{
		IResource result = null;
		String prjRmtPath = projectContext.getPath();
		if (prjRmtPath.equals(path))
		{
			return project; 
		}
		if (path.startsWith(prjRmtPath))
		{
			IQSYSResource remoteFile = (IQSYSResource)getRemoteObjectForLocation(projectContext.getConnectionName(),path);
			try
			{
				boolean isFile = (remoteFile instanceof IQSYSMember);
				result = getLocalMappingFor(project,remoteFile,isFile,null);
			}
			catch (Exception e)
			{logException(e);}
		}
		return result;
	}
	
	/**
	 * Given a remote IQSYS-flavored resource return the correct 
	 * local IFile or IFolder, if one can be derived. Otherwise return null.
	 */
	private IResource getLocalMappingFor(IProject project,IQSYSResource file, boolean isFile,IProgressMonitor monitor)
	{
		// Only projects of type PROJECT_TYPE_LOCAL can be mapped. For any other type, and for
		// remote paths outside the project's context path, the method returns null.
		if (getProjectType(project).equals(PROJECT_TYPE_LOCAL))
		{
			String remotePath = getAbsoluteNameFor(file);
			IRemoteContext rmtLocation = getRemoteContext(project);
			String path = rmtLocation.getPath();
			if (path.startsWith("/"))
				path = path.substring(1);
			if (remotePath.startsWith(path))
			{
				String destination = null;
				if (file instanceof IQSYSMember)
				{
					IQSYSMember member = (IQSYSMember)file;
					// A member name is rewritten into a folder/file path. For example, with
					// project path "MYLIB", remote name "MYLIB/QRPGLESRC(HELLO)" and type "rpgle",
					// the substring is "/QRPGLESRC(HELLO)". Replacing "(" gives
					// "/QRPGLESRC/HELLO)", and replacing ")" gives "/QRPGLESRC/HELLO.RPGLE". With
					// an empty type, the closing parenthesis is simply removed and no extension is
					// added.
					if (member.getType().length()>0)
						destination = remotePath.substring(path.length()).replace('(','/').replace(")",""+'.'+((IQSYSMember)file).getType().toUpperCase());
					else
						destination = remotePath.substring(path.length()).replace('(','/').replace(")","");
				}
				else if (file instanceof IQSYSSourceFile)
				{
					// A source file's absolute name may carry an " OBJTYPE" suffix. That suffix is
					// cut off so only the file path below the project remains. A match at index 0
					// is not treated as a suffix.
					int typeIndex = remotePath.indexOf(" OBJTYPE");
					if (typeIndex>0)
						destination = remotePath.substring(path.length(),typeIndex);
					else
						destination = remotePath.substring(path.length());
				}
				else
				{
					// Libraries and any other QSYS resource types use the remainder of the path
					// unchanged.
					destination = remotePath.substring(path.length());
				}
				// Resolution is case-aware, so an existing local folder whose case differs from
				// the remote name is reused.
				IPath localLocation = getLocalPathObject(project,destination);
				// The caller's isFile flag chooses between a file handle and a container handle.
				// Either call can return null when the location falls outside the workspace.
				if (isFile)
				{
				    return SystemBasePlugin.getWorkspaceRoot().getFileForLocation(localLocation);
				}
				else
				{
					return SystemBasePlugin.getWorkspaceRoot().getContainerForLocation(localLocation);
				}
			}
		}
		return null; // can't map
	}
	
	private Snapshot getSnapshot(IProject project)
	{
		// All remote-stamp reads and writes go through this Snapshot. getLocalStamp and
		// setLocalStamp call Snapshot.load with the same arguments directly.
		Snapshot snapshot = Snapshot.load(project,1,false,null);
		return snapshot;
	}
	// abstract method implementations
 
	protected long getActualRemoteTimestamp(IResource resource)
	{
		// Uses the cached remote object when there is one. Otherwise it fetches the object and
		// caches it only when the fetch returned something. The result is the remote modification
		// time in milliseconds, or 0 when no QSYS resource is found.
		Object obj = getCachedRemoteObject(resource);
		if (obj == null)
		{
			obj = getRemoteObjectForResource(resource,new NullProgressMonitor());
			if (obj != null)
			{
				setCachedRemoteObject(resource,obj);
			}
		}
		if (obj instanceof IQSYSResource)
		{
			IQSYSResource file = (IQSYSResource)obj;
			return file.getDateModified().getTime();
		}
		else
			return 0;
	}
	
	protected long getActualLocalStamp(IResource resource)
	{
		// Eclipse modification stamps are counters that change on each modification, not clock
		// times. They are only compared with stamps recorded earlier, never with remote times.
		return resource.getModificationStamp();
	}
		
	// api methods

	/**
	 * Only QSYS projects are supported.
	 */
	public boolean supportsProject(IProject project) 
	{
		// A project is supported only when it has the IBM i project nature and the preference to
		// show projects is on. As a side effect, a supported project without a remote context gets
		// one. It is built from the model project's library and connection names and stored in the
		// subsystem, but only when both names are non-empty.
		boolean supportsProject = false;
		if (project != null)
		{
			supportsProject = AbstractISeriesProject.hasISeriesProjectNature(project);
			if (supportsProject)
			{
				supportsProject = QSYSRemoteProjectPreferenceManager.getInstance().getShowProjects();
				if (supportsProject)
				{
					//Need to init the connection name for new projects.
			        IRemoteContext currentContext = getRemoteContext(project);
			        if (currentContext == null)
			        {
						AbstractISeriesProject modelProject = AbstractISeriesProject.findISeriesProject(project);
						String libraryName = modelProject.getAssociatedLibraryName();
						String connectionName = modelProject.getConnectionName();
						if ((libraryName != null) && libraryName.length() > 0 && (connectionName != null) && connectionName.length() > 0)
						{
				            // Passing true keeps the new context in the context subsystem, so
				            // later lookups find the same instance.
				            IRemoteContext context = findOrCreateRemoteContext(connectionName,libraryName, true);
				            setRemoteContext(project, context);													
						}
			        }
				}
			}
		}
		return supportsProject;
	}
 
	/**
	 * Launches are not supported.
	 */
	public boolean supportsLaunch(IProject project) { return false; }
 
	/**
	 * Builds are not supported.
	 */
	public boolean supportsBuild(IProject project) { return false; }
 
	/**
	 * QSYS projects only support one connection. 
	 */
	public boolean supportsMultipleContexts(IProject project) { return false; }
 
	public IRemoteProjectPreferenceManager getPreferenceManager() 
	{
		return QSYSRemoteProjectPreferenceManager.getInstance();
	}
	
	public IHost getHostForContext(IRemoteContext location)
	{
		return getHostForConnectionName(location.getConnectionName());
	}
	/**
	 * Retrieve the remote object associated with a context.
	 */
	public Object getRemoteObjectForContext(IRemoteContext context)
	{
		// The context path is used as the absolute name as it stands, without removing a colon
		// prefix. When the subsystem is disconnected, the user is prompted to connect. The result
		// is null if the host is missing, the user declines, or the lookup fails.
		Object result = null;
	    String connectionName = context.getConnectionName();
	    IHost host = getHostForConnectionName(connectionName);
	    if (host != null)
	    {
	    	String absoluteName = context.getPath();
			QSYSObjectSubSystem subsystem = getSubSystem(host);
				boolean isConnected = subsystem.isConnected();
				if (!isConnected)
				{
				  isConnected = ConnectUtil.promptForConnect(subsystem, new NullProgressMonitor());
				}
				if (isConnected)
				{
					try
					{
						result = subsystem.getObjectWithAbsoluteName(absoluteName, new NullProgressMonitor());
					}
					catch (Exception e)
					{logException(e);}
				}
	    }
	    return result;
	}
	/**
	 * Retrieve the remote QSYS resource associated with a local IResource for a specific remote  
	 * location.
	 */
	public Object getRemoteObjectForResource(IResource resource, IRemoteContext context, boolean fresh, IProgressMonitor monitor)
	{
		// Results are cached per resource and context. A cached object is refetched only when it
		// is a member and fresh is true. Cached containers are never refetched; they are marked
		// stale instead. Whatever a fetch returns, including null after a logged failure, replaces
		// the cache entry.
		Object result = null;
		if (context != null)
		{
			IHost host = getHostForContext(context);
			if (host!=null)
			{
				String absoluteName = getAbsoluteNameForResource(resource);
				if (absoluteName != null)
				{
					QSYSObjectSubSystem subsystem = getSubSystem(host);
					IQSYSResource remoteObject = (IQSYSResource)getCachedRemoteObject(resource,context);
					if (remoteObject==null || (remoteObject instanceof IQSYSMember && fresh))
					{
						try
						{
							remoteObject = (IQSYSResource)subsystem.getObjectWithAbsoluteName(absoluteName, monitor);
						}
						catch (Exception e)
						{logException(e);}
						setCachedRemoteObject(resource,((Object)remoteObject),context);
					}
					else
					{
						// Marking a cached container stale means its cached contents are reloaded
						// rather than reused when they are next read.
						if (remoteObject instanceof ISystemContainer)
						{
							((ISystemContainer)remoteObject).markStale(true);
						}
					}
					result = remoteObject;
				}
			}
		}
		return result;
	}
	/**
	 * Retrieve the absolute path name for a remote resource
	 */
	public String getAbsoluteNameFor(Object remoteObject)
	{
		// The absolute name comes from the RSE remote element adapter, and any colon prefix is
		// then removed. Objects that are not IAdaptable give null.
		String result = null;
		if (remoteObject instanceof IAdaptable)
		{
			IAdaptable adaptableObject = (IAdaptable)remoteObject;
			ISystemRemoteElementAdapter adapter = (ISystemRemoteElementAdapter)adaptableObject.getAdapter(ISystemRemoteElementAdapter.class);
			result = getRemoteContextPath(adapter.getAbsoluteName(remoteObject));
		}
		return result;
	}
 
	/**
	 * Derive the non-qualified name relative to its parent from a remote object
	 */
	public String	getNameFor(Object remoteObject)
	{
		// Builds the local name of a remote object. A member "HELLO" of type "rpgle" gives
		// "HELLO.RPGLE". A member with no type gives just "HELLO". Source files and libraries use
		// their plain name, and any other object gives null. Every non-null name is then escaped
		// for use as a local file name.
		String result = null;
	    if (remoteObject instanceof IQSYSMember) 
	    {
	    	IQSYSMember member = (IQSYSMember)remoteObject;
	    	String memberName = member.getName();
	    	String sourceType = member.getType().toUpperCase(); 
	    	if (sourceType.length()>0)
	    		result = memberName+'.'+sourceType;
	    	else
	    		result = memberName;
	    }
	    else if (remoteObject instanceof IQSYSSourceFile) 
	    {
	    	IQSYSSourceFile sourceFile = (IQSYSSourceFile)remoteObject;
	    	String sourceFileName = sourceFile.getName();
	    	result = sourceFileName;
	    }
	    else if (remoteObject instanceof IQSYSLibrary) 
	    {
	    	IQSYSLibrary library = (IQSYSLibrary)remoteObject;
	    	result = library.getName();
	    } 
	    
		if (result != null)
			result = IBMiProjectResourceNameUtil.escapeFileName(result);
		
		return result;
	}
 
	/**
	 * Retrieve the local project associated with a remote location.
	 */
	public IProject getProjectForRemoteContext(IRemoteContext context) 
	{
	    // Scans every workspace project whose primary context uses the same connection and checks
	    // whether the given context's path falls inside it. The loop does not break, so when
	    // several projects match, the last one in workspace order is returned.
	    IProject result = null;
	    String connectionName = context.getConnectionName();
	    IProject[] allProjects = SystemBasePlugin.getWorkspaceRoot().getProjects();
	    for (int i = 0; i < allProjects.length; i++) 
	    {
	    	IProject project = allProjects[i];
	    	IRemoteContext primaryRemoteContext = getRemoteContext(project);
	    	if (primaryRemoteContext != null)
	    	{
		    	if (primaryRemoteContext.getConnectionName().equals(connectionName)) 
		    	{
			        IResource resource = matchContextToPath(project, primaryRemoteContext, context);
			        if (resource != null) 
			        {
			          result = resource.getProject();
			        }
		      	}
	    	}
	    }
	    return result;
	}
	
	/**
	 * Same lookup as getRemoteObjectForContext, but with an explicit connection name and path. It
	 * also prompts to connect when the subsystem is disconnected.
	 */
	public Object getRemoteObjectForLocation(String connectionName, String path)
	{
	    Object result = null;
	    IHost host = getHostForConnectionName(connectionName);
	    if (host!=null)
	    {			
			QSYSObjectSubSystem subsystem = getSubSystem(host);
				boolean isConnected = subsystem.isConnected();
				if (!isConnected)
				{
				  isConnected = ConnectUtil.promptForConnect(subsystem, new NullProgressMonitor());
				}
				if (isConnected)
				{
					try
					{
						result = subsystem.getObjectWithAbsoluteName(path, new NullProgressMonitor());
					}
					catch (Exception e)
					{logException(e);}
				}
	    }
	    return result;
	}
	/**
	 * Builds a context that is not stored in the subsystem, only to find the owning project. The
	 * path is then matched against that project's primary context.
	 */
	public IResource getResourceForRemotePath(String connectionName, String path) 
	{
	    IResource result = null;
	    IRemoteContext context = findOrCreateRemoteContext(connectionName,path,false);
	    IProject project = getProjectForRemoteContext(context);
	    if (project != null)
	    {
	    	result = getResourceForRemotePath(project, connectionName, path);
	    }
	    return result;
	}
	/**
	 * The path is compared as it stands against the project's context path, so it must use the
	 * same form, including any leading slash.
	 */
	public IResource getResourceForRemotePath(IProject project, String connectionName, String path)
	{
		IRemoteContext projectContext = getRemoteContext(project);
		return matchLocationToPath(project,projectContext,path);	
	}
	/**
	 * QSYS-flavored synonym for getLocalMappingFor
	 */
	public IResource getResourceForRemoteResource(IProject project, Object remoteResource)
	{
		// Non-QSYS objects map to null. Members map to files and every other QSYS resource maps to
		// a container.
		IResource result = null;
	    if (remoteResource instanceof IQSYSResource)
	    {
	    	IQSYSResource remoteObject = (IQSYSResource)remoteResource;
		    	try
		    	{
		    		boolean isFile = (remoteObject instanceof IQSYSMember);
		    		result = getLocalMappingFor(project,remoteObject,isFile,null);
		    	}
		    	catch (Exception e)
		    	{logException(e);}
	    }
	    return result;
	}
	/**
	 * Tests whether a resource exists remotely
	 */
 	public boolean	existsRemotely(IResource resource)
 	{
 		// A cached remote object counts as existing without contacting the host. Otherwise the
 		// object is fetched without forcing a refresh and asked exists(). Any error, or a missing
 		// object, gives false.
 		boolean result = false;
 		IQSYSResource remoteQSYSResource = (IQSYSResource)getCachedRemoteObject(resource);
		if (remoteQSYSResource != null) return true;
		
		Object remoteObject = getRemoteObjectForResource(resource,false,new NullProgressMonitor());
		if (remoteObject instanceof IQSYSResource)
			remoteQSYSResource = (IQSYSResource)remoteObject;
		if (remoteQSYSResource != null)
		{
			try
			{
				result =  remoteQSYSResource.exists();
			}
			catch (Exception e)
			{logException(e);}
		}
		return result;
 	}
 
 	/**
 	 * Overloaded version of existsRemotely for a particular location
 	 */
 	public boolean existsRemotely(IResource resource, IRemoteContext context)
 	{
		// There is no cache shortcut here; the context-specific getter consults the cache itself,
		// and exists() is always called on whatever it returns. Exceptions are logged and reported
		// as false.
		IQSYSResource remoteFile = null;
		Object rmtObject = getRemoteObjectForResource(resource,context,false,new NullProgressMonitor());
		if (rmtObject instanceof IQSYSResource)
			remoteFile = (IQSYSResource)rmtObject; 
		if (remoteFile != null)
		{
			try
			{
				boolean exists = remoteFile.exists();
				return exists;
			}
			catch (Exception e)
			{logException(e);return false;}
		}
		else
			return false;
 	}

 	// Folders that map to ignored resources are treated as ignore folders
 	@Override
 	public boolean isIgnoreFolder(IContainer folder)
 	{
 		IPResource ipResource = IPResource.makeFrom(folder);
 		// A folder counts as ignored when the project model marks it as ignored, or when the
 		// superclass rule says so.
 		boolean result = ipResource instanceof IPIgnored || super.isIgnoreFolder(folder);
 		return result;
 	}
 	
	/**
	 * Record the current local and remote stamps and clear the conflict markers.
	 */
	public void markAsMerged(IFile resource)
	{
		// The local stamp is recorded first. The remote stamp is recorded only when the remote
		// object is found, but both the conflict flag and the remote-update flag are cleared in
		// every case. This is what lets a later upload or status check treat the file as in sync.
		long localStamp = resource.getModificationStamp();
		setLocalStamp(resource,localStamp);
		IQSYSResource remoteResource = (IQSYSResource)getRemoteObjectForResource(resource,new NullProgressMonitor());
		if (remoteResource != null)
		{
			long remoteStamp = remoteResource.getDateModified().getTime();
			setRemoteStamp(resource,remoteStamp);
		}
		setIsConflicting(resource,false);
		setHasRemoteUpdate(resource,false);
	}
	
	/**
	 * Record the current local stamp of a folder, and its remote stamp when it
	 * maps to a source file.
	 */
	public void markAsMergedSrcFile(IFolder resource)
	{
		// Unlike markAsMerged, this leaves the conflict and remote-update flags untouched. It
		// records a remote stamp only when the folder maps to a source file.
		long localStamp = resource.getModificationStamp();
		setLocalStamp(resource,localStamp);
		IQSYSResource remoteResource = (IQSYSResource)getRemoteObjectForResource(resource,new NullProgressMonitor());
		if (remoteResource instanceof IQSYSSourceFile)
		{
			long remoteStamp = remoteResource.getDateModified().getTime();
			setRemoteStamp(resource,remoteStamp);
		}
	}
	
	/**
	 * Create a container on the remote system. 
	 */
	public IStatus createContainer(IContainer container, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException
	{
		// The returned status is OK_STATUS on every path. Failures, including failures from the
		// remote create, are only logged. Creation happens only for local-type projects, for
		// folders that are not ignored, and when no existing remote object is found.
		IStatus result = Status.OK_STATUS;
		try
		{
			IProject project = container.getProject();
			if (getProjectType(project).equals(PROJECT_TYPE_LOCAL))
			{
				if (!isIgnoreFolder(container))
				{
					// The lookup goes through the cache and needs the project to be connected. A
					// null or non-existing result leads to an attempt to create the container.
					IQSYSResource remoteContainer = getRemoteMappingFor(context, container, monitor); 
					if (remoteContainer==null || !remoteContainer.exists())
					{
						AbstractISeriesResource modelResource = AbstractISeriesResource.findISeriesResource(container,false);
						RBResource rbResource = RBResource.makeFrom(modelResource);
						// only source physical files are created
						if (rbResource.getGender()==2)
						{
							// The RBSystem is built on the connection of the context's host, so
							// the source file is created on that system.
							IBMiConnection connection = IBMiConnection.getConnection(context.getHost());
							RBSystem system = new RBSystem(connection);
							system.createSourceFile((RBSourceFile)rbResource);
							// The new object is read back with fresh set to true and cached under
							// this context, so its modification time can be stored with the local
							// stamp.
							Object remoteObject = getRemoteObjectForResource(container,context,true,null);
							if (remoteObject instanceof IQSYSResource)
							{
								remoteContainer = (IQSYSResource)remoteObject;
								setCachedRemoteObject(container,remoteContainer,context);
								// record stamps as well
								setLocalStamp(container,container.getModificationStamp());
								setRemoteStamp(container,remoteContainer.getDateModified().getTime());
							}
						}						
					}
				}
			}
		}
		catch (Exception e)
		{
			logException(e);
		}
		return result;
	}
	/**
	 * Overloaded variation for creating a resource on all remote locations.
	 */
	public IStatus createContainer(IContainer resource, boolean allContexts, IProgressMonitor monitor) throws SystemMessageException
		{
			// Each context is tried in turn, and the loop stops early if any attempt returns
			// CANCEL_STATUS. CANCEL_STATUS is also returned when the project is not local, the
			// folder is ignored, or an exception is thrown.
			try
			{
				IProject project = resource.getProject();
				if (getProjectType(project).equals(PROJECT_TYPE_LOCAL))
				{
					if (!isIgnoreFolder(resource))
					{
						if (allContexts)
						{
							IRemoteContext[] contexts = getRemoteContexts(project);
							for (int j = 0; j < contexts.length; j++) 
							{
								IRemoteContext context = contexts[j];
					        	IStatus status = createContainer(resource, context, monitor);
					        	if (status.equals(Status.CANCEL_STATUS))
					        		return status;
					        }
							return Status.OK_STATUS;
							
						}
						else
						{
							IRemoteContext context = getRemoteContext(project);
							return createContainer(resource,context,monitor);
						}
					}
				
				}
			}
			catch (Exception e)
			{logException(e);}
			return Status.CANCEL_STATUS;
		}
	/**
	 * Upload an individual file to a location. Save files and binary objects
	 * are pushed through the RBSystem class.
	 */
	public IStatus upload(IFile file, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException
	{
		// result starts as OK_STATUS and becomes an RBStatus only when member creation fails. A
		// missing remote object leads to creating the member, or pushing save files and binary
		// objects. An existing or newly created member goes through the conflict check, lock check
		// and content transfer.
		Object result = Status.OK_STATUS;
		IHost host = getHostForContext(context);
		IQSYSMember member = null;
		Object candidate = getRemoteObjectForResource(file,context,monitor);
		if (candidate == null) 
		{
			// With no remote object, the parent decides what happens. A folder parent means a
			// member inside a source file, which may itself need to be created first.
			candidate = file.getParent(); 
			if (candidate instanceof IFolder) // the source file and member may not exist yet
			{
				IFolder folder = (IFolder)candidate;
			
				QSYSObjectSubSystem ss = getSubSystem(host);
				IQSYSSourceFile 	qsysFile = (IQSYSSourceFile)getRemoteObjectForResource(folder,context,monitor);
				if (qsysFile == null)
				{
					// A missing source file is created through createContainer and then looked up
					// again. If it is still missing, no member is created and the status stays OK.
					createContainer(folder,context,monitor);
					qsysFile = (IQSYSSourceFile)getRemoteObjectForResource(folder,context,monitor);
				}
				if (qsysFile!=null) 
				{
					// 112 is the fallback record length, used when reading the source file's
					// record format is interrupted.
					int recordLength = 112;
					try
					{
						recordLength = (qsysFile.getRecordFormat(null)).getLength();
					}
					catch (InterruptedException e)
					{
						logException(e);
					}
					IPMember r = (IPMember)IPResource.makeFrom(file);
					String type = r.getSourceType();
					// A member with no source type on the local side is created with the type
					// "*blank".
					if (type == null)
						type = "*blank";
					String path = getAbsoluteNameForResource(file);
					// When creation succeeds, the remote stamp of the new member is recorded for
					// this context. That lets the conflict check below see the remote side as
					// unchanged.
					member = ss.createMemberWithAbsoluteName(path, type, recordLength);
					if (member!=null) 
					{
						setRemoteStamp(file,context,member.getDateModified().getTime());
					}
					else
					{
						// When member creation fails, member stays null, so no contents are
						// transferred and the RBStatus error is returned.
						result = new RBStatus(9999,IPBmessages.CODE_IO,IPBmessages.CODE_IO,path,host.getAliasName());
					}
				}							
			}
			else
			{
				// A file whose parent is not a folder is handled through RBSystem. Save files and
				// binary objects are created remotely, their contents are pushed, and then they
				// are marked merged. Any other kind of resource is left untouched and the status
				// stays OK.
				IBMiConnection connection = IBMiConnection.getConnection(context.getHost());
				RBSystem rbSystem = new RBSystem(connection);
				AbstractISeriesResource modelResource = AbstractISeriesResource.findISeriesResource(file,false);
				RBResource rbResource = RBResource.makeFrom(modelResource);
				if (rbResource instanceof RBSaveFile)
				{
					rbResource.createOn(rbSystem);
					rbResource.pushContentsTo(rbSystem);
					markAsMerged(file); // make sure the remote stamp is recorded
				}
				else if (rbResource instanceof RBBinaryObject)
				{
					((RBBinaryObject)rbResource).getObjectArchiveResource(); // synch up path info
					rbResource.createOn(rbSystem);
					rbResource.pushContentsTo(rbSystem);
					markAsMerged(file); // make sure the remote stamp is recorded
				}
			}
		}
		else
		{
			// An existing remote object that is not a member is not transferred.
			if (candidate instanceof IQSYSMember)
				member = (IQSYSMember)candidate;
		}
		if (member != null)
		{
		// A conflict needs both sides to have changed since the last sync point. For example,
		// local 5→7 and remote 1000→2000 sets the conflict flag and returns CANCEL_STATUS. Local
		// 5→7 with remote 1000 unchanged proceeds. A new member has local stamp -1, which differs
		// from the current stamp, and a remote stamp that was just recorded, so it uploads.
		long remoteSyncpointStamp = getRemoteStamp(file);
		long localSyncpointStamp = getLocalStamp(file);
		long localCurrentStamp = getActualLocalStamp(file);
		long remoteCurrentStamp = member.getDateModified().getTime();
		if (localSyncpointStamp!=localCurrentStamp && remoteSyncpointStamp!=remoteCurrentStamp)
		{
			setIsConflicting(file,true);
			return Status.CANCEL_STATUS;
		}
		else
		{
			// put it...
			String profileName = host.getSystemProfileName();
			
			String connectionName = host.getAliasName();
			// The connection is found again by profile name and host alias, and its QSYS subsystem
			// is used for the lock query.
			IBMiConnection connection = IBMiConnection.getConnection(profileName, connectionName);
			
			String qsysName = getAbsoluteNameFor(member);

			// Any lock on the member aborts the upload with a SystemMessageException before any
			// data is written.
			List<ISeriesHostObjectLock> locks = connection.getQSYSObjectSubSystem().listMemberLocks(member);
			if (locks!=null && locks.size()>0)
			{
				String message = NLS.bind(IPBmessages.CODE_WRITING_MEMBER_LOCK, qsysName, connectionName);
				String details = IPBmessages.CODE_WRITING_MEMBER_LOCK_DETAILS;
				SystemMessage systemMessage = new SimpleSystemMessage("com.ibm.etools.iseries.reconciler",69,message,details);
				throw new SystemMessageException(systemMessage);	
			}
			
			
			try
			{
				// resolve the encoding to be used in writing the file out
				
				String encoding = null;
					try {
						// The file's charset decides how its contents are read for transfer. UTF-8
						// is used when the charset is null or cannot be read.
						encoding = file.getCharset();
					}
					catch (CoreException e)
					{
						logException(e);
					}
				
				if (encoding == null) {
					encoding = SystemEncodingUtil.ENCODING_UTF_8;
				}
				QSYSRemoteMemberTransfer memberTransfer = new QSYSRemoteMemberTransfer(member, file.getLocation().toString(),encoding);
				IPreferenceStore store = SystemEditorPlugin.getDefault().getPreferenceStore();
				// Resequencing start and increment values come from the system editor preferences
				// and are applied during upload.
				int start = store.getInt("com.ibm.etools.systems.editor.reseq.start"); //$NON-NLS-1$
				int increment = store.getInt("com.ibm.etools.systems.editor.reseq.incr"); //$NON-NLS-1$
				memberTransfer.upload(true, start, increment); // upload with renumbering
				
				RBSystem rbSystem = new RBSystem(IBMiConnection.getConnection(context.getHost()));
				AbstractISeriesResource modelResource = AbstractISeriesResource.findISeriesResource(file,false);
				RBResource rbResource = RBResource.makeFrom(modelResource);
				// Member properties are pushed only after the contents have been transferred, and
				// only when the model resource is an RBMember.
				if (rbResource instanceof RBMember)
				{
					rbResource.pushPropertiesTo(rbSystem);
				}
				// grab the stamp again since it will have changed
				member = (IQSYSMember)getRemoteObjectForResource(file,context,true,null);
				remoteCurrentStamp = member.getDateModified().getTime();
				markAsMerged(file);
			}
			
			catch (QSYSEncapsulatedException e)
			{
				String message = NLS.bind(IPBmessages.CODE_WRITING_MEMBER_MISC, qsysName, connectionName);
				SystemMessage systemMessage = new SimpleSystemMessage("com.ibm.etools.iseries.reconciler",69,message);
				throw new SystemMessageException(systemMessage);	
			}

		}
		}
		// The result is OK_STATUS or the RBStatus from a failed member creation. Conflicts return
		// CANCEL_STATUS earlier.
		return (IStatus)result;
	}
	/**
	 * Upload an individual file to all locations
	 */
	public IStatus upload(IFile file, boolean allContexts, IProgressMonitor monitor) throws SystemMessageException
	{
		// Ignored files report success without any transfer. Projects that are not local also
		// return OK_STATUS without uploading.
		if (getPreferenceManager().isIgnoredFile(file)) // ignored files are not uploaded
		{
			return Status.OK_STATUS;
		}
		IProject project = file.getProject();
		if (getProjectType(project).equals(PROJECT_TYPE_LOCAL))
		{
			if (!allContexts)
			{
				IRemoteContext context = getRemoteContext(project);
				return upload(file,context,monitor);
			}
			else
			{
				// The status of each per-context upload is discarded. Cancellation is checked
				// between contexts, so the monitor must not be null on this path.
				IRemoteContext[] contexts = getRemoteContexts(project);
				for (int i = 0;i<contexts.length;i++)
				{
					IRemoteContext context = contexts[i];
					upload(file,context,monitor);
					if (monitor.isCanceled())
						return Status.CANCEL_STATUS;
				}
			}
		}
		return Status.OK_STATUS;	
	}	
	public void createLocalContainer(IFolder folder, Object rmtObject, IProgressMonitor monitor)
	{
		// Acts only when the folder does not exist yet and the remote object is a source file. The
		// source file is downloaded through download, which creates the local resources. Message
		// exceptions are logged, not passed on.
		if (!folder.exists())
		{
			IProject project = folder.getProject();
			if (rmtObject instanceof IQSYSSourceFile)
			{
				IQSYSSourceFile sourceFile = (IQSYSSourceFile)rmtObject;
				Object[] remoteObjects = { sourceFile };
				try
				{
					download(project,remoteObjects,monitor);
				}
				catch (SystemMessageException e)
				{
					logException(e);
				}
			}
		}
	}
	/**
	 * Download an array of remote resources into a local project
	 */	
	public IStatus download(IProject project, Object[] objects, IProgressMonitor monitor) throws SystemMessageException
	{
			List<String>	errorReceiverList = new ArrayList<String>();
			Shell shell = SystemBasePlugin.getActiveWorkbenchShell();
			// Local resources are created from the remote objects inside the project, using the
			// active workbench shell. Errors are collected into errorReceiverList rather than
			// thrown.
			IResource[] resources = ISeriesNativeObjectUtil.createFromObjectArray(objects, project, true, monitor, shell, errorReceiverList);
			for (IResource resource : resources) {
				if (resource instanceof IFile){
					// Each created file has its remote object fetched again before being marked
					// merged. This way both the local and remote stamps reflect the freshly
					// downloaded state, and the file does not show as changed. Folders are not
					// marked.
					IFile file = (IFile) resource;
					// Force to get remote object to update the snapshot.
					getRemoteObjectForResource(file, true, null);
					
					markAsMerged(file);
				}
			}
		return Status.OK_STATUS;
	}
	public IStatus download(IProject project, Object object, IProgressMonitor monitor) throws SystemMessageException
	{
		// Wraps a single object in an array and always reports OK_STATUS.
		download(project,new Object[] { object }, monitor);				
		return Status.OK_STATUS;
	}
	/**
	 * Not supported
	 */
	public IStatus        delete(IResource file, IRemoteContext context, IProgressMonitor monitor) throws SystemMessageException
	{
		// Returns null rather than an IStatus, so callers must handle a null result.
		return null;
	}
	
	// =======================================================================================================
	//                                 Project Management
	// =======================================================================================================
	public IRemoteContext findOrCreateRemoteContext(String connectionName, String path, boolean storeInSubSystem)
	{
		// The context name is built as "(connection) path", for example "(MYCONN) MYLIB". When the
		// connection has no context subsystem, a standalone QSYSRemoteContext is returned that is
		// not registered anywhere.
		IRemoteContextSubSystem subsystem = RemoteContextUtil.getContextSubSystem(connectionName);
		
		IRemoteContext result = null;
		
		if (subsystem != null)
		{			
		     result = subsystem.findOrCreateRemoteContext("("+connectionName+") "+path,path,storeInSubSystem);
		}
		else
		{
			  result = new QSYSRemoteContext(null,connectionName,path);		   
		}
		return (IRemoteContext)result;
	}
	
	/**
	 * Same as the other overload, but the caller supplies the context name. The fallback
	 * QSYSRemoteContext also receives that name.
	 */
	public IRemoteContext findOrCreateRemoteContext(String connectionName, String name, String path, boolean storeInSubSystem)
	{
		IRemoteContextSubSystem subsystem = RemoteContextUtil.getContextSubSystem(connectionName);
		
		IRemoteContext result = null;
		
		if (subsystem != null)
		{
	        result = subsystem.findOrCreateRemoteContext(name,path,storeInSubSystem);
        
		}
		else
		{
			  result = new QSYSRemoteContext(null,connectionName,name,path);		   
		}
		return (IRemoteContext)result;
	}
	/**
	 * For a project with no recorded context, one is created from the project model's connection
	 * and system-relative path. It is stored in the subsystem, persisted as project properties,
	 * and added to the context list. For any other resource, a context is derived from its
	 * project's context with the resource's own path and is not stored.
	 */
	@Override
	public IRemoteContext getRemoteContext(IResource resource)
	{
		// the following version is used to detect any need creating a project level remote context
		IRemoteContext remoteContext = null;
		IProject project = resource.getProject();
		if (project!=null)
		{
			if (resource instanceof IProject)
			{
				// establish the project remote context when none is recorded yet
				remoteContext = super.getRemoteContext(project);
				if (remoteContext==null)
				{
					IPProject ipProject = (IPProject)IPResource.makeFrom(resource);
					if (ipProject!=null)
					{
						String systemRelativePath = ipProject.getSystemRelativePath();
						String connectionName = ipProject.getConnectionName();
						// A project without a connection name gets no context, and null is
						// returned.
						if (connectionName!=null && connectionName.length()>0)
						{
							remoteContext = findOrCreateRemoteContext(connectionName,systemRelativePath,true);
							String contextName = remoteContext.getName();
							
							try
							{								
								project.setPersistentProperty(_namePrimaryRemoteContextName,contextName);
								project.setPersistentProperty(_namePrimaryConnectionName, connectionName);
								project.setPersistentProperty(_namePrimaryRemoteFilePath, systemRelativePath);
								project.setSessionProperty(_namePrimaryRemoteContext, remoteContext);
								addRemoteContext(project,(IRemoteContext)remoteContext);
							}
							catch (CoreException e)
							{logException(e);}
							
						}
					}		
				}
			}
			else
			{
				// derive the context of a resource from its project's context
				IRemoteContext projectRemoteContext = getRemoteContext(project);
				if (projectRemoteContext!=null)
				{
					IPResource ipResource = IPResource.makeFrom(resource);
					if (ipResource!=null)
					{
						String systemRelativePath = ipResource.getSystemRelativePath();
						String connectionName = projectRemoteContext.getConnectionName();
						remoteContext = findOrCreateRemoteContext(connectionName,systemRelativePath,false);
					}
				}
			}
		}
		
		return remoteContext;
	
		
	}	
	
	
	@Override
	public String getProjectType(IProject project)
	{
		// A project with no stored type is given PROJECT_TYPE_LOCAL, and that type is persisted.
		// This is why the local-only branches in this class apply to projects that were never
		// given a type.
		String type = super.getProjectType(project);
		if (type==null)
		{
			type = PROJECT_TYPE_LOCAL;
			setProjectType(project,type);
		}
		return type;
	}
	
	// =======================================================================================================
	//                                 Stamp management 
	// =======================================================================================================
	
	/**
	 * QSYS-specific getter for local stamps.
	 */
	@Override
	public long getLocalStamp(IResource resource)
	{
		// -1 means no recorded stamp. Source files use the superclass storage. Members, save files
		// and binary objects read "localstamp" from the project Snapshot. Every other resource
		// kind returns -1.
		long timeStamp = -1;
		IPResource ipResource = IPResource.makeFrom(resource);
		if (ipResource instanceof IPSourceFile)
		{
			timeStamp = super.getLocalStamp(resource);
		}
		else if (ipResource instanceof IPMember || (ipResource instanceof IPSaveFile) || ipResource instanceof IPBinaryObject)
		{
			Snapshot snapshot = Snapshot.load(resource.getProject(),1,false,null);
			SnapshotRecord record = snapshot.find(resource);
			if (record!=null)
			{
				timeStamp = record.getLongValue("localstamp",-1);
			}
		}
		return timeStamp;
	}	
	/**
	 * Obtain the remote stamp for a particular resource at a particular context
	 */
	public long getRemoteStamp(IResource resource, IRemoteContext context)
	{
		// The context argument is not used: one Snapshot per project holds a single "targetstamp"
		// per resource. The result is -1 for other resource kinds or when no record exists.
		long timeStamp = -1;
		IPResource ipResource = IPResource.makeFrom(resource);
		if (ipResource instanceof IPMember || (ipResource instanceof IPSaveFile) || ipResource instanceof IPBinaryObject)
		{
			Snapshot snapshot = getSnapshot(resource.getProject());
			SnapshotRecord record = snapshot.find(resource);
			if (record!=null)
			{
				timeStamp = record.getLongValue("targetstamp",-1);
			}
		}
		return timeStamp;
	}
	
	@Override
	public void setLocalStamp(IResource resource, IRemoteContext context, long stamp)
	{
		// Containers keep their stamp in the superclass storage. Every other resource gets a
		// Snapshot record, created with replace when absent, and the superclass store as well. The
		// Snapshot is saved even when no record could be made.
		if (resource instanceof IContainer)
		{
			super.setLocalStamp(resource,context,stamp); 
		}
		else
		{	
			IProject project = resource.getProject();
			Snapshot snapshot = Snapshot.load(project,1,false,null);
			SnapshotRecord record = snapshot.find(resource);	
			if (record==null)
			{
				record = snapshot.replace(resource);
			}	
			if (record!=null)
			{
				record.setValue("localstamp",stamp);
				super.setLocalStamp(resource,context,stamp);
			}
			snapshot.save();
		}
	}
	/**
	 * Set the remote stamp for a particular resource at a particular context
	 */
	@Override
	public void setRemoteStamp(IResource resource, IRemoteContext context, long stamp)
	{
		// Only members, save files and binary objects get a "targetstamp" in the Snapshot, and
		// they are also passed to the superclass. Other non-container files are ignored.
		if (resource instanceof IContainer)
		{
			super.setRemoteStamp(resource,context,stamp);
		}
		else
		{	
			IPResource ipResource = IPResource.makeFrom(resource);
			if (ipResource instanceof IPMember || (ipResource instanceof IPSaveFile) || ipResource instanceof IPBinaryObject)
			{
				Snapshot snapshot = getSnapshot(resource.getProject());
				SnapshotRecord record = snapshot.find(resource);
				if (record==null)
				{
					record = snapshot.replace(resource);
				}
				if (record!=null)
				{
					record.setValue("targetstamp",stamp);
					super.setRemoteStamp(resource,context,stamp);
				}
				snapshot.save();
			}
		}	
	}
		
	/**
	 * Falls back to in-sync when the status cannot be determined.
	 */
	@Override
	public String getResourceStatus(IResource resource,boolean refreshRemote, IProgressMonitor monitor)
	{
		// Any exception while computing the status is swallowed and reported as in sync, so a
		// status query never fails.
		try
		{
			return super.getResourceStatus(resource,refreshRemote,monitor);
		}
		catch (Exception e)
		{
			return RESOURCE_STATUS_IN_SYNC;
		}
		
	}	
	

	/**
	 * QSYS-specific method to set remote context for project. 
	 */
	public void setRemoteContext(IProject project, IRemoteContext location, boolean clearData)
	{
		// A null location clears all context data for the project through clearRemoteContext.
		if (location == null)
		{
			// When location is null, clear all related info in the Property pages and contexts
			clearRemoteContext(project);
			return;
		}
		
		boolean switchedContext = false;
		boolean diffContexts = false;
		IRemoteContext oldLocation = null;
		oldLocation = getRemoteContext(project); 
		// Switching to a different context with clearData set flushes the property provider and
		// clears the project's remote data first. This way stamps recorded against the old context
		// are not compared with the new one.
		if (oldLocation != null && !oldLocation.equals(location) && clearData)
		{
		
			// clear the old stamps to avoid conflicts with the new context
			getPropertyProvider().flush();
			clearRemoteProjectData(project,false);
			switchedContext = true;
		}
		
		List<IRemoteContext> preContexts = null;
		try
		{
			// The previous context list is read from the session property. A failure to read it is
			// ignored and treated as "no previous list".
			Object object = project.getSessionProperty(_nameRemoteContexts);
			if (object!=null)
			{
				preContexts = (List<IRemoteContext>)object;
			}
		}
		catch (Exception e)
		{}
		if (oldLocation!=null && oldLocation.isLocalProjectContext()) // if this was the (transient) local project context
		{															// wipe out the associated state information
			// This runs only when a previous list exists with exactly one entry. It removes the
			// upload and download timestamp property sets from the incoming location's property
			// set.
			if (preContexts!=null && (preContexts==null || preContexts.size() == 1))
			{
				IPropertySet propertySet = location.getPropertySet();
				if (propertySet!=null)
				{
					IPropertySet uploadTimeStampsSet = propertySet.getPropertySet("UploadTimeStamps");
					if (uploadTimeStampsSet!=null)
					{
						propertySet.removePropertySet("UploadTimeStamps");
					}
					IPropertySet downloadTimeStampsSet = propertySet.getPropertySet("DownloadTimeStamps");
					if (downloadTimeStampsSet!=null)
					{
						propertySet.removePropertySet("DownloadTimeStamps");
					}
				}
			}
		}
		if (switchedContext && supportsBuild(project))
		{
			storeMarkersInContext(project,oldLocation);
		}
		
		String contextName = location.getName();
		String connection = location.getConnectionName();
		String path = location.getPath();

		List<IResource> changedFilesList = new ArrayList<IResource>();

		try
		{
			// The previous context count is kept so that a change in the number of contexts can
			// trigger the change event below.
			int oldContextNumber = 0;
			if (preContexts!=null) {
				oldContextNumber = preContexts.size();
				// When no hosts property was persisted, the previous list is saved first. The
				// session cache is then cleared before internalGetRemoteContexts is called.
				String contextsHosts = (String)project.getPersistentProperty(_nameRemoteContextsHosts);
				if (contextsHosts==null)
					internalSaveRemoteContextsInfo(project,preContexts);
				project.setSessionProperty(_nameRemoteContexts, null);
			}
			List<IRemoteContext> contexts = internalGetRemoteContexts(project);
			
				// The new primary context's id, name, connection and path are persisted. The
				// context object itself is kept as a session property.
				project.setPersistentProperty(_namePrimaryRemoteContextID, location.getID());
				project.setPersistentProperty(_namePrimaryRemoteContextName,contextName);
				project.setPersistentProperty(_namePrimaryConnectionName, connection);
				project.setPersistentProperty(_namePrimaryRemoteFilePath, path);
				project.setSessionProperty(_namePrimaryRemoteContext, location);
				
				if (contexts == null) contexts = new ArrayList<IRemoteContext>();
				// We should remove all in preparation for a save
				for (int c = (contexts.size()-1);c>=0;c--) {
					IRemoteContext context = (IRemoteContext)contexts.get(c);
					contexts.remove(context);
				}
				// the primary context is kept first
				contexts.add(0,location);
			internalSaveRemoteContextsInfo(project,contexts);
			int newContextNumber = contexts.size();
			if (oldContextNumber != newContextNumber) { 
				diffContexts = true;		
			}
			IPropertySet propertySet = location.getPropertySet();
			if (propertySet != null) {
				// "Changed_Out_of_Context" holds workspace paths separated by ";", for example
				// "/P/QRPGLESRC/A.RPGLE;/P/X". Each path that still exists is collected. The
				// property is then reset to "" and the profile is committed, so the list is
				// reported only once.
				IProperty changedOutOfContext = propertySet.getProperty("Changed_Out_of_Context");
				if (changedOutOfContext != null){
					String changedFiles = changedOutOfContext.getValue();
					if (changedFiles.length()>0) {
						String[] fileList = changedFiles.split(";");
						if (fileList.length > 0)
						{
							for (int i=0;i<fileList.length;i++) 
							{
								String resourceStr = fileList[i];
								IResource resource = project.getWorkspace().getRoot().findMember(resourceStr);
								if (resource != null && resource.exists())
								{
									changedFilesList.add(resource);
								}
							}

						}
						changedOutOfContext.setValue("");
						commitProfile(location.getContextSubSystem().getSystemProfile());
					}				
				}
			}
		}
		catch (CoreException e)
		{
			// A CoreException here is printed, and the method still goes on to update the model
			// project and fire the event.
			e.printStackTrace();
		}
		
		IResource[] changedOutOfContextResources = null;
		if (changedFilesList.size()> 0){
			changedOutOfContextResources = (IResource[]) changedFilesList.toArray(new IResource[changedFilesList.size()]);
		}
		
		// The model project is updated with the new connection and with the context path as its
		// library. This is skipped when the connection name does not resolve to an IBMiConnection.
		AbstractISeriesProject iproj = AbstractISeriesProject.findISeriesProject(project);
		IBMiConnection newConnection = IBMiConnection.getConnection(connection);
		if(iproj!=null && newConnection!=null)
			iproj.updateConnectionAndLibrary(newConnection, path, null);
		
		// The change event fires on a switch, on a first assignment, or when the context count
		// changed. Re-setting the same context without clearData and with an unchanged count fires
		// nothing.
		if (switchedContext || oldLocation==null || diffContexts) {
			RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(
					4, project, location, changedOutOfContextResources, oldLocation), false);
		}
	}
	
	/**
	 * QSYS-specific method to clear remote context for project. Only called when location is null.
	 */
	private void clearRemoteContext(IProject project)
	{		
		// The old context is read before anything is cleared so its path and identity can still be
		// passed on. The model project receives the path, and the change event receives the
		// context as the previous location.
		IRemoteContext oldLocation = null;
	
		oldLocation = getRemoteContext(project);
		
		List<IRemoteContext> preContexts = null;
		try
		{
			Object object = project.getSessionProperty(_nameRemoteContexts);
			if (object!=null)
			{
				preContexts = (List<IRemoteContext>)object;
			}
		}
		catch (Exception e)
		{}
		
		// An empty string stands in for the path when no context was recorded.
		String path = oldLocation==null? "" : oldLocation.getPath();
		try
		{
			
			if (preContexts!=null) 
			{
				project.setSessionProperty(_nameRemoteContexts, null);
			}
			List<IRemoteContext> contexts = internalGetRemoteContexts(project);
			
			// The primary context id, name and connection name are reset to empty strings, and the
			// cached context object is removed from the session.
			project.setPersistentProperty(_namePrimaryRemoteContextID, "");
			project.setPersistentProperty(_namePrimaryRemoteContextName, "");
			project.setPersistentProperty(_namePrimaryConnectionName, "");
			project.setSessionProperty(_namePrimaryRemoteContext, null);
							
			if (contexts == null) contexts = new ArrayList<IRemoteContext>();
									
			// We should remove all in preparation for a save
			for (int c = (contexts.size()-1);c>=0;c--) {
							IRemoteContext context = (IRemoteContext)contexts.get(c);
							contexts.remove(context);
			}
										
			internalSaveRemoteContextsInfo(project,contexts);
						
		}
		catch (CoreException e)
		{
			e.printStackTrace();			
		}

		// Update the model project: the connection is cleared
		AbstractISeriesProject iproj = AbstractISeriesProject.findISeriesProject(project);
		// The model project is given a null connection but keeps the old path as its library.
		if (iproj!=null) {
			iproj.updateConnectionAndLibrary(null, path, null);
		}
						
		// The event always fires here, with a null new location and an empty resource array,
		// whether or not a context existed before.
		RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(
					4, project, null, new IResource[0], oldLocation), false);
	}
	
}
