/*
 * Attaches the PDT remote debug engine to a running process on the host of an RSE connection,
 * building on state set up by the base delegate such as `_systemConnection`, `_workingPath`,
 * `_mainType` and `_context`. `launch` picks a terminal or command launcher and builds the engine
 * environment. It then makes sure the local debug daemon is listening, optionally opens a reverse
 * SSH tunnel, resolves the target PID, registers a PICL debug target under a daemon key, composes
 * the engine command line and runs it. When the stored PID's process name differs from the main
 * program name, `validatePID` asks the user to pick a process in a dialog run on the UI thread.
 * `doAttach` uses the launcher field that `launch` fills in, so it depends on `launch` having run
 * first.
 */
package com.ibm.etools.unix.launch.pdt;

import com.ibm.debug.daemon.CoreDaemon;
import com.ibm.debug.pdt.internal.core.launch.PICLAttachInfo;
import com.ibm.debug.pdt.internal.ui.PICLDebugTarget;
import com.ibm.etools.unix.core.connectorservice.SSHService;
import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;
import com.ibm.etools.unix.launch.pdt.impl.RemotePDTCommandLauncherImpl;
import com.ibm.etools.unix.launch.pdt.impl.RemotePDTTerminalLauncherImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.processes.ui.dialogs.RemoteProcessesDialog;
import org.eclipse.rse.services.clientserver.processes.IHostProcess;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;
import org.eclipse.rse.subsystems.processes.servicesubsystem.ProcessServiceSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class UniversalPDTAttachBaseDelegate extends AbstractPDTBaseDelegate {

	/**
	 * Launcher created by `launch` and run by `doAttach`; it receives the command string, the
	 * environment lists and the debug target, and stays null until `launch` sets it.
	 */
	protected IRemotePreambleCommandLauncher _remoteCommandLauncher = null;

	/**
	 * Launches the configuration's program in the given mode.
	 *
	 * @param configuration the launch configuration
	 * @param mode one of the mode constants ILaunchManager.MODE_XXX
	 * @param launch launch object to contribute processes and debug targets to
	 * @param monitor progress monitor, or <code>null</code> if progress
	 *    reporting is not desired
	 */
	@Override
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException
	{
		// A no-op monitor lets the later `subTask`, `isCanceled`, `worked` and `done` calls run
		// without null checks.
		if (monitor == null)
		{
			monitor = new NullProgressMonitor();
		}

		// initialize
		super.launch(configuration, mode, launch, monitor);

		Shell shell = SystemBasePlugin.getActiveWorkbenchShell();
		// The RunWithSSH attribute (default false) chooses the terminal launcher over the command
		// launcher; both get the same shell, connection and working path.
		boolean useTerminal = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.RunWithSSH", false);
		if (useTerminal) {
    		_remoteCommandLauncher = new RemotePDTTerminalLauncherImpl(shell, _systemConnection, null, _workingPath, null);
    	} else {
    		_remoteCommandLauncher = new RemotePDTCommandLauncherImpl(shell, _systemConnection, null, _workingPath, null);
    	}
		if (_context != null)
		{
			_remoteCommandLauncher.setRemoteContext(_context);
		}

		// prepare the PICL environment.
		Map environments = getEnvironments(configuration);

		// Auto-resolution defaults to true; the engine path is prepended into the same map that is
		// later sent to the remote command.
		boolean isAutoDebugEnginePath = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.AutoResolveDebugEnginePath", true);
		if (isAutoDebugEnginePath) {
			prependPICLEnginePath(environments, _systemConnection);
		}

		// start daemon and retrieve debug information
		monitor.subTask(RSEPDTResources.REMOTEPDT_MSG_INFO_LAUNCHING_ATTACHAPP);
		// Only the main program name is set here; UI host and port, PID, key and engine path are
		// filled in below, before the command string is built.
		PICLEngineAttachParameters configurationParameters = new PICLEngineAttachParameters(_mainType, "");

		// Check if daemon is already listening
		if (!CoreDaemon.isListening() && !CoreDaemon.startListening(true)) {
			abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_PDT_DAEMON_FAIL, null, 108);
			return;
		}

		String uiHost = resolveHost(configuration, _systemConnection);
		// By default the engine is told the daemon's local port; tunnelling below may replace it.
		String uiPort = new Integer(CoreDaemon.getCurrentPort()).toString();

		boolean isTeamDebug = false; // base class does not need team debug;

		// Handle SSH Tunnel
		boolean isUseSSHPort = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseSSHTunnelling", PDTLaunchPlugin.defaultToSSHTunnel(_systemConnection));
		if (!isTeamDebug && isUseSSHPort) {
			// get user defined port from launch config to use with tunneling
			uiPort = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Port", "8025");

			// now connect the ssh tunnel
			UnixConnectorService unixCS = PDTLaunchPlugin.getUnixConnectorService(_systemConnection);
			if (unixCS != null) {
				int debugPort = CoreDaemon.getCurrentPort();

				SSHService sshService = unixCS.getSSHService();

				// A tunnel is rebuilt only when none is connected or it forwards a different local
				// port; for example, with the daemon on 8001 and the tunnel still bound to 8000,
				// the old tunnel is dropped and a new one made for 8001.
				if (!sshService.isConnected() || sshService.getLocalPortR() != debugPort) {

					// disconnect previous tunnel
					if (sshService.isConnected())
					{
						sshService.disconnectTunnelR();
					}

					// create new tunnel
					try {
						// The port returned by `connectTunnelR` replaces `uiPort`; a bad port
						// string or a connect failure aborts with code 103 and names the attempted
						// port.
						uiPort = "" + sshService.connectTunnelR(debugPort, Integer.parseInt(uiPort), true);
					} catch (Exception e) {
						String msg = NLS.bind(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNABLE_TO_CONNECT_TO_PORT, uiPort);
						abort(msg, e, 103);
					}
				}

				// set host
				if (sshService.isConnected()) {
					// With a live tunnel the engine connects to loopback on the remote host, and
					// the tunnel forwards that back to the local daemon.
					uiHost = "127.0.0.1";
				}
			}
		}

		String pid = getRemotePID(configuration);
		// A null PID means the user closed the process dialog without choosing, so the launch is
		// cancelled with code 110.
		if (pid == null) {
			cancel(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNEXPECTED, 110);
			return;
		}

		if (isTeamDebug) {
			String derDBGAddr = "";
			String teamDBGParams = "";
			// Team debug expects the address as host:port, split on the colon.
			String addr[] = derDBGAddr.split(":");
			uiHost = addr[0];
			uiPort = addr[1];
			configurationParameters.setTeamDebug(true);
			configurationParameters.setTeamDebugParams(teamDBGParams);
			environments.put("DER_DBG_ADDR", derDBGAddr);
		} else {
			// Now store the UI information in the configuration parameters.
			configurationParameters.setUIHost(uiHost);
			configurationParameters.setUIPort(uiPort);
			environments.put("DER_DBG_ADDR", configurationParameters.getUIHost() + ":" + configurationParameters.getUIPort());
		}
		configurationParameters.setPID(pid);

		// now we are ready to make the debug target.
		int debugTargetKey = CoreDaemon.generateKey();
		// The same key goes to `storeDebugTarget` and into the `-startupKey` argument of the
		// engine command.
		configurationParameters.setKey(debugTargetKey);
		PICLAttachInfo loadInfo = new PICLAttachInfo();
		loadInfo.setLaunchConfig(configuration);
		loadInfo.setProcessID(pid);
		loadInfo.setEngineParms(configurationParameters);
		PICLDebugTarget debugTarget = new PICLDebugTarget(launch, loadInfo, loadInfo.getEngineConnection());

		CoreDaemon.storeDebugTarget(debugTarget, debugTargetKey);
		launch.addDebugTarget(debugTarget);

		((IRemotePDTCommandLauncher) _remoteCommandLauncher).setDebugTarget(debugTarget);

		String engineRelativePath = getRemoteDebugEngineRelativePath(configuration, _systemConnection);
		configurationParameters.setEnginePath(engineRelativePath);

		boolean isProductionDebug = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.EnableProductionDebug", false);
		String cmdString = null;
		if (isProductionDebug) {
			// Production debug passes the DebuggablePath entries (empty by default) to the engine
			// through `-qdebugloc`.
			List binPathEntries = (List) configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.DebuggablePath", new Vector());
			cmdString = createProductionAttachCmdString(configurationParameters, _pathSeparator, binPathEntries);
		} else
			cmdString = createAttachCmdString(configurationParameters, _pathSeparator);


		_remoteCommandLauncher.setCommandString(cmdString);

		if (PDTLaunchPlugin.isTracingON()) {
			String info = "UniversalPDTLaunchBaseDelegate.launch() \nPICL debug engine launch command : " + cmdString; //$NON-NLS-1$
			System.out.println(info);
			SystemBasePlugin.logInfo(info);
		}

		// Returning here leaves the debug target already added to the launch.
		if (monitor.isCanceled())
		{
			return;
		}
		
		// Names and values are parallel arrays in the same order, and both are null when the map
		// is empty.
		String[] environmentNames = getEnvironmentNames(environments);
		String[] environmentValues = getEnvironmentValues(environmentNames, environments);
		_remoteCommandLauncher.setEnvironmentVariableList(environmentNames, environmentValues);
		
		// The perspective switch runs synchronously on the UI thread, using the debug UI's default
		// show-perspective preference.
		OpenPerspectiveThread openThread = new OpenPerspectiveThread(launch, DebugUITools.getPreferenceStore().getString("org.eclipse.debug.ui.show_debug_perspective_default"));
		Display.getDefault().syncExec(openThread);

        IRemoteFile pwd = null;
        try {
	     	// If the working directory cannot be resolved, `pwd` stays null and the attach still
	     	// proceeds.
	     	pwd=RemoteFileUtility.getFileSubSystem(_systemConnection).getRemoteFileObject(_workingPath,new NullProgressMonitor());
        } catch (Exception e) {
        	;
        }
        
		doAttach(cmdString, pwd, RemoteCommandHelpers.getCmdSubSystem(_systemConnection), monitor);

        if (monitor.isCanceled()) {
			abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_CANCEL, null, 103);
    		return;
        }

        // update the monitor
    	monitor.worked(1);
        monitor.done();
		
	} // end of launch
	
	/**
	 * Runs the launcher on the calling thread through `run(monitor)`, so it returns only when the
	 * launch thread's work finishes; it needs `_remoteCommandLauncher` to have been set by
	 * `launch`.
	 */
	public void doAttach(String cmdString, IRemoteFile pwd, IRemoteCmdSubSystem css, IProgressMonitor monitor) {
    	RemoteCommandLaunchThread remoteCommandLaunchThread = new RemoteCommandLaunchThread(_remoteCommandLauncher);
    	remoteCommandLaunchThread.run(monitor);
	}
	
	/**
	 * The engine path is trimmed and joined to the executable name with no separator added, so it
	 * must end in one; for example, "/opt/dbg/bin/" with key 42 gives "/opt/dbg/bin/irmtdbgc
	 * -qquiet -startupKey=42".
	 */
	public String createAttachCmdString(PICLEngineAttachParameters configurationParameters, String pathSeperator) {
		StringBuffer cmdBuffer = new StringBuffer(configurationParameters.getDebugEnginePath().trim());
		cmdBuffer.append("irmtdbgc");
		cmdBuffer.append(" -qquiet");
		cmdBuffer.append(' ');
		if (configurationParameters.isTeamDebug()) {
			cmdBuffer.append(configurationParameters.getTeamDebugParams());
			cmdBuffer.append(' ');
			cmdBuffer.append("-startupKey=");
			cmdBuffer.append(configurationParameters.getKey());
			cmdBuffer.append(" -- ");
			cmdBuffer.append(" -a");
			cmdBuffer.append(configurationParameters.getPID());
		} else {
			cmdBuffer.append("-startupKey=");
			cmdBuffer.append(configurationParameters.getKey());
		}
		return cmdBuffer.toString();
	}
	
	/**
	 * Builds the same command as `createAttachCmdString`, with a `-qdebugloc` list inserted before
	 * the key arguments.
	 */
	public String createProductionAttachCmdString(PICLEngineAttachParameters configurationParameters, String pathSeperator, List debuggableBinariesPath) {
		StringBuffer cmdBuffer = new StringBuffer(configurationParameters.getDebugEnginePath().trim());
		cmdBuffer.append("irmtdbgc");
		cmdBuffer.append(" -qquiet");
		cmdBuffer.append(' ');
		cmdBuffer.append("-qdebugloc=");
		
		int size = debuggableBinariesPath.size();
		for(int i=0; i<size; i++)
		{
			String path = (String) debuggableBinariesPath.get(i);
			try {
				// Eclipse string variables in each entry are expanded; if expansion fails, the raw
				// entry is used.
				path = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(path);
			}
			catch(CoreException ce){}
			cmdBuffer.append(path);
			// Separators go only between entries, so "/a" and "/b" with ":" give
			// "-qdebugloc=/a:/b", and an empty list leaves "-qdebugloc=" followed by a space.
			if((i+1) < size)
			{
				cmdBuffer.append(pathSeperator);
			}
		}
		cmdBuffer.append(' ');

		if (configurationParameters.isTeamDebug()) {
			cmdBuffer.append(configurationParameters.getTeamDebugParams());
			cmdBuffer.append(' ');
			cmdBuffer.append("-startupKey=");
			cmdBuffer.append(configurationParameters.getKey());
			cmdBuffer.append(" -- ");
			cmdBuffer.append(" -a");
			cmdBuffer.append(configurationParameters.getPID());
		} else {
			cmdBuffer.append("-startupKey=");
			cmdBuffer.append(configurationParameters.getKey());
		}
		return cmdBuffer.toString();
	}

	/**
	 * Reads the ProcessID attribute and passes it through `validatePID`; a read failure is logged
	 * and aborts with code 106, and "" is returned only if `abort` returns.
	 */
	protected String getRemotePID(ILaunchConfiguration configuration) throws CoreException
	{
		String pid = null;
		try {
			pid = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.ProcessID", (String) null);

			pid = validatePID(pid);

		} catch (CoreException e) {
			SystemBasePlugin.logError("Failed to retrieve attributes from launch configuration", e);
			this.abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNEXPECTED, e, 106);
			return "";
		}
		return pid;
	}

	/**
	 * Returns the first subsystem of the connection that is a process subsystem, or null if there
	 * is none.
	 */
	private IRemoteProcessSubSystem getProcesSubSystem(IHost con) {

		ISubSystem[] sses = con.getSubSystems();

		for (int i = 0; i < sses.length; i++) {
			if (sses[i] instanceof IRemoteProcessSubSystem)
				return (IRemoteProcessSubSystem) sses[i];
		}

		return null;
	}

	/**
	 * Confirm that the supplied PID belongs to the main program. If it doesn't,
	 * let the user choose another process.
	 *
	 * @param pid the process id to check
	 * @return the confirmed or selected process id
	 */
	protected String validatePID(String pid) {
		// confirm that the program name matches this PID
		// get the process subsystem

		ProcessServiceSubSystem ss = (ProcessServiceSubSystem) getProcesSubSystem(_systemConnection);

		// Without a process subsystem the PID is accepted unchecked.
		if (ss == null)
		{
			return pid;
		}

		// This conversion sits outside the try, so a null or non-numeric PID throws
		// `NumberFormatException` to the caller.
		Long lpid = new Long(pid);
		try {
			IHostProcess process = ss.getProcessService().getProcess(lpid, null);
			if (process != null) {
				String name = process.getName();
				// An exact, case-sensitive match with `_mainType` is required; any other name, or
				// no process found, opens the chooser dialog.
				if (name.equals(_mainType))
					return pid;
			}
			BrowseProcessesRunnable runnable = new BrowseProcessesRunnable(_systemConnection, _mainType);
			// `syncExec` blocks until the dialog closes; if an exception occurs before the
			// dialog's result is taken, the original PID is returned unchecked.
			Display.getDefault().syncExec(runnable);
			pid = runnable.getSelectedPID();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return pid;
	}

	/**
	 * Runnable handed to `syncExec`; the chosen PID is kept in a field that `getSelectedPID` reads
	 * after `run` returns.
	 */
	class BrowseProcessesRunnable implements Runnable {

		private String _selectedPID;
		private IHost _systemConnection;
		private String _programTxt;

		public BrowseProcessesRunnable(IHost systemConnection, String programTxt) {
			_systemConnection = systemConnection;
			_programTxt = programTxt;
		}

		private String browseProcesses() {
			IRemoteProcessSubSystem ss = getProcesSubSystem(_systemConnection);

			// The path is stripped only when the separator is found past index 0, so "/home/u/app"
			// becomes "app", but "/app" stays as it is.
			int lastIndexOfSeparator = _programTxt.lastIndexOf(_folderSeparator);
			if (lastIndexOfSeparator > 0)
			{
				// trim out path
				_programTxt = _programTxt.substring(lastIndexOfSeparator+1);
			}

			Shell shell = SystemBasePlugin.getActiveWorkbenchShell();
			RemoteProcessesDialog dialog = new RemoteProcessesDialog(shell, RSEPDTResources.RESID_DIALOG_PROCESSES_NOT_FOUND_CHOOSE_ANOTHER, ss, _programTxt);
			dialog.open();
			// Closing the dialog without a selection yields null, which `launch` treats as a
			// cancel.
			IHostProcess proc = dialog.getSelected();
			if (proc != null)
				return ""+proc.getPid();
			else
				return null;

		}


		@Override
		public void run() {
			_selectedPID = browseProcesses();
		}

		public String getSelectedPID() {
			return _selectedPID;
		}
	}

	/**
	 * Returns the configured environment map, or a new empty map when none is set; a read failure
	 * is logged and aborts with code 106.
	 */
	protected Map getEnvironments(ILaunchConfiguration configuration) throws CoreException
	{
		Map environments = null;
		try {
			environments = configuration.getAttribute(ILaunchManager.ATTR_ENVIRONMENT_VARIABLES, new HashMap());
		} catch (CoreException e) {
			SystemBasePlugin.logError("Failed to retrieve attributes from launch configuration", e);
			this.abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNEXPECTED, e, 106);
		}
		return environments;
	}
	
	/**
	 * The order of names follows the map's key set; null is returned for a null or empty map.
	 */
	private String[] getEnvironmentNames(Map environments) {
		if (environments != null && environments.size() > 0) {
			String[] names = new String[environments.size()];
			environments.keySet().toArray(names);
			return names;
		}

		return null;
	}
	
	/**
	 * Only String and Integer values are converted, so a value of any other type leaves null at
	 * that index.
	 */
	private String[] getEnvironmentValues(String[] keys, Map environments) {
		if (keys != null && keys.length > 0) {
			String[] values = new String[keys.length];

			for (int i = 0; i < values.length; i++) {
				Object v = environments.get(keys[i]);
				if (v instanceof String)
				{
					values[i] = (String) v;
				}
				else if (v instanceof Integer)
				{
					values[i] = ((Integer) v).toString();
				}
			}

			return values;
		}

		return null;
	}

} // end of class
