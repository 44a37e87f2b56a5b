/*
 * Runs one command on a remote Unix host through an RSE terminal shell rather than a command
 * shell. runCommand scans the host's subsystems for a terminal service, connecting it if needed,
 * and for a command subsystem. It then opens a terminal in the working directory and connects an
 * IO redirector. It sets environment variables in the syntax of the host's login shell, sources an
 * optional preamble, sends the command and starts an input proxy. A COMMAND_COMPLETED event or a
 * call to destory triggers cleanup, which stops input, can destroy the process and exits the
 * terminal shell.
 */
package com.ibm.etools.unix.launch.pdt.impl;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.IRemoteCommandLauncherStateListener;
import com.ibm.etools.systems.launch.IRemoteIORedirector;
import com.ibm.etools.systems.launch.IRemoteOutputProxyEventListener;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.RemoteCommandLauncherStateEvent;
import com.ibm.etools.systems.launch.RemoteInputProxy;
import com.ibm.etools.systems.launch.RemoteOutputProxyEvent;
import com.ibm.etools.systems.launch.RemoteProcess;
import com.ibm.etools.unix.core.util.ContextLaunchUtil;
import com.ibm.etools.unix.launch.pdt.IRemotePreambleCommandLauncher;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.terminals.ITerminalService;
import org.eclipse.rse.services.terminals.ITerminalShell;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.terminals.core.ITerminalServiceSubSystem;
import org.eclipse.rse.subsystems.terminals.core.TerminalServiceSubSystem;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Shell;

public class RemoteUnixTerminalLauncherImpl implements IRemotePreambleCommandLauncher, IRemoteOutputProxyEventListener
{

	protected Shell shell = null;
	protected IHost connection = null;
	protected String cmdString = null;
	protected String workingPath = null;
	protected RemoteProcess remoteProcess = null;
	/**
	 * Used here only to read the host's environment for getHostShell.
	 */
	protected IRemoteCmdSubSystem cmdSubSystem = null;
	/**
	 * Found by scanning the connection's subsystems in runCommand; terminalService stays null if
	 * there is no terminal subsystem.
	 */
	protected ITerminalServiceSubSystem terminalSubSystem = null;
	protected ITerminalService terminalService = null;
	protected RemoteInputProxy remoteInputProxy = null;
	protected boolean success = true;

	protected static int FAILED = -1;
	protected static int SUCCESS = 0;
	/**
	 * Cancellation reuses the failure code, so runCommand returns -1 for both.
	 */
	protected static int CANCELLED = FAILED;

	/**
	 * Set only by destory; a COMMAND_COMPLETED event runs cleanup without setting it.
	 */
	private boolean commandCompleted = false;

	protected ITerminalShell defaultShell = null;
	protected RemoteLaunchUnixRemoteTerminalOperation remoteCommandHelper = null;
	protected IRemoteIORedirector remoteIORedirector = null;

	protected String _preambleFile = null;

	private Vector listeners = null;
	/**
	 * Parallel arrays: the value for _envVarNames[e] is read from _envVarValues[e] at the same
	 * index.
	 */
	protected String _envVarNames[];
	protected String _envVarValues[];
	protected IRemoteContext _context;

	public RemoteUnixTerminalLauncherImpl(Shell shell, IHost connection, String cmdString, String workingPath)
	{
		this.shell = shell;
		this.connection = connection;
		this.cmdString = cmdString;
		this.workingPath = workingPath;
		remoteProcess = new RemoteProcess(this);
	}

	public void setRemoteContext(IRemoteContext context)
	{
		_context = context;
	}

	/**
	 * Reads the host's SHELL variable from the command subsystem and returns the text after the
	 * first '='; for SHELL=/bin/tcsh it returns /bin/tcsh. Returns null when the command subsystem
	 * has not been found or no entry starts with SHELL=, so it gives a result only after
	 * runCommand's subsystem scan.
	 */
	protected String getHostShell()
	{
		if (cmdSubSystem != null)
		{			
    		List vars = cmdSubSystem.getHostEnvironmentVariables();
			
			for (int i=0; i < vars.size(); ++i)
			{
				String var = (String) vars.get(i);
				if (var != null && var.startsWith("SHELL="))
				{
					int eqIn = var.indexOf('=');
					return var.substring(eqIn+1);
				}
			}
			return null;
		}
		return null;
	}

	public int runCommand(IProgressMonitor monitor)
	{
		ISubSystem[] sses = connection.getSubSystems();
		// The loop stops as soon as both a terminal service and a command subsystem have been
		// found; later subsystems are not inspected.
		for (int i = 0; ((i < sses.length) && (terminalService == null || cmdSubSystem == null)); i++)
		{
			if (sses[i] instanceof TerminalServiceSubSystem)
			{
				// A disconnected terminal subsystem is connected first. A connect failure is only
				// printed, and the service is still fetched afterwards.
				if (!sses[i].isConnected())
				{
					try
					{
						sses[i].connect(monitor, false);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				terminalService = ((TerminalServiceSubSystem)sses[i]).getTerminalService();
			}
			else if (sses[i] instanceof IRemoteCmdSubSystem)
			{
				cmdSubSystem = (IRemoteCmdSubSystem)sses[i];

			}
		}
		if (monitor.isCanceled()) return CANCELLED;

		try
		{

			IRemoteFile remoteFile = RemoteFileUtility.getFileSubSystem(connection).getRemoteFileObject(workingPath, monitor);

			if (monitor.isCanceled()) return CANCELLED;

			// terminalService is null here if the connection had no terminal subsystem.
			remoteCommandHelper = new RemoteLaunchUnixRemoteTerminalOperation(terminalService, remoteFile);

			remoteIORedirector = new RemoteLaunchUnixTerminalProcessIORedirector(remoteProcess, remoteCommandHelper);
			remoteCommandHelper.setRemoteIORedirector(remoteIORedirector);
			remoteCommandHelper.addListener(this);

			defaultShell = remoteCommandHelper.run(monitor);

			// The type 0 state event is fired after the terminal is up and before any input is
			// sent.
			fireEvent(new RemoteCommandLauncherStateEvent(0, cmdString, this));

			// csh-style shells set variables with setenv instead of export
			String export = "export ";
			String assign = "=";
			String hshell = getHostShell();
			// Only shell paths ending in /csh or /tcsh switch to setenv. For /bin/tcsh, name FOO
			// and value bar give 'setenv FOO bar', while /bin/bash gives 'export FOO=bar'. A null
			// or empty SHELL keeps export.
			if (hshell != null && hshell.length() > 0 && (hshell.endsWith("/csh") || hshell.endsWith("/tcsh")))
			{
				export = "setenv ";
				assign = " ";
			}
			
			if (_context != null){
            	String contextEnv[] = ContextLaunchUtil.getEnvironmentVariablesFor(_context);
            	if (contextEnv != null){
	            	for (int i=0; i<contextEnv.length; i++){
	            	  // Every '=' in a context entry is replaced by the separator, so FOO=bar
	            	  // becomes 'setenv FOO bar' under csh and stays 'export FOO=bar' otherwise.
	            	  String var = export+contextEnv[i].replace("=",assign);
					  remoteCommandHelper.sendInput(var, monitor);
	            	}
            	}
            }

			// Explicit variables are sent after the context ones, so a name set in both ends up
			// with the explicit value.
			if (_envVarNames != null && _envVarNames.length >0)
			{
				for (int e = 0; e < _envVarNames.length; ++e)
				{
					String ename = _envVarNames[e];
					String evalue = _envVarValues[e];
					String exportCmd = export + ename + assign + evalue;
					remoteCommandHelper.sendInput(exportCmd, monitor);            		
				}
			}

			if (monitor.isCanceled()) return CANCELLED;

			if (_preambleFile != null)
			{
				// The preamble is sourced with '.' whatever the host shell, in the same terminal
				// as the command sent next.
				remoteCommandHelper.sendInput(". "+_preambleFile, monitor);

			}

			if (monitor.isCanceled()) return CANCELLED;            

			remoteCommandHelper.sendCommand(cmdString, monitor);

			if (monitor.isCanceled()) return CANCELLED;

			// Unlike the command-shell launcher, this passes no shell object to the input proxy.
			remoteInputProxy = new RemoteInputProxy(shell, remoteProcess, remoteIORedirector, null);
			remoteInputProxy.start();
		}
		catch (Exception e){
			LaunchPlugin.logError("Run Remote Command failed", e);
			success = false;
			return FAILED;
		}
		return 0;
	}

	/**
	 * Returns the exit value for the subprocess.
	 * @return  the exit value of the subprocess represented by this object.
	 */
	public int exitValue() throws IllegalThreadStateException {
		// Always 0; no exit code is read from the terminal.
		return 0;
	}

	/**
	 * Returns true if command completed.
	 * @return  boolean
	 */
	public boolean isCommandCompleted() {
		return commandCompleted;
	}

	/**
	 * Marks the command as completed and cleans up.
	 * @param destoryAssociatedProcess true if we need to destory the associated process
	 */
	public void destory(boolean destoryAssociatedProcess){
		// cleanup runs on every call, even when the completed flag was already set.
		if (!commandCompleted)
			commandCompleted = true;
		cleanup(destoryAssociatedProcess);
	}

	public RemoteProcess getProcess(){
		return remoteProcess;
	}

	/**
	 * Fires a type 2 state event, stops input and can destroy the process. It then ends the
	 * session by exiting the helper's terminal shell. Errors are logged, not thrown.
	 */
	protected void cleanup(boolean destoryAssocatedProcess){
		fireEvent(new RemoteCommandLauncherStateEvent(2, cmdString, this));
		if (remoteInputProxy != null) remoteInputProxy.stopListen();
		try{
			if (destoryAssocatedProcess) remoteProcess.destroy();
			if (remoteCommandHelper != null){
				remoteCommandHelper.removeListener(this);
				try{
					remoteCommandHelper.getTerminalShell().exit();                    
				} catch (Exception e){
					SystemBasePlugin.logError("RemoteCommandLauncherImpl.handleOutputEvent: failed to cancel shell", e);
				}
			}
		}
		catch (Exception e)
		{
			LaunchPlugin.logError("Exception occurs in cleanup.", e);
		}
	}


	public Shell getShell()
	{
		return shell;
	}

	/**
	 * Sets a new command string to the launcher
	 */
	public void setCommandString(String cmdString)
	{
		this.cmdString = cmdString;
	}

	/**
	 * Sets a new working directory string to the launcher
	 */
	public void setWorkingPath(String workingPath)
	{
		this.workingPath = workingPath;
	}    

	public void addListener(IRemoteCommandLauncherStateListener listener)
	{
		if (listeners == null){
			listeners = new Vector();
		}
		listeners.add(listener);
	}

	public void removeListener(IRemoteCommandLauncherStateListener listener)
	{
		if (listeners != null){
			listeners.remove(listener);
		}
	}

	protected void fireEvent(RemoteCommandLauncherStateEvent event)
	{
		if (listeners == null) return;
		// Listeners are called in registration order on the caller's thread, and null entries are
		// skipped.
		for (int i = 0; i<listeners.size(); i++){
			if (listeners.get(i) != null)
				((IRemoteCommandLauncherStateListener)listeners.get(i)).handleOutputEvent(event);
		}
	}                   


	public void handleOutputEvent(RemoteOutputProxyEvent event)
	{
		//this does not have to check for correct type of RemoteOutputProxyEvent.eventSource Object type
		//as this is only a listener to the one object

		// In Unix clean up is done after receiving COMMAND_COMPLETED.

		if (event.getType() == "COMMAND_COMPLETED")
		{
			// cleanup(true) already exits the helper's terminal shell. The block below removes the
			// listener again and exits defaultShell, the shell returned by run, and logs any
			// failure.
			cleanup(true);

			if (remoteCommandHelper != null)
			{
				remoteCommandHelper.removeListener(this);
				try
				{
					defaultShell.exit();   
				}
				catch (Exception e)
				{
					LaunchPlugin.logError("RemoteCommandLauncherImpl.handleOutputEvent: failed to cancel shell", e);
				}
			}
		}	
	}
	public void setEnvironmentVariableList(String[] environmentNames, String[] environmentValues) {
		// The arrays are stored as given. runCommand reads one value per name at the same index,
		// so the values array needs at least as many entries as the names array.
		_envVarNames = environmentNames;
		_envVarValues = environmentValues;
	}


	public void setPreambleFile(String preambleFile) {
		// Null means no preamble is sourced.
		_preambleFile = preambleFile;
	}    
}
