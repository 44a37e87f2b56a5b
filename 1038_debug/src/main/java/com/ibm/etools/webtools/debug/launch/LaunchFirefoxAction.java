package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.Launch;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;

/**
 * Toolbar action that relaunches Firefox and shows, as its checked state, whether the plugin
 * reports a connection to Firebug.
 */
public class LaunchFirefoxAction implements IViewActionDelegate, IPropertyChangeListener {

	private IAction action;
	private IViewPart view;
	

	/**
	 * Answer whether tracing should be done, based on command line debug option.
	 * 
	 * @return boolean
	 */
	private static boolean debug() {
		String debug_option = "com.ibm.etools.webtools.debug/debug/launch"; //$NON-NLS-1$
		String optionValue = Platform.getDebugOption(debug_option);
		// Tracing is on only if the plugin instance exists, the platform runs in debug mode and
		// the option is "true" in any letter case.
		if ((FireclipsePlugin.getInstance() != null)
			&& FireclipsePlugin.getInstance().isDebugging()
			&& "true".equalsIgnoreCase(optionValue))
			return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IViewActionDelegate#init(org.eclipse.ui.IViewPart)
	 */
	public void init(IViewPart view) {
		if (debug())
			System.out.println("Fireclipse.LaunchFirefoxAction.init"); //$NON-NLS-1$
		this.view = view;
		// Requires the plugin instance to exist; registering here is what lets propertyChange
		// track connectedToFirebug.
		FireclipsePlugin.getInstance().addPropertyChangeListener(this);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// Any running Firefox is quit first, so the toolbar button always starts a fresh one.
		LaunchConfigurationDelegate.quitFirefox();
		LaunchFirefoxAction.launchFirefox((String)null);  // null browses the default URL
	}

	/**
	 * Look up this action among the contributions of the view's tool bar.
	 * 
	 * @return the Launch Firefox action, or null if it is not found
	 */
	public IAction getAction() {
		// Caches the first action found; while none is found, the toolbar lookup runs again on
		// every call.
		if (action == null) {
			IViewSite site = (IViewSite) view.getSite();
			String this_action = "com.ibm.etools.webtools.debug.launch.LaunchFirefoxAction"; //$NON-NLS-1$
			IContributionItem maybe_action =
				site.getActionBars().getToolBarManager().find(this_action);
			if (maybe_action != null) {
				// Assumes the toolbar item with this id is an ActionContributionItem.
				ActionContributionItem found =
					(ActionContributionItem) maybe_action;
				action = found.getAction();
			}
		}
		return action;
	}

	/**
	 * return a status about the job which is going to launch firefox.
	 * 
	 * @param browse_this a workspace resource to browse
	 * @return IStatus about job launching Firefox
	 */
	public static IStatus launchFirefox(IResource browse_this) {
		String launch_url = FireclipsePlugin.getLaunchURLSpecFor(browse_this);
		return launchFirefox(launch_url);
	}
	
	/**
	 * return a status about the job which is going to launch firefox.
	 * 
	 * @param browse_this an optional URL to browse, if null, the default URL is browsed
	 * @return IStatus about job launching Firefox
	 */
	public static IStatus launchFirefox(String browse_this) {
		
		// Get the current launch configuration, be it a System default
		// or one selected by a user.
		ILaunchConfiguration config = FireclipsePlugin.getInstance().getCurrentLaunchConfiguration();
		
		return launchFirefox(config, browse_this);
	}
	
	public static IStatus launchFirefox(ILaunchConfiguration config, String browse_this) {
		ILaunchConfiguration config_working_copy;
		// A null URL means the default launchable URL is used instead.
		if (browse_this != null) {  // construct the working copy
			config_working_copy = appendURLToWorkingCopy(config, browse_this);
		} else {
			config_working_copy = appendDefaultURLToWorkingCopy(config);
		}
		
		try {
			if (FireclipsePlugin.getInstance().getCurrentLaunch() == null) {
				// Do this only if there is no Current Launch,
				// which may still be showing useful info.
				FireclipsePlugin.getInstance().getConsole().clearConsole();
			}
			// The launch starts with no process attached; the job receives it along with the
			// working copy.
			ILaunch launch = new Launch(config_working_copy, ILaunchManager.RUN_MODE, /* IProcess */ null);

			Job async_job = new LaunchFirefoxJob(config_working_copy, launch);
			
			// Firefox is launched asynchronously by the job
			async_job.schedule();
		} catch (Exception e) {
			// Any exception while preparing or scheduling becomes an error status instead of
			// propagating.
			return new Status(IStatus.ERROR, "com.ibm.etools.webtools.debug", Messages.LaunchFirefoxAction_Failed_to_Launch_Firefox, e); //$NON-NLS-1$
		}
		
		// return a success status, meaning that we have started the Job
		return new Status(IStatus.OK, "com.ibm.etools.webtools.debug", Messages.LaunchFirefoxAction_Firefox_Job_Started); //$NON-NLS-1$
	}

	/**
	 * @param config
	 * @return ILaunchConfiguration with the default URL appended.
	 */
	private static ILaunchConfiguration appendDefaultURLToWorkingCopy(
			ILaunchConfiguration config) {
		LaunchableURL lu = FireclipsePlugin.getInstance().getDefaultLaunchableURL();
		return appendURLToWorkingCopy(config, lu.getUrl().toExternalForm());
	}

	/**
	 * Obtain a working copy of a ILaunchConfiguration, in a sense
	 * "adding" the url to its Tool Arguments.
	 * 
	 * @param config ILaunchConfiguration
	 * @param url relative or absolute URL to add.
	 * @return ILaunchConfigurationWorkingCopy to launch with, or null
	 *    if the working copy could not be created.
	 */
	protected static ILaunchConfigurationWorkingCopy appendURLToWorkingCopy(
			ILaunchConfiguration config, String url) {
		ILaunchConfigurationWorkingCopy specific_launcher;
		String args;
		try {
			// A configuration that no longer exists is replaced by a newly generated default, and
			// the rest of the method works on that one.
			if (! config.exists() )
				config = LaunchConfigurationDelegate.generateDefaultLaunchConfiguration();
			specific_launcher = config.getWorkingCopy();
			args = ""; //$NON-NLS-1$
		} catch (CoreException e1) {
			String message = Messages.bind(Messages.LaunchFirefoxAction_Failed_to_copy_launch_configuration, config.getName());
			FireclipsePlugin.showError( e1, message );
			// On failure the caller gets null instead of a working copy.
			return null;
		}
		try {
			// they would all be in tool args
			args = config
				.getAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", ""); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e1) {
			// If reading fails, args stays empty and the URL alone is appended.
			FireclipsePlugin.showError( e1, Messages.LaunchFirefoxAction_Failed_to_get_tool_arguments );
		}
		
		args = args + " \"" + url + "\"";  //$NON-NLS-1$ //$NON-NLS-2$
		// Only the working copy is changed; the stored configuration keeps its original arguments.
		specific_launcher.setAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", args); //$NON-NLS-1$
		
		return specific_launcher;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (debug()) System.out.println("Fireclipse.LaunchFirefoxAction.selectionChanged");
	}

	/**
	 * A change of the connectedToFirebug property updates the checked
	 * state of the Launch Firefox action.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		if (event.getProperty() == "connectedToFirebug") { //$NON-NLS-1$
			boolean isConnectedToFirebug = ((Boolean)event.getNewValue()).booleanValue();
			// The action's checked state mirrors the new Boolean value, so the event value must be
			// a Boolean.
			if (isConnectedToFirebug)
				getAction().setChecked(true);
			else
				getAction().setChecked(false);
			// Printed only when both the launch and heartbeat trace options are enabled.
			if (debug() && traceHeartbeat() )
				System.out.println("LaunchFirefoxAction got event FirefoxLaunch with newValue:" + event.getNewValue());
		}
		
	}

	/* Enabled by the debug option:
	 * com.ibm.etools.webtools.debug/debug/heartbeatTrace
	 */
	private static boolean traceHeartbeat() {
		String debug_option = "com.ibm.etools.webtools.debug/debug/heartbeatTrace"; //$NON-NLS-1$
		String optionValue = Platform.getDebugOption(debug_option);
		if ((FireclipsePlugin.getInstance() != null)
			&& FireclipsePlugin.getInstance().isDebugging()
			&& "true".equalsIgnoreCase(optionValue))
			return true;
		return false;
	}

}
