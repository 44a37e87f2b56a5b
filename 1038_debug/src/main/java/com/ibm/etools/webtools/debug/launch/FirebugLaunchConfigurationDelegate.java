/*
 * Starts an external browser process for a launch configuration that holds the external-tools
 * location, arguments and working-directory attributes. launch() resolves and checks the program
 * location, sorts the browser by its path and, for Firefox, makes sure the extensions are in the
 * profile. It then expands the arguments, working directory and environment, and runs the command
 * through DebugPlugin. The process is registered on the launch next to a new console. The progress
 * monitor is shared with the plugin while this runs. Cancellation is checked between steps, and
 * each check ends the launch silently.
 */
package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipseLogger;
import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.FirefoxExtensionInstaller;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.variables.IStringVariableManager;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IOConsole;

public class FirebugLaunchConfigurationDelegate implements
		ILaunchConfigurationDelegate 
{

	/**
	 * Shared by all instances; it expands ${...} variables in the location, argument and
	 * working-directory attributes.
	 */
	private static IStringVariableManager stringVariableManager = VariablesPlugin.getDefault().getStringVariableManager();

	/**
	 * Tracing is on only when the plugin exists, the plugin runs in debug mode, and the launch
	 * debug option equals "true" in any letter case.
	 */
	private static boolean debug() 
	{
		String debugOption = "com.ibm.etools.webtools.debug/debug/launch"; //$NON-NLS-1$
		String optionValue = Platform.getDebugOption(debugOption);
		
		if(FireclipsePlugin.getDefault() != null && FireclipsePlugin.getDefault().isDebugging() && "true".equalsIgnoreCase(optionValue)) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * Launches an external Firefox browser.
	 * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration, java.lang.String,
	 * org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
			throws CoreException
	{
		if (monitor.isCanceled()) {
			return;
		}

		FireclipsePlugin plugin = FireclipsePlugin.getDefault();
		// Publishes the monitor to the plugin so other plugin code can report progress during the
		// launch. It is reset to null at the end of the full launch path.
		plugin.setCurrentProgressMonitor(monitor);

		monitor.subTask(Messages.LaunchConfigurationDelegate_Get_Firefox); 
		IPath location = getLocation(configuration);
		// getLocation has already shown an error for each way it can fail, so a null result ends
		// the launch with no exception.
		if(location == null)
			// error already generated in getLocation
			return;
			
		String locationString = location.toOSString();

		if (monitor.isCanceled()) {
			return;
		}

		monitor.subTask(Messages.bind(Messages.LaunchConfigurationDelegate_Using_Firefox_At, locationString)); 
        int type = getBrowserType(locationString);
		// Only a path containing "firefox" goes through the extension checks. Internet Explorer
		// and unknown browsers go straight to argument handling.
		if (type == FIREFOX_BROWSER_TYPE) {
			monitor.subTask(Messages.LaunchConfigurationDelegate_Checking_if_Firefox_extensions_are_installed); 
			
			FirefoxExtensionInstaller installer = FirefoxExtensionInstaller.getInstance();
			Boolean isInternal = installer.isInternalProfile();
			// Boolean.TRUE alone means the workspace-managed profile is in use. Null is treated as
			// false.
			if (isInternal != null && isInternal.booleanValue()) {
				// If we think we're using the workspace profile then we should ensure
				// we've installed the extensions into the profile
				Boolean isFirebug = installer.isFirebugInstalled();
				Boolean isFireclipse = installer.isFireclipseInstalled();
				// Installation runs if either extension is reported missing or unknown (null). It
				// is then verified below for every Firefox launch, whether or not the profile is
				// internal.
				if (isFirebug == null || !isFirebug.booleanValue() || isFireclipse == null || !isFireclipse.booleanValue()) {
					installer.installExtensions(monitor);
				}
			}
			
			if (monitor.isCanceled()) {
				return;
			}

			// A failed installation check stops the launch before any process starts.
			if (!installer.checkInstallation(monitor)) {
				return;
    		}
		}
		
		IPath workingDirectory = getWorkingDirectory(configuration);
		if (monitor.isCanceled()) {
			return;
		}

		String[] arguments = getArguments(configuration);
		if (monitor.isCanceled()) {
			return;
		}

		// The program path goes first, followed by the parsed arguments. For example, location
		// /usr/bin/firefox with arguments [-no-remote, -eclipseURL, <url>] gives a four-element
		// array.
		String[] cmdLine = new String[arguments.length + 1];
		cmdLine[0] = locationString;
		System.arraycopy(arguments, 0, cmdLine, 1, arguments.length);

		String showArgs = ""; //$NON-NLS-1$
		for (int i = 0; i < arguments.length; i++)
		{
			// The joined text is used only for the progress message and keeps a trailing space.
			showArgs += arguments[i] + " "; //$NON-NLS-1$
		}
		monitor.subTask(Messages.bind(Messages.LaunchConfigurationDelegate_Using_Arguments, showArgs)); 

		File workingDir = null;
		// Without a valid working directory, workingDir stays null and exec gets no directory.
		if (workingDirectory != null) {
			workingDir = workingDirectory.toFile();
			monitor.subTask(Messages.bind(Messages.LaunchConfigurationDelegate_Using_WorkingDirectory, workingDirectory.toOSString())); 
		}

		if (monitor.isCanceled()) {
			return;
		}

		String[] envp = getEnvironment(configuration);
		if (monitor.isCanceled()) {
			return;
		}
		monitor.subTask(Messages.LaunchConfigurationDelegate_Launching_Firefox); 

		// The quoted string is stored only as the process's command-line attribute. The process
		// itself is started from the cmdLine array.
		String attrCmdLine = generateCommandLine(cmdLine);

		Map<String, String> processAttrs = new HashMap<String, String>();
		processAttrs.put(IProcess.ATTR_CMDLINE, attrCmdLine);

		// The executable's file name, such as firefox.exe, serves as the process type and as the
		// console name.
		String programName = location.lastSegment();
			
		processAttrs.put(IProcess.ATTR_PROCESS_TYPE, programName);

		IOConsole console = new IOConsole(programName, null, null, true);
		ConsolePlugin.getDefault().getConsoleManager().addConsoles(new IConsole[]{console});
		Process p = DebugPlugin.exec(cmdLine, workingDir, envp);
		
		monitor.subTask(Messages.LaunchConfigurationDelegate_wrapping_Firefox_process); 

		if(p != null)
		{
			// Starts an indeterminate task, since the browser runs for an unknown length of time.
			monitor.beginTask(NLS.bind("", new String[] {configuration.getName()}), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
			IProcess process = DebugPlugin.newProcess(
					launch, p, locationString, processAttrs);
			
			// If the process cannot be wrapped, the native process is destroyed so that no browser
			// is left running untracked by the launch.
			if (process == null) {
				p.destroy();
				throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.ui.externaltools", 150, "", null)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		plugin.setCurrentProgressMonitor(null);
	}

	protected String[] getEnvironment(ILaunchConfiguration configuration) {

		// If the launch manager fails, the error is shown and this initial empty array is returned
		// instead.
		String[] envp = new String[0];
		try {
			envp = DebugPlugin.getDefault().getLaunchManager().getEnvironment(configuration);
		} catch (CoreException e) {
			FireclipseLogger.showError(Messages.LaunchConfigurationDelegate_Failed_to_get_environment);
		}

		return envp;
	}

	/**
	 * Reads the external-tools arguments attribute, expands its variables and splits the text the
	 * way a command line is split. For example, " -eclipseURL <url>" becomes [-eclipseURL, <url>].
	 * An unset attribute, an empty expansion or a failed expansion all give an empty array. A
	 * failed expansion also shows an error.
	 */
	protected String[] getArguments(ILaunchConfiguration configuration) throws CoreException {
		// arguments
		String arguments = configuration.getAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", (String)null); //$NON-NLS-1$
		if (arguments != null) {
			String expanded = null;
			try {
				expanded = stringVariableManager.performStringSubstitution(arguments);
			} catch (CoreException e) {
				FireclipseLogger.showError(Messages.LaunchConfigurationDelegate_Failed_to_expand_strings_for_arguments);
			}
			if (expanded != null && expanded.length() > 0) {
				return DebugPlugin.parseArguments(expanded);
			}
			return new String[0];
		}

		return new String[0];
	}

	/**
	 * Gives a path only when the expanded attribute names an existing directory. A missing
	 * configuration or an unset attribute gives null quietly. An empty expansion or a path that is
	 * not a directory shows an error, then gives null.
	 */
	protected IPath getWorkingDirectory(ILaunchConfiguration configuration) throws CoreException {

		if(configuration == null) return null;
		// working directory
		String location = configuration.getAttribute("org.eclipse.ui.externaltools.ATTR_WORKING_DIRECTORY", (String) null); //$NON-NLS-1$

		if (location != null) {
			String expandedLocation = stringVariableManager.performStringSubstitution(location);
			if (expandedLocation.length() > 0) {
				File path = new File(expandedLocation);
				if (path.isDirectory()) {
					return new Path(expandedLocation);
				}
				FireclipseLogger.showError(Messages.bind(Messages.LaunchConfigurationDelegate_Working_directory_does_not_exist_at, expandedLocation));
			} else {
				FireclipseLogger.showError(Messages.bind(Messages.LaunchConfigurationDelegate_Variable_expansion_failed_on_working_directory, location));
			}
		}
		return null;
	}

	/**
	 * The location attribute must expand to an existing regular file. Each failure (unset, empty
	 * expansion, not a file) shows its own message and returns null.
	 */
	protected IPath getLocation(ILaunchConfiguration configuration) throws CoreException {

		// location
		String location = configuration.getAttribute("org.eclipse.ui.externaltools.ATTR_LOCATION", (String)null); //$NON-NLS-1$
		if (location == null) {
			FireclipseLogger.showError(Messages.LaunchConfigurationDelegate_Please_Browse_File_System_for_Firefox_Location);
		} else {
			String expandedLocation = stringVariableManager.performStringSubstitution(location);
			if (expandedLocation != null && expandedLocation.length() != 0) {
				File file = new File(expandedLocation);
				if (file.isFile()) {
					return new Path(expandedLocation);
				}
				FireclipseLogger.showError(Messages.bind(Messages.LaunchConfigurationDelegate_File_does_not_exist_at, expandedLocation));
			} else {
				FireclipseLogger.showError(Messages.bind(Messages.LaunchConfigurationDelegate_Variable_expansion_failed_on_location, location));
			}
		}
		return null;
	}
	
	/**
	 * The values only tell browsers apart inside this class. getBrowserType returns 0 for anything
	 * else.
	 */
	private static final int FIREFOX_BROWSER_TYPE = 1;
	private static final int INTERNET_EXPLORER_BROWSER_TYPE = 2;
	
	private static int getBrowserType(String location) {
		// Case-sensitive tests. For example, "/usr/bin/firefox" gives FIREFOX_BROWSER_TYPE, and a
		// path ending in "iexplore.exe" gives INTERNET_EXPLORER_BROWSER_TYPE.
		if (location.contains("firefox")) { //$NON-NLS-1$
    		return FIREFOX_BROWSER_TYPE;
    	} else if (location.endsWith("iexplore.exe")) { //$NON-NLS-1$
    		return INTERNET_EXPLORER_BROWSER_TYPE;
    	} else {
    		return 0;
    	}
	}
	

	/**
	 * Generates a command line for a process from a specified command line array.
	 * Each item is preceded by a space, double quotes inside an item are escaped
	 * with a backslash, and items containing a space are wrapped in double quotes.
	 * @param commandLine the array of command line items.
	 * @return the command line as a string with spaces separating the items.
	 */
	private String generateCommandLine(final String[] commandLine) {
		// An empty array gives an empty string. Otherwise the result always starts with a space.
		if (commandLine.length < 1) {
			return "";  //$NON-NLS-1$
		}
		
		StringBuffer buf = new StringBuffer();

		for (int i = 0; i < commandLine.length; i++) {
			buf.append(' ');
			final char[] characters = commandLine[i].toCharArray();
			final StringBuffer command = new StringBuffer();
			boolean containsSpace = false;
			for (int j = 0; j < characters.length; j++) {
				final char character = characters[j];
				if (character == '"') {
					// A backslash goes before each double quote, and any space in an item causes
					// the whole item to be quoted. For example, {"/usr/bin/firefox", "-P", "my
					// profile"} becomes ` /usr/bin/firefox -P "my profile"`.
					command.append('\\');
				} else if (character == ' ') {
					containsSpace = true;
				}
				command.append(character);
			}
			if (containsSpace) {
				buf.append('"');
				buf.append(command);
				buf.append('"');
			} else {
				buf.append(command);
			}
		}
		return buf.toString();
	}

}
