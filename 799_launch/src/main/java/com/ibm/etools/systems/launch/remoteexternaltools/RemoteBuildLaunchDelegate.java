/*
 * Runs a configured program on a remote host as a build. It reads the location, remote working
 * directory, arguments and associated project from the launch configuration through
 * RemoteExternalToolsUtil, and connects the remote command subsystem if it is not already
 * connected. It then sets environment variables on the subsystem, runs the optional export, and
 * hands the command line to a LaunchRunnable on the display thread. Unlike the inherited launch,
 * it passes the build flag and the project, so the runnable reuses the operation registered for
 * that subsystem and project and may show the build error view.
 */
package com.ibm.etools.systems.launch.remoteexternaltools;

import com.ibm.etools.systems.core.SystemPlugin;
import org.eclipse.rse.internal.importexport.RemoteImportExportRunnable;
import com.ibm.etools.systems.launch.LaunchPlugin;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.externaltools.internal.launchConfigurations.ExternalToolsUtil;

/**
 * Remote-aware build launcher
 */
public class RemoteBuildLaunchDelegate extends RemoteProgramLaunchDelegate {

	public RemoteBuildLaunchDelegate() {
		super();
	}


	/**
	 * @see ILaunchConfigurationDelegate#launch(ILaunchConfiguration, String, ILaunch, IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// A cancelled monitor makes launch return quietly at each checkpoint, with no error and no
		// process added to the launch.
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
		
		// getWorkingDirectory already aborts for a path that is not a directory, so this else
		// branch is reached when no working directory attribute is set or it substitutes to an
		// empty string.
		if ( (workingDirectory != null) && workingDirectory.isDirectory() ) {
			String[] arguments = ExternalToolsUtil.getArguments(configuration);
			if (monitor.isCanceled()) {
				return;
			}
			
			// The project is null when the attribute is absent; it is the key LaunchRunnable uses
			// to find an existing shell operation.
			IProject associatedProject = RemoteExternalToolsUtil.getProject(configuration);
			if (monitor.isCanceled()) {
				return;
			}
	
			// Run the configuration...		
			IRemoteCmdSubSystem rcss = RemoteExternalToolsUtil.getRemoteCmdSubSystem(configuration);
			// auto-connect the subsystem, given that there's no UI to do anything
			if (!rcss.isConnected()) {
				try {
					// A failed connect is only logged, and launch returns without throwing, so the
					// caller sees no failure.
					rcss.connect(monitor, false);
				} catch (Exception connectExc) {
				      // if there was a problem, log it and return
					SystemPlugin.logError("Error occured trying to connect", connectExc); //$NON-NLS-1$
				      return;				
				}
			}
	
			// Location plus arguments: location "make" with arguments ["-j", "4"] gives cmdSize 3
			// and cmd ["make", "-j", "4"].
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
			if ((envMap != null) && (!envMap.isEmpty())) {
				// Keys and values are parallel arrays: value i is looked up with key i.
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
				rcss.setEnvironmentVariableList(envpKeyList, envpValueList);			
			}
	
			if (monitor.isCanceled()) {
				return;
			}
			
			// The listener field is static, so the first launch that gets here registers it and
			// later launches share it.
			if (windowListener == null) {
				windowListener = new ProgramLaunchWindowListener();
				PlatformUI.getWorkbench().addWindowListener(windowListener);
			}
			
			String commandLine = generateCommandLine(cmd);
	
			// If there is an export file specified, then perform the export.
			IFile export = RemoteExternalToolsUtil.getExport(configuration);
			if ((export != null) && (export.exists())) {
				RemoteImportExportRunnable exportRunnable = new RemoteImportExportRunnable(export, true);
				// syncExec blocks until the export finishes on the UI thread, so the export
				// completes before the command is sent.
				Display.getDefault().syncExec(exportRunnable);
			}
	
			// true marks this as a build, which enables the error-list view when the configuration
			// asks for it.
			LaunchRunnable launchRunnable = new LaunchRunnable(rcss, commandLine, workingDirectory, configuration, launch, true, associatedProject);
			Display.getDefault().syncExec(launchRunnable);	
		} else {
			// Problem with working directory
			IStatus status= new Status(IStatus.ERROR, "com.ibm.etools.systems.launch", 0, LaunchPlugin.getString("com.ibm.etools.systems.launch.remoteexternaltools.workingdir"), null); //$NON-NLS-1$ //$NON-NLS-2$
		   // Thrown when the configuration names no working directory.
		   throw new CoreException(status);			
		}
			
	}

}
