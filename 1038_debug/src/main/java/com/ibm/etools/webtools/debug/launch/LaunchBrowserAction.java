/*
 * Toolbar action that starts the browser on a launch configuration and mirrors the Firebug
 * connection in its checked state. init registers the action as a property listener on the plugin,
 * and propertyChange later toggles the toolbar action found by getAction. run and other callers go
 * through launchBrowser. That method fills in a missing URL and mode, puts the URL into the
 * configuration's tool arguments on a working copy, and schedules a LaunchBrowserJob to do the
 * launch in the background. getCurrentLaunchMode works out the mode from the plugin's current
 * launch, or failing that from the launch manager's list.
 */
package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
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
 * View action that launches the browser on the current launch configuration
 * and tracks the Firebug connection state in its checked state.
 */
@SuppressWarnings("restriction")
public class LaunchBrowserAction implements IViewActionDelegate, IPropertyChangeListener{
    
    /**
     * Found lazily by getAction and cached. It stays null until the toolbar contains the item with
     * the launch action's id.
     */
    private IAction action;
    private IViewPart view;
    

    private static boolean debug() {
        String debugOption = "com.ibm.etools.webtools.debug/debug/launch"; //$NON-NLS-1$
        String optionValue = Platform.getDebugOption(debugOption);
        if (FireclipsePlugin.getDefault() != null
                && FireclipsePlugin.getDefault().isDebugging()) {
            if (Boolean.TRUE.toString().equalsIgnoreCase(optionValue)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Separate trace switch for the frequent connection events. propertyChange prints only when
     * both this option and the launch debug option are true.
     */
    private static boolean traceHeartbeat() {
        String debugOption = "com.ibm.etools.webtools.debug/debug/heartbeatTrace"; //$NON-NLS-1$
        String optionValue = Platform.getDebugOption(debugOption);
        if (FireclipsePlugin.getDefault() != null
                && FireclipsePlugin.getDefault().isDebugging()) {
            if (Boolean.TRUE.toString().equalsIgnoreCase(optionValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registering with the plugin is what makes propertyChange receive connection updates, so init
     * must run before the checked state can follow Firebug.
     */
    public void init(IViewPart view) {
        if (debug()) {
            System.out.println("Fireclipse.LaunchFirefoxAction.init"); //$NON-NLS-1$
        }
        this.view = view;
        FireclipsePlugin.getDefault().addPropertyChangeListener(this);
    }

    /**
     * Passes nulls so launchBrowser falls back to the plugin's default URL and to a mode worked
     * out from the current launches.
     */
    public void run(IAction action) {
        launchBrowser (null, null);
    }

    /**
     * Looks up the toolbar contribution by the launch action's id and unwraps its IAction, then
     * keeps it in the field so later calls skip the lookup.
     */
    public IAction getAction() {
        if (action == null) {
            IViewSite site = (IViewSite)view.getSite();
            IContributionItem item = site.getActionBars().getToolBarManager().find("com.ibm.etools.webtools.debug.launch.LaunchFirefoxAction"); //$NON-NLS-1$
            if (item != null)
                action = ((ActionContributionItem)item).getAction();
        }
        return action;
    }
    

    
    /**
     * Convenience overload that uses the plugin's current launch configuration.
     */
    public static IStatus launchBrowser(String href, String mode) {
        FireclipsePlugin plugin = FireclipsePlugin.getDefault();
        ILaunchConfiguration config = plugin.getCurrentLaunchConfiguration();
        return launchBrowser (config, href, mode);        
    }
    
    
    public static IStatus launchBrowser(ILaunchConfiguration config, String href,
                                        String mode) {
        StringBuffer newArgs = new StringBuffer();
        // With no href given, the URL comes from the plugin's default launchable URL, in external
        // form.
        if (href == null) {
            LaunchableURL lu = FireclipsePlugin.getDefault().getDefaultLaunchableURL();
            href= lu.getUrl().toExternalForm();
        }

        // If getCurrentLaunchMode throws, the exception is only printed when debugging and mode
        // remains null.
        if (mode == null) {

            try {
                mode = getCurrentLaunchMode(href);
            } catch (CoreException e1) {
                if (debug()) {
                    e1.printStackTrace();
                }
            }
        }
        ILaunchConfigurationWorkingCopy wc = null;
        String args = null;
        try {
            wc = config.getWorkingCopy();
            // A configuration without this attribute gives "", which leaves newArgs empty.
            args = wc.getAttribute("org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", "");//$NON-NLS-1$
            
        } catch (CoreException e) {
        }
        
        if (args != null) {
            if (args.contains("%URL%")) {//$NON-NLS-1$
                newArgs.append(args.replace("%URL%", href)); //$NON-NLS-1$
            } else {
                newArgs.append(args);
            }
        }
        // The rewritten arguments are set only on the working copy, and that same working copy is
        // given to the job, so the launch uses them.
        if (wc != null) {
            wc.setAttribute(
                    "org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS",//$NON-NLS-1$
                    newArgs.toString());
        }
        
       
        // Scheduling returns at once, so the OK status only means the job was queued. Launch
        // failures inside the job show up in the job's own status.
        try {  
        		Job async = new LaunchBrowserJob(wc, mode);
        		async.schedule();            		
         } catch (Exception e) {
            return new Status(IStatus.ERROR,
                    "com.ibm.etools.webtools.debug",  //$NON-NLS-1$
                    Messages.LaunchFirefoxAction_Failed_to_Launch_Firefox, e);
         }
         return new Status(IStatus.OK,
                 "com.ibm.etools.webtools.debug",  //$NON-NLS-1$
                 Messages.LaunchFirefoxAction_Firefox_Job_Started);
    }
    

	public void selectionChanged(IAction action, ISelection selection) {
		if (debug()){
		   System.out.println("Fireclipse.LaunchBrowserAction.selectionChanged");
		}
		    

	}
	public void propertyChange(PropertyChangeEvent event) {
	    // The new value is read as a Boolean and copied straight into the toolbar action's checked
	    // state. Events for other properties are ignored.
	    if (event.getProperty() == "connectedToFirebug") {  //$NON-NLS-1$
		    boolean isConnectedToFirebug = ((Boolean)event.getNewValue()).booleanValue();
		    if (isConnectedToFirebug) {
		        getAction().setChecked(true);
		    } else {
		        getAction().setChecked(false);
		    }
		    if ( debug () && traceHeartbeat() ) {
		        System.out.println ("LaunchFirefoxAction got event FirefoxLaunch" +
		        		" with newValue:" + event.getNewValue());
		    }
		}
	}
    
    private static String getCurrentLaunchMode(String href) throws CoreException {
            String launchMode = null;
    		FireclipsePlugin plugin = FireclipsePlugin.getDefault();

            ILaunch currentLaunch = plugin.getCurrentLaunch();

            if (currentLaunch != null) {
                launchMode = currentLaunch.getLaunchMode();
            } else {     
                // hmm, maybe ILaunchManager can answer?
                if (href.endsWith("/")) { //$NON-NLS-1$
                    href = href.substring(0, href.length() -1);
                }
                String name = href.substring(href.lastIndexOf("/")+ 1, href.length()); //$NON-NLS-1$
				
				ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
				ILaunch[] launches = manager.getLaunches();
                // When exactly one launch exists, its mode is used no matter what its
                // configuration is called.
                if (launches.length == 1) {
                    launchMode = launches[0].getLaunchMode();
                } else {    
                    // The loop does not stop at the first match, so the last launch whose
                    // configuration name starts with the name decides the mode. If none match, the
                    // run mode is used below.
                    for (ILaunch launch: launches) {
                        ILaunchConfiguration config = launch.getLaunchConfiguration();
                        if (config.getName().startsWith(name)) {
                            launchMode = launch.getLaunchMode();
                        }
                    }
                }

            }
            if (launchMode == null) {
                // just say we're in run mode then
                launchMode = ILaunchManager.RUN_MODE;
            }
        	return launchMode;
   }
   
}
