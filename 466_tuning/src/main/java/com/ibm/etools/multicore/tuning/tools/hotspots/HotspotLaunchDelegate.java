package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.tools.IToolConnection;
import com.ibm.etools.multicore.tuning.tools.ScriptUtils;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.systems.launch.RemoteProcess;
import com.ibm.etools.unix.launch.pdt.AbstractPDTBaseDelegate;
import com.ibm.etools.unix.launch.pdt.IRemotePreambleCommandLauncher;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;
import com.ibm.etools.unix.launch.pdt.RemoteCommandLaunchThread;
import com.ibm.etools.unix.launch.pdt.impl.RemoteUnixCommandLauncherImpl;
import com.ibm.etools.unix.launch.pdt.impl.RemoteUnixTerminalLauncherImpl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Shell;

/**
 * Launch delegate for Hotspots data collection.
 */
@SuppressWarnings("restriction")
public class HotspotLaunchDelegate extends AbstractPDTBaseDelegate
{
	/**
	 * the reference to the remote command launcher instance
	 */
	protected IRemotePreambleCommandLauncher _remoteCommandLauncher = null;

	/**
	 * Launch the remote process of the selected application, and hook up the
	 * streams and process monitor to Eclipse.
	 * 
	 * @param configuration
	 *            launch configuration object for the application to be invoked
	 *            remotely.
	 * @param mode
	 *            run mode.
	 * @param launch
	 *            launch object.
	 * @param monitor
	 *            progress monitor.
	 * @exception org.eclipse.core.runtime.CoreException
	 *                the launch was aborted.
	 */
	@Override
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException
	{
		if (monitor == null) {
			// null indicates no monitoring; use a NullProgressMonitor so that
			// the calls below always get a non-null monitor.
			monitor = new NullProgressMonitor();
		}
		// create the command string (including environment and search paths,
		// working folder,...etc) to be used in the remote execution
		super.launch(configuration, mode, launch, monitor);

		// before actual remote execution, check to make sure all is well
		// 1. working path exists
		if (!pathExist(_workingPath, _systemConnection)) {
			abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_WORKINGFOLDER_NOTEXIST, null, 107);
		}

		// find the executable
		String executableString = _workingPath + "/" + _mainType; //$NON-NLS-1$
		// An absolute main type is used as is; otherwise it is resolved against the working path,
		// e.g. "bin/app" in "/home/u" gives "/home/u/bin/app".
		if (_mainType.startsWith("/")) {
			executableString = _mainType;
		}
		// The existence check runs on the unquoted path, before _mainType is quoted further down.
		if (!pathExist(executableString, _systemConnection)) {
			abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_EXECUTABLE_NOTEXIST, null, 109);
		}

		// use provided harness to launch the remote application
		monitor.subTask(RSEPDTResources.REMOTEPDT_MSG_INFO_LAUNCHING_INVOKEAPP); 

		// launch executable remotely
		// get the shell from active workbench window for password prompt
		Shell shell = SystemBasePlugin.getActiveWorkbenchShell();

		// check if running in terminal
		boolean useTerminal = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.RunWithSSH", false);
		
		// The RunWithSSH attribute chooses between a terminal launcher and a plain command
		// launcher; both get the same shell, connection and working path.
		if (useTerminal)
			_remoteCommandLauncher = new RemoteUnixTerminalLauncherImpl(shell, _systemConnection, null, _workingPath);
		else
			_remoteCommandLauncher = new RemoteUnixCommandLauncherImpl(shell, _systemConnection, null, _workingPath);
		if (null != _context)
			_remoteCommandLauncher.setRemoteContext(_context);
		
		// get the environment settings
		Map<String, String> environments = getEnvironments(configuration);				

		// add the java launch command variable to the environment.
		String javaLaunch = getAttribute(configuration, "com.ibm.etools.multicore.tuning.tools.hotspots.HotspotLaunchDelegate.JAVA_LAUNCH");
		// The variable is added only when the attribute holds a non-empty value, so an unset
		// option leaves the environment unchanged.
		if (javaLaunch != null && !javaLaunch.isEmpty()){
			environments.put("IBM_RDPPA_PROFILE_JAVA_LAUNCH", javaLaunch);
		}		
		
		// add the host encoding variable to the environment.
		try{
			// Any failure while connecting or reading the encoding is swallowed below, so the
			// launch continues without IBM_RDPPA_HOST_ENCODING.
			IToolConnection toolConnection = new ToolConnection(_systemConnection);
			toolConnection.checkIsConnected(new NullProgressMonitor());
			String hostEncoding = toolConnection.getDefaultEncoding();
			if (hostEncoding != null && !hostEncoding.isEmpty())
				environments.put("IBM_RDPPA_HOST_ENCODING", hostEncoding);
		}
		catch (Exception e)
		{
			// ignore since HOST_ENCODING is not critical
		}
		
		// get the preamble file if preamble option is set
		boolean doPreamble = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleProgram", false);
		if (doPreamble) {
			// With the preamble option on but no file set, the empty string is passed to the
			// launcher.
			String preambleFile = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.PreambleFile", ""); //$NON-NLS-1$
			_remoteCommandLauncher.setPreambleFile(preambleFile);
		}

		// A missing or unreadable attribute yields "" through getAttribute, so the arguments are
		// never null here.
		String processArguments = getAttribute(configuration, "com.ibm.etools.unix.launch.pdt.attr.ProgramArguments"); //$NON-NLS-1$

		// perform variable (such as ${build_output_folder}) substitution on the attributes that can use them
		// see IStringVariableManager for more information on which variables are supported
		try
		{
			IStringVariableManager variableManager = VariablesPlugin.getDefault().getStringVariableManager();
			// If substitution throws, the unsubstituted arguments are used as they stand.
			processArguments = variableManager.performStringSubstitution(processArguments);
		}
		catch (CoreException ex)
		{
			// if substitution fails, not much we can do but continue, and hope for the best
		}

		String script;
		String pidFile;

		// quote everything. since RSE will unquote them back.
		script = ScriptUtils.quote(getAttribute(configuration, "com.ibm.etools.multicore.tuning.tools.hotspots.HotspotLaunchDelegate.SCRIPT"));

		// pidFile name, only used together with a script
		if (!script.isEmpty())
		{
			// The pid file is read only when a script is set; with no script an empty pidFile
			// keeps the command's argument positions fixed.
			pidFile = getAttribute(configuration, "com.ibm.etools.multicore.tuning.tools.hotspots.HotspotLaunchDelegate.PID_FILE");
			pidFile = ScriptUtils.quote(pidFile);
		}
		else
			pidFile = "";

		// Quoting happens after the existence checks and before the command is built; the quoted
		// name is also the label of the Eclipse process.
		_mainType = ScriptUtils.quote(_mainType);

		String command = createRunCmdString(script, pidFile, _mainType, processArguments);
		_remoteCommandLauncher.setCommandString(command);

		// The process is registered with the launch before environment variables are set and
		// before the launch thread runs.
		RemoteProcess remoteProcess = _remoteCommandLauncher.getProcess();
		if (remoteProcess != null)
		{
			IProcess runtimeProcess = DebugPlugin.newProcess(launch, remoteProcess, _mainType);
			launch.addProcess(runtimeProcess);
		}

		// Both arrays come back null when the environment map is empty, and the launcher receives
		// the nulls as they are.
		String[] environmentNames = getEnvironmentNames(environments);
		String[] environmentValues = getEnvironmentValues(environmentNames, environments);

		// add environment variables if any
		_remoteCommandLauncher.setEnvironmentVariableList(environmentNames, environmentValues);

		RemoteCommandLaunchThread remoteCommandLaunchThread = new RemoteCommandLaunchThread(_remoteCommandLauncher);
		remoteCommandLaunchThread.run(monitor);

		// check if launch is cancelled
		// if cancelled, abort() gets called and will throw
		if (monitor.isCanceled()) {
			// abort throws, so the return is reached only if abort does not.
			abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_CANCEL, null, 103);
			return;
		}
		monitor.worked(1);	
		monitor.done();
	}
	
	/**
	 * Reads a string attribute and maps both an absent value and a CoreException to "", so callers
	 * never see null.
	 */
	private String getAttribute(ILaunchConfiguration configuration, String attributeName)
	{
		String value;
		try
		{
			value = configuration.getAttribute(attributeName, "");
		}
		catch (CoreException e)
		{
			value = "";
		}
		return value;
	}

	/**
	 * Returns null, not an empty array, for a null or empty map.
	 */
	private String[] getEnvironmentNames(Map<?, ?> environments)
	{
		if (null != environments && environments.size() > 0)
		{
			String[] names = new String[environments.size()];
			environments.keySet().toArray(names);
			return names;
		}
		return null;
	}

	/**
	 * Values line up with keys by index; a value that is neither a String nor an Integer leaves a
	 * null in its slot.
	 */
	private String[] getEnvironmentValues(String[] keys, Map<?, ?> environments)
	{
		if (null != keys && keys.length > 0)
		{
			String[] values = new String[keys.length];
			for (int i = 0; i < values.length; i++)
			{
				Object v = environments.get(keys[i]);
				if (v instanceof String)
					values[i] = (String)v;
				else if (v instanceof Integer)
					values[i] = ((Integer)v).toString();
			}
			return values;
		}
		return null;
	}
	 	
	/**
	 * Returns the command string that runs the given script through /bin/sh to invoke the application on the remote system.
	 * 
	 * @param script
	 *            the data collection script to run.
	 * @param pidFile
	 *            the pid file passed to the script.
	 * @param mainType
	 *            the application to invoke.
	 * @param processArguments
	 *            the application's arguments.
	 * @return String the command string to invoke the application.
	 */
	public String createRunCmdString(String script, String pidFile, String mainType, String processArguments) {

		// The capacity is the exact result length: "/bin/sh" plus four separators and the four
		// parts (one extra char is spare).
		StringBuilder cmdBuffer = new StringBuilder("/bin/sh".length() + 1 + script.length() + 1 + pidFile.length() + 1 + mainType.length() + 1 + processArguments.length() +1);
		cmdBuffer.append("/bin/sh");
		cmdBuffer.append(' ');
		cmdBuffer.append(script);
		cmdBuffer.append(' ');
		cmdBuffer.append(pidFile);
		cmdBuffer.append(' ');
		cmdBuffer.append(mainType);
		cmdBuffer.append(' ');
		// Arguments follow unquoted, so the shell splits them into words; an empty pidFile still
		// leaves its separating space.
		cmdBuffer.append(processArguments);

		return cmdBuffer.toString();
	}


	/**
	 * Returns a map of the environment strings. Keys are the env var names, and values are the env var
	 * values.
	 * 
	 * @throws CoreException
	 *             if fetching the environmental variables fails
	 */
	protected Map<String, String> getEnvironments(ILaunchConfiguration configuration) throws CoreException
	{
		Map<String, String> environments;
		try
		{
			// get the optional environmental variables
			environments = (Map<String, String>)configuration.getAttribute(ILaunchManager.ATTR_ENVIRONMENT_VARIABLES, new HashMap());
		}
		catch (CoreException ce)
		{
			SystemBasePlugin.logError("Failed to retrieve attributes from launch configuration", ce); //$NON-NLS-1$
			// abort throws, so the assignment to null is a fallback the normal path does not
			// reach.
			abort(RSEPDTResources.REMOTEPDT_MSG_ERR_LAUNCH_UNEXPECTED, ce, 106);
			environments = null;
		}

		return environments;
	}
}
