/*
 * Runs one command on a remote Unix host through an RSE command shell and reports its lifecycle to
 * registered listeners. The constructor wraps the launcher in a RemoteProcess. runCommand then
 * opens a shell in the working directory, connects an IO redirector between that process and the
 * shell operation, exports environment variables, sources an optional preamble file, sends the
 * command and starts an input proxy. The launcher listens to its own shell operation. A
 * COMMAND_COMPLETED event from it, or a call to destory, triggers cleanup, which stops input, can
 * destroy the process and removes the shell. The context, variable and preamble setters take
 * effect only if called before runCommand.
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

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCommandShell;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class RemoteUnixCommandLauncherImpl 
       implements IRemotePreambleCommandLauncher, IRemoteOutputProxyEventListener
{
	
    protected Shell shell = null;
    protected IHost connection = null;
    protected String cmdString = null;
    protected String workingPath = null;
    /**
     * Created in the constructor with this launcher as its owner, then handed to the IO redirector
     * and the input proxy, so all three share one process object.
     */
    protected RemoteProcess remoteProcess = null;
    protected IRemoteCmdSubSystem cmdSubSystem = null;
    protected RemoteInputProxy remoteInputProxy = null;
    /**
     * Cleared only when runCommand catches an exception.
     */
    protected boolean success = true;

    protected static int FAILED = -1;
    protected static int SUCCESS = 0;
    /**
     * Cancellation reuses the failure code, so callers of runCommand get -1 for both and cannot
     * tell them apart by return value.
     */
    protected static int CANCELLED = FAILED;

	/**
	 * Set only by destory; a COMMAND_COMPLETED event runs cleanup without setting it.
	 */
	private boolean commandCompleted = false;

    /**
     * These are assigned during runCommand and stay null if it fails before reaching them, which
     * is why cleanup tests remoteCommandHelper for null.
     */
    protected IRemoteCommandShell defaultShell = null;
    protected RemoteLaunchUnixRemoteCommandOperation remoteCommandHelper = null;
    protected IRemoteIORedirector remoteIORedirector = null;
    private int outputLastIndex = 0;   
    private boolean validIOReceived = false;
	protected String _preambleFile = null;
	/**
	 * Created on the first addListener call; until then fireEvent delivers nothing.
	 */
	private Vector listeners = null;
	/**
	 * Parallel arrays: the value for _envVarNames[e] is read from _envVarValues[e] at the same
	 * index.
	 */
	protected String _envVarNames[];
	protected String _envVarValues[];
	protected IRemoteContext _context;


    public RemoteUnixCommandLauncherImpl(Shell shell, IHost connection, String cmdString, String workingPath)
    {
        this.shell = shell;
        this.connection = connection;
        this.cmdString = cmdString;
        this.workingPath = workingPath;
        // The process object exists before runCommand, so getProcess can return it as soon as the
        // launcher is built.
        remoteProcess = new RemoteProcess(this);
        
    }
    
    
    public void setRemoteContext(IRemoteContext context)
    {
    	_context = context;
    }

    
    /**
     * Returns 0 when the command was sent and the input proxy started. Returns -1 on cancellation
     * or on any exception, which is logged. Cancellation is checked after the shell starts and
     * between sends, so a cancel during a step takes effect at the next check and not in the
     * middle of the step.
     */
    public int runCommand(IProgressMonitor monitor)
    {
        // The command subsystem is looked up first because the shell operation uses it, and so
        // does cleanup when it removes the shell.
        cmdSubSystem = RemoteCommandHelpers.getCmdSubSystem(connection);
        try{            
            
            IRemoteFile remoteFile = RemoteFileUtility.getFileSubSystem(connection).getRemoteFileObject(workingPath, monitor);

            remoteCommandHelper = new RemoteLaunchUnixRemoteCommandOperation(cmdSubSystem, remoteFile);

            // The redirector and the helper refer to each other: the redirector is built on the
            // helper and then attached to it, so both must exist before run.
            remoteIORedirector = new RemoteLaunchUnixProcessIORedirector(remoteProcess, remoteCommandHelper);
            remoteCommandHelper.setRemoteIORedirector(remoteIORedirector);
            // Registering before run lets the COMMAND_COMPLETED event from this helper reach
            // handleOutputEvent.
            remoteCommandHelper.addListener(this); 

            defaultShell = remoteCommandHelper.run(monitor);
                 
            if (monitor.isCanceled())
            {
                return CANCELLED;
            }
            // The type 0 state event is fired after the shell is up and before any input is sent.
            fireEvent(new RemoteCommandLauncherStateEvent(0, cmdString, this));
                
            
            if (_context != null){
            	String contextEnv[] = ContextLaunchUtil.getEnvironmentVariablesFor(_context);
            	if (contextEnv != null){
	            	for (int i=0; i<contextEnv.length; i++){
	            	  // Each context entry is sent unchanged after 'export ', so an entry FOO=bar
	            	  // becomes 'export FOO=bar'.
	            	  String var = "export "+contextEnv[i];
					  remoteCommandHelper.sendInput(var, monitor);
	            	}
            	}
            }
            
            // Explicit variables are sent after the context ones, so a name set in both ends up
            // with the explicit value in the shell.
            if (_envVarNames != null && _envVarNames.length >0)
            {
            	
            	for (int e = 0; e < _envVarNames.length; ++e)
            	{
            		String ename = _envVarNames[e];
            		String evalue = _envVarValues[e];
            		// No quoting is added: name PATH and value /opt/bin yield 'export
            		// PATH=/opt/bin' exactly.
            		String exportCmd = "export " + ename + "=" + evalue;
            		remoteCommandHelper.sendInput(exportCmd, monitor);            		
            	}
        	 
            }
			
            if (monitor.isCanceled()) return CANCELLED;
            
            if (_preambleFile != null)
            {
            	// The preamble is sourced with '.' in the same shell, so its settings apply to the
            	// command sent next.
            	remoteCommandHelper.sendInput(". "+_preambleFile, monitor);
            	
            }
            
            if (monitor.isCanceled()) return CANCELLED;            
                
            // The command is sent last, after all variables and the preamble, so it runs with them
            // in place.
            remoteCommandHelper.sendCommand(cmdString, monitor);
            
            if (monitor.isCanceled()) return CANCELLED;
            
            // The input proxy is created only after the command has been sent, and cleanup stops
            // it again.
            remoteInputProxy = new RemoteInputProxy(shell, remoteProcess, remoteIORedirector, defaultShell);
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
        // Always 0; no exit code is read from the remote shell.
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
    	// Only destory sets the completed flag, and cleanup runs on every call, even when the flag
    	// was already set.
    	if (!commandCompleted)
    		commandCompleted = true;
        cleanup(destoryAssociatedProcess);
    }

    public RemoteProcess getProcess(){
        return remoteProcess;
    }
    
    /**
     * Fires a type 2 state event before tearing anything down. Shell removal is skipped while the
     * workbench is closing. Errors from that removal or from destroying the process are logged,
     * not thrown.
     */
    protected void cleanup(boolean destoryAssocatedProcess){
        fireEvent(new RemoteCommandLauncherStateEvent(2, cmdString, this));
        if (remoteInputProxy != null) remoteInputProxy.stopListen();
        try{
            if (destoryAssocatedProcess) remoteProcess.destroy();
            if (remoteCommandHelper != null){
                remoteCommandHelper.removeListener(this);
                try{
                    if (!PlatformUI.getWorkbench().isClosing())                     // check if eclipse is shutting down
                        cmdSubSystem.removeShell(defaultShell);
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
    /**
     * Handles state events from the remote command shell.
     * @param event - The remote output event.
     * @see RemoteOutputProxyEvent
    */
    public void handleOutputEvent(RemoteOutputProxyEvent event)
    {
        // Only events whose source is this launcher's current helper are handled; events from any
        // other source, including another helper instance, are ignored.
        if (event.getEventSource() instanceof RemoteLaunchUnixRemoteCommandOperation)
        {
            RemoteLaunchUnixRemoteCommandOperation source = (RemoteLaunchUnixRemoteCommandOperation)event.getEventSource();
            if (source != remoteCommandHelper)
            return;
        }
        else return;
        	
    	// In Unix clean up is done after receiving COMMAND_COMPLETED.
	    if (event.getType() == "COMMAND_COMPLETED")
	    {
	        // cleanup(true) destroys the process, and it already removes this listener and the
	        // shell when the workbench is not closing. The steps below remove the listener and the
	        // shell again without that check, and log any failure.
	        cleanup(true);
	
	        if (remoteCommandHelper != null)
	        {
	            remoteCommandHelper.removeListener(this);
	            try
	            {
	                cmdSubSystem.removeShell(defaultShell);
	                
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
