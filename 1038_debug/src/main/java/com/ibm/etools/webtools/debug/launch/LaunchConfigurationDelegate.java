package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.IOConsole;
import org.eclipse.ui.console.IOConsoleOutputStream;

/**
 * 
 * Launch configuration delegate for external tools, used to start up Firefox so
 * it can interact with Firebug
 * 
 */
public class LaunchConfigurationDelegate implements ILaunchConfigurationDelegate {

	/**
	 * Shared by every delegate instance and registered with the workbench at most once, by the
	 * first launch that reaches the registration step.
	 */
	private static IWindowListener fWindowListener;

	/**
	 * Tracing is on only when the plugin instance exists, is debugging, and the launch option is
	 * "true" in any case; before the plugin starts this is always false.
	 */
	private static boolean debug() {
		String debugOption = "com.ibm.etools.webtools.debug/debug/launch";//$NON-NLS-1$  
		String optionValue = Platform.getDebugOption(debugOption);
		if (FireclipsePlugin.getInstance() != null
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(optionValue)) //$NON-NLS-1$ 
			return true;
		else
			return false;
	}

	/**
	 * Returns true if we know the launch is still running. When a user closes
	 * Firefox, we don't find out about it until we try to send it a new command
	 */
	public static boolean isFirefoxRunning() {
		// Only records whether a current launch is held. A Firefox the user has closed still
		// counts as running until a later command fails.
		boolean running = FireclipsePlugin.getInstance().getCurrentLaunch() != null;
		if (debug())
			System.out.println("com.ibm.etools.webtools.debug.isFirefoxRunning:" + running); //$NON-NLS-1$  
		return running;
	}

	/**
	 * See if we are prepared to do anything with Firebug. See if Firebug has
	 * been seen talking to us over the network.
	 */
	public static boolean isFirebugListening() {
		try {
			if (debug())
				System.out.print("com.ibm.etools.webtools.debug.isFirebugListening: ");//$NON-NLS-1$  

			// Blocks in take(); a timeout counts as not listening. A null, empty or "quit" version
			// also counts as not listening.
			String version = FireclipsePlugin.getInstance()
					.getVersionOfferer().take();
			if (version == null || version.length() == 0 || "quit".equals(version)) {//$NON-NLS-1$  
				if (debug())
					System.out.println("false for version: " + version); //$NON-NLS-1$  
				return false;
			}
			if (debug())
				System.out.println("true for version: " + version); //$NON-NLS-1$  
			return true;
		} catch (TimeoutException e) {
			if (debug())
				System.out.println("false: " + e.getMessage());//$NON-NLS-1$  
			return false;
		}
	}

	/**
	 * Listener class to catch messages from Java-side Firefox process and put 
	 * them in our console
	 */
	protected final class FerryProcessIOToConsole implements IStreamListener {
		/**
		 * Created lazily on the first text and then reused. The same listener serves both stdout
		 * and stderr, so both write to this one stream.
		 */
		IOConsoleOutputStream out;
		public void streamAppended(String text, IStreamMonitor monitor) {
			if (out == null) {
				IOConsole console = FireclipsePlugin.getInstance().getConsole();
				out = console.newOutputStream();
			}
			try {
				out.write(text);
				out.flush();
			} catch (IOException e) {
				FireclipsePlugin.showError(e, "Failed to write to console"); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Dump information about an ILaunchConfiguration to the screen; used for
	 * debugging
	 */
	public void dumpConfiguration(ILaunchConfiguration wc) {
		// Prints only when debug tracing is on; a CoreException is printed rather than thrown.
		try {
			Map attrs = wc.getAttributes();
			Set entrySet = attrs.entrySet();
			if (debug())
				System.out.println("LaunchConfiguration " + wc + " has " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
					+ entrySet.size() + " entries"); //$NON-NLS-1$ 
			Iterator entries = entrySet.iterator();
			while (entries.hasNext()) {
				Map.Entry entry = (Map.Entry) entries.next();
				if (debug())
					System.out.println(entry.getKey() + " = " //$NON-NLS-1$ 
						+ entry.getValue()); 
			}
			if (debug())
				System.out.println("LaunchConfiguration " //$NON-NLS-1$ 
				+ wc.getName() + " at location " + wc.getLocation() //$NON-NLS-1$ 
				+ "\n" //$NON-NLS-1$ 
			);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Invoked when the user wants to run the associated launch configuration.
	 * Checks the Firefox extensions, builds the command line, starts Firefox,
	 * wraps the process into an IProcess and monitors it.
	 */
	public void launch(ILaunchConfiguration config, String mode,
			ILaunch launch, IProgressMonitor monitor) throws CoreException {
		// Cancellation is checked between steps so a cancel returns before Firefox is started.
		// After exec there is no check until monitorProcess.
		if (monitor.isCanceled())
			return;

		monitor.subTask(Messages.LaunchConfigurationDelegate_Checking_if_Firefox_extensions_are_installed);
		String install = FireclipsePlugin.getInstance()
				.whereFirebugInstallFailed(monitor);
		// A non-null result is the failure message. The launch stops without starting Firefox.
		if (install != null) {
			// crude modal error display
			monitor.subTask(install);
			FireclipsePlugin.showError(install);
			return;
		}

		if (monitor.isCanceled())
			return;

		monitor.subTask(Messages.LaunchConfigurationDelegate_Get_Firefox);
		
		IPath location = getLocation(config);
		// A null location means the user cancelled the reconfigure dialog: reconfigure returned
		// null and getLocation(null) returns null.
		if (location == null || monitor.isCanceled())
			return;
		monitor.subTask(Messages.bind( Messages.LaunchConfigurationDelegate_Using_Firefox_At, 
				location.toOSString() ));
		IPath workingDirectory = getWorkingDirectory(config);
		if (monitor.isCanceled())
				return;
		String[] arguments = getArguments(config);
		if (monitor.isCanceled())
			return;
		// The executable comes first, then the arguments. For example, location /usr/bin/firefox
		// with arguments ["-profile", "/p"] gives a length of 3.
		int cmdLineLength = 1;
		if (arguments != null)
			cmdLineLength += arguments.length;
		String[] cmdLine = new String[cmdLineLength];
		cmdLine[0] = location.toOSString();
		if (arguments != null) {
			System.arraycopy(arguments, 0, cmdLine, 1, arguments.length);
			// Used only for the progress text; it keeps a trailing space.
			String args = "";//$NON-NLS-1$
			for (int i = 0; i < cmdLine.length; i++)
				args += cmdLine[i] + " ";//$NON-NLS-1$
			monitor.subTask(Messages.bind( Messages.LaunchConfigurationDelegate_Using_Arguments,
					args ));
		}
		// Stays null when no working directory is configured, and null is passed on to exec.
		File workingDir = null;
		if (workingDirectory != null) {
			workingDir = workingDirectory.toFile();
			monitor.subTask(Messages.bind( Messages.LaunchConfigurationDelegate_Using_WorkingDirectory,
					workingDirectory.toOSString() ));
		}

		if (monitor.isCanceled()) 
			return;
		String[] envp = getEnvironment(config);
		if (monitor.isCanceled()) 
			return;
			
		// Registered before exec so that closing the last workbench window can warn while Firefox
		// is still running.
		if (fWindowListener == null) {
			fWindowListener = new ProgramLaunchWindowListener();
			PlatformUI.getWorkbench().addWindowListener(fWindowListener);
		}
		monitor.subTask(Messages.LaunchConfigurationDelegate_Launching_Firefox);
		Process p = DebugPlugin.exec(cmdLine, workingDir, envp);
		monitor.subTask(Messages.LaunchConfigurationDelegate_wrapping_Firefox_process);
		IProcess process = wrapInIProcess(config, launch, monitor, location, p);
		// Set after wrapping because it needs the IProcess. It holds the quoted form from
		// generateCommandLine.
		process.setAttribute(IProcess.ATTR_CMDLINE, generateCommandLine(cmdLine));

		if (fWindowListener == null) {
			fWindowListener = new ProgramLaunchWindowListener();
			PlatformUI.getWorkbench().addWindowListener(fWindowListener);
		}
		monitor.subTask(Messages.LaunchConfigurationDelegate_monitoring_Firefox);
		monitorProcess(config, launch, monitor, process);
	}

	/**
	 * Get an array of environment strings
	 */
	private String[] getEnvironment(ILaunchConfiguration configuration) {
		// A null configuration, including one from a cancelled reconfigure, gives a null
		// environment. On failure the user is asked to fix the configuration, and the saved copy
		// is tried again.
		if (configuration == null) {
			return null;
		}
		String[] envp = new String[0];
		try {
			envp = DebugPlugin.getDefault().getLaunchManager()
					.getEnvironment(configuration);
		} catch (CoreException e) {
			return getEnvironment(reconfigure(configuration, Messages.LaunchConfigurationDelegate_Failed_to_get_environment));
		}
		return envp;
	}

	/**
	 * Get an array of argument strings that we will use to start Firefox
	 * 
	 * @throws CoreException
	 */
	private String[] getArguments(ILaunchConfiguration configuration)
			throws CoreException {
		if (configuration == null) {
			return null;
		}
		// A missing attribute, or one that expands to nothing, gives an empty array. Null is
		// returned only for a null configuration.
		String args = configuration.getAttribute(
				"org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", //$NON-NLS-1$
				(String) null);
		if (args != null) {
			String expanded = null;
			try {
				expanded = getStringVariableManager().performStringSubstitution(
						args);
			} catch (CoreException e) {
				// Each failed expansion asks the user again. Only a cancel, which gives a null
				// configuration, ends the retries.
				return getArguments(reconfigure(configuration, e, Messages.LaunchConfigurationDelegate_Failed_to_expand_strings_for_arguments));
			}
			if (expanded != null && expanded.length() > 0) {
				return DebugPlugin.parseArguments(expanded);
			} else {
				return new String[0];
			}
		}
		return new String[0];
	}

	/**
	 * Get a path to where we should run Firefox from
	 * 
	 * @throws CoreException
	 */
	private IPath getWorkingDirectory(ILaunchConfiguration configuration)
			throws CoreException {
		if (configuration == null)
			return null;
		// A missing attribute means no working directory (null). A value that expands to an
		// existing directory is used; anything else asks the user.
		String location = configuration.getAttribute(
				"org.eclipse.ui.externaltools.ATTR_WORKING_DIRECTORY", (String) null); //$NON-NLS-1$
		if (location != null) {
			String expandedLocation = getStringVariableManager()
					.performStringSubstitution(location);
			// An expansion that comes out empty is treated as a failed expansion.
			if (expandedLocation.length() > 0) {
				File path = new File(expandedLocation);
				if (path.isDirectory())
					return new Path(expandedLocation);

				// give user a chance to reconfigure
				return getWorkingDirectory(reconfigure(configuration, Messages.bind(
						Messages.LaunchConfigurationDelegate_Working_directory_does_not_exist_at,
						expandedLocation )));
			} 

			// give user a chance to reconfigure
			return getWorkingDirectory(reconfigure(configuration, Messages.bind(
					Messages.LaunchConfigurationDelegate_Variable_expansion_failed_on_working_directory,
					location )));
		} 
		return null;
	}

	/**
	 * Give the user a chance to fix the launch configuration if something went
	 * wrong!
	 * 
	 * @param exc
	 */
	public ILaunchConfiguration reconfigure(ILaunchConfiguration configuration,
			CoreException exc, String errorMessage) {
		// Edits a working copy, or the configuration itself if it already is one. It returns the
		// saved configuration only when the dialog returns OK and the save succeeds; every other
		// path returns null, and the callers treat null as "stop".
		ILaunchConfigurationWorkingCopy copy;
		try {
			if (configuration.isWorkingCopy())
				copy = (ILaunchConfigurationWorkingCopy) configuration;
			else
				copy = configuration.getWorkingCopy();
		} catch (CoreException e) {
			FireclipsePlugin.showError(e, Messages.bind(Messages.LaunchConfigurationDelegate_Failed_to_create_a_copy_of_the_reconfiguration, 
					configuration.getName()));
			return null;
		}

		Reconfiguator r = new Reconfiguator(exc, errorMessage, copy);
		// syncExec runs the dialog on the UI thread and blocks this thread until it closes, so the
		// return code is final here.
		Display.getDefault().syncExec(r);
		int rc = r.getReturnCode();
		if (rc == Window.OK) {
			try {
				return copy.doSave();
			} catch (CoreException e) {
				FireclipsePlugin.showError(e, Messages.bind( Messages.LaunchConfigurationDelegate_Failed_to_save_a_copy_of_the_reconfiguration,
						configuration.getName() ));
			}
			return null;
		} 
		return null;
	}

	public ILaunchConfiguration reconfigure(ILaunchConfiguration configuration,
			String errorMessage) {
		return reconfigure(configuration, null, errorMessage);
	}
	
	/**
	 * Get a path to the starting Firefox location; if not properly provided,
	 * give the user a chance to figure it out
	 * 
	 * @param configuration
	 *            launch configuration to get location from
	 * @return full pathname to file
	 * @throws CoreException
	 */
	private IPath getLocation(ILaunchConfiguration configuration)
			throws CoreException {
		if (configuration == null)
			return null;
		// A missing location asks the user to browse for Firefox; the call repeats until a file is
		// found or the user cancels.
		String location = configuration.getAttribute(
				"org.eclipse.ui.externaltools.ATTR_LOCATION", (String) null); //$NON-NLS-1$
		if (location == null) {
			// give user a chance to reconfigure
			return getLocation(reconfigure(configuration, Messages.LaunchConfigurationDelegate_Please_Browse_File_System_for_Firefox_Location));
		} 
		String expandedLocation = getStringVariableManager()
				.performStringSubstitution(location);
		// The expanded location must name an existing regular file; a directory is rejected.
		if (expandedLocation != null && expandedLocation.length() != 0) {
			File file = new File(expandedLocation);
			if (file.isFile())
				return new Path(expandedLocation);
			// give user a chance to reconfigure
			return getLocation(reconfigure(configuration, Messages.bind(
					Messages.LaunchConfigurationDelegate_File_does_not_exist_at,
					expandedLocation )));
		} 
		return getLocation(reconfigure(configuration, Messages.bind(
				Messages.LaunchConfigurationDelegate_Variable_expansion_failed_on_location,
				location )));
	}

	/**
	 * Wrap the Firefox process (p) as an IProcess of the launch with a name
	 * based on location, and return the IProcess
	 */
	protected IProcess wrapInIProcess(ILaunchConfiguration config,
			ILaunch launch, IProgressMonitor monitor, IPath location,
			Process p) throws CoreException {
		IProcess process = null;

		Map processAttributes = new HashMap();
		// The process type is the lower-cased file name without its extension. For example,
		// "Firefox.exe" has the extension "exe" (3 + 1 characters cut), which gives "firefox".
		String programName = location.lastSegment();
		String extension = location.getFileExtension();
		if (extension != null)
			programName = programName.substring(0,
					programName.length() - (extension.length() + 1));
		programName = programName.toLowerCase();
		processAttributes.put(IProcess.ATTR_PROCESS_TYPE, programName);

		// When p is null no IProcess is created and null is returned.
		if (p != null) {
			monitor.beginTask(NLS.bind("", new String[] { config.getName() }), -1); //$NON-NLS-1$  
			process = DebugPlugin.newProcess(launch, p, location.toOSString(),
					processAttributes);

			// The started process is destroyed so that it does not outlive a launch that has no
			// IProcess.
			if (process == null) {
				p.destroy();
				throw new CoreException(new Status(IStatus.ERROR,
						"org.eclipse.ui.externaltools", 150, "", null)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return process;
	}

	/**
	 * Unless launched in background, wait until the Firefox process is
	 * finished, giving the user a chance to cancel
	 * 
	 * @param monitor
	 */
	protected void monitorProcess(ILaunchConfiguration config, ILaunch launch,
			IProgressMonitor monitor, IProcess process)
			throws CoreException, DebugException {
		// The console is attached before the waiting starts so that output is forwarded while the
		// launch is active.
		attachNewConsole(process);
		// In the foreground, the state is polled every 50 ms. A cancel terminates Firefox, and
		// interrupts are ignored.
		if (!CommonTab.isLaunchInBackground(config)) {
			while (!process.isTerminated()) {
				try {
					if (monitor.isCanceled()) {
						process.terminate();
						return;
					}
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
			}
		} else {
			new FirefoxMonitor(process, launch, monitor);
		}
	}
	
	/**
	 * Make a console go with this process, so we can tell what's up
	 * 
	 * @param process
	 */
	private void attachNewConsole(IProcess process) {
		// One listener is shared by both streams so that error and normal output are interleaved
		// in the same console stream.
		IStreamListener toConsole = new FerryProcessIOToConsole();
		process.getStreamsProxy().getErrorStreamMonitor().addListener(toConsole);
		process.getStreamsProxy().getOutputStreamMonitor().addListener( toConsole );
	}

	/**
	 * This method figures out the right thing to do with Firefox for quitting
	 * or terminating already running firefoxen: ask Firebug to quit, then
	 * terminate the current launch if there still is one.
	 */
	public static void quitFirefox() {
		// The order matters: first ask Firebug to quit, wait, and only then force-terminate
		// whatever launch is still recorded.
		FireclipsePlugin fp = FireclipsePlugin.getInstance();
		IProgressMonitor monitor = fp.getProgressMonitor();
		if (monitor.isCanceled()) 
			return;

		if (isFirefoxRunning()) {
			monitor.subTask(Messages.LaunchConfigurationDelegate_sending_quit_message_to_Firebug);
			fp.getFirebugCommander().quit();
			monitor.subTask(Messages.LaunchConfigurationDelegate_waiting_to_give_Firefox_a_chance_to_exit_normally);
			// wait to give Firefox a chance to read the command and quit
			// before we come up with a process termination story
			try {
				// A fixed one-second grace period; an interrupt only shortens it.
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
			}
		}
		ILaunch current_launch = fp.getCurrentLaunch();
		if (current_launch != null) {
			if (monitor.isCanceled())
				return;
			monitor.subTask(Messages.LaunchConfigurationDelegate_Terminating_our_Firefox_process);
			terminateFirefox(monitor, current_launch);
		} else {
			monitor.subTask(Messages.LaunchConfigurationDelegate_Firefox_not_listening);
		}
	}

	/**
	 * This method kills launched Firefox processes; this should probably use
	 * the standard DebugPlugin mechanisms instead
	 * 
	 * @param monitor
	 * @param current_launch
	 */
	protected static void terminateFirefox(IProgressMonitor monitor,
			ILaunch current_launch) {
		if (debug())
			System.out
					.println("com.ibm.etools.webtools.debug.launch.LaunchFirefoxAction.run: terminate firefox");//$NON-NLS-1$

		// Terminate is repeated every 50 ms until the launch reports terminated. A cancel leaves
		// the loop while Firefox may still be running.
		if (current_launch.canTerminate()) {
			try {
				current_launch.terminate();
				while (!current_launch.isTerminated()) {
					try {
						current_launch.terminate();
						if (monitor.isCanceled())
							return;
						monitor.subTask(Messages.LaunchConfigurationDelegate_Waiting_for_Firefox_to_terminate);
						Thread.sleep(50);
					} catch (InterruptedException e) {
					}
				}
			} catch (DebugException e) {
				if (debug())
					System.out.println("LaunchFirefoxAction run terminate FAILS" //$NON-NLS-1$
							+ e);
			}
		} else { // debugging: if the launch can't be terminated
			// This branch only logs the exit values of processes that have ended; nothing is
			// terminated here.
			if (debug())
				System.out
						.println("LaunchFirefoxAction: current_launch exists but cannot be terminated, perhaps because Firefox updated"); //$NON-NLS-1$
			IProcess[] processes = current_launch.getProcesses();
			for (int i = 0; i < processes.length; i++) {
				if (processes[i].isTerminated()) {
					try {
						int exitValue = processes[i].getExitValue();
						if (debug())
							System.out
									.println("LaunchFirefoxAction: Process " + i + " from current launch exited with " + exitValue); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					} catch (DebugException e) {
						if (debug())
							System.out
									.println("LaunchFirefoxAction: Process " + i + " from current launch getExitValue gives " + e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}
			}
		}
	}

	/**
	 * Class for putting up message dialog if the user closes the last window
	 * while a program launch is still running
	 */
	private class ProgramLaunchWindowListener implements IWindowListener {

		public void windowActivated(IWorkbenchWindow window) {
		}

		public void windowClosed(IWorkbenchWindow window) {

			// if there's still at least one window open don't ask the user
			// anything
			IWorkbenchWindow[] windows = PlatformUI.getWorkbench()
					.getWorkbenchWindows();
			// Warns only when the last workbench window is closing.
			if (windows.length > 1)
				return;

			ILaunchManager manager = DebugPlugin.getDefault()
					.getLaunchManager();
			ILaunchConfigurationType programType = manager
					.getLaunchConfigurationType("org.eclipse.ui.externaltools.ProgramLaunchConfigurationType"); //$NON-NLS-1$
			if (programType == null)
				return;

			// Launches whose configuration or type cannot be read are skipped. At most one warning
			// is shown, for the first external-tools program launch still running.
			ILaunch[] launches = manager.getLaunches();
			for (int i = 0; i < launches.length; i++) {
				ILaunchConfiguration config;
				try {
					config = launches[i].getLaunchConfiguration();
				} catch (RuntimeException e) {
					continue;
				}
				if (config == null)
					continue;
				ILaunchConfigurationType configType;
				try {
					configType = config.getType();
				} catch (CoreException e) {
					continue;
				}
				if (configType.equals(programType)
						&& !launches[i].isTerminated()) {
					MessageDialog.openWarning(window.getShell(), Messages.LaunchConfigurationDelegate_Closing_but_Firefox,
							Messages.LaunchConfigurationDelegate_Exiting_but_Firefox);
					return;
				}
			}
		}

		public void windowDeactivated(IWorkbenchWindow window) {
		}

		public void windowOpened(IWorkbenchWindow window) {
		}
	}

	/**
	 * Every element is preceded by a space, so the result starts with one. Double quotes are
	 * escaped with a backslash, and elements containing a space are wrapped in quotes. For
	 * example, ["/my app/ff", "-a"] gives ` "/my app/ff" -a`; an empty array gives "".
	 */
	private String generateCommandLine(String[] commandLine) {
		
		if (commandLine.length < 1) {
			return ""; //$NON-NLS-1$
		}
		
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < commandLine.length; i++) {
			buf.append(' ');
			char[] characters = commandLine[i].toCharArray();
			StringBuffer command = new StringBuffer();
			boolean containsSpace = false;
			for (int j = 0; j < characters.length; j++) {
				char character = characters[j];
				if (character == '\"') {
					command.append('\\');
				} else if (character == ' ') {
					containsSpace = true;
				}
				command.append(character);
			}
			if (containsSpace) {
				buf.append('\"');
				buf.append(command);
				buf.append('\"');
			} else {
				buf.append(command);
			}
		}
		return buf.toString();
	}

	/**
	 * Creates and saves a default "Web Browser" launch configuration that
	 * starts Firefox with our profile in the workspace directory.
	 */
	public static ILaunchConfiguration generateDefaultLaunchConfiguration() {
		ILaunchConfigurationType t;
		try {
			// The first type found under "Web Browser" is used. A null profile path returns null
			// before anything is saved.
			List toolTypes = LaunchConfigurationUtils
					.getConfigurationTypes("Web Browser"); //$NON-NLS-1$
			if (toolTypes.size() < 1) {
				FireclipsePlugin
						.showError(Messages.bind( Messages.LaunchConfigurationDelegate_Could_not_get_launch_configuration_type,
								"Web Browser" )); //$NON-NLS-1$
				return null;
			}
			t = (ILaunchConfigurationType) toolTypes.get(0);
			ILaunchConfigurationWorkingCopy wc = t.newInstance(null, "Web Browser"); //$NON-NLS-1$
			IProgressMonitor monitor = FireclipsePlugin.getInstance().getProgressMonitor();
			String profileDirectoryName = FireclipsePlugin.getInstance().getPathToFirefoxProfile(monitor);
			if (profileDirectoryName == null) {
				return null;
			}
			// The quotes keep a profile path that contains spaces as one argument when
			// parseArguments splits the string at launch.
			String defaultFirefoxArguments = new StringBuilder().append("-profile \"").append( profileDirectoryName ).append("\"").toString(); //$NON-NLS-1$
			defaultFirefoxArguments = new StringBuilder().append( defaultFirefoxArguments ).append(" -no-remote ").toString();
			defaultFirefoxArguments = new StringBuilder().append( defaultFirefoxArguments ).append(" -P webtools ").toString();
			wc.setAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", //$NON-NLS-1$
					defaultFirefoxArguments);
			// The variable is expanded at launch time by getWorkingDirectory, not here.
			wc.setAttribute("org.eclipse.ui.externaltools.ATTR_WORKING_DIRECTORY", //$NON-NLS-1$
					"${workspace_loc}"); //$NON-NLS-1$
			ILaunchConfiguration defaultConfig = wc.doSave();
			return defaultConfig;
		} catch (CoreException e) {
			FireclipsePlugin.logErrorMessage( "Failed to create default configuration", e );
		}
		return null;
	}

	/**
	 * Since Firefox has to be quit to complete the installation, we need to 
	 * do some work to get it launched and put in a modal dialog that we wait
	 * around to be dismissed.
	 * @param config
	 * @return OK, or fatal error
	 */
	private static IStatus completeInstallation(ILaunchConfigurationWorkingCopy config) {
		// Any running Firefox is quit before the launch with the install page. The modal dialog
		// then blocks until the user dismisses it, and only after that is the page removed from
		// the arguments.
		String pluginURL = FireclipsePlugin.getInstance().getPluginURL();
		String xpi = new StringBuilder().append( pluginURL ).append("doc/install.html").toString(); //$NON-NLS-1$ 
		
		// fire up a Firefox with this URL
		// 1. kill off any running Firefox so that we can add the URL to current window or start new one
		quitFirefox();
		
		// 2. use LaunchFirefoxAction to launch Firefox with install.html
		IStatus firefox = LaunchFirefoxAction.launchFirefox(config, xpi);
		// 3. if there was an error, return it
		if (!firefox.isOK())
			return firefox;
		// 4. put up modal dialog to force the user to exit Firefox
		MessageDialog.openInformation(FireclipsePlugin.getShell(), Messages.LaunchConfigurationDelegate_Installing_Support_For_Web_Site_Debugging, Messages.LaunchConfigurationDelegate_After_installing_please_exit);
		// 5. Now clean up configuration (attach no extra XPI file to next invocation of Firefox)
		try {
			// Only the exact quoted form "<page URL>" is removed. A failure is logged, and OK is
			// still returned.
			String args =  config.getAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", (String) null); //$NON-NLS-1$
			config.setAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", args.replace("\"" + xpi + "\"", ""));//$NON-NLS-1$  
		} catch (CoreException e) {
			FireclipsePlugin.logErrorMessage("Failed to remove XPI file parameter", e); //should be non fatal
		}
		return new Status( IStatus.OK, "com.ibm.etools.webtools.debug", "install complete"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * The saved launch configurations of the plug-in's "Web Browser" launch configuration types.
	 */
	public static List getOurLaunchConfigurations() {
		List configs = new java.util.ArrayList();
		ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
		for (Iterator types = LaunchConfigurationUtils.getConfigurationTypes(FireclipsePlugin.LAUNCH_CONFIG_TYPE_NAME).iterator(); types.hasNext();) {
			try {
				configs.addAll(java.util.Arrays.asList(manager.getLaunchConfigurations((ILaunchConfigurationType) types.next())));
			} catch (CoreException e) {
				FireclipsePlugin.logErrorMessage("Failed to list launch configurations", e); //$NON-NLS-1$
			}
		}
		return configs;
	}

    private static IStringVariableManager getStringVariableManager() {
		return VariablesPlugin.getDefault().getStringVariableManager();
    }

}
