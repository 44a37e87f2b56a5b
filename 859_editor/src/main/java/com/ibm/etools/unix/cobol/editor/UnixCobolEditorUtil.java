/*
 * Rates how strongly a workspace file belongs to the remote Unix COBOL tooling on a three-level
 * scale, and brings remote files into the workspace. Both public rating methods share one routine.
 * Heuristic mode adds checks of the active perspective and of the most common remote system type,
 * and falls back to NONE instead of WEAK. findLocalOrDownloadRemoteFile prefers an existing
 * project-mapped copy and otherwise calls downloadFile.
 */
package com.ibm.etools.unix.cobol.editor;

import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.files.ui.resources.UniversalFileTransferUtility;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Utility methods related to the UnixCobol editor.
 */
public class UnixCobolEditorUtil
{
	/**
	 * Higher values mean stronger support; the editor override in this plugin acts only on STRONG.
	 */
	public static final int NONE = 0;
	public static final int WEAK = 1;
	public static final int STRONG = 2;
	
	/**
	 * Determines the support level of a file in a project according the underlying project and file.
	 * @param project to be tested for support
	 * @param file to be tested for support
	 * @return level of support
	 */
	public static int supportLevelDeterministic(IProject project, IFile file)  {
		return supportLevel(project, file, false);
	}	
	
	/**
	 * Determines the support level of a file in a project according the underlying project and file.
	 * Also employs heuristics to try and give a more meaningful result. Heuristics include the
	 * state of the workbench and the state of RSE.
	 * @param project to be tested for support
	 * @param file to be tested for support
	 * @return level of support
	 */	
	public static int supportLevelHeuristic(IProject project, IFile file)  {
		return supportLevel(project, file, true);
	}
	
	private static int supportLevel(IProject project, IFile file, boolean checkHeuristics)
	{
		// A null or inaccessible project yields NONE in either mode.
		if (project != null && project.isAccessible() ) {
		
			try {
				// The remote unix nature alone is decisive and is checked before anything about
				// the file.
				if(project.hasNature("com.ibm.etools.systems.projects.core.remoteunixnature")) { //$NON-NLS-1$
					return STRONG;
				}
				
				if( project.getName().equals( "RemoteSystemsTempFiles" ) & file != null ) //$NON-NLS-1$
				{
					// Files in this project are downloaded copies; when the remote-subsystem
					// property is set, it names the connection's subsystem configuration.
					SystemIFileProperties properties = new SystemIFileProperties( file );
					String ssStr = properties.getRemoteFileSubSystem();
					if (ssStr != null && ssStr.length() > 0) // remote filessubsystems had property set
					{
						// The text after the first ':' is taken as the configuration id, and any
						// id containing "aix" counts as STRONG.
						String ssConfigId = ssStr.split(":")[1]; //$NON-NLS-1$
						if (ssConfigId.contains( "aix" )) //$NON-NLS-1$
						{
							return STRONG;
						}
					} 
					else 
					{
						// Without the property, the host is inferred from the path, but only once
						// RSE reports its initialisation as complete.
						if( RSECorePlugin.isInitComplete(0) )
						{
							ISystemRegistry reg = RSECorePlugin.getTheSystemRegistry();  
							// For /RemoteSystemsTempFiles/HOST/..., segment(1) is the HOST folder,
							// which is compared with each connection's upper-cased host name.
							String hostname = file.getFullPath().segment(1);
							for(ISystemProfile systemProfile : reg.getActiveSystemProfiles()) {
								@SuppressWarnings("unchecked")
								Vector<String> connectionNames = reg.getHostAliasNames(systemProfile);
								for(String connectionName : connectionNames) {
									IHost host = reg.getHost(systemProfile, connectionName);
									if( host != null && 
											host.getHostName().toUpperCase().equals(hostname ) & 
											host.getSystemType().getId().equals( "org.eclipse.rse.systemtype.aix" )) //$NON-NLS-1$
									{
										return STRONG;
									}
								}
							}
						}
					}
				}
				
				// Heuristics run only after every deterministic check has failed to return.
				if (checkHeuristics) {
					IWorkbenchPage workbenchPage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
					if (workbenchPage != null)
					{
						String perspectiveID = workbenchPage.getPerspective().getId();
						if (perspectiveID.equals("com.ibm.etools.unix.cobol.perspective")) //$NON-NLS-1$
						{
							return WEAK;
						}
					}	
					
					// find the system type used by most of the defined remote hosts
					Map<String, List<IHost>> hostMap = new HashMap<String, List<IHost>>();
					// Remote hosts are grouped by system type id, with the local host excluded, to
					// find the most common type.
					IHost[] hosts = RSECorePlugin.getDefault().getSystemRegistry().getHosts();
					
					IHost localHost = RSECorePlugin.getDefault().getSystemRegistry().getLocalHost();
					
					Set<String> systemIds = new HashSet<String>();
					for (IHost host : hosts) {
						if (!host.equals(localHost)) {
							String systemId = host.getSystemType().getId();
							List<IHost> list = hostMap.get(systemId);
							if (list == null) {
								list = new ArrayList<IHost>();
							}
							list.add(host);
							hostMap.put(systemId, list);
							systemIds.add(systemId);
						}
					}
					
					List<IHost> largestList = null;
					String winningSystemType = null;
					for (String systemId : systemIds) {
						List<IHost> list = hostMap.get(systemId);
						// On a tie, the type seen first from the HashSet wins, so the order is
						// unspecified. Example: 2 AIX hosts and 1 Linux host give AIX, hence WEAK.
						if (largestList == null || list.size() > largestList.size()) {
							largestList = list;
							winningSystemType = systemId;
						}
					}	
					
					if (winningSystemType != null && winningSystemType.equals("org.eclipse.rse.systemtype.aix")) { //$NON-NLS-1$
						return WEAK;
					}
				}
			}
			catch (CoreException e) {}
			
			// Fallback for accessible projects, also reached after a CoreException: deterministic
			// mode gives WEAK and heuristic mode gives NONE.
			if (checkHeuristics) {
				return NONE;
			} else {
				return WEAK;
			}		
		}	
		
		return NONE;
	}
	
	/**
	 * The file is marked stale and then fetched again so the download uses fresh remote
	 * information. A SystemMessage result becomes a SystemMessageException, and any other
	 * non-IFile result becomes an Error carrying its text.
	 */
	public static IFile downloadFile(IHost host, String fileName, IProgressMonitor monitor) throws SystemMessageException {
		if( monitor == null )
		{
			monitor = new NullProgressMonitor();
		}
		IRemoteFileSubSystem fileSubSystem = RemoteFileUtility.getFileSubSystem( host );
		IRemoteFile remotefile = fileSubSystem.getRemoteFileObject(fileName, monitor);
		remotefile.markStale(true);
		remotefile = fileSubSystem.getRemoteFileObject(fileName, monitor);
		Object obj = UniversalFileTransferUtility.downloadResourceToWorkspace(remotefile, monitor);     				
		if( obj instanceof IFile )
		{
			return (IFile)obj;
		}
		else if( obj instanceof SystemMessage )
		{
			throw new SystemMessageException( (SystemMessage)obj );
		}
		else
		{
			throw new Error(obj.toString());
		}		
	}
	
	/**
	 * The mapped local copy is used only if it exists; with no manager, or no mapping, the file is
	 * downloaded by its absolute path.
	 */
	public static IFile findLocalOrDownloadRemoteFile( IRemoteFile remoteFile, IHost host, IRemoteProjectManager remoteProjectManager ) throws SystemMessageException
	{
		IFile file = null;
		if( remoteProjectManager != null )
		{
			file = (IFile)remoteProjectManager.getResourceForRemotePath(host.getAliasName(), remoteFile.getAbsolutePath());
		}
		
		if( file != null && file.exists() )
		{			
			return file;
		}
		else 
		{			
			file = downloadFile( host, remoteFile.getAbsolutePath(), null );					
		}
		return file;
	}
}
