package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.shells.IHostOutput;
import org.eclipse.rse.services.shells.IHostShell;
import org.eclipse.rse.services.shells.IHostShellChangeEvent;
import org.eclipse.rse.services.shells.IHostShellOutputListener;
import org.eclipse.rse.services.shells.IHostShellOutputReader;
import org.eclipse.rse.services.shells.IShellService;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.ShellServiceSubSystem;

/**
 * Class to hide details on how to execute commands remotely.  Instances of {@code ToolRemoteCommand} 
 * should be created using resources from the {@code IRemoteCmdSubSystem}.  Commands may be executed 
 * synchronously (calling {@link #run(IProgressMonitor)}), or asynchronously (calling 
 * {@link #launch(IProgressMonitor)}).
 */
public class ToolRemoteCommand implements IHostShellOutputListener {

	/* 
	 * This class uses an output listener on the shell to detect when the remote command has completed.  
	 * It does this by using a tag, appended to the end of the command we are executing, to be echoed 
	 * by the remote shell upon command completion.
	 */
	private static final String EOC_TAG = "Cmd-fin-IBMr-"; //$NON-NLS-1$

	/**
	 * Command listener that ignores all command output and completion events.
	 */
	private static class NullListener implements IToolRemoteCommandListener {
		@Override
		public void commandOutput(String line) { }
		@Override
		public void commandDone() { }
	}
	
	/**
	 * Communications listener for canceling the command if client-server communications are interrupted.
	 */
	private class CommunicationsListener implements ICommunicationsListener {

		private final IProgressMonitor _monitor;
		
		/**
		 * @param monitor RSE job's progress monitor
		 */
		public CommunicationsListener(IProgressMonitor monitor) {
			super();
			_monitor = monitor;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.rse.core.subsystems.ICommunicationsListener#communicationsStateChange(org.eclipse.rse.core.subsystems.CommunicationsEvent)
		 */
		@Override
		public void communicationsStateChange(CommunicationsEvent e) {
			
			// Raw state codes; for these three the command is finished and the monitor canceled,
			// which stops run()'s polling loop.
			switch (e.getState()) {
			case 3:
			case 4:
			case 5:
				finish();
				_monitor.setCanceled(true);
				break;
			default:
				break;
			}
			
		}

		/* (non-Javadoc)
		 * @see org.eclipse.rse.core.subsystems.ICommunicationsListener#isPassiveCommunicationsListener()
		 */
		@Override
		public boolean isPassiveCommunicationsListener() {
			return false;
		}
		
	}

	private final IRemoteCmdSubSystem _cmdSubSystem;
	private final IRemoteFile _pwd;
	private final String _cmd;
	private final IToolRemoteCommandListener _cmdListener;
	
	private boolean _tried;
	private boolean _startedCommand;
	/**
	 * Volatile because the shell output and communications callbacks set it on other threads while
	 * run() polls it.
	 */
	private volatile boolean _doneCommand;
	private IHostShell _hostShell;
	private CommunicationsListener _commListener;
	private String _endOfCommandTag;
	private String _echoCommand;
	
	/**
	 * Class Constructor specifying the command subsystem, the PWD in which to execute the command, and 
	 * the command itself (with all arguments).
	 * 
	 * @param cmdSubSystem remote command subsystem
	 * @param pwd directory in which to execute the command
	 * @param cmd the remote command with all arguments
	 */
	public ToolRemoteCommand(IRemoteCmdSubSystem cmdSubSystem,
							 IRemoteFile pwd,
							 String cmd) {
		this(cmdSubSystem, pwd, cmd, null);
	}

	/**
	 * Class Constructor specifying the command subsystem, the PWD in which to execute the command, the 
	 * command itself (with all arguments), and a listener of command events.
	 * 
	 * @param cmdSubSystem remote command subsystem
	 * @param pwd directory in which to execute the command
	 * @param cmd the remote command with all arguments
	 * @param cmdListener listener of command events
	 */
	public ToolRemoteCommand(IRemoteCmdSubSystem cmdSubSystem,
							 IRemoteFile pwd,
							 String cmd,
							 IToolRemoteCommandListener cmdListener) {
		super();
		_cmdSubSystem = cmdSubSystem;
		_pwd = pwd;
		_cmd = cmd;
		
		if (cmdListener != null) {
			_cmdListener = cmdListener;
		} else {
			_cmdListener = new NullListener();
		}
	}
	
	/**
	 * Execute the command synchronously, with the given progress monitor, and wait for it to finish.  
	 * 
	 * @param progress {@code IProgressMonitor} for job progress
	 * @return true if the command was launched and ran to completion, false otherwise
	 */
	public boolean run(IProgressMonitor progress) {
		
		// Each instance runs at most once; a second run or launch returns false.
		if (_tried) return false;
		
		SubMonitor subMon = SubMonitor.convert(progress, 1000);
		
		boolean success = launch(subMon.newChild(100));
		
		if (success) {
			
			// wait for doneCommand
			
			while (!_doneCommand) {
			
				// poll for completion
				try { Thread.sleep(100); } catch (InterruptedException e) { }
				
				if (subMon.isCanceled()) {
					finish();
					return false;
				}
				
				// Resets remaining work each tick so the bar keeps advancing slowly without ever
				// reaching the end, since command duration is unknown.
				subMon.setWorkRemaining(1000);
				subMon.worked(1);
			}
			
		}
		
		return success;
		
	}
	
	/**
	 * Execute the command asynchronously, with the given progress monitor.  This method returns before 
	 * the actual command execution has completed.
	 * 
	 * @param progress {@code IProgressMonitor} for job progress
	 * @return true if the command was sent to the remote shell, false otherwise
	 */
	public boolean launch(IProgressMonitor progress) {

		if (_tried) return false;
		
		_tried = true;
		
		SubMonitor subMon = SubMonitor.convert(progress, 200);
		
		// Cast precedes the null check; any subsystem that is not a ShellServiceSubSystem throws
		// ClassCastException.
		ShellServiceSubSystem shellSubSystem = (ShellServiceSubSystem)_cmdSubSystem;
		
		if (shellSubSystem != null) {
			
			if (!shellSubSystem.isConnected()) {
				try {
					shellSubSystem.connect(subMon.newChild(100), false);
				} catch (Exception e) {
					Activator.logError(e.getLocalizedMessage(), e);
					return false;
				}
			} else {
				subMon.worked(10);
			}
			
			IShellService shellSvc = shellSubSystem.getShellService();
			
			if (shellSvc != null) {
				
				_commListener = null;
				
				try {
					
					_hostShell = 
						shellSvc.launchShell(_pwd.getAbsolutePath(), 
											 shellSvc.getHostEnvironment(),
											 subMon.newChild(100));
					
					if (_hostShell == null) return false;

					if (!_hostShell.isActive()) {
						
						Activator.logError("Could not launch the following command " + //$NON-NLS-1$
										   "on the remote machine: " + _cmd); //$NON-NLS-1$
						
						return false;
						
					}
					
					// A random UUID keeps the tag from matching ordinary command output or another
					// command's tag.
					_endOfCommandTag = EOC_TAG + UUID.randomUUID();
					_echoCommand = "echo '" + _endOfCommandTag + "'"; //$NON-NLS-1$ //$NON-NLS-2$
					
					IConnectorService connSvc = _cmdSubSystem.getConnectorService();
					if (connSvc != null) {
						_commListener = new CommunicationsListener(subMon);
						connSvc.addCommunicationsListener(_commListener);
					}
					
					IHostShellOutputReader shellReader = _hostShell.getStandardOutputReader();
					// Listener is attached before any command is written so no output, including
					// the tag, is missed.
					shellReader.addOutputListener(this);
					
					// widen the remote terminal so long output lines are not wrapped
					_hostShell.writeToShell("stty cols 9999"); //$NON-NLS-1$
					
					// write the actual command, a blank line, and the end-of-command tag so we know 
					// the command has completed
					_hostShell.writeToShell(_cmd + " ;\\\n echo ; " + _echoCommand); //$NON-NLS-1$
					
					// Only after this does finish() notify the listener, so a launch that failed
					// early never reports commandDone.
					_startedCommand = true;
					
					return true;
					
				} catch (SystemMessageException e) {
					
					Activator.logError(e.getLocalizedMessage(), e);
					
				}
				
			}
			
		}
		
		return false;
		
	}
	
	/**
	 * Marks the command done, notifies the listener, exits the shell and detaches the 
	 * communications listener.
	 */
	private void finish() {
		
		// Guard makes finish idempotent; it can be reached from output, cancellation and
		// communications events.
		if (_doneCommand) return;
		
		_doneCommand = true;
		
		if (_startedCommand) _cmdListener.commandDone();
		
		if (_hostShell != null) _hostShell.exit();
		
		if (_commListener != null) {
			IConnectorService connSvc = _cmdSubSystem.getConnectorService();
			if (connSvc != null) connSvc.removeCommunicationsListener(_commListener);
		}
		
	}
	
	@Override
	public void shellOutputChanged(IHostShellChangeEvent shellOutputEvent) {
		
		IHostOutput[] newLines = shellOutputEvent.getLines();
		
		if (newLines.length > 0) {
			
			String nextLine;
			
			for (IHostOutput newLineObj : newLines) {

				nextLine = newLineObj.getString();
				if (nextLine != null) {
					
					// if this is the end of command tag, we don't do anything but exit the shell 
					// and return
					if (nextLine.contains(_endOfCommandTag) &&
						!nextLine.contains(_echoCommand)) {
						finish();
						// Lines after the tag in the same batch are not forwarded.
						return;
					}
					
					_cmdListener.commandOutput(nextLine);
					
				}
				
			}
			
		}
		
	}
  
}
