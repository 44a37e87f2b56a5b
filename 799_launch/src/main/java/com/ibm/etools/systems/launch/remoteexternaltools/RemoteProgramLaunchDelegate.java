/*
 * Launches a program configuration on a remote host through a remote command shell. launch reads
 * the configuration through RemoteExternalToolsUtil, connects the command subsystem, sets
 * environment variables, builds a single command line and runs the optional export. It then runs a
 * LaunchRunnable on the display thread, which finds or creates a RemoteProgramOperation in the
 * shared RemoteCommandShellOperationManager, sends the command, adds the operation to the launch
 * as a process and shows the shell in the commands view. A static window listener shared by every
 * instance warns when the last workbench window closes while a program launch is still running.
 */
package com.ibm.etools.systems.launch.remoteexternaltools;

import org.eclipse.rse.shells.ui.RemoteCommandShellOperation;
import org.eclipse.rse.subsystems.shells.core.model.RemoteCommandShellOperationManager;
import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.internal.shells.ui.view.SystemBuildErrorViewPart;
import org.eclipse.rse.internal.shells.ui.view.SystemCommandsUI;
import org.eclipse.rse.internal.importexport.RemoteImportExportRunnable;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.ui.remoteexternaltools.RemoteProgramRefreshTab;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.externaltools.internal.launchConfigurations.ExternalToolsUtil;
import org.eclipse.ui.externaltools.internal.program.launchConfigurations.ExternalToolsProgramMessages;
import org.eclipse.core.externaltools.internal.launchConfigurations.ProgramLaunchDelegate;

/**
 * Remote-aware launcher for a program
 */
public class RemoteProgramLaunchDelegate extends ProgramLaunchDelegate {
	
	/**
	 * Static and assigned only while null, so a single listener is added to the workbench for all
	 * delegate instances and subclasses.
	 */
	protected static IWindowListener windowListener;
	
	/**
	 * Watches workbench windows and acts only on close; the other three callbacks are empty.
	 */
	protected class ProgramLaunchWindowListener implements IWindowListener {
		
		/**
		 * @see IWindowListener#windowActivated(IWorkbenchWindow)
		 */
		public void windowActivated(IWorkbenchWindow window) {
			// do nothing
		}
		
		/**
		 * @see IWindowListener#windowDeactivated(IWorkbenchWindow)
		 */
		public void windowDeactivated(IWorkbenchWindow window) {
			// do nothing
		}
		
		/**
		 * @see IWindowListener#windowClosed(IWorkbenchWindow)
		 */
		public void windowClosed(IWorkbenchWindow window) {
			// if there are multiple windows open, then let the program
			// continue to run, otherwise, check if there are any running
			// programs
			IWorkbenchWindow[]  workbenchWindowList =  
				PlatformUI.getWorkbench().getWorkbenchWindows();
				
			// With more than one window open the workbench keeps running, so running programs need
			// no warning.
			if (workbenchWindowList.length > 1) {
				return;
			}

			ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
			ILaunchConfigurationType launchConfigurationType = launchManager.
					getLaunchConfigurationType("org.eclipse.ui.externaltools.ProgramLaunchConfigurationType"); //$NON-NLS-1$
				  
			// If the program launch type is not registered, no launch can match it.
			if (launchConfigurationType == null) {
				return;
			}

			
			ILaunch runningLaunches[] = launchManager.getLaunches();
			for (int i = 0; i < runningLaunches.length; i++) {
				ILaunchConfiguration launchConfiguration = null;
				ILaunchConfigurationType launchType = null;
				try {
					// Launches without a configuration are skipped, and a CoreException while
					// reading one is logged and that launch skipped.
					launchConfiguration = runningLaunches[i].getLaunchConfiguration();
					if (launchConfiguration == null) {
					   continue;
					}
					launchType = launchConfiguration.getType();
				} catch (CoreException e) {
					// if there was a problem, log it and continue
					SystemPlugin.logError("Error occured trying to get launch configuration", e); //$NON-NLS-1$
					continue;
				}
				
				// Only launches whose configuration type equals the program launch type are
				// checked for still running.
				if (launchType.equals(launchConfigurationType)) {
					if (!runningLaunches[i].isTerminated()) {
						// The warning is shown for the first unterminated match only; the return
						// stops the scan.
						MessageDialog.openWarning(window.getShell(),
							ExternalToolsProgramMessages.ProgramLaunchDelegate_Workbench_Closing_1, //$NON-NLS-1$
							ExternalToolsProgramMessages.ProgramLaunchDelegate_The_workbench_is_exiting);//$NON-NLS-1$
						// A launched program is still running; warn only once
						return;
					}
				}
			}

		}
		
		/**
		 * @see IWindowListener#windowOpened(IWorkbenchWindow)
		 */
		public void windowOpened(IWorkbenchWindow window) {
			// do nothing
		}
	}

	/**
	 * @see ILaunchConfigurationDelegate#launch(ILaunchConfiguration, String, ILaunch, IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// Each cancellation checkpoint returns quietly, so a cancelled launch has no process and
		// raises no error.
		if (monitor.isCanceled()) {
			return;
		}
		
		// Setup arguments...
		String location = RemoteExternalToolsUtil.getLocation(configuration);
		if (monitor.isCanceled()) {
			return;
		}

		IRemoteFile workingDirectory = RemoteExternalToolsUtil.getWorkingDirectory(configuration);
		if (monitor.isCanceled()) {
			return;
		}
		
		// getWorkingDirectory returns null when no directory attribute is set or it substitutes to
		// empty, and it aborts on paths that are not directories; a missing directory is reported
		// in the else branch.
		if ( (workingDirectory != null) && workingDirectory.isDirectory() ) {
			String[] arguments = ExternalToolsUtil.getArguments(configuration);
			if (monitor.isCanceled()) {
				return;
			}
	
			// Run the configuration...		
			IRemoteCmdSubSystem rcss = RemoteExternalToolsUtil.getRemoteCmdSubSystem(configuration);
			// auto-connect the subsystem, given that there's no UI to do anything
			if (!rcss.isConnected()) {
				try {
					// Connecting with no UI available; any exception is logged and launch returns
					// without throwing.
					rcss.connect(monitor, false);
				} catch (Exception connectExc) {
				      // if there was a problem, log it and return
					SystemPlugin.logError("Error occured trying to connect", connectExc); //$NON-NLS-1$
				      return;				
				}
			}
	
			// The command is the location followed by the arguments: location "ls" with arguments
			// ["-l"] gives cmd ["ls", "-l"].
			int cmdSize = 1;
			if (arguments != null)
				cmdSize += arguments.length;
	
			String[] cmd = new String[cmdSize];
			cmd[0] = location;
	
			if (arguments != null)
				System.arraycopy(arguments, 0, cmd, 1, arguments.length);
			
			if (monitor.isCanceled()) {
				return;
			}
	
			// Grab the environment vars
			String[] envpKeyList = null;
			String[] envpValueList = null;
			Map envMap = configuration.getAttribute(ILaunchManager.ATTR_ENVIRONMENT_VARIABLES, (Map) null);
			// Converts the map into parallel key and value arrays, where value i is the map value
			// for key i.
			if ((envMap != null) && (!envMap.isEmpty())) {
				envpKeyList = new String[envMap.size()];
				envpValueList = new String[envMap.size()];
				envMap.keySet().toArray(envpKeyList);
				for (int i = 0; i < envMap.size(); i++) 
				{
					envpValueList[i] = (String)envMap.get(envpKeyList[i]);
				}
			}
	
			if ((envpKeyList != null) && (envpKeyList.length > 0)) 
			{		
				// Environment variables are set on the subsystem before the runnable sends the
				// command.
				rcss.setEnvironmentVariableList(envpKeyList, envpValueList);			
			}
	
			if (monitor.isCanceled()) {
				return;
			}
			
			if (windowListener == null) {
				windowListener = new ProgramLaunchWindowListener();
				PlatformUI.getWorkbench().addWindowListener(windowListener);
			}
			
			// Joins the tokens into one string, because the runnable sends a single command line
			// to the shell.
			String commandLine = generateCommandLine(cmd);

	
			// If there is an export file specified, then perform the export.
			IFile export = RemoteExternalToolsUtil.getExport(configuration);
			if ((export != null) && (export.exists())) {
				RemoteImportExportRunnable exportRunnable = new RemoteImportExportRunnable(export, true);
				Display.getDefault().syncExec(exportRunnable);
			}
		
			// false means not a build, so the error list is never shown for a plain program. The
			// null project means the operation lookup is keyed by the subsystem alone.
			LaunchRunnable launchRunnable = new LaunchRunnable(rcss, commandLine, workingDirectory, configuration, launch, false, null);
			Display.getDefault().syncExec(launchRunnable);	
		} else {
			// Problem with working directory
			IStatus status= new Status(IStatus.ERROR, "com.ibm.etools.systems.launch", 0, LaunchPlugin.getString("com.ibm.etools.systems.launch.remoteexternaltools.workingdir"), null); //$NON-NLS-1$ //$NON-NLS-2$
		   // Reached when the configuration names no working directory.
		   throw new CoreException(status);			
		}
	}

	/**
	* Convert commandLineTokens.
	*/
	protected String generateCommandLine(String[] commandLineTokens) {
		// An empty token array gives an empty command line.
		if (commandLineTokens.length < 1)
			return "";
	
		StringBuffer commandLine = new StringBuffer();
	
		// Tokens are joined with single spaces and copied character by character with no quoting:
		// ["ls", "my dir"] becomes "ls my dir".
		for (int i = 0; i < commandLineTokens.length; i++) {
			if (i != 0)
				commandLine.append(' ');
	
			char[] characters = commandLineTokens[i].toCharArray();
			StringBuffer command = new StringBuffer();
			boolean containsSpace = false;
			int pos1 = 0;
			while (pos1 < characters.length) {
				command.append(characters[pos1]);
				pos1++;
			}
			
			commandLine.append(command);
		}
	
		return commandLine.toString();
	}
	
	/**
	 * Get remote environment variables
	 */
	protected String[] getEnvNames(String[] keyValuePairList) 
	{	
		// Returns the text before the first '=' of each entry: "PATH=/bin" gives "PATH". An entry
		// with no '=' makes indexOf return -1, and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		if (keyValuePairList == null)
		{
			return null;
		}
	
		String[] keyList = new String[keyValuePairList.length];
		for (int i = 0; i < keyValuePairList.length; i++)
		{
			// parse out the key/value
			int pos = keyValuePairList[i].indexOf("=");  //$NON-NLS-1$
			keyList[i] = keyValuePairList[i].substring(0, pos);
		}

		return keyList;
	}
	
	/**
	 * Get remote environment variables
	 */
	protected String[] getEnvValues(String[] keyValuePairList) 
	{	
		if (keyValuePairList == null)
		{
			return null;
		}
	
		String[] valueList = new String[keyValuePairList.length];
		for (int i = 0; i < keyValuePairList.length; i++)
		{
			// parse out the key/value
			int pos = keyValuePairList[i].indexOf("=");  //$NON-NLS-1$
			// Returns the text after the first '=': "A=b=c" gives "b=c". An entry with no '=' has
			// pos -1 and returns the whole entry.
			valueList[i] = keyValuePairList[i].substring(pos + 1);
		}

		return valueList;
	}
	
	/**
	 * This class is responsible for launching a remote program
	 */
	protected class LaunchRunnable implements Runnable {
		/**
		 * The fields hold everything run needs, because run takes no arguments when it executes on
		 * the display thread.
		 */
		protected IRemoteCmdSubSystem _rcss;
		protected String _cmdLine;
		protected IRemoteFile _workingDir;
		protected ILaunchConfiguration _configuration;
		protected ILaunch _launch;
		protected IProject _project;
		protected boolean _isBuild;
		protected boolean _showErrorList;
		
		public LaunchRunnable(IRemoteCmdSubSystem rcss, String cmdLine, IRemoteFile workingDirectory, ILaunchConfiguration configuration, 
			ILaunch launch, boolean isBuild, IProject project) {
			_rcss = rcss;
			_cmdLine = cmdLine;
			_workingDir = workingDirectory;
			_configuration = configuration;
			_isBuild = isBuild;
			_project = project;
			_launch = launch;
			try {
				// If the attribute cannot be read, _showErrorList stays false and the build error
				// view is not shown.
				_showErrorList = configuration.getAttribute(RemoteProgramRefreshTab.ATTR_SHOW_IN_ERROR_LIST, false);				
			} catch (Exception e) {
				SystemPlugin.logError("Error occured trying to get error list attribute", e); //$NON-NLS-1$
			}			
		}
		
		/**
		 * @see Runnable#run()
		 */
		public void run() {
			try {			
				// launch only builds this runnable with a non-null directory that it has checked
				// is a directory.
				String workingDir = _workingDir.getAbsolutePath();
				
				RemoteCommandShellOperationManager opMgr = RemoteCommandShellOperationManager.getInstance();
				// Looks up an existing program operation for this subsystem and project, so
				// repeated launches reuse one shell instead of opening a new one each time.
				RemoteCommandShellOperation programOp = 
	 				opMgr.findRemoteCommandShellOperation(_rcss, _project, RemoteProgramOperation.class); 

				IRemoteCommandShell shell = null;
				if (programOp == null) {
					programOp = new RemoteProgramOperation(SystemPlugin.getActiveWorkbenchShell(), 
						_rcss, _workingDir, _configuration, _launch, _isBuild);
					// Registering before run lets later launches with the same subsystem and
					// project find this operation.
					opMgr.registerRemoteCommandShellOperation(programOp);
					shell = programOp.run();
					
					if (_project != null) {
						programOp.associateProject(_project);
					}
					
					// Show shell in commands view
					showInView(shell, false);
				} else {
					// Set the working directory so the build launcher works for the proper dir
					programOp.sendInput("cd " + _workingDir.getAbsolutePath());  //$NON-NLS-1$
					// A reused shell keeps its old directory, so a cd is sent and the operation's
					// directory is updated before the new command runs.
					programOp.setWorkingDirectory(_workingDir);
				}

				// The command goes to either the new or the reused shell, and the operation is
				// added to the launch as its process.
				programOp.sendCommand(_cmdLine);
				_launch.addProcess((IProcess) programOp);

				// Show shell in commands view
				showInView(programOp.getRemoteCommandShell(), true);
			
			} catch (Exception e) {
				// Any failure in finding, starting or driving the shell is only logged; the launch
				// is left without a process and the caller is not told.
				SystemPlugin.logError("An error occured", e); //$NON-NLS-1$
			}
		}
		
		protected void showInView(IRemoteCommandShell shell, boolean isNewShell) {
			SystemCommandsUI commandsUI = SystemCommandsUI.getInstance();
			// Brings the commands view forward and points it at this shell's output.
			commandsUI.activateCommandsView().updateOutput(shell);
			
			// if we're building, then show the error view
			if (_isBuild && _showErrorList) {
				// Only build launches whose configuration turns on the error list reach here. The
				// view is given the shell and the command line, and its offset is reset.
				SystemBuildErrorViewPart buildPart = commandsUI.activateBuildErrorView();
				buildPart.setInput((IAdaptable)shell, _cmdLine);	
				buildPart.resetOffset();			
			}
		}
		
	}
}
