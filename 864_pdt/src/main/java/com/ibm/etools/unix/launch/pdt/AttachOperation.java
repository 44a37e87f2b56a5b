package com.ibm.etools.unix.launch.pdt;

import com.ibm.debug.daemon.CoreDaemon;
import com.ibm.debug.pdt.internal.core.launch.PICLAttachInfo;
import com.ibm.debug.pdt.internal.ui.PICLDebugTarget;
import com.ibm.etools.unix.launch.pdt.impl.RemoteUnixCommandLauncherImpl;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcess;
import org.eclipse.rse.ui.SystemBasePlugin;

/**
 * Attaches the PDT debug engine to a running remote process, as the attach launch does: a debug
 * target is made for the launch and stored with the daemon under a new startup key, and the
 * engine (irmtdbgc) is started on the process's host in the working path, told the workstation
 * address through DER_DBG_ADDR.
 */
public class AttachOperation
{
	private final String _workingPath;
	private final IRemoteProcess _process;
	private final ILaunch _launch;
	private final String _uiHost;
	private final String _uiPort;
	private final String _enginePath;
	private List _debuggablePath = null;

	public AttachOperation(String workingPath, IRemoteProcess process, ILaunch launch, String uiHost, String uiPort, String enginePath)
	{
		_workingPath = workingPath;
		_process = process;
		_launch = launch;
		_uiHost = uiHost;
		_uiPort = uiPort;
		_enginePath = enginePath;
	}

	/** Paths of the debuggable binaries (production debug), passed to the engine as -qdebugloc. */
	public void setDebuggableBinaryPath(List debuggablePath)
	{
		_debuggablePath = debuggablePath;
	}

	public void launch(IProgressMonitor monitor) throws CoreException
	{
		if (!CoreDaemon.isListening() && !CoreDaemon.startListening(true))
		{
			throw new CoreException(new Status(IStatus.ERROR, PDTLaunchPlugin.PLUGIN_ID, 108, RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_PDT_DAEMON_FAIL, null));
		}

		String pid = String.valueOf(_process.getPid());
		PICLEngineAttachParameters parameters = new PICLEngineAttachParameters(_process.getName(), ""); //$NON-NLS-1$
		parameters.setUIHost(_uiHost);
		parameters.setUIPort(_uiPort);
		parameters.setPID(pid);
		parameters.setEnginePath(_enginePath == null ? "" : _enginePath); //$NON-NLS-1$

		int debugTargetKey = CoreDaemon.generateKey();
		parameters.setKey(debugTargetKey);
		PICLAttachInfo attachInfo = new PICLAttachInfo();
		attachInfo.setLaunchConfig(_launch.getLaunchConfiguration());
		attachInfo.setProcessID(pid);
		attachInfo.setEngineParms(parameters);
		PICLDebugTarget debugTarget = new PICLDebugTarget(_launch, attachInfo, attachInfo.getEngineConnection());

		// The target is stored before the engine starts, so its connection can be matched by key.
		CoreDaemon.storeDebugTarget(debugTarget, debugTargetKey);
		_launch.addDebugTarget(debugTarget);

		RemoteUnixCommandLauncherImpl launcher = new RemoteUnixCommandLauncherImpl(SystemBasePlugin.getActiveWorkbenchShell(),
				_process.getSystemConnection(), createAttachCmdString(parameters), _workingPath);
		launcher.setEnvironmentVariableList(new String[] { "DER_DBG_ADDR" }, //$NON-NLS-1$
				new String[] { parameters.getUIHost() + ":" + parameters.getUIPort() }); //$NON-NLS-1$
		launcher.runCommand(monitor);
	}

	/**
	 * The engine command as the attach launch builds it: the engine path, "irmtdbgc -qquiet", for
	 * production debug -qdebugloc= with the debuggable paths joined by ':', and -startupKey=.
	 */
	private String createAttachCmdString(PICLEngineAttachParameters parameters)
	{
		StringBuffer cmdBuffer = new StringBuffer(parameters.getDebugEnginePath().trim());
		cmdBuffer.append("irmtdbgc"); //$NON-NLS-1$
		cmdBuffer.append(" -qquiet"); //$NON-NLS-1$
		cmdBuffer.append(' ');
		if (_debuggablePath != null)
		{
			cmdBuffer.append("-qdebugloc="); //$NON-NLS-1$
			int size = _debuggablePath.size();
			for (int i = 0; i < size; i++)
			{
				String path = (String) _debuggablePath.get(i);
				try
				{
					path = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(path);
				}
				catch (CoreException ce)
				{
				}
				cmdBuffer.append(path);
				if ((i + 1) < size)
					cmdBuffer.append(':');
			}
			cmdBuffer.append(' ');
		}
		cmdBuffer.append("-startupKey="); //$NON-NLS-1$
		cmdBuffer.append(parameters.getKey());
		return cmdBuffer.toString();
	}
}
