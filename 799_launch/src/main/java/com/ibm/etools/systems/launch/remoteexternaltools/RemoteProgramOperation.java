/*
 * Runs a remote command in an RSE command shell and presents it to the debug framework as a launch
 * process. sendCommand records the command and clears the terminated flag. handleCommandFinished
 * marks the working directory stale and sets the flag. If the launch configuration has a refresh
 * scope, it also fires registry events on the directory, and for builds shown in the error list it
 * turns off updates to the build error view. canTerminate, isTerminated and terminate all read or
 * set the same _isTerminated flag.
 */
package com.ibm.etools.systems.launch.remoteexternaltools;

import org.eclipse.rse.shells.ui.RemoteCommandShellOperation;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.internal.shells.ui.view.SystemBuildErrorViewPart;
import org.eclipse.rse.internal.shells.ui.view.SystemCommandsUI;
import com.ibm.etools.systems.launch.ui.remoteexternaltools.RemoteProgramRefreshTab;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamsProxy;
import org.eclipse.debug.ui.RefreshTab;
import org.eclipse.swt.widgets.Shell;

public class RemoteProgramOperation extends RemoteCommandShellOperation implements IProcess {

	protected ILaunchConfiguration _config;
	protected ILaunch _launch;
	protected boolean _isBuild = false;
	protected boolean _showErrorList = false;
	private boolean _isTerminated = false;
	private String _lastCommand;

	public RemoteProgramOperation(Shell shell, IRemoteCmdSubSystem cmdSubSystem, IRemoteFile pwd, ILaunchConfiguration config, ILaunch launch, boolean isBuild) {
		super(shell, cmdSubSystem, pwd);

		_config = config;
		_launch = launch;
		_isBuild = isBuild;

		// If the attribute cannot be read, the exception is swallowed and _showErrorList stays
		// false.
		try {
			_showErrorList = config.getAttribute(RemoteProgramRefreshTab.ATTR_SHOW_IN_ERROR_LIST, false);
		} catch (Exception e) {
		}
	}

	public void handleCommandFinished(String command) {
		ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();

		// The directory is marked stale before any change event is fired on it.
		_pwd.markStale(true);
		_isTerminated = true;
		
		try {
			// getRefreshScope can throw CoreException; the catch below then skips both the events
			// and the error-view step.
			if (RefreshTab.getRefreshScope(_config) != null) {
				registry.fireRemoteResourceChangeEvent(
					1, _pwd, _pwd, _pwd.getParentRemoteFileSubSystem(), null, null);

				SystemResourceChangeEvent event = new SystemResourceChangeEvent(_pwd, 82, _pwd);
				registry.fireEvent(event);
			}

			// The error view is touched only for builds with the show-in-error-list setting; it is
			// null when no such view is available.
			if (_isBuild && _showErrorList) {
				SystemBuildErrorViewPart errorView = SystemCommandsUI.getBuildErrorView();
				if (errorView != null) {
					errorView.setEnableUpdates(false); 
				}
			}
		}
		catch (CoreException e) {
			System.out.println("Could not refresh resources");
			System.out.println(e.getMessage());
		}
	}

	public void handleOutputChanged(String output, Object objectWithOutput) {
	}

	public void sendCommand(String command) {
		// Clearing the flag lets canTerminate return true again while this new command runs.
		_isTerminated = false;
		_lastCommand = command;
		
		super.sendCommand(command);
	}

	public String getLabel() {
		return getCurrentCommand();
	}

	public String getCurrentCommand() {
		String command = super.getCurrentCommand();
		
		// When the shell reports no current command, the last command sent is used, so the label
		// survives completion; the result is null only if nothing was ever sent.
		if (command == null) {
			command = _lastCommand;
		}
		
		return command;
	}
	public ILaunch getLaunch(){
		return _launch;
	}
	/**
	 * The IProcess stubs give no streams proxy and store no attributes, and the exit value is
	 * always 0.
	 */
	public IStreamsProxy getStreamsProxy(){
		return null;
	}
	public void setAttribute(String key, String value){
	}
	public String getAttribute(String key){
		return null;
	}
	public int getExitValue() throws DebugException{
		return 0;
	}
	
    public Object getAdapter(Class adapter) {
        return null;
    }
    
    public boolean canTerminate() {
        // Termination is offered only while a shell exists and is active, and no finish or
        // terminate has been recorded.
        return (getRemoteCommandShell() != null) && isActive() && !_isTerminated;
    }

	public boolean isTerminated(){
      	return _isTerminated;
	}

    public void terminate() throws DebugException {
		try {
			// The flag is set first, so isTerminated is true even if handleShellFinished throws;
			// every exception is swallowed, so terminate never raises DebugException.
			_isTerminated = true;
			
			handleShellFinished();
		}
		catch (Exception e) {
		}
    }
}
