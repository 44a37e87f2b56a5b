/*
 * Background job that tells contributed listeners about a launch and then starts the launch
 * configuration in the requested mode. run does nothing when Crossfire already reports a
 * connection. Otherwise notifyPlugins runs first and launchConfig.launch follows, using the job's
 * progress monitor. notifyPlugins reads the fireclipseLaunch extension point, picks each notify
 * element whose modes list includes the launch mode (or that has no list), creates its listener
 * class, and calls notifyLaunch. Any exception thrown from run's body is turned into an ERROR
 * status instead of being propagated.
 */
package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipseLogger;
import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IContributor;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.debug.core.ILaunchConfiguration;

public class LaunchBrowserJob extends Job{
    
    /**
     * Usually the working copy built by LaunchBrowserAction.launchBrowser, which already carries
     * the URL in its tool arguments.
     */
    private ILaunchConfiguration launchConfig;
    private String mode;
    private String href;
    
    private static final String ELEM_NOTIFY = "notify";
    private static final String ATTR_LAUNCH_NOTIFY_LISTENER = "launchNotifyListener";
    private static final String ATTR_MODES = "modes";
    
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

    
    public LaunchBrowserJob(ILaunchConfiguration config, String mode) {
        super (Messages.LaunchFirefoxJob_Monitor_Firefox_Launch);
 
        launchConfig = config;
        this.mode = mode;
        // Marking the job as a user job lets the platform show its progress to the user rather
        // than running it silently.
        this.setUser(true);
    }

    protected IStatus run(IProgressMonitor monitor) {
        try { 
        // An existing Crossfire connection makes the whole job a no-op, and it still returns
        // OK_STATUS.
        if (!FireclipsePlugin.getDefault().isCrossfireConnected()) {
            
            // Listeners are notified before the launch starts, and they are told about it even if
            // launch then fails.
            notifyPlugins(mode);
            if (debug()) {
                System.out.println("LaunchShortcut.launch " +  //$NON-NLS-1$
                        "isBrowserRunning false, launching browser"); //$NON-NLS-1$
            }

            launchConfig.launch(mode, monitor);
        }  
        } catch (Exception e) {
            return new Status(IStatus.ERROR,
                    "com.ibm.etools.webtools.debug",  //$NON-NLS-1$
                    Messages.LaunchFirefoxJob_Failed_to_launch_Firefox, e);
        }
             return Status.OK_STATUS;
    }
    
    private void notifyPlugins(String launchMode) {
        String extensionID = 
            "com.ibm.etools.webtools.debug.fireclipseLaunch"; //$NON-NLS-1$
        
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint(extensionID);
        IExtension[] extensions = extensionPoint.getExtensions();
        
        for (int i = 0; i < extensions.length; i++){
            
            IExtension ext = extensions[i];
            IContributor contributor = ext.getContributor();
            contributor.getName();
            IConfigurationElement[] configs = ext.getConfigurationElements();
            for (IConfigurationElement config : configs) {
                // Only elements named "notify" are considered; other elements in the same
                // extension are skipped.
                if (config.getName().contentEquals(ELEM_NOTIFY)) {
                    boolean notifyForMode = false;
                    String modeString = config.getAttribute(ATTR_MODES);
                    if (modeString != null) {
                        //only notify for specified modes
                        String[] modes = modeString.split(","); // comma separated list of modes //$NON-NLS-1$
                        for (String mode : modes) {
                            if (mode.contentEquals(launchMode)) {
                                notifyForMode = true;
                                break;
                            }
                        }
                    } else {
                        // no modes given... always notify this listener.
                        notifyForMode = true;
                    }
    
                    if (notifyForMode) {
                        try {
                            // A new listener object is created from the contributed class on each
                            // launch. It receives the job's mode, which is the same value passed
                            // in as launchMode.
                            ILaunchNotifyListener listener=(ILaunchNotifyListener)
                            config.createExecutableExtension(ATTR_LAUNCH_NOTIFY_LISTENER);
                            if (listener != null) {
                                listener.notifyLaunch(mode);
                            } else {
                        	FireclipseLogger.logErrorMessage("The ILaunchNotifyListener was not specified in the following contribution: " + //$NON-NLS-1$
                        		config
                        		, null);
                        }
    
                        } catch (CoreException e) {
                            // A CoreException from one contribution is logged, and the loop goes
                            // on to the remaining elements and extensions.
                            FireclipseLogger.logErrorMessage(
                            		"Error while notifying listener of Firefox with Firebug launch", //$NON-NLS-1$
                            		e
                            		);
                        }
                    }
                }
            }
        }
        
        
    }
  
}
