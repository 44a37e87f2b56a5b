/*
 * Runs one command string in a remote shell of a host's command subsystem and exposes it through a
 * RemoteProcess. runCommand resolves the working directory and wires a
 * RemoteCommandShellOperationHelper to a RemoteProcessIORedirector that feeds the process pipes.
 * It then starts the shell, sends the command and starts a RemoteInputProxy for console input. As
 * a listener of the helper, it reacts to COMMAND_COMPLETED by cleaning up and cancelling the
 * shell, and its own listeners get state events of type 0 when the command is sent and type 2 on
 * each cleanup.
 */
package com.ibm.etools.systems.launch.impl;

import com.ibm.etools.systems.launch.IRemoteCommandLauncher;
import com.ibm.etools.systems.launch.IRemoteCommandLauncherStateListener;
import com.ibm.etools.systems.launch.IRemoteIORedirector;
import com.ibm.etools.systems.launch.IRemoteOutputProxyEventListener;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.RemoteCommandLauncherStateEvent;
import com.ibm.etools.systems.launch.RemoteCommandShellOperationHelper;
import com.ibm.etools.systems.launch.RemoteInputProxy;
import com.ibm.etools.systems.launch.RemoteOutputProxyEvent;
import com.ibm.etools.systems.launch.RemoteProcess;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

import java.util.Vector;

import org.eclipse.swt.widgets.Shell;

public class RemoteCommandLauncherImpl implements IRemoteCommandLauncher, IRemoteOutputProxyEventListener {
	private Shell shell = null;
	private IHost connection = null;
	private String cmdString = null;
	private String workingPath = null;
	private RemoteProcess remoteProcess = null;
	private IRemoteCmdSubSystem cmdSubSystem = null;
	
	private RemoteInputProxy remoteInputProxy = null;
	
	private boolean success = true;
	
	private static int FAILED = -1;
	private static int SUCCESS = 0;
	/**
	 * Set only by destory; RemoteProcess reads it through isCommandCompleted in exitValue, waitFor
	 * and destroy.
	 */
	private boolean commandCompleted = false;
	
	private IRemoteCommandShell defaultShell = null;
	private RemoteCommandShellOperationHelper remoteCommandHelper = null;
	private IRemoteIORedirector remoteIORedirector = null;
	
	private int outputLastIndex = 0;
	private boolean validIOReceived = false;
	
	private Vector listeners = null;
	
	/**
	 * Constructor for RemoteCommandLauncherImpl.
	 */
	public RemoteCommandLauncherImpl(Shell shell, IHost connection, String cmd, String directory) {
		super();
		this.shell = shell;
		this.connection = connection;
		this.cmdString = cmd;
		this.workingPath = directory;
		// Created up front so getProcess can hand out the streams before runCommand is called.
		remoteProcess = new RemoteProcess(this);
	}

	/**
	 * Run command. Errors are logged and the method returns FAILED.
	 */
	public int runCommand() {
		cmdSubSystem = RemoteCommandHelpers.getCmdSubSystem(connection);
		
		try {			
			// The working path is resolved in the file subsystem of the same host as the command
			// subsystem.
			IRemoteFile remoteWorkingPath = RemoteFileUtility.getFileSubSystem(cmdSubSystem.getHost()).getRemoteFileObject(workingPath, null);
			remoteCommandHelper = new RemoteCommandShellOperationHelper(shell, cmdSubSystem, remoteWorkingPath, null);
			// The redirector routes shell output into remoteProcess's pipes; both it and this
			// listener are attached before run starts the shell.
			remoteIORedirector = new RemoteProcessIORedirector(remoteProcess, remoteCommandHelper);
			remoteCommandHelper.setRemoteIORedirector(remoteIORedirector);
			remoteCommandHelper.addListener(this);
			//1. Get default shell	
		    defaultShell = remoteCommandHelper.run();
			// 2. Send Command			
			fireEvent(new RemoteCommandLauncherStateEvent(0, cmdString, this));
			remoteCommandHelper.sendCommand(cmdString);			
			// 3. Start listening any input from local console
			remoteInputProxy = new RemoteInputProxy(shell, remoteProcess, remoteIORedirector, defaultShell);
			remoteInputProxy.start();
			
			return SUCCESS;
		} catch (Exception e) {
			// A failure in any step, including the shell start, is logged and gives FAILED (-1);
			// the input proxy is started only when every earlier step succeeded.
			LaunchPlugin.logError("Run Remote Command failed", e); //$NON-NLS-1$
			success = false;
			return FAILED;
		}
	}
	
	public int exitValue() throws IllegalThreadStateException{
		// Reports SUCCESS (0) whatever the command did.
		return SUCCESS;
	}
	
	public boolean isCommandCompleted() {
		return commandCompleted;
	}
	
	public void destory(boolean fireCompletedEvent) {
		// Passing false skips remoteProcess.destroy, and RemoteProcess.destroy relies on that to
		// avoid calling back into itself.
		if (!commandCompleted) {
			commandCompleted = true;
		}
		cleanup(fireCompletedEvent);
	}

	public RemoteProcess getProcess() {
		return remoteProcess;
	}
	
	protected void cleanup(boolean fireCompletedEvent) {
		// Type 2 fires on every call, so on COMMAND_COMPLETED it fires twice: cleanup(true) calls
		// remoteProcess.destroy, which sees the command not yet completed and calls
		// destory(false), which cleans up again.
		fireEvent(new RemoteCommandLauncherStateEvent(2, cmdString, this));
		if (remoteInputProxy != null) {
			remoteInputProxy.stopListen();
		}
		try {
			// The process is destroyed only when the flag is true; its exceptions are logged, not
			// thrown.
			if (fireCompletedEvent) {
				remoteProcess.destroy();
			}
		} catch (Exception e) {
			LaunchPlugin.logError("Exception occurs in cleanup.",e); //$NON-NLS-1$
		}
	}

	public Shell getShell() {
		return shell;
	}
	
	public void setCommandString(String cmdString) {
		this.cmdString = cmdString;		
	}
	
	public void setWorkingPath(String workingPath) {
		this.workingPath = workingPath;
	}
	
	public void addListener(IRemoteCommandLauncherStateListener listener) {
		if (listeners == null) {
			listeners = new Vector();
		}
		// Duplicates are not filtered, so a listener added twice is notified twice.
		listeners.add(listener);
	}
	
	public void removeListener(IRemoteCommandLauncherStateListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}
	
	protected void fireEvent(RemoteCommandLauncherStateEvent event) {
		if (listeners == null) return;
		for (int loop = 0; loop < listeners.size(); loop++) {
			if (null != listeners.get(loop)) {
				((IRemoteCommandLauncherStateListener)listeners.get(loop)).handleOutputEvent(event);
			}
		}	
	}
	
	public void handleOutputEvent(RemoteOutputProxyEvent event) {
		// Only events from this launcher's own helper are handled; everything else is ignored.
		if (event.getEventSource() instanceof RemoteCommandShellOperationHelper) {
			if ((RemoteCommandShellOperationHelper)event.getEventSource() != remoteCommandHelper) return;
		} else {
			return;
		}

		if (event.getType() == "COMMAND_COMPLETED") {
			cleanup(true);
			if (remoteCommandHelper != null) {
				// Detaches from the helper before cancelling the default shell; a failed cancel is
				// only logged.
				remoteCommandHelper.removeListener(this);
				try {
					cmdSubSystem.cancelShell(defaultShell, null);
				} catch (Exception e) {
					LaunchPlugin.logError("RemoteCommandLauncherImpl.handleOutputEvent: failed to cancel shell",e);  //$NON-NLS-1$ 
				}
			}
		}
	}
		
	public void setEnvironmentVariableList(String[] envVariables, String[] setVaribles) {
		try {
			// The environment is set on the host's command subsystem, and any exception is
			// swallowed.
			RemoteCommandHelpers.getCmdSubSystem(connection).setEnvironmentVariableList(envVariables, setVaribles);
		} catch (Exception e) {
		}
	}
}
