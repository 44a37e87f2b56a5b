/*
 * Launches a Java program on a remote host over an RSE connection and, in debug mode, wires up
 * both a JDWP attach to the JVM and a separately located debug engine that calls back to this
 * workstation. launch reads the configuration, picks the host from the project's remote context or
 * from the named connection, checks the remote working folder and connection, then builds a java
 * command line and hands it to a RemoteJavaJNICommandLauncherImpl. In debug mode it also resolves
 * a JDWP port, appends debug options, and works out the workstation address the engine should
 * reach, possibly through an SSH tunnel. It then creates a UniversalJavaDebugThread that attaches
 * once the launcher reports it has started. The launcher and debug thread live in fields for one
 * launch, while the engine-path table read from the extension registry is cached statically for
 * all instances.
 */
package com.ibm.etools.unix.launch.pdt;

import com.ibm.debug.daemon.CoreDaemon;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.IRemoteCommandLauncher;
import com.ibm.etools.systems.launch.IRemoteCommandLauncherStateListener;
import com.ibm.etools.systems.launch.RemoteCommandLauncherStateEvent;
import com.ibm.etools.systems.launch.RemoteProcess;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.remoteJava.RemoteSocketAttachConnector;
import com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunchBaseDelegate;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.unix.core.connectorservice.SSHService;
import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;
import com.ibm.etools.unix.launch.pdt.impl.RemoteJavaJNICommandLauncherImpl;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.VMRunnerConfiguration;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.connectorservice.dstore.DStoreConnectorService;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;

public class UniversalPDTJavaJNIBaseDelegate extends UniversalJavaLaunchBaseDelegate
{
	/**
	 * Created fresh for each debug launch in launch and registered as a listener on the launcher;
	 * it stays null in run mode.
	 */
	private UniversalJavaDebugThread universalJavaDebugThread = null;
	/**
	 * Shared by every instance of this delegate and filled lazily on the first call to
	 * loadEngineDefaultPathExtension; slots stay null for registry elements that are not
	 * engineLocator entries.
	 */
	protected static DebugEngineDefaultPath[] _defaultEnginePaths;	
	/**
	 * Set only when the launch uses the project's current context; when non-null it is passed on
	 * to the launcher.
	 */
	protected IRemoteContext _context = null;
	protected boolean _hasAssociatedProject = true;


	/**
	 * Returns null when the project is null or no remote project manager claims it, so callers
	 * fall back to the named RSE connection.
	 */
	protected IRemoteContext getRemoteContext(IProject project)
	{
		if (project != null)
		{
			IRemoteProjectManager mgr = 
				RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
			if (mgr != null) {
				return mgr.getRemoteContext(project);
			}
		}
		return null;
	}
	
	/**
	 * Builds a new list rather than returning the configuration's, so launch can append the
	 * working folder without touching the stored attribute.
	 */
	protected List getLibpathEntries(ILaunchConfiguration configuration)
	    throws CoreException
	{
		List unvariablized = new Vector();
		List libpathEntries =
			configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.LibPath", new Vector());
		for (int i = 0; i < libpathEntries.size(); i++)
		{
			String entry = (String) libpathEntries.get(i);
			try {
				// If substitution fails the raw entry is kept, so an unresolved variable reaches
				// the command line unchanged instead of aborting the launch.
				entry =
					VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(entry);
			} catch (CoreException e) {
			}
			unvariablized.add(entry);
		}
		return unvariablized;
	}

	/**
	 * Perform checks on the Launch Configuration Information before
	 * launching the JVM
	 *
	 * @see ILaunchConfigurationDelegate#launch(ILaunchConfiguration, String, ILaunch, IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
		throws CoreException
	{
		// reset
		universalJavaDebugThread = null;
		// Cleared together with the debug thread so that state from a previous launch on this
		// delegate is never reused.
		remoteCommandLauncher = null;


		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		// Three units of work in total, one reported after connection checks, one after the source
		// locator, and one at the end.
		monitor.beginTask(
			RemoteJavaLaunchResources.REMOTEJAVA_MSG_INFO_LAUNCHING_BEGIN + configuration.getName(), 3);
			
			
			
		
		monitor
			.subTask(
				RemoteJavaLaunchResources
					.REMOTEJAVA_MSG_INFO_LAUNCHING_VERIFYLC);

		String mainType = verifyMainTypeName(configuration);
		Shell shell = RemoteJavaLaunchPlugin.getActiveWorkbenchShell();

		if (mainType == null)
			abort(
				RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_NO_MAIN,
				null,
				101);

		//Retrieve RSE connection
		String systemConnectionProfileName =
			configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
		String systemConnectionAliasName =
			configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
		try {
			// Only the alias gets variable substitution; the profile name is used as read, and a
			// failed substitution leaves the alias unchanged.
			systemConnectionAliasName =
				VariablesPlugin
					.getDefault()
					.getStringVariableManager()
					.performStringSubstitution(
					systemConnectionAliasName);
		} catch (CoreException e1) {
		}
		IProject project = null;
		// Defaults to false, in which case no project is looked up and the project context cannot
		// be used.
		_hasAssociatedProject = configuration.getAttribute(
				"com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", false);
		if (_hasAssociatedProject) {
			String projectName = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, ""); //$NON-NLS-1$
			//For backwards compatibility check the PDT project attribute
			if (projectName.length() == 0)
				projectName = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", "");
			
			if(projectName != null && projectName.length()>0){
				project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				// The open-project prompt is shown only in debug mode and only for an existing but
				// closed project; syncExec blocks until the user answers, and the launch continues
				// whether or not the project was opened.
				if (project != null && project.exists() && !project.isOpen() && mode.equals("debug")) {
					Display dis = Display.getDefault();
					final IProject fProject = project;
					dis.syncExec(new Runnable(){
						public void run() {
						String title = RSEPDTResources.REMOTEPDT_MSG_PRMOPT_OPEN_PROJECT_TITLE;
						String msg = NLS.bind(RSEPDTResources.REMOTEPDT_MSG_PROMPT_OPEN_PROJECT, fProject.getName()); 
							
						if (MessageDialog.openQuestion(RSEUIPlugin.getActiveWorkbenchShell(),title,msg)) {
							try {
								fProject.open(new NullProgressMonitor());
							} catch (CoreException e) {
								e.printStackTrace();
							}
						}
						}					
					});
				}
			}
		}
		
		
		IHost systemConnection = null;
		boolean useContext = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", false);
		// Both flags must be set for the project's context to choose the host; otherwise, or when
		// the context has no host, the profile and alias name the connection.
		if (_hasAssociatedProject && useContext) {
			IRemoteContext context = getRemoteContext(project);
			_context = context;
			if (context != null)
				systemConnection = context.getHost(); 		
		}
		
		if (systemConnection == null) {
			systemConnection =
			UniversalLaunchUtil.getSystemConnection(
				systemConnectionProfileName,
				systemConnectionAliasName);
		}
		// program arguments
		String programArguments = getProgramArguments(configuration);
		// vm arguments
		String VMArguments = getVMArguments(configuration, systemConnection.getSystemType().getId());

		
		// working folder
		String workingPath = getRemoteWorkingDirectory(configuration);
		// The working folder must already exist on the remote host; an empty or blank path counts
		// as missing.
		if(!pathExist(workingPath, systemConnection)){
			abort(
				RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_WORKINGFOLDER_NOTEXIST,
				null,
				107);						
		}
		
		// classpath
		String[] classPath = getClasspath(configuration);

		// environments
		Map environments = getEnvironments(configuration);

		//Check if there is an active RSE connection to the remote machine
		try {
			// Connecting the command subsystem here makes a dead connection fail early with a
			// clear error rather than later inside the launcher.
			RemoteCommandHelpers.getCmdSubSystem(systemConnection).connect(
				new NullProgressMonitor(),
				false);
		} catch (Exception e1) {
			abort(
				RemoteJavaLaunchResources
					.REMOTEJAVA_MSG_ERR_LAUNCH_INVALID_RSECONNECTION,
				null,
				102);
		}
		//check if launch has been canceled
		if (monitor.isCanceled())
		{
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL,
			null,
			103);
		}
		//Update progress monitor
		monitor.worked(1);
		//Update the monitor
		monitor
			.subTask(
				RemoteJavaLaunchResources
					.REMOTEJAVA_MSG_INFO_LAUNCHING_SETSOURCELOCATOR);

		//Ensure the LaunchConfiguration has a source locator.
		setDefaultSourceLocator(launch, configuration);

		//check if launch has been canceled
		if (monitor.isCanceled())
		{
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL,
			null,
			103);
		}
		//Update progress monitor
		monitor.worked(1);
		//update progress monitor
		monitor
			.subTask(
				RemoteJavaLaunchResources
					.REMOTEJAVA_MSG_INFO_LAUNCHING_INVOKEAPP);

		// The launcher attaches to the JVM only in debug mode and only if the configuration does
		// not opt out, which defaults to attaching.
		boolean attachToJVM = mode.equals("debug") && !configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.DontAttachToJVM", false);
		
		remoteCommandLauncher =
			new RemoteJavaJNICommandLauncherImpl(
				shell,
				systemConnection,
				null,
				workingPath, 
				attachToJVM, launch);
		if(_context!=null)
			((RemoteJavaJNICommandLauncherImpl)remoteCommandLauncher).setRemoteContext(_context); 				
		boolean isProductionDebug = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.EnableProductionDebug", false);
		
		// With production debug on, the DebuggablePath list is handed to the launcher unchanged;
		// variables in it are not substituted here.
		if (isProductionDebug) {
			List binPathEntries =
				configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.DebuggablePath", new Vector());
			((RemoteJavaJNICommandLauncherImpl)remoteCommandLauncher).setDebuggableBinaryPath(binPathEntries);
		} 
		
		// Both arrays are null when there are no environment variables, so the launcher receives
		// nulls rather than empty arrays.
		String[] environmentNames = getEnvironmentNames(environments);
		String[] environmentValues =
			getEnvironmentValues(environmentNames, environments);
		remoteCommandLauncher.setEnvironmentVariableList(environmentNames, environmentValues);

		//Create the VMRunner configuration and	launch the	process
		VMRunnerConfiguration configurationParameters =
			new VMRunnerConfiguration(mainType, classPath);
		//set the programArugment for the vm to use
		configurationParameters.setProgramArguments(new String[] { programArguments.trim()});

		//Check if the program being launched by the VMRunner is in debug mode
		if (mode.equals("debug"))
		{
			// The JDWP host is the remote machine's own name, because the remote JVM listens there
			// and the local debug thread connects to it.
			String host = systemConnection.getHostName();
			int portNumber = resolveJDWPPort(configuration, systemConnection);
			String port = String.valueOf(portNumber);
			//check if the debugee connection between java-vm and local machine has been estbalished
			boolean portUsed = portHasBeenUsed(host, portNumber);
			if (portUsed)
			{
				cleanuUp(launch);
				abort(
					RemoteJavaLaunchResources
						.REMOTEJAVA_MSG_ERR_LAUNCH_PORTUSED,
					null,
					104);
				return;
			}
			//Obtain the debug options for the VM
			String debugOptions = com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunchUtil.getDebugOptions(host, port, systemConnection.getSystemType().getId(), configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, true), true);
			// For example VM arguments "-Xmx256m " plus debug options give "-Xmx256m <debug
			// options>", passed as one array element.
			VMArguments = VMArguments.trim() + " " + debugOptions.trim();
			//Add the debug options to the VMArguments
			configurationParameters.setVMArguments(new String[] { VMArguments.trim()});

			IRemoteFileSubSystem fileSubSystem =
				RemoteFileUtility.getFileSubSystem(systemConnection);

			//-----------------------------------
			//Must be an Sockets daemon on workstation
			//for debugging to work
			
			String uiHost = resolveHost(systemConnection);
			// By default the engine is told to call the local debug daemon on its current port at
			// the address from resolveHost.
			String uiPort = new Integer(CoreDaemon.getCurrentPort()).toString();
			boolean isUseSSHPort = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseSSHTunnelling", PDTLaunchPlugin.defaultToSSHTunnel(systemConnection)); //$NON-NLS-1$
			// Tunnelling defaults to whatever PDTLaunchPlugin decides for this connection; when
			// on, the configured Port attribute, default 8025, replaces the daemon port.
			if (isUseSSHPort) {
				uiPort = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Port","8025");//$NON-NLS-1$ 
				UnixConnectorService unixCS = PDTLaunchPlugin.getUnixConnectorService(systemConnection);
				//get the unixcs
				if (unixCS != null) 
				{
					// Find out what port we are currently running at
					int debugPort = CoreDaemon.getCurrentPort();
					SSHService sshService = unixCS.getSSHService();
					// An existing tunnel is reused only when it is connected and its local end
					// already matches the daemon's current port; otherwise any old tunnel is
					// dropped and connectTunnelR is called, and its return value becomes the port
					// given to the engine.
					if (!sshService.isConnected() || sshService.getLocalPortR()!= debugPort) {
						if (sshService.isConnected())
							sshService.disconnectTunnelR();
						try {
							uiPort = "" + sshService.connectTunnelR(debugPort, Integer.parseInt(uiPort), true);
						} catch (Exception e1) {
							String msg = NLS.bind(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNABLE_TO_CONNECT_TO_PORT, uiPort);
							abort(msg, e1, 103);
						}	
					}
					// With a live tunnel the engine reaches the workstation through it, so the
					// loopback address is used instead of the resolved workstation IP.
					if (sshService.isConnected())
						uiHost = "127.0.0.1";
				}
			} 
			((RemoteJavaJNICommandLauncherImpl)remoteCommandLauncher).setWorkstationAddress(uiHost, uiPort);
			//-----------------------------------
			List libpathEntries = getLibpathEntries(configuration);
			// The working folder is always on java.library.path, appended last unless the
			// configuration already lists it.
			if (!libpathEntries.contains(workingPath))
				libpathEntries.add(workingPath);
			String cmdString =
				createJavaCmdString(
					configurationParameters,
					fileSubSystem.getPathSeparator(), libpathEntries);

			if(RemoteJavaLaunchPlugin.isTracingON())
			{
				String info = "RSE: UniversalJavaLaunchBaseDelegate" +
					".launch()\nJava launch command for debug: "+cmdString;
				System.out.println(info);
				RemoteJavaLaunchPlugin.logInfo(info);
			}

			remoteCommandLauncher.setCommandString(cmdString);
			
			// An empty string here means the engine is looked up on the remote PATH or in the
			// launcher's own default; a non-empty path always ends with a slash.
			String engineRelativePath = getRemoteDebugEngineRelativePath(configuration, systemConnection);
			((RemoteJavaJNICommandLauncherImpl)remoteCommandLauncher).setEnginePath(engineRelativePath);
			
			//create debug thread that attaches to the remote JVM
			universalJavaDebugThread =
				new UniversalJavaDebugThread(launch, host, port, monitor, shell);
			//check if the user has canceled the launch operation
			if (monitor.isCanceled())
			{
				// Returning here leaves the launch without a process and without starting the
				// remote command.
				return;
			}
			prepareStopInMain(configuration);
		}
		else
		{
			// In run mode the VM arguments are used untrimmed and no library path is added; the
			// base class builds the command.
			configurationParameters.setVMArguments(new String[] { VMArguments });
			IRemoteFileSubSystem fileSubSystem =
				RemoteFileUtility.getFileSubSystem(systemConnection);
			String cmdString =
				createCmdString(configurationParameters, fileSubSystem.getPathSeparator());
			if(RemoteJavaLaunchPlugin.isTracingON())
			{
				String info = "RSE: UniversalJavaLaunchBaseDelegate" +
					".launch()\nJava launch command for run: "+cmdString;
				System.out.println(info);
				RemoteJavaLaunchPlugin.logInfo(info);
			}
			remoteCommandLauncher.setCommandString(cmdString);			
		}

		// The remote process is registered with the launch, labelled with the main type, before
		// the command runs so the console and debug views can follow it.
		RemoteProcess remoteProcess = remoteCommandLauncher.getProcess();
		if (remoteProcess != null) {
			IProcess runtimeProcess =
				DebugPlugin.newProcess(launch, remoteProcess, mainType);
			launch.addProcess(runtimeProcess);
		}
						

		//switch to debug perspective
		OpenPerspectiveThread openThread = new OpenPerspectiveThread(launch);
		// Although OpenPerspectiveThread extends Thread, syncExec runs its run method on the UI
		// thread and waits for it, so the perspective switch finishes before the command starts.
		Display.getDefault().syncExec(openThread);
		
		RemoteCommandLaunchThread remoteCommandLaunchThread = new RemoteCommandLaunchThread(remoteCommandLauncher);		
		if (mode.equals("debug"))
		{
			// The listener must be added before the launcher runs, otherwise the started event
			// that triggers the JDWP attach could be missed.
			remoteCommandLauncher.addListener(universalJavaDebugThread);
		}	
		
		remoteCommandLaunchThread.run(monitor);

	
		if (monitor.isCanceled())
		{
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL,
			null,
			103);
			return;
		}
		monitor.worked(1);
		monitor.done();
		return;
	}
	protected String getRemoteWorkingDirectory(ILaunchConfiguration configuration) throws CoreException {
		// Variables in the working directory are resolved here, and a failed substitution leaves
		// the path as the base class returned it.
		String workingDirectory = super.getRemoteWorkingDirectory(configuration);
		
		//perform variable substitution
		try {
			workingDirectory = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(workingDirectory);
		} catch (CoreException e) {
		}
		return workingDirectory;
	}
	
	/**
	 * Try to determine if remote folder exists
	 */
	private boolean pathExist(String remoteFolder, IHost systemConnection){
		// A blank path is rejected before any remote call; a lookup error or a null file object
		// also counts as not existing.
		if (remoteFolder.trim().equals(""))
			return false;
		IRemoteFile remoteFile = null; 
		try {
			remoteFile = RemoteFileUtility.getFileSubSystem(systemConnection).getRemoteFileObject(remoteFolder, new NullProgressMonitor());
		} catch (SystemMessageException e) {
			return false;
		}
		if (remoteFile == null)
			return false;
		return remoteFile.exists();
	}	
	/**
	 * Returns the JDWP port the remote JVM should listen on, either found automatically through
	 * the file subsystem or taken from the configuration.
	 */
	private int resolveJDWPPort(ILaunchConfiguration configuration, IHost systemConnection) throws CoreException
	{
		int portNumber = 9001;
		try
			{
				//first lets check if the user wants us to find a free port for them or if if they set it themeselves
				boolean isAutoPort = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", true);
				if(isAutoPort)
				{
					//now we need to try and find a free port for the debugger to use
					IRemoteFileSubSystem fileSubSystem =
					RemoteFileUtility.getFileSubSystem(systemConnection);
					portNumber = fileSubSystem.getUnusedPort(); //see if we can find a free port
					// A result of 0 aborts the launch, -1 triggers the local probing below, and
					// any other value is used as given.
					if( portNumber == 0 )
					{
						//if a port of zero is returned then that is bad and we must terminate
						abort(
							RemoteJavaLaunchResources
								.REMOTEJAVA_MSG_ERR_LAUNCH_NOPORT,
							null,
							105);						
					}
					else if(portNumber == -1)
					{
						//something went wrong in the get free port method, so select a defualt port, but make sure
						//that it is free with exception, try up to 10 free ports before we give up and just use the 
						//last port tried and cross our fingers
						String host = systemConnection.getHostName();
						portNumber = 9001;
						boolean foundAvailablePort = false;
						int maxTimes = 10, times = 0;
						// Probes upward from 9001 at most ten times; if 9001 and 9002 answer, 9003
						// is returned, and if all of 9001 to 9010 answer, the loop ends with 9011,
						// which was never probed.
						while(!foundAvailablePort)
						{
							if(times < maxTimes)
							{
								boolean portUsed = portHasBeenUsed(host, portNumber);
								if(portUsed)
								{
									portNumber++;
									times++;
								}
								else
								{
									foundAvailablePort = true;
								}
							}
							else
							{
								foundAvailablePort = true;
							}
						}
					}
				}
				else
				{
					// With automatic selection off, the stored HostJDWPPort is used, defaulting to
					// 9001; it is not checked for being free here, though launch checks it
					// afterwards.
					portNumber = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HostJDWPPort", 9001);	
				}
			}
			catch(CoreException e) {
				abort(
					RemoteJavaLaunchResources
						.REMOTEJAVA_MSG_ERR_LAUNCH_NOPORT,
					null,
					105);
			}
		return portNumber;	
	}
	/**
	 * Returns true only when a TCP connection succeeds; refused connections, unknown hosts and
	 * other I/O errors all count as free.
	 */
	private boolean portHasBeenUsed(String host, int port)
	{
		try
		{
			Socket testSocket = new Socket(host, port);
			testSocket.close();
			return true;
		}
		catch (ConnectException ce1)
		{
			return false;
		}
		catch (UnknownHostException e)
		{
			return false;
		}
		catch (IOException e)
		{
			return false;
		}
	}
	/**
	 * The key order from the map decides the order of names, and getEnvironmentValues follows the
	 * same order so names[i] pairs with values[i].
	 */
	private String[] getEnvironmentNames(Map environments)
	{
		if (environments != null && environments.size() > 0)
		{
			String[] names = new String[environments.size()];
			environments.keySet().toArray(names);
			return names;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Each value is looked up by its key, so a non-string value in the map would fail the cast
	 * here.
	 */
	private String[] getEnvironmentValues(String[] keys, Map environments)
	{
		if (keys != null && keys.length > 0)
		{
			String[] values = new String[keys.length];
			for (int i = 0; i < values.length; i++)
			{
				values[i] = (String) environments.get(keys[i]);
			}
			return values;
		}
		else
		{
			return null;
		}
	}
	/*
	 * Resolve the connection hostname to return as the workstation ip for RSE.
	 * For connections that extend DStoreConnectorService the client IP of the
	 * connection is used.
	 * 
	 * return localhost address as default
	 */
	protected String resolveHost(IHost connection) throws CoreException
	{
		// The workstation address is the client IP seen by a DStore connection, because that is
		// the address the remote side can reach; other connector types fall back to the local
		// machine IP.
		IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(connection);
		IConnectorService system = ss.getConnectorService();
        if (system instanceof DStoreConnectorService) {
            // get host name from dstore connection
        	return ((DStoreConnectorService)system).getClientIP();
        }
		// as default, return our hosts address
		return RSECorePlugin.getLocalMachineIPAddress();
	}	
	/**
	 * For classpath ["a.jar","b.jar"], separator ":", VM argument "-Xmx256m", library path
	 * ["/lib","/work"], main class Main and argument "x", the result is "java -classpath
	 * a.jar:b.jar -Xmx256m -Djava.library.path=/lib:/work Main x".
	 */
	public String createJavaCmdString(VMRunnerConfiguration vmConfigurationParameters, String pathSeparator, List libPath)
	{
		StringBuffer cmdString = new StringBuffer("java");
		// The -classpath flag is emitted only if there is at least one entry; later entries are
		// joined with the remote path separator.
		for (int i = 0; i < vmConfigurationParameters.getClassPath().length;i++)
		{
			if (i == 0)
			{
				cmdString.append(" -classpath ");
				cmdString.append(vmConfigurationParameters.getClassPath()[i]);
			}
			else
			{
				cmdString.append(pathSeparator);
				cmdString.append(vmConfigurationParameters.getClassPath()[i]);
			}
		}

		cmdString.append(" ");

		for(int i=0; i <vmConfigurationParameters.getVMArguments().length;i++)
		{
			cmdString.append(vmConfigurationParameters.getVMArguments()[i]);
			cmdString.append(" ");
		}
		
		// Add Java library path
		cmdString.append("-Djava.library.path="); 
		// Library path entries are always joined with a colon, not the remote path separator, and
		// an empty list still leaves "-Djava.library.path=" with no value.
		for (int l=0; l<libPath.size();l++) {			
			cmdString.append(libPath.get(l));
			if ((l+1) < libPath.size())					
				cmdString.append(":");
		}
		cmdString.append(" ");
		
		cmdString.append(vmConfigurationParameters.getClassToLaunch());
		cmdString.append(" ");
	
		for(int i=0; i < vmConfigurationParameters.getProgramArguments().length;i++)
		{
			cmdString.append(vmConfigurationParameters.getProgramArguments()[i]);
			cmdString.append(" ");
		}
		return cmdString.toString().trim();
	}

	/**
	 * With engine path "/eng/", UI host h, port 8001 and key k this gives "/eng/irmtdbgc -qquiet
	 * -qhost=h:8001  -startupKey=k"; the trims make host and port meet at the colon.
	 */
	public String createAttachCmdString(PICLEngineAttachParameters configurationParameters, String pathSeperator)
	{
			String cmdString =
				configurationParameters.getDebugEnginePath().trim() + "irmtdbgc";
			cmdString = cmdString.trim() + " -qquiet";
			cmdString = cmdString.trim() + " -qhost="+configurationParameters.getUIHost() + " ";
			cmdString = cmdString.trim() + ":"+configurationParameters.getUIPort() + " ";
			cmdString += " -startupKey="+configurationParameters.getKey() +" ";

			return cmdString.trim();
	}		
	/**
	 * Attaches the local debugger to the remote JVM over a socket on its own thread, started by
	 * the launcher's state events rather than by launch itself.
	 */
	private class UniversalJavaDebugThread
		extends Thread
		implements IRemoteCommandLauncherStateListener
	{
		private ILaunch launch = null;

		private IProgressMonitor monitor = null;
		private Shell shell = null;
		private Map attrMap = null;
		private String hostName = null;
		private String port = null;
		RemoteSocketAttachConnector remoteSocketAttachConnector = null;

		public UniversalJavaDebugThread(ILaunch launch,
		String hostName,
		String port, IProgressMonitor monitor, Shell shell)
		{
			this.launch = launch;		
			this.monitor = monitor;
			this.shell = shell;
			this.attrMap = new HashMap();
			// The connector reads the host and port from this map under the keys hostname and
			// port.
			attrMap.put("hostname", hostName);
			attrMap.put("port", port);
			remoteSocketAttachConnector = new RemoteSocketAttachConnector(attrMap, monitor, launch);

		}

		public void run()
		{
			try
			{
				// Runs off the launching thread so the attach, which waits for the remote JVM to
				// open its port, does not block the launch.
				remoteSocketAttachConnector.connect(attrMap, monitor, launch);
				
			}
			catch (CoreException excp)
			{
				// A failed attach is only logged; the launch itself is not aborted or terminated
				// here.
				RemoteJavaLaunchPlugin.logError("Failed to connect to host", excp);
				String[] subs = new String[2];
				subs[0] = (String) attrMap.get("port");
				subs[1] = (String) attrMap.get("host");
			}

		}
		public void handleOutputEvent(RemoteCommandLauncherStateEvent event)
		{
			if (event.getEventSource() instanceof IRemoteCommandLauncher)
			{
				// only interested in our launchers
				IRemoteCommandLauncher source = (IRemoteCommandLauncher) event.getEventSource();
				// The listener may see events from other launchers, so anything not from this
				// delegate's current launcher is ignored.
				if (source != remoteCommandLauncher) {
				  return;
				}
				// state 0: launcher started, state 2: launcher cancelled
				if(event.getState() == 0)
				{
					// Thread.start may be called only once per instance, so this relies on the
					// launcher reporting the started state once per launch.
					this.start();
				}
				else if (event.getState() == 2)
				{
					if (monitor != null)
						monitor.setCanceled(true);
				}
			}
		}
	}
	
	/**
	 * Switches the workbench to the perspective the debug UI preferences name as the default, and
	 * only logs if that fails.
	 */
	private class OpenPerspectiveThread extends Thread
	{
		ILaunch launch = null;

		public OpenPerspectiveThread(ILaunch launch)
		{
			this.launch = launch;
		}
		public void run()
		{
			// Reads the preference key each time, so a user change to the default debug
			// perspective applies to the next launch.
			openPerspective(DebugUITools.getPreferenceStore().getString("org.eclipse.debug.ui.show_debug_perspective_default"));
	
		}

		public void openPerspective(String perspectiveID)
		{
			IWorkbench workbench = RSEUIPlugin.getDefault().getWorkbench();			
			IWorkbenchWindow workbenchWindow = RSEUIPlugin.getActiveWorkbenchWindow();
			try
			{
				workbench.showPerspective(perspectiveID, workbenchWindow);		
			}
			catch (WorkbenchException excp)
			{
				RemoteJavaLaunchPlugin.logError("Failed to switch to perspective " + perspectiveID, excp);
			}
		}

	}
	/**
	 * Auto-resolution defaults to true; a manual path is trimmed and gets a trailing slash, so
	 * "/opt/eng" becomes "/opt/eng/", while an empty path stays empty.
	 */
	protected String getRemoteDebugEngineRelativePath(ILaunchConfiguration configuration, IHost systemConnection)
	{
		try
		{
			boolean isAutoDebugEnginePath = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", true);
			if(isAutoDebugEnginePath) //then go look up where the engine is a lot of hard work. But still let the user override
			{
				return getEngineExecutablePath(systemConnection);
			}

			String path = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.DebugEnginePath", "").trim();			
			if(path.equalsIgnoreCase("")) {
				return path; //someone thought that it was a good idea to have an empty string!
			}
			else //ensure that there is always a trailing slash on the path name
			{
				int index = path.lastIndexOf('/');
				if(index != path.length()-1) //is the slash the last character in the path name?
				{
					path = path + "/";
				}
				return path;
			}
		}
		catch(CoreException e) {
			// A failure to read the configuration gives an empty path instead of aborting the
			// launch.
			return "";
		}
	}
	protected String getEngineExecutablePath(IHost systemConnection)
	{
		String piclPath = "";
		String connectionType = systemConnection.getSystemType().getId();
		// loadEngineDefaultPathExtension returns an empty string, not null, when there is no table
		// or no match, so the fixed fallback is used only when the looked-up value itself is null.
		String picl_default_path = loadEngineDefaultPathExtension(connectionType);

		if(picl_default_path != null)
		{
			piclPath = picl_default_path;
		}
		else
		{
			piclPath = "/usr/idebug/engine/bin/";
		}
		return piclPath;
	}
	/**
	 * Finds the default engine path registered for the given system type, comparing IDs
	 * case-insensitively and returning the first match in registry order.
	 */
	private String loadEngineDefaultPathExtension(String connectionType)
	{
        // Only do this table once...
		if (_defaultEnginePaths == null) 
		{
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.unix.launch.pdt", "debugLocator");
			// With no engineLocator contributions the table stays null, so the registry is queried
			// again on the next call and an error is logged each time.
			if (elements != null && elements.length > 0) {
				_defaultEnginePaths = new DebugEngineDefaultPath[elements.length];
				for (int i = 0; i < elements.length; i++) {
					IConfigurationElement element = elements[i];
					String id = ""; 
					String connection = ""; 
					String defaultPath = "";
					// Only elements named engineLocator fill their slot; other elements leave a
					// null slot that the lookup loop skips.
					if ("engineLocator".equals(element.getName())) {
						id = element.getAttribute("id");
						connection = element.getAttribute("systemType");
						defaultPath = element.getAttribute("defaultPath");
						_defaultEnginePaths[i] = new DebugEngineDefaultPath(id,connection,defaultPath);   
					}
				}
			} else {
				SystemBasePlugin.logError("UniversalPDTLaunchBaseDelegate.loadEngineDefaultPathExtension:  Error loading source locator", null);
			}
		}
		
		if (_defaultEnginePaths != null) {
			for (int i = 0; i < _defaultEnginePaths.length; i++) {
				DebugEngineDefaultPath dpath = _defaultEnginePaths[i];
				if (dpath != null && dpath.getSystemType().equalsIgnoreCase(connectionType)) {
					return dpath.getDefaultPath();
				}
			}		
			// no match... return empty
			return "";
		}

		return "";
	}

	/* 
	 * always return false, as no build is required for remote java launch
	 */
	public boolean buildForLaunch(ILaunchConfiguration configuration, String mode, IProgressMonitor monitor)
		throws CoreException
	{
		// Returning false tells the launch framework it need not build the workspace before this
		// launch.
		return false;
	}
}
