/*
 * Launches a Java main class on a remote host reached through an RSE connection, in run or debug
 * mode, as an Eclipse launch configuration delegate. launch reads the configuration, checks that
 * the remote working directory exists, connects the command subsystem and installs a source
 * locator. It then builds one "java ..." command line through createCmdString and hands it to a
 * remote command launcher. In debug attach mode the workbench connects to a JDWP port on the host
 * through UniversalJavaDebugThread, which starts when the launcher reports state 0; otherwise the
 * workbench listens locally and the remote VM connects back. The three instance fields are reset
 * at each launch and read by the inner classes, and the UI steps run synchronously on the SWT
 * display thread.
 */
package com.ibm.etools.systems.launch.remoteJava;

import com.ibm.etools.systems.launch.IRemoteCommandLauncher;
import com.ibm.etools.systems.launch.IRemoteCommandLauncherStateListener;
import com.ibm.etools.systems.launch.RemoteCommandLauncherStateEvent;
import com.ibm.etools.systems.launch.RemoteProcess;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.impl.RemoteCommandLauncherImpl;
import com.ibm.etools.systems.launch.remoteJava.sourceLookup.RemoteJavaSourceLookupDirector;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.sourcelookup.ISourceLookupDirector;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jdt.internal.launching.SocketListenConnector;
import org.eclipse.jdt.launching.AbstractJavaLaunchConfigurationDelegate;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.VMRunnerConfiguration;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.WorkbenchException;

/**
 * Inherits attribute helpers such as verifyMainTypeName, getProgramArguments, the base
 * getVMArguments, prepareStopInMain and abort from the JDT Java launch delegate.
 */
public class UniversalJavaLaunchBaseDelegate extends AbstractJavaLaunchConfigurationDelegate implements
		ILaunchConfigurationDelegate, IUniversalJavaLaunchConstants {

	/**
	 * Set from the HasAssociatedProject attribute before setDefaultSourceLocator runs, which uses
	 * it to pick the source path computer.
	 */
	private boolean hasAssociatedProject = true;
	/**
	 * Created only in debug attach mode, and then registered as a launcher listener unless the
	 * configuration deploys manually.
	 */
	private UniversalJavaDebugThread universalJavaDebugThread = null;
	/**
	 * The debug thread compares event sources against this field by identity, so it must hold the
	 * launcher of the current launch.
	 */
	protected IRemoteCommandLauncher remoteCommandLauncher = null;
	
	/**
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
	 */
	
	public void launch(ILaunchConfiguration configuration, String mode,	ILaunch launch, IProgressMonitor monitor) throws CoreException {
		
		// Clears state left on this instance by an earlier launch before anything reads it.
		hasAssociatedProject = true;
		universalJavaDebugThread = null;
		remoteCommandLauncher = null;
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		// Three work units: one after the connection check, one after the source locator step, and
		// one at the end.
		monitor.beginTask(RemoteJavaLaunchResources.REMOTEJAVA_MSG_INFO_LAUNCHING_BEGIN + configuration.getName() , 3); //$NON-NLS-1$
		monitor.subTask(RemoteJavaLaunchResources.REMOTEJAVA_MSG_INFO_LAUNCHING_VERIFYLC);
		String mainType = verifyMainTypeName(configuration);
		Shell shell = RemoteJavaLaunchPlugin.getActiveWorkbenchShell();
		if (mainType == null) {
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_NO_MAIN, null, 101);
		}
		
		// Profile and alias name together select the RSE host; both default to an empty string.
		String systemConnectionProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
		String systemConnectionAliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
		IHost systemConnection = UniversalLaunchUtil.getSystemConnection(systemConnectionProfileName, systemConnectionAliasName);
		String programArguments = getProgramArguments(configuration);
		// The host's system type id is passed so getVMArguments can add the extra option that one
		// system type needs.
		String VMArguments = getVMArguments(configuration, systemConnection.getSystemType().getId());		
		String workingPath = getRemoteWorkingDirectory(configuration);
		// pathExist is false for a null or blank path, so a configuration with no remote working
		// directory aborts here with code 107.
		if (!pathExist(workingPath, systemConnection)){
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_WORKINGFOLDER_NOTEXIST, null, 107);
		}
		
		// The classpath may gain the working directory and has quoted, variable-substituted
		// entries; see getClasspath.
		String[] classPath = getClasspath(configuration);
		Map environments = getEnvironments(configuration);
		
		try {
			// Any exception from connecting the command subsystem becomes abort code 102.
			RemoteCommandHelpers.getCmdSubSystem(systemConnection).connect(new NullProgressMonitor(), false);
		} catch (Exception e) {
	        abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_INVALID_RSECONNECTION, null, 102);
	    }
		
		// abort throws CoreException, so a cancel between steps ends the launch here with code
		// 103.
		if (monitor.isCanceled()) {
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL, null, 103);
		}
		
		monitor.worked(1);
		monitor.subTask(RemoteJavaLaunchResources.REMOTEJAVA_MSG_INFO_LAUNCHING_SETSOURCELOCATOR);
		
		hasAssociatedProject = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true);
		setDefaultSourceLocator(launch, configuration);
		
		if (monitor.isCanceled()) {
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL, null, 103);
		}
		
		monitor.worked(1);
		monitor.subTask(RemoteJavaLaunchResources.REMOTEJAVA_MSG_INFO_LAUNCHING_INVOKEAPP);
				

		remoteCommandLauncher = new RemoteCommandLauncherImpl(shell, systemConnection, null, workingPath);
		// Names and values are built as parallel arrays in the map's key order; both stay null
		// when there are no environment variables.
		String[] environmentNames = getEnvironmentNames(environments);
		String[] environmentValues = getEnvironmentValues(environmentNames, environments);
		remoteCommandLauncher.setEnvironmentVariableList(environmentNames, environmentValues);
		VMRunnerConfiguration configurationParameters = new VMRunnerConfiguration(mainType, classPath);			
		// All program arguments go in as one trimmed string in a one-element array, so
		// createCmdString inserts them as typed; "a b" stays "a b".
		String[] pgmArgArray = new String[1];
		pgmArgArray[0] = programArguments.trim();
		configurationParameters.setProgramArguments(pgmArgArray);
		
		if (mode.equals(ILaunchManager.DEBUG_MODE))  {

			// Attach mode (default true) has the remote VM listen on the host JDWP port and the
			// workbench connect to it; otherwise the workbench listens on RemoteListenIP and
			// RemoteListenPort (defaults localhost and 8003) and the remote VM connects back.
			boolean debugAttachMode = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteAttachMode", true);
			String host = systemConnection.getHostName();
			
			int portNumber = resolveJDWPPort(configuration, systemConnection);
            String port = String.valueOf(portNumber);

			String localHost = null;
			String localPort = null;

			boolean stopInMain = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, true); 			
			String debugOptions = null;
			
			if (debugAttachMode) {
				// A successful socket connection to the host port means something already listens
				// there before the VM is started, so the launch's processes are terminated and the
				// launch aborts with code 104.
				boolean portUsed = portHasBeenUsed(host, portNumber);
				if (portUsed){
					cleanuUp(launch);
					abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_PORTUSED, null, 104);
					return;
				}
				debugOptions = UniversalJavaLaunchUtil.getDebugOptions(host, port, systemConnection.getSystemType().getId(), stopInMain, debugAttachMode);
			} else {
				localHost = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenIP", "localhost"); //$NON-NLS-1$
				localPort = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenPort", "8003"); //$NON-NLS-1$
				debugOptions = UniversalJavaLaunchUtil.getDebugOptions(localHost, localPort, systemConnection.getSystemType().getId(), stopInMain, debugAttachMode);
			}
						
			// Debug options follow the user VM arguments; for example "-Xmx256m" plus options D
			// gives "-Xmx256m D".
			VMArguments = VMArguments.trim() + " " + debugOptions.trim();
			String[] VMArgArray = new String[1];
			VMArgArray[0] = VMArguments.trim();
			configurationParameters.setVMArguments(VMArgArray);			
			IRemoteFileSubSystem fileSubSystem = RemoteFileUtility.getFileSubSystem(systemConnection);
			// The remote file subsystem's path separator joins the classpath entries, so the
			// command follows the host's convention.
			String cmdString = createCmdString(configurationParameters, fileSubSystem.getPathSeparator());
			if (RemoteJavaLaunchPlugin.isTracingON()){
				String info = "RSE: UniversalJavaLaunchBaseDelegate.launch()\nJava launch command for debug: " + cmdString;
				System.out.println(info);
				RemoteJavaLaunchPlugin.logInfo(info);
			}
			
			// With DeployCustomized set, the user's text replaces the generated command entirely;
			// the trace above still shows the generated one.
			boolean doCustomized = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.DeployCustomized", false);
			if (doCustomized) {
				cmdString = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.Customization", "");
			}
			remoteCommandLauncher.setCommandString(cmdString);
			
			if (debugAttachMode) {
				// The thread is only constructed here; handleOutputEvent starts it when the
				// launcher reports state 0.
				universalJavaDebugThread = new UniversalJavaDebugThread(launch, host, port, monitor, shell);
			} else {
				HashMap attrMap = new HashMap();
				attrMap.put("hostname", localHost);
				attrMap.put("port", localPort);
				SocketListenConnector localSocketListener = new SocketListenConnector();
				localSocketListener.connect(attrMap, monitor, launch);
			}						
			// Unlike the other cancel checks, this one returns without aborting, so no process is
			// registered and no command is run.
			if (monitor.isCanceled()) {
				return;
			}										
			prepareStopInMain(configuration);
		} else {
			String[] VMArgArray = new String[1];
			// Run mode uses VMArguments as given; getVMArguments has already trimmed them.
			VMArgArray[0] = VMArguments;
			configurationParameters.setVMArguments(VMArgArray);			
			IRemoteFileSubSystem fileSubSystem = RemoteFileUtility.getFileSubSystem(systemConnection);
			String cmdString = createCmdString(configurationParameters, fileSubSystem.getPathSeparator());
			if (RemoteJavaLaunchPlugin.isTracingON()){
				String info = "RSE: UniversalJavaLaunchBaseDelegate.launch()\nJava launch command for run: " + cmdString;
				System.out.println(info);
				RemoteJavaLaunchPlugin.logInfo(info);
			}

			remoteCommandLauncher.setCommandString(cmdString);
		}

		// The remote process is wrapped and added to the launch, labelled with the main type name,
		// only when the launcher has one.
		RemoteProcess remoteProcess = remoteCommandLauncher.getProcess();
		if (remoteProcess != null) {
			IProcess runtimeProcess = DebugPlugin.newProcess(launch, remoteProcess, mainType);
			launch.addProcess(runtimeProcess);
		}
		
	    // syncExec calls run() on the display thread and waits for it; the Thread subclass is
	    // never started as a separate thread.
	    OpenPerspectiveThread openThread = new OpenPerspectiveThread(launch);
	    Display.getDefault().syncExec(openThread);

	    // In debug mode a manual deploy skips running the command and registering the listener, so
	    // this code never starts the debug thread then.
	    boolean deployManually = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.DeployManually", false);	    

	    RemoteCommandLaunchThread remoteCommandLaunchThread = new RemoteCommandLaunchThread(remoteCommandLauncher);
	    if (mode.equals(ILaunchManager.DEBUG_MODE)) {
			if (!deployManually) {			
				// The listener is added before the command runs, so the state 0 event that starts
				// the attach is not missed.
				remoteCommandLauncher.addListener(universalJavaDebugThread);
			    Display.getDefault().syncExec(remoteCommandLaunchThread);
			}
	    } else {
			Display.getDefault().syncExec(remoteCommandLaunchThread); 					
	    }					

		if (monitor.isCanceled()) {
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_CANCEL, null, 103);
			return;
		}
		// Last of the three work units announced at beginTask.
		monitor.worked(1);
		monitor.done();
	}
	
	/**
	 * Auto mode (default) asks the file subsystem for an unused port: 0 aborts with code 105, -1
	 * falls back to 9001, and any other value is used as is. Manual mode reads HostJDWPPort,
	 * defaulting to 9001. The CoreException from the abort inside the try is caught below and
	 * raised again with the same message and code.
	 */
	private int resolveJDWPPort(ILaunchConfiguration configuration, IHost systemConnection) throws CoreException {
		int portNumber = 9001;
		try {

			boolean isAutoPort = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", true);			
			if (isAutoPort) {

				IRemoteFileSubSystem fileSubSystem = RemoteFileUtility.getFileSubSystem(systemConnection);
				portNumber = fileSubSystem.getUnusedPort();
				
				if (portNumber == 0) {
					abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_NOPORT, null, 105);		
				} else if  (portNumber == -1) {
						portNumber = 9001;
				}
								
			} else {
				portNumber = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HostJDWPPort", 9001);
			}
			
		} catch (CoreException e) {
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_NOPORT, null, 105);
		}
		return portNumber;
	}

	/**
	 * Terminates the launch's first process and then, only if that process exists, its debug
	 * target. All exceptions are swallowed because this runs just before an abort that reports the
	 * real error.
	 */
	protected void cleanuUp(ILaunch launch) {
		try{
			IProcess[] processList = launch.getProcesses();
			if (processList == null) {
				return;
			}
			
			IProcess activeIseriesProcess = processList[0];		
			IDebugTarget activeDebugTarget = launch.getDebugTarget();
			if ( activeIseriesProcess != null){
				activeIseriesProcess.terminate();

				if (activeDebugTarget != null){
					activeDebugTarget.terminate();					
				}
			}
		}
		catch (DebugException e) {
		}
		catch (Exception e) {
		}

		return;
	}

	/**
	 * Probes from the workbench machine: it returns true only when a TCP connection to host:port
	 * succeeds, and treats every connect, resolve or I/O failure as a free port.
	 */
	private boolean portHasBeenUsed(String host, int port){
		
	    try {		
	        Socket testSocket = new Socket(host, port);
	        testSocket.close();	        
	        return true;
	    } catch (ConnectException e) {
	        return false;
	    } catch (UnknownHostException e) {
	        return false;
	    } catch (IOException e) {
	        return false;
	    } 
	}
	
	/**
	 * Returns null for a null or empty map; otherwise the keys come out in the map's iteration
	 * order.
	 */
	private String[] getEnvironmentNames(Map environments){
		String[] names = null;
		if (environments != null && environments.size() > 0){
			names = new String[environments.size()];
			environments.keySet().toArray(names);
		}
		return names;
	}

	/**
	 * Each value is looked up by the key at the same index, keeping both arrays aligned for
	 * setEnvironmentVariableList.
	 */
	private String[] getEnvironmentValues(String[] keys, Map environments){
		String[] values = null;
		if (keys != null && keys.length > 0){
			values = new String[keys.length];
			for(int i=0;i<values.length;i++){
				values[i] = (String) environments.get(keys[i]);
			}
		}
		return values;
	}
	
    /**
     * Example: classpath ["a","b"], separator ":", VM arguments ["-Xmx1g"], class p.Main and
     * program arguments ["x y"] give "java -classpath a:b -Xmx1g p.Main x y". With no classpath
     * and empty arguments, the trims collapse the spaces to "java p.Main".
     */
    public String createCmdString(VMRunnerConfiguration configurationParameters, String pathSeperator){
        
		String cmdString = "java";
			
		for (int i=0; i<configurationParameters.getClassPath().length;i++){
			if (i == 0) {
				cmdString = cmdString + " -classpath " + configurationParameters.getClassPath()[i];
			} else {
				cmdString = cmdString + pathSeperator + configurationParameters.getClassPath()[i];
			}
		}
		// Separates the classpath from the VM arguments; the trim at the next step removes the
		// space again when there are no VM arguments.
		cmdString = cmdString + " ";
		for (int i=0; i<configurationParameters.getVMArguments().length;i++){
			cmdString = cmdString + configurationParameters.getVMArguments()[i] + " ";
		}					
		cmdString = cmdString.trim() + " " + configurationParameters.getClassToLaunch() + " ";
		for (int i=0; i<configurationParameters.getProgramArguments().length;i++){
			cmdString = cmdString + configurationParameters.getProgramArguments()[i] + " ";
		}		
		return cmdString.trim();
    	
    }
	
	/**
	 * Reads ATTR_CLASSPATH (empty list by default), adds the working directory when
	 * WorkingDirectoryInClassPath is true (the default) and non-empty, then quotes and substitutes
	 * variables in each entry. A CoreException from reading attributes is logged and aborts with
	 * code 106.
	 */
	public String[] getClasspath(ILaunchConfiguration configuration) throws CoreException {
		String[] classPathArray = null;
		try {
			List classpaths = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, new Vector());
			boolean includeWorkingDirectory = false;
			try {
				// A failure reading this flag leaves it false instead of failing the launch.
				includeWorkingDirectory = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", true);
			} catch (CoreException e) {
			}
			if (includeWorkingDirectory){
				String workingDirectory = getRemoteWorkingDirectory(configuration);
				if(workingDirectory.length() > 0) {
					appendWorkingDirectoryToClasspath(workingDirectory, classpaths);
				}
			}
			if (classpaths == null) {
				return new String[0];
			}
			
			classPathArray = new String[classpaths.size()];

			for (int i = 0; i < classpaths.size(); i++) {
				String classPath = (String) classpaths.get(i);

				// Entries with a space or dot after the first character are wrapped in double
				// quotes; for example /opt/lib/x.jar becomes "/opt/lib/x.jar". Quoting happens
				// before variable substitution.
				if (classPath.indexOf(' ') > 0 || classPath.indexOf('.') > 0 ) {
					classPath = '\"'+classPath+'\"';
				}

				try {
					// A failed substitution keeps the entry as it stood after quoting.
					classPath = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(classPath);
				} catch (CoreException e) {
					//classPath will be same like configuration's attribute
				}
				classPathArray[i] = classPath;				
			}
		} catch (CoreException e) {
			RemoteJavaLaunchPlugin.logError("Failed to retrieve attributes from launch configuration", e); //$NON-NLS-1$
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_UNEXPECTED, null, 106);
		}
		return classPathArray;
	}
	
	/**
	 * Adds the working directory to the caller's list only when no entry equals it exactly as a
	 * string, so repeated launches do not add duplicates.
	 */
	protected void appendWorkingDirectoryToClasspath(String workingDirectory, List classpaths) {
		for (int i = 0; i < classpaths.size(); i++) {
			String classpath = (String)classpaths.get(i);
			if (classpath.equals(workingDirectory))
				return;
		}
		
		classpaths.add(workingDirectory);
	}
	
	/**
	 * Returns the configured environment variables, an empty map if none are set; a read failure
	 * is logged and aborts with code 106.
	 */
	protected Map getEnvironments(ILaunchConfiguration configuration) throws CoreException {
		Map environments = null;
		try {
			environments = configuration.getAttribute(ILaunchManager.ATTR_ENVIRONMENT_VARIABLES, new HashMap());
		} catch (CoreException e) {
			RemoteJavaLaunchPlugin.logError("Failed to retrieve attributes from launch configuration", e); //$NON-NLS-1$
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_UNEXPECTED, null, 106);
		}
		return environments;
	}

	/**
	 * Takes the base class's VM arguments and, only for the system type id compared below
	 * (case-insensitive), appends " -interpret"; the result is always trimmed.
	 */
	public String getVMArguments(ILaunchConfiguration configuration, String systemType) throws CoreException {
		String arguments = super.getVMArguments(configuration).trim();
		if ( systemType.equalsIgnoreCase("org.eclipse.rse.systemtype.iseries") ){
			arguments = arguments.trim() + " -interpret"; //$NON-NLS-1$
		}
		
		return arguments.trim();
	}
	
	/**
	 * Returns null when the WorkingDirectory attribute is absent; a read failure is logged and
	 * aborts with code 106.
	 */
	protected String getRemoteWorkingDirectory(ILaunchConfiguration configuration) throws CoreException {
		String workingDirectory = null;
		try {
			workingDirectory = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", (String)null);
		} catch (CoreException e) {
			RemoteJavaLaunchPlugin.logError("Failed to retrieve attributes from launch configuration", e); //$NON-NLS-1$
			abort(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_UNEXPECTED, null, 106);
		}		
		return workingDirectory;
	}

	/**
	 * False for a blank path, a lookup that throws SystemMessageException, or a null file object;
	 * otherwise the remote file's exists() decides.
	 */
	private boolean pathExist(String remoteFolder, IHost systemConnection){
		if (remoteFolder == null || remoteFolder.trim().equals("")) {
			return false;
		}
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
	 * Installs a locator only when the launch has none, choosing the remote Java source path
	 * computer when there is no associated project and the JDT one otherwise, then initializes it
	 * from the configuration.
	 */
	protected void setDefaultSourceLocator(ILaunch launch, ILaunchConfiguration configuration) throws CoreException {
		ISourceLookupDirector sourceLocator = (ISourceLookupDirector) launch.getSourceLocator();
		if (sourceLocator == null) {
			sourceLocator = new RemoteJavaSourceLookupDirector();
			if (!hasAssociatedProject){
				sourceLocator.setSourcePathComputer(getLaunchManager().getSourcePathComputer("com.ibm.etools.systems.launch.remoteJava.sourceLookup.RemoteJavaSourcePathComputer"));
			} else {
				sourceLocator.setSourcePathComputer(getLaunchManager().getSourcePathComputer("org.eclipse.jdt.launching.sourceLookup.javaSourcePathComputer"));
			}
			sourceLocator.initializeDefaults(configuration);
			launch.setSourceLocator(sourceLocator);
		}
	}

	/**
	 * Logs the message and code when tracing or error logging is on, then lets the base class
	 * throw the CoreException.
	 */
	protected void abort(String message, Throwable exception, int code) throws CoreException {
		if (RemoteJavaLaunchPlugin.isTracingON() || RemoteJavaLaunchPlugin.isErrorLoggingON()) {
			String info = "RSE: UniversalJavaLaunchBaseDelegate.abort()\n Exception: " + message + "\nerror code: " + code;
			System.out.println(info);
			RemoteJavaLaunchPlugin.logError(info);
		}
		super.abort(message, exception, code);
	}
	
    /**
     * Attach side of a debug launch: the constructor builds the socket attach connector from host
     * and port, run() connects it, and launcher state events start it (state 0) or cancel the
     * monitor and destroy the remote process (state 2).
     */
    private class UniversalJavaDebugThread extends Thread implements IRemoteCommandLauncherStateListener {
    	private ILaunch launch = null;
    	private IProgressMonitor monitor = null;
    	private Shell shell = null;
    	private Map attrMap = null;
    	RemoteSocketAttachConnector remoteSocketAttachConnector = null;
        
        
        public UniversalJavaDebugThread(ILaunch launch, String hostName, String port, IProgressMonitor monitor, Shell shell) 
        {
            this.launch = launch;
            this.monitor = monitor;
            this.shell = shell;
			attrMap = new HashMap();
			attrMap.put("hostname", hostName);
			attrMap.put("port", port);
			remoteSocketAttachConnector = new RemoteSocketAttachConnector(attrMap, monitor, launch);			
        }

        /*
         * (non-Javadoc)
         * 
         * @see java.lang.Runnable#run()
         */
        public void run() {
			try {
				// A failed connection is only logged, since this runs on its own thread and has no
				// caller to throw to.
				remoteSocketAttachConnector.connect(attrMap, monitor, launch);
			} catch (CoreException excp) {
				RemoteJavaLaunchPlugin.logError("Failed to connect to host", excp); //$NON-NLS-1$
				String[] subs = new String[2];
				subs[0] = (String) attrMap.get("port");
				subs[1] = (String) attrMap.get("host");			
			}
        }

    	public void handleOutputEvent(RemoteCommandLauncherStateEvent event){
    		// Events from any source other than this launch's launcher are ignored.
    		if (!(event.getEventSource() instanceof IRemoteCommandLauncher)) {
    			return;
    		}
    		
    		IRemoteCommandLauncher source = (IRemoteCommandLauncher) event.getEventSource();
    		if (source != remoteCommandLauncher) {
    			return;
    		}
    		if (event.getState() == 0){
    			start();
    		}else if (event.getState() == 2){
    			if (monitor != null) {
    				monitor.setCanceled(true);
    			}
    			RemoteProcess rp = remoteCommandLauncher.getProcess();
        		if (rp != null) {
        			rp.destroy();
        		}
    		}

    	}    
    }
    
	/**
	 * Wraps runCommand so it can be passed to syncExec; launch waits on the display thread until
	 * runCommand returns.
	 */
	private class RemoteCommandLaunchThread extends Thread {
		IRemoteCommandLauncher remoteCommandLauncher = null;
		public RemoteCommandLaunchThread(IRemoteCommandLauncher remoteCommandLauncher){
			this.remoteCommandLauncher = remoteCommandLauncher;
		}

		public void run(){
			remoteCommandLauncher.runCommand();
		}

    }
	
    /**
     * Switches the workbench to the perspective whose id is stored under the debug UI preference
     * key; a WorkbenchException is logged and the launch goes on.
     */
    private class OpenPerspectiveThread extends Thread {
	    ILaunch launch = null;
	    public OpenPerspectiveThread(ILaunch launch){
	    	this.launch = launch;
	    }
	    public void run() {
		    openPerspective(DebugUITools.getPreferenceStore().getString("org.eclipse.debug.ui.show_debug_perspective_default"));
	    }

		public void openPerspective(String perspectiveID){
			IWorkbench workbench = RSEUIPlugin.getDefault().getWorkbench();
			IWorkbenchWindow workbenchWindow = RSEUIPlugin.getActiveWorkbenchWindow();
			try {
				workbench.showPerspective(perspectiveID, workbenchWindow);		
			} catch (WorkbenchException excp) {
				RemoteJavaLaunchPlugin.logError("Failed to switch to perspective " + perspectiveID, excp); //$NON-NLS-1$				
			}
		}
    }




}
