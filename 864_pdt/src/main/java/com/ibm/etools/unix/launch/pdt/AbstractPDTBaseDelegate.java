/*
 * Runs the shared first phase of a PDT debug launch and provides the helpers that the concrete
 * delegates call afterwards. launch() reads the main type, an optional workspace project and the
 * target connection from the configuration. It takes the path and folder separators from the
 * connection's file subsystem and resolves the remote working directory. It then makes sure the
 * file and command subsystems are connected, prompting for a password on the UI thread if needed.
 * The instance fields set by launch() are read by the path helpers, so launch() must run first.
 * Engine paths registered by extensions sit in a static table that all instances share.
 */
package com.ibm.etools.unix.launch.pdt;

import com.ibm.debug.pdt.core.IPDTDebuggerEngine;
import com.ibm.debug.pdt.core.PDTDebugUtils;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;

import java.net.URL;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate2;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;

/**
 * This class provides common functions to local and remote PDT debug launch delegates.
 *
 */
public abstract class AbstractPDTBaseDelegate extends LaunchConfigurationDelegate implements ILaunchConfigurationDelegate2, IUniversalPDTLaunchConstants
{	
	protected ISystemRegistry _registry=null;
	/**
	 * Defaults to true but is overwritten from a configuration attribute (default false) at the
	 * start of every launch.
	 */
	protected boolean _hasAssociatedProject = true;
	/**
	 * Set only when a project is associated, the use-current-context attribute is on and the
	 * project was found; prependPICLEnginePath checks it to decide whether to use the local
	 * engine.
	 */
	protected IRemoteContext _context = null;
	/**
	 * Cache for getRSEServerInstalledPath; launch() resets it to null so each launch resolves it
	 * again for its own connection.
	 */
	protected String _serverInstallPath = null;
	/**
	 * These defaults stay in effect only until launch() replaces them with the separators reported
	 * by the connection's file subsystem.
	 */
	protected String _pathSeparator = ":";
	protected String _folderSeparator = "/";
	/**
	 * Reset by launch() and filled by getEngineExecutablePath.
	 */
	protected String _engineExecutablePath = null;
	
	/**
	 * Static and shared by every instance; it is loaded lazily on the first lookup and stays null
	 * if no extension elements are found, so the load is retried on the next lookup.
	 */
	protected static DebugEngineDefaultPath[] _defaultEnginePaths = null;
	
	/**
	 * Found by profile and alias name in launch(), then replaced by the context's host when a
	 * remote context is in use.
	 */
	protected IHost _systemConnection = null;
	/**
	 * Filled only by prependPICLEnginePath when the target is local.
	 */
	protected IPDTDebuggerEngine _localDebugEngine = null;
	/**
	 * Main type after variable substitution; null aborts the launch.
	 */
	protected String _mainType;
	/**
	 * Working directory after variable substitution; it may be null when the attribute is absent.
	 */
	protected String _workingPath;

	/**
	 * Switches the workbench to the default debug perspective.
	 */
	protected class OpenPerspectiveThread extends Thread
	{
		ILaunch launch = null;
		String _perspective;

		public OpenPerspectiveThread(ILaunch launch, String perspective)
		{
			this.launch = launch;
			_perspective = perspective;
		}

		public void run()
		{
			// Reads the debug UI preference that holds the default debug perspective ID and
			// switches to that perspective.
			openPerspective(DebugUITools.getPreferenceStore().getString("org.eclipse.debug.ui.show_debug_perspective_default"));
		}

		public void openPerspective(String perspectiveID)
		{
			// Uses the active workbench window; a WorkbenchException is logged and not rethrown,
			// so the caller does not see a failed switch.
			final IWorkbench workbench=RSEUIPlugin.getDefault().getWorkbench();
			final IWorkbenchWindow workbenchWindow=SystemBasePlugin.getActiveWorkbenchWindow();
			try
			{
				workbench.showPerspective(perspectiveID, workbenchWindow);
			}
			catch (WorkbenchException excp)
			{
				SystemBasePlugin.logError("Failed to switch to perspective "+perspectiveID,excp);
			}
		}
	}
	
	/**
	 * Run through Display.syncExec by launch() so that the password prompt appears on the UI
	 * thread. Only OperationCanceledException marks the connection as cancelled. Any other
	 * exception is swallowed, leaving the flag false, so launch() still goes on to try the
	 * connection.
	 */
	final class PromptForPassword implements Runnable
	{
		public SubSystem _ss;
		private boolean connectionCancelled = false;
		public PromptForPassword(SubSystem ss)
		{
			_ss = ss;
		}
		public void run()
		{
			
		    try {
		    	_ss.promptForPassword();
		    } 
		    catch (OperationCanceledException e) 
		    {
		    	setConnectionCancelled(true);
		    } 
		    catch (Exception e) {
		  }
		}
		
	    public void setConnectionCancelled(boolean connectionCancelled)
	    {
	    	this.connectionCancelled = connectionCancelled;
	    }
	    
	    public boolean isConnectionCancelled()
	    {
	    	return connectionCancelled;
	    }

	}
	
	/** 
	 * 1.  Verify main type name
     * 2.  If using project reference for mapping project
     * 3.  Verify project name
     * 4.  Verify connectivity to target system
	 */
	public void launch( ILaunchConfiguration configuration, 
			        	String mode, 
			        	ILaunch launch, 
			        	IProgressMonitor monitor 	) throws CoreException 
	{
		
		// A failure while waiting for RSE initialization is ignored and the launch goes on.
		try
		{
			RSECorePlugin.waitForInitCompletion();
		}
		catch (Exception e)
		{
		}
		// Cleared so that engine paths cached by an earlier launch, possibly for another
		// connection, are not reused.
		_engineExecutablePath = null;
		_serverInstallPath = null;
		
		// Starts the task with two units; this method reports one unit, at its end.
		monitor.beginTask(RSEPDTResources.REMOTEPDT_MSG_INFO_LAUNCHING_BEGIN + configuration.getName(), 2); 
		
		/////////////////////////////////////////////////////////////////////////
		// 1.  Verify main type name
		monitor.subTask(RSEPDTResources.REMOTEPDT_MSG_INFO_LAUNCHING_VERIFYLC);
		_mainType = verifyMainTypeName(configuration);
		if (_mainType == null)
		{
			// abort always throws, so a missing main type ends the launch here with code 101.
			abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_NO_MAIN, null, 101);
		}

        IProject project= null;
        _hasAssociatedProject = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.HasAssociatedProject",false);
        
       if (_hasAssociatedProject)
       {
	       String projectName = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project",""); //$NON-NLS-1$
	       if ((projectName != null) && ( projectName.length() > 0) )
	       {
	           	final IWorkspaceRoot wr = ResourcesPlugin.getWorkspace().getRoot();
	           	project = wr.getProject(projectName);
	        
	           	// The open-project prompt appears only for an existing but closed project in
	           	// "debug" mode; in other modes a closed project stays closed.
	           	if (( project != null) && (project.exists()) && ( !project.isOpen() ) )
	           	{
	           		if (mode.equals("debug"))
	           		{
	           			final IProject fProject = project;
	           			Display dis = Display.getDefault();
	           			// syncExec blocks the launch thread until the user answers. If opening the
	           			// project fails, the stack trace is printed and the launch carries on.
	           			dis.syncExec(new Runnable()
	           			{
	         	   			public void run()
	        	   			{
								String title = RSEPDTResources.REMOTEPDT_MSG_PRMOPT_OPEN_PROJECT_TITLE;
								String msg = NLS.bind(RSEPDTResources.REMOTEPDT_MSG_PROMPT_OPEN_PROJECT, fProject.getName());
								if (MessageDialog.openQuestion(RSEUIPlugin.getActiveWorkbenchShell(), title, msg))
							{
								try
								{
									fProject.open(new NullProgressMonitor());
								}
								catch(CoreException e)
								{
									e.printStackTrace();
								}
							}

	        	   			}
	           			});
	           		}
	           	}//if
	       }
       }//if

       //let's display an error if there is no connection.
  	   String systemConnectionProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
  	   String systemConnectionAliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
	   
       _systemConnection = UniversalLaunchUtil.getSystemConnection(systemConnectionProfileName, systemConnectionAliasName);  	   
       
    boolean useContext = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", false);

    // When a remote context is used, its host replaces the connection found by profile and alias.
    if (_hasAssociatedProject && useContext && (project != null))
       {
    	   IRemoteContext context = getRemoteContext(project);
    	   _context = context;
    	   _systemConnection = context.getHost();
       }
       
  	   // Separators come from the connection's file subsystem; with no connection the launch
  	   // aborts with code 103.
  	   if (_systemConnection != null)
  	   {
		   _pathSeparator = RemoteFileUtility.getFileSubSystem(_systemConnection).getPathSeparator();
		   _folderSeparator = RemoteFileUtility.getFileSubSystem(_systemConnection).getSeparator();

  	   }
  	   else
  	   {
  		   abort(RSEPDTResources.REMOTEPDT_MSG_ERR_NO_CONNECTION, null, 103);
  	   }

       //B)  Get the remote working directory
       _workingPath = getRemoteWorkingDirectory(configuration);
       
       IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(_systemConnection);
       // A disconnected file subsystem first gets a password prompt on the UI thread. A cancelled
       // prompt ends the launch with a CANCEL status, code 103. If the connector service then
       // fails to connect, the launch aborts with code 103.
       if (!ss.isConnected())
       {
    	   Display dis = Display.getDefault();
    	   PromptForPassword passPrompt = new PromptForPassword((SubSystem)ss);
    	   dis.syncExec(passPrompt);
    	   if (!passPrompt.isConnectionCancelled())
    	   {
	    	   try
	    	   {
	    		   //connect through the file subsystem's connector service
	    		   ss.getConnectorService().connect(monitor);
	    	   }
	    	   catch (Exception e)
	    	   {
	    		   //we need to return exit immediately here
	    		   abort(RSEPDTResources.REMOTEPDT_TABS_MAIN_ERR_CONNECTION_FAILED, null, 103);
	    	   }
    		}
    	   else
    	   {
    		   cancel(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_CANCEL, 103);
    	   }
       }

		// The command subsystem must connect as well; any failure aborts with code 102.
		try
		{
			//make sure the command subsystem of the connection is connected
			RemoteCommandHelpers.getCmdSubSystem(_systemConnection).connect(false, null);
		}
		catch (Exception e)
		{
			abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_INVALID_RSECONNECTION, null, 102);
		}
		
		// Checked only after both connections are attempted, so a cancel issued during the connect
		// steps is seen here and ends the launch with code 103.
		if (monitor.isCanceled())
		{
			cancel(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_CANCEL, 103);
		}
			
		monitor.worked(1);      	   
	}

	
	/**
	 * Returns null when the project is null or no remote project manager handles it.
	 */
	protected IRemoteContext getRemoteContext(IProject project)
	{
		IRemoteContext result=null;
		if (project != null)
		{
			IRemoteProjectManager mgr= RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
			if (mgr != null)
			{
				result = mgr.getRemoteContext(project);
			}
		}
		return result;
	}

	
	
	/**
	 * Reads the main type attribute (default "") and expands string variables through the platform
	 * variable manager. If either step throws, the value from before that step is kept, so an
	 * unresolved "${...}" reference stays as raw text.
	 */
	protected String verifyMainTypeName(ILaunchConfiguration config) 
	{	    
		String mainType = "";
		try 
		{
			mainType = config.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Main", ""); //$NON-NLS-1$
		} 
		catch (CoreException ce) 
		{}

		try
		{
			IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
			mainType = manager.performStringSubstitution(mainType);
		}
		catch(CoreException e)
		{
						
		}
		
		return mainType;
	}
	
    /**
     * Always throws. The third parameter is used as the status code, such as 101, 102, 103 or 106
     * at the call sites here. When tracing or error logging is on, the message is also printed to
     * standard output and written to the error log.
     */
    protected void abort(String errorString, Throwable exception, int err_code_invalid_rseconnection) throws CoreException 
    {
		if (PDTLaunchPlugin.isTracingON() || PDTLaunchPlugin.isErrorLoggingON())
    	{
			String info= "UniversalPDTLaunchBaseDelegate.abort() \n throws exception " +errorString + "\nerror code: "+err_code_invalid_rseconnection;
			System.out.println(info);
    		SystemBasePlugin.logError(info);
    	}

		throw new CoreException(new Status(IStatus.ERROR, PDTLaunchPlugin.getPluginID(), err_code_invalid_rseconnection, errorString, exception));
	}	
	
	/**
	 * Always throws a CoreException with IStatus.CANCEL severity and no cause, so callers can tell
	 * a user cancel from an error.
	 */
	protected void cancel(String messageString, int err_code) throws CoreException 
	{
		if (PDTLaunchPlugin.isTracingON() || PDTLaunchPlugin.isErrorLoggingON())
		{
    		String info= "UniversalPDTLaunchBaseDelegate.cancel() " + messageString + "\nerror code: " + err_code;
    		SystemBasePlugin.logError(info);
		}
		
		throw new CoreException(new Status(IStatus.CANCEL, PDTLaunchPlugin.getPluginID(), err_code, messageString, null));
	}
	
	
	/**
	 * The attribute defaults to null. A read failure is logged and aborts with code 106, and since
	 * abort throws, the return after it is never reached. A failed variable substitution keeps the
	 * unexpanded value.
	 */
	protected String getRemoteWorkingDirectory(ILaunchConfiguration configuration) throws CoreException 
	{
		String workingDirectory = null;
		
		try 
		{
			workingDirectory = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory", (String) null);
		}
		catch (CoreException e) 
		{
			//something is wrong, we shouldn't ever be here
			SystemBasePlugin.logError("Failed to retrieve attributes from launch configuration", e);

			abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNEXPECTED, e, 106);
			return "";
		}
		
		try
		{
			IStringVariableManager manager = VariablesPlugin.getDefault().getStringVariableManager();
			workingDirectory = manager.performStringSubstitution(workingDirectory);
		}
		catch(CoreException e)
		{
						
		}
		
		return workingDirectory;
	}


	/**
	 * Does a given path exist, on a remote system?
	 * @param remoteFolder the path
	 * @param systemConnection the connection to check
	 * @return true if the path exists, on the remote system
	 */
	protected boolean pathExist(String remoteFolder, IHost systemConnection)
	{
		// A blank path returns false without a remote call.
		if (remoteFolder.trim().equals(""))
		{
			return false;
		}
		
		IRemoteFile remoteFile = null;
		try
		{
			// A lookup error from the subsystem is reported as a path that does not exist.
			remoteFile = RemoteFileUtility.getFileSubSystem(systemConnection).getRemoteFileObject(remoteFolder, new NullProgressMonitor());
		}
		catch (SystemMessageException e)
		{
			return false;
		}
		
		if (remoteFile == null)
		{
			return false;
		}
		else
		{
			return remoteFile.exists();
		}

	}


	/**
	 * Does a given file exist, on a remote system?
	 * @param remoteFolder the remote path
	 * @param fileName the relative, or absolute, path of the filename
	 * @param systemConnection the connection to verify upon
	 * @return true if the file exists on the remote system
	 */
	protected boolean fileExist(String remoteFolder, String fileName, IHost systemConnection)
	{
		if (remoteFolder.trim().equals(""))
		{
			return false;
		}
		
					
		// The parts are joined with a literal "/", for example "/home/u" and "a.out" give
		// "/home/u/a.out".
		String fullPath = remoteFolder + "/" + fileName;
		IRemoteFile remoteFile = null;
		try
		{
			remoteFile = RemoteFileUtility.getFileSubSystem(systemConnection).getRemoteFileObject(fullPath, new NullProgressMonitor());
		}
		catch (SystemMessageException e)
		{
			return false;
		}
		
		if (remoteFile == null)
		{
			return false;
		}
		else 
		{
			// True only for an existing regular file; an existing directory gives false.
			if (remoteFile.exists() && remoteFile.isFile())
			{
				return true;
			}
			else
			{
				return false;
				
			}
		}

	}
	
	/**
	 * Get the IP address for the local client
	 * @param configuration Launch configuration
	 * @param connection the connection corresponding to which we need the host name from
	 * @return the IP address of the local client
	 */
	protected String resolveHost(ILaunchConfiguration configuration, IHost connection) throws CoreException
	{
		IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(connection);
		IConnectorService system = ss.getConnectorService();
		
		// With a DStore connector, returns the client IP that the connector reports; for any other
		// connector, returns the local machine's IP address.
		if (system instanceof DStoreConnectorService)
		{
			return ((DStoreConnectorService)system).getClientIP();
		}
		else
		{
			return RSECorePlugin.getLocalMachineIPAddress();
		}
		
	}
	
	protected String getRemoteDebugEngineRelativePath(ILaunchConfiguration configuration, IHost systemConnection)
	{
		try
		{
			// The auto-resolve attribute defaults to true, which hands off to
			// getEngineExecutablePath.
			boolean isAutoDebugEnginePath = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", true);
			if (isAutoDebugEnginePath)
			{
				return getEngineExecutablePath(systemConnection);
			}
			
			// A manual path is trimmed; an empty path is returned as is, with no separator added.
			String path = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.DebugEnginePath", "").trim();
			if (path.equalsIgnoreCase(""))
			{
				return path;
			}
			
			// Adds a trailing separator when the last one is not the final character, for example
			// "/opt/eng" becomes "/opt/eng/" with "/" as the separator.
			int index = path.lastIndexOf(_folderSeparator);
			if(index != path.length()-1)
			{
				path = path + _folderSeparator;
			}
			return path;
			
		}
		catch (CoreException e)
		{
		}
		// Reached only when reading an attribute throws.
		return "";
	}


	/**
	 * Resolves the engine directory from the default path registered for the connection's system
	 * type and caches it in _engineExecutablePath.
	 */
	protected String getEngineExecutablePath(IHost systemConnection) 
	{
		String piclPath="";
		
		String connectionType = systemConnection.getSystemType().getId();
		
		_serverInstallPath = getRSEServerInstalledPath(systemConnection);

		String picl_default_path = loadEngineDefaultPathExtension(connectionType);
		
		if (picl_default_path != null)
		{
			// A relative default path is put under the server install path, or under "./" when
			// that path is null. For example, install path "/opt/rse/server/../" and default
			// "engine/bin/" give "/opt/rse/server/../engine/bin/". The lookup returns "" when no
			// type matches, and "" goes down this branch too.
			if (!picl_default_path.startsWith("/"))
			{
				if (_serverInstallPath == null)
				{
					
					piclPath = "./" + picl_default_path;
				}
				else
				{
					piclPath = _serverInstallPath + picl_default_path;
				}
			}
			else
			{
				piclPath = picl_default_path;
			}
			
			_engineExecutablePath = piclPath;
		}
		else
		{
			_engineExecutablePath = "/usr/idebug/engine/bin/";
		}

		
		return _engineExecutablePath;
	}

	/**
	 * Computed only while the cache is null. Only a DStore connector yields a value; any other
	 * connector returns null and leaves the cache null, so the next call looks it up again.
	 */
	protected String getRSEServerInstalledPath(IHost systemConnection)
	{
		if (_serverInstallPath == null)
		{
		    IRemoteCmdSubSystem cmdSS = RemoteCommandHelpers.getCmdSubSystem(systemConnection);
		    IConnectorService system = cmdSS.getConnectorService();
		    
			if (system instanceof DStoreConnectorService)
			{
				_serverInstallPath = ((DStoreConnectorService)system).getServerInstallPath();
				if (_serverInstallPath.trim().length() > 0)
				{
					// Makes sure the path ends in a separator, then appends ".." so the result
					// points at the parent of the server directory, for example "/opt/rse/server"
					// becomes "/opt/rse/server/../". An empty install path is returned as is.
					if (!(_serverInstallPath.substring(_serverInstallPath.length() - 1)).equalsIgnoreCase(_folderSeparator))
					{
						_serverInstallPath = _serverInstallPath + _folderSeparator;
					}
					_serverInstallPath = _serverInstallPath + ".." + _folderSeparator;
				}
				return _serverInstallPath;
			}
			else
			{
				return null;
			}
		}
		else
		{
			return _serverInstallPath;
		}
	}
	
	/**
	 * Load the default path extension a corresponding system type
	 * @param connectionType the system type id
	 * @return the default engine path for the system type, or an empty string if none is registered
	 */
	private String loadEngineDefaultPathExtension(String connectionType) 
	{
		// Reads the "debugLocator" extension point once for all instances. Only "engineLocator"
		// elements are stored, and any other element leaves a null slot at its index.
		if (_defaultEnginePaths == null)
		{
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			
			IConfigurationElement [] elements =  registry.getConfigurationElementsFor("com.ibm.etools.unix.launch.pdt", "debugLocator");
			if ( elements != null && elements.length > 0)
			{
				_defaultEnginePaths = new DebugEngineDefaultPath[elements.length];
	
				for (int i = 0; i < elements.length; i++)
				{
					IConfigurationElement element = elements[i];
					String id = "";
					String connection = "";
					String defaultPath = "";
	
					if ("engineLocator".equals(element.getName()))
					{
						id = element.getAttribute("id");
						connection = element.getAttribute("systemType");
						defaultPath = element.getAttribute("defaultPath");
						_defaultEnginePaths[i] = new DebugEngineDefaultPath(id, connection, defaultPath);
					}
				}
			}
			else
			{
				SystemBasePlugin.logError("UniversalPDTLaunchBaseDelegate.loadEngineDefaultPathExtension:  Error loading source locator", null);
			}
		}

		
		if (_defaultEnginePaths != null)
		{
			// The first entry whose system type matches, ignoring case, wins; null slots are
			// skipped.
			for (int i = 0; i < _defaultEnginePaths.length; i++)
			{
				DebugEngineDefaultPath dpath = _defaultEnginePaths[i];
				if ((dpath != null) && (dpath.getSystemType().equalsIgnoreCase(connectionType)))
				{
					return dpath.getDefaultPath();
				}
			}
			// No match gives "", not null.
			return "";
		}

		return "";
	}	
	
	
	
	
	/**
	 * Appends the working directory to PATH in the map. If the map has no PATH entry, a literal
	 * "$PATH" reference is kept in front, for example "$PATH:/home/u/work" with ":" as the
	 * separator.
	 */
	protected void appendWorkingPathToPath(Map environments, String workingPath)
	{
		String existingPath = (String) environments.get("PATH");
		if (existingPath == null)
		{
			environments.put("PATH", "$PATH" + _pathSeparator + workingPath);
		}
		else
		{
			environments.put("PATH", existingPath + _pathSeparator+ workingPath);
		}
		
	}

	/**
	 * Prepend the debug engine path to the existing PATH
	 * @param environments Environment map
	 */
	public void  prependPICLEnginePath(Map environments, IHost systemConnection) 
	{
		String engineInstallPath = "";
		boolean toUseLocalEngine = false;
		
		// The local engine is chosen when the system type is local or the remote context reports a
		// local context.
		if (systemConnection.getSystemType().isLocal())
		{
			toUseLocalEngine = true;
		}
		
		if (!toUseLocalEngine && _context != null)
		{
			toUseLocalEngine = _context.isLocalContext();
		}
		
		if (toUseLocalEngine)
		{
			_localDebugEngine = PDTDebugUtils.getLocalDebugEngine();
			if (_localDebugEngine != null)
			{
	            URL engineInstallDirURL = _localDebugEngine.getInstallDirectory();
	            engineInstallPath = engineInstallDirURL.getPath();
	            // Appends "bin" and the local file separator to the install directory's URL path,
	            // for example "/opt/pdt/" becomes "/opt/pdt/bin/".
	            engineInstallPath = engineInstallPath + "bin" + System.getProperty("file.separator");	
			}
		} 		

		// Falls back to the remote engine path when no local engine was found or the target is not
		// local.
		if (engineInstallPath == null || engineInstallPath.trim().length() == 0  )
		{
			engineInstallPath = getEngineExecutablePath(systemConnection);
		}

		// The engine directory goes in front of the existing PATH, or in front of a literal
		// "$PATH" when the map has none, for example "/opt/eng/bin/:$PATH".
		String existingPath = (String) environments.get("PATH");
		
		if (existingPath == null)
		{
			environments.put("PATH", engineInstallPath + _pathSeparator + "$PATH");
		}
		else
		{
			environments.put("PATH", engineInstallPath+ _pathSeparator+ existingPath);
		}
		
	}

	/**
	 * Clean up the running debug session.
	 * 
	 * @param launch ILaunch
	 */
	protected void cleanuUp(ILaunch launch)
	{
		try
		{
			// Stops only the first process, and the debug target only when that process exists. An
			// empty process array throws an index exception that the generic catch absorbs, so
			// nothing is terminated and no error reaches the caller.
			IProcess[] processList = launch.getProcesses();
			if (processList==null) return;
			IProcess activeIseriesProcess = processList[0];
			IDebugTarget activeDebugTarget = launch.getDebugTarget();

			if( activeIseriesProcess != null )
			{
				activeIseriesProcess.terminate();
				if( activeDebugTarget != null )
					activeDebugTarget.terminate();
			}
		}
		catch( DebugException e1 )
		{
		}
		catch( Exception e2 )
		{
		}
	}

	/**
	 * Returning false tells the debug framework that no workspace build is needed before this
	 * launch.
	 */
	public boolean buildForLaunch(ILaunchConfiguration configuration, String mode, IProgressMonitor monitor) throws CoreException
	{
		return false;
	}
	
}
