/*
 * Launches a command in a remote Unix shell and can then attach a debugger to the Java process
 * that the command started. runCommand opens the shell, exports environment variables, sources an
 * optional preamble, takes a snapshot of the user's Java processes and sends the command. When
 * attaching is enabled, a background job later lists the Java processes again and compares the two
 * lists by PID to find the new one. It then hands that process to an AttachOperation along with
 * the workstation address, engine path and debuggable paths set earlier through the setters.
 */
package com.ibm.etools.unix.launch.pdt.impl;

import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.RemoteCommandLauncherStateEvent;
import com.ibm.etools.systems.launch.RemoteInputProxy;
import com.ibm.etools.unix.core.util.ContextLaunchUtil;
import com.ibm.etools.unix.launch.pdt.AttachOperation;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.clientserver.processes.HostProcessFilterImpl;
import org.eclipse.rse.shells.ui.RemoteCommandHelpers;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcess;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessContext;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;
import org.eclipse.rse.subsystems.processes.core.subsystem.impl.RemoteProcessContext;
import org.eclipse.swt.widgets.Shell;

public class RemoteJavaJNICommandLauncherImpl extends RemoteUnixCommandLauncherImpl {

	/**
	 * When false, runCommand never schedules the attach job, so the launch stops after the command
	 * is sent.
	 */
	private boolean _doAttachToVM = false;
	/**
	 * Set only by the attach job and cleared again at the end of that job, so it is non-null only
	 * while the job is running.
	 */
	private IRemoteProcess _launchedProcess;
	private ILaunch _launch;
	/**
	 * The workstation host and port, engine path and debuggable paths are only read when the
	 * attach job runs, so they must be set before that job starts.
	 */
	private String _uiHost;
	private String _uiPort;
	private String _enginePath;
	private List _debuggablePath;

	public RemoteJavaJNICommandLauncherImpl(Shell shell, IHost connection, String cmdString,
			String workingPath, boolean doAttachToVM, ILaunch launch) {
		super(shell, connection, cmdString, workingPath);
		this._doAttachToVM = doAttachToVM;
		this._launch = launch;
	}
	
	public void setWorkstationAddress(String uiHost, String uiPort) {
		_uiHost = uiHost;
		_uiPort = uiPort;
	}
	
	public void setEnginePath(String enginePath) {
		_enginePath = enginePath;
	}
	
	public void setDebuggableBinaryPath(List debuggablePath) {
		_debuggablePath = debuggablePath;
	}

	public int runCommand(IProgressMonitor monitor) {
		cmdSubSystem = RemoteCommandHelpers.getCmdSubSystem(connection);

		try {

			IRemoteFile remoteFile = RemoteFileUtility.getFileSubSystem(
					connection).getRemoteFileObject(workingPath, monitor);
			if (monitor.isCanceled())
			{
				return CANCELLED;
			}

			// Run my own class to handle output and error
			remoteCommandHelper = new RemoteLaunchUnixRemoteCommandOperation(
					cmdSubSystem, remoteFile);
			remoteIORedirector = new RemoteLaunchUnixProcessIORedirector(
					remoteProcess, remoteCommandHelper);
			remoteCommandHelper.setRemoteIORedirector(remoteIORedirector);
			remoteCommandHelper.addListener(this);

			defaultShell = remoteCommandHelper.run(monitor);
			if (monitor.isCanceled())
			{
				return CANCELLED;
			}
			fireEvent(new RemoteCommandLauncherStateEvent(
					0,
					cmdString, this));

			// Export the environment variables of the context
			if (_context != null) {
				String[] contextEnv = ContextLaunchUtil
						.getEnvironmentVariablesFor(_context);
				if (contextEnv != null) {
					for (int i = 0; i < contextEnv.length; i++) {
						String var = "export " + contextEnv[i]; //$NON-NLS-1$
						remoteCommandHelper.sendInput(var, monitor);
					}
				}
			}


			// Pairs each name with the value at the same index, so _envVarValues must be at least
			// as long as _envVarNames.
			if ((_envVarNames != null) && (_envVarNames.length > 0)) {
				for (int e = 0; e < _envVarNames.length; e++) {

					String ename = _envVarNames[e];
					String evalue = _envVarValues[e];
					String exportCmd = "export " + ename + "=" + evalue; //$NON-NLS-1$ //$NON-NLS-2$
					remoteCommandHelper.sendInput(exportCmd, monitor);
				}
			}

			if (monitor.isCanceled())
			{
				return CANCELLED;
			}

			// source the preamble file
			if (_preambleFile != null) {
				// Sourcing with "." runs the preamble in the same shell, so whatever it defines
				// applies to the command sent afterwards.
				remoteCommandHelper.sendInput(". " + //$NON-NLS-1$
						_preambleFile, monitor);
			}
			
			if (monitor.isCanceled())
			{
				return CANCELLED;
			}

			// remember the java processes running before the launch
			final IRemoteProcess[] origProcesses = getJavaProcesses(monitor);

			remoteCommandHelper.sendCommand(cmdString, monitor);

			if (monitor.isCanceled())
				return CANCELLED;

			remoteInputProxy = new RemoteInputProxy(shell, remoteProcess,
					remoteIORedirector, defaultShell);
			remoteInputProxy.start();

			// The job measures elapsed time from this moment to decide whether it may retry.
			final long t1 = System.currentTimeMillis();
			// looks for the newly started java process and attaches the debugger to it
			final Job attachJob = new Job(RSEPDTResources.REMOTEPDT_MSG_INFO_LAUNCHING_ATTACHAPP)
			{
				protected IStatus run(IProgressMonitor monitor)
				{
					final IRemoteProcess[] newProcesses = getJavaProcesses(monitor);
					// Can be null because getJavaProcesses returns null when listing fails, and
					// getLatestJavaProcess treats a null array as no match.
					_launchedProcess = getLatestJavaProcess(origProcesses, newProcesses);
					if (_launchedProcess == null)
					{
						System.out.println("couldn't find process");
						System.out.println("old="+origProcesses.length+" new="+newProcesses.length);
						long t2 = System.currentTimeMillis();
						// Retries are bounded by time. The job first runs about 3000 ms after t1,
						// so a miss there schedules one more try 2000 ms later. A miss at about
						// 5000 ms or later returns without rescheduling.
						if ((t2-t1)<5000) schedule(2000);
						return Status.CANCEL_STATUS;
					}
					else if (_doAttachToVM && _launchedProcess != null)
					{
						System.out.println("attaching to:"+_launchedProcess.getPid());
						AttachOperation op = new AttachOperation("/", _launchedProcess, _launch, _uiHost, _uiPort, _enginePath);
						if (_debuggablePath != null) op.setDebuggableBinaryPath(_debuggablePath);
						try {
							op.launch(monitor);
						}
						catch (CoreException e)
						{
							e.printStackTrace();
						}
					}
					// Runs after the attach whether or not it threw, so the process and launch are
					// not kept once the job is done.
					_launchedProcess = null;
					_launch = null;
					return Status.OK_STATUS;
				}	
			};
			// The 3000 ms delay lets the command start a JVM before the process list is read
			// again.
			if (_doAttachToVM) attachJob.schedule(3000);
			
			// Returns without waiting for the attach; the attach finishes, or gives up, on the
			// job's own thread.
			return 0;
		} catch (Exception e) {
			// Any exception in the steps above, including one thrown while taking the process
			// snapshot, ends the launch with FAILED.
			LaunchPlugin.logError("Run Remote Command failed", e); //$NON-NLS-1$
			success = false;
			return FAILED;
		}
	}

	public IRemoteProcess getLaunchedProcess() {
		return _launchedProcess;
	}

	/**
	 * find the latest java process which is the one we probably ran
	 * 
	 * @param oldProcs the java processes before the launch
	 * @param newProcs the java processes after the launch
	 * @return IRemoteProcess the first new process not in oldProcs, or null
	 */
	protected IRemoteProcess getLatestJavaProcess(IRemoteProcess[] oldProcs, IRemoteProcess[] newProcs) {
		if (oldProcs == null || newProcs == null) return null;
		for (int i = 0; i < newProcs.length; i++) {
			IRemoteProcess nProcess = newProcs[i];
			boolean foundOld = false;
			for (int j = 0; j < oldProcs.length && !foundOld; j++) {
				IRemoteProcess jProcess = oldProcs[j];
				if (nProcess.getPid() == jProcess.getPid()) foundOld = true;
			}
			if (!foundOld) return nProcess;
		}
		return null;
	}
	
	/**
	 * Lists only processes that match the name "java" and are owned by the user ID of the host's
	 * first connector service. It needs a process subsystem and at least one connector service. It
	 * returns null if the listing is interrupted or reports an error.
	 */
	protected IRemoteProcess[] getJavaProcesses(IProgressMonitor monitor) {
		IRemoteProcessSubSystem processSS = getProcessSubSystem(connection);
		HostProcessFilterImpl rpf = new HostProcessFilterImpl("java"); //$NON-NLS-1$
		String uid = processSS.getHost().getConnectorServices()[0].getUserId();
		rpf.setUsername(uid);

		IRemoteProcessContext context = new RemoteProcessContext(processSS,
	            null, rpf);
		IRemoteProcess[] processes = null;
	    try {
			processes = processSS.listAllProcesses(rpf, context, monitor);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (SystemMessageException e) {
			e.printStackTrace();
		}	
		return processes;
	}
	
	/**
	 * Returns the first subsystem that implements IRemoteProcessSubSystem, or null if the host has
	 * none.
	 */
	protected IRemoteProcessSubSystem getProcessSubSystem(IHost host)
	{
		ISubSystem[] sses = host.getSubSystems();

		IRemoteProcessSubSystem pss = null;
		for (int i=0; i<sses.length && pss == null; i++)
		{
			ISubSystem ss = sses[i];
			if (ss instanceof IRemoteProcessSubSystem)
			{
		        pss = (IRemoteProcessSubSystem)ss;
			}
		}
		return pss;
	}

}
