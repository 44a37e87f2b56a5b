/*
 * Builds launch configurations of the plugin's own type for starting an external browser. A
 * generic working copy is taken from the registered type. It gets the workspace as working
 * directory, the plugin's process factory id and an -eclipseURL argument set to the plugin's
 * server URL. A browser descriptor then fills it in; the current descriptor is used when none is
 * passed. The descriptor's location becomes the program. For Firefox locations, the descriptor's
 * parameters go before the arguments, with the workspace profile marker replaced by a real
 * directory.
 */
package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipseLogger;
import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.FirefoxExtensionInstaller;
import com.ibm.etools.webtools.debug.Messages;
import com.ibm.etools.webtools.debug.browser.BrowserSupport;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.ui.internal.browser.IBrowserDescriptor;
import org.eclipse.ui.internal.browser.IBrowserDescriptorWorkingCopy;

public class FirebugLaunchConfigurationFactory 
{
	/**
	 * getParameters writes this flag into descriptor parameters it rewrites, and strips it again
	 * when reading them back.
	 */
	final static public String FIRECLIPSE_PARAMETER_FLAG = "-fireclipse"; //$NON-NLS-1$
	
	/**
	 * The unique identifier of the Fireclipse launch configuration type.
	 *
	 */
	final public static String LAUNCH_CONFIG_TYPE_ID = "com.ibm.etools.webtools.debug.launch.configurationType";
	final public static String PROCESS_FACTORY_ID = "com.ibm.etools.webtools.debug.launch.processFactory";

	/**
	 * This method assists external launchers in creating a default Firefox launch configuration
	 * for programatic execution.
	 *
	 */
	public static ILaunchConfiguration generateDefaultLaunchConfiguration()
	{
		try
		{
			// Passing null makes the current browser descriptor supply the location and
			// parameters. The unsaved working copy is returned as the configuration. A
			// CoreException is logged and null is returned.
			ILaunchConfigurationWorkingCopy wc = generateDefaultLaunchConfigurationWorkingCopy(null);
			return wc;
		}
		catch(CoreException e) 
		{
			FireclipseLogger.logErrorMessage("Failed to create default configuration", e); //$NON-NLS-1$
		}
		
		return null;
	}

	/**
	 * This method assists external launchers in creating a default Firefox launch configuration
	 * for programatic execution.
	 * 
	 */
	public static ILaunchConfigurationWorkingCopy generateDefaultLaunchConfigurationWorkingCopy(IBrowserDescriptor bd) throws CoreException
	{
		ILaunchConfigurationWorkingCopy wc = generateGenericLaunchConfiguration();

		wc.setAttribute("org.eclipse.ui.externaltools.ATTR_WORKING_DIRECTORY", "${workspace_loc}");  //$NON-NLS-1$ //$NON-NLS-2$
		wc.setAttribute("process_factory_id", PROCESS_FACTORY_ID); //$NON-NLS-1$
		
		// Add or update our required parameters to the list
		StringBuffer args = new StringBuffer();
		// For example, the stored arguments become " -eclipseURL <server URL>".
		// generateFirefoxLaunchConfiguration later appends this after the browser parameters.
		args.append(" -eclipseURL ").append(FireclipsePlugin.getDefault().getServerURL()); //$NON-NLS-1$
		wc.setAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", args.toString()); //$NON-NLS-1$

		// Set defaults from global browser preferences
		if (bd == null) {
			bd = BrowserSupport.getCurrentBrowserDescriptor();
		}
		return addBrowserDescriptorParamsToWorkingCopy(bd, wc);
	}
	
	public static ILaunchConfigurationWorkingCopy generateLaunchConfigurationForBrowser(final IBrowserDescriptor bd) throws CoreException {
		return generateDefaultLaunchConfigurationWorkingCopy(bd);
	}
	
	private static ILaunchConfigurationWorkingCopy addBrowserDescriptorParamsToWorkingCopy(final IBrowserDescriptor bd, final ILaunchConfigurationWorkingCopy wc) throws CoreException {
		wc.setAttribute("org.eclipse.ui.externaltools.ATTR_LOCATION", bd.getLocation()); //$NON-NLS-1$
		
		// Parameters are read for every browser, so an internal marker is rewritten and saved in
		// the descriptor even when the location is not Firefox.
		String parameters = getParameters(bd);
		// Case-sensitive substring tests on the location. A path that contains neither keeps only
		// the location and the generic attributes.
		if (bd.getLocation().contains("firefox")) { //$NON-NLS-1$
			return generateFirefoxLaunchConfiguration(wc, parameters);
		} else if (bd.getLocation().contains("iexplore.exe")) { //$NON-NLS-1$
			return generateInternetExplorerLaunchConfiguration(wc);
		} else {
			// Other browsers do nothing right now.
			return wc;
		}
	}

	public static ILaunchConfigurationWorkingCopy generateGenericLaunchConfiguration() throws CoreException 
	{
        ILaunchConfigurationType type = null;
        ILaunchConfigurationType [] types = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationTypes();
        // Uses the first registered type whose identifier equals LAUNCH_CONFIG_TYPE_ID, ignoring
        // case. When none matches, null is returned.
        for(ILaunchConfigurationType configurationType:types)
        {
          if(LAUNCH_CONFIG_TYPE_ID.equalsIgnoreCase(configurationType.getIdentifier()))
          {
            type = configurationType;
            break;
          }
        }
		if(type != null)
		{
			// A null container stores the configuration locally in workspace metadata, and the
			// type's name is used as the configuration name.
			ILaunchConfiguration config = type.newInstance(null, type.getName());
			return config.getWorkingCopy();
		}
		return null;

	}

	public static ILaunchConfigurationWorkingCopy generateInternetExplorerLaunchConfiguration(ILaunchConfigurationWorkingCopy wc) throws CoreException 
	{
		return wc;
	}

	/**
	 * The greedy leading .* anchors on the last "-profile ". Group 1 takes either a run of
	 * non-whitespace characters or a double-quoted string. The pattern below does the same for
	 * "-P".
	 */
	private static final Pattern profilePattern = Pattern.compile(".*-profile\\s([^\\s]*|\"[^\"]*\")\\s?.*"); //$NON-NLS-1$
	private static final Pattern profileNamePattern = Pattern.compile(".*-P\\s([^\\s]*|\"[^\"]*\")\\s?.*"); //$NON-NLS-1$
	
	private static final String WEBTOOLS_PROFILE_SUBSTITUTION_PATTERN = "${webtools.debug.profile}";
	public static ILaunchConfigurationWorkingCopy generateFirefoxLaunchConfiguration(ILaunchConfigurationWorkingCopy wc, String params) throws CoreException 
	{
		IProgressMonitor progMon = new NullProgressMonitor();
		String profileDir = null;
		StringBuffer ffArgs = new StringBuffer();
		FirefoxExtensionInstaller extensionInstaller = FirefoxExtensionInstaller.getInstance();
		
		Matcher m = profilePattern.matcher(params);
		if (m.matches()) {
			// A profile was specified
			profileDir = m.group(1);
			// For example, params "-profile ${webtools.debug.profile} -no-remote" capture the
			// marker. It is replaced by the quoted canonical workspace profile path, giving
			// -profile "<dir>" -no-remote, and the installer is told that the internal profile is
			// in use.
			if (profileDir.contentEquals(WEBTOOLS_PROFILE_SUBSTITUTION_PATTERN)) {
				profileDir = getInternalFirefoxProfileDirectory(progMon);
				params = params.replace(WEBTOOLS_PROFILE_SUBSTITUTION_PATTERN, '"'+profileDir+'"');
				extensionInstaller.setInternalProfile(true);
			} else {
				// Outer quotes are removed, then each occurrence of the bare path is quoted. For
				// example, "-profile /p/x" becomes -profile "/p/x".
				profileDir = profileDir.replaceAll("^\"|\"$", ""); //$NON-NLS-1$ //$NON-NLS-2$
				params = params.replace(profileDir, '"'+profileDir+'"');
			}
		} else {
			// Check to see if a profile name was specified instead
			m.usePattern(profileNamePattern);
			m.matches();
		}
		
		// Add or update our required parameters to the list
		String args = wc.getAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// The browser parameters come first, then the arguments set earlier. For example: -profile
		// "<dir>" -no-remote  -eclipseURL <url>.
		ffArgs.append(params).append(' ').append(args);
		
		// Ensure the run configuration stores the right parameters.
		wc.setAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", ffArgs.toString()); //$NON-NLS-1$
		
		return wc;
	}

	private static String getParameters(final IBrowserDescriptor bd) {
		String parameters = bd.getParameters();
		// An "(internal" descriptor is saved as "-fireclipse -profile ${webtools.debug.profile}
		// -no-remote". On a later read the flag is stripped, leaving " -profile
		// ${webtools.debug.profile} -no-remote", which the profile pattern still matches.
		if (parameters.startsWith("(internal")) {						//$NON-NLS-1$
			// Replace the internal marker with the workspace profile parameters and store them in the browser descriptor.
			parameters = "-profile ${webtools.debug.profile} -no-remote";		//$NON-NLS-1$
			IBrowserDescriptorWorkingCopy bd_wc = bd.getWorkingCopy();
			bd_wc.setParameters(FIRECLIPSE_PARAMETER_FLAG+" "+parameters); //$NON-NLS-1$
			bd_wc.save();
		} else {
			parameters = parameters.replace(FIRECLIPSE_PARAMETER_FLAG, ""); //$NON-NLS-1$
		}
		return parameters;
	}
	
	/**
	 * Makes sure the workspace profile directory exists, creating any missing parent directories,
	 * and returns its canonical path. If it cannot be made, a file sits at that path, or the
	 * canonical path cannot be read, an error is shown and null is returned.
	 */
	private static String getInternalFirefoxProfileDirectory(IProgressMonitor monitor) {
		monitor.beginTask(Messages.FireclipsePlugin_Get_path_to_workspace_Firefox_Profile,100);
		IPath path = FirefoxExtensionInstaller.getInstance().getInternalProfilePath();
		File profileDirectory = path.toFile();
		monitor.subTask(Messages.FireclipsePlugin_check_that_directory_exists);
		if (!profileDirectory.exists()) {
			if (!profileDirectory.mkdirs()) {
				FireclipseLogger.showError(Messages.bind(Messages.FireclipsePlugin_Could_not_make_a_directory_for_Firefox_profiles_at_, path.toOSString()));
				return null;
			}
		} else if (!profileDirectory.isDirectory()) {
			FireclipseLogger.showError(Messages.bind(Messages.FireclipsePlugin_A_file_at_, path.toOSString()));
			return null;
		}
		monitor.subTask(Messages.FireclipsePlugin_directory_exists);
		String profilePath;
		try {
			profilePath = profileDirectory.getCanonicalPath();
		} catch (IOException e) {
			FireclipseLogger.showError(e, Messages.FireclipsePlugin_Cannot_get_the_path_to_the_profile_directory);
			return null;
		}
		monitor.subTask(Messages.bind(Messages.FireclipsePlugin_directory_is_, profilePath));
		return profilePath;
	}
}
