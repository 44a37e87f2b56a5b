/*
 * Watches a Firefox process started for debugging, from the wait for Firebug to check in until the
 * process ends. The constructor runs only for a live process. It claims the plugin's current
 * launch if none is set, counts itself in the shared liveMonitors, registers for debug events,
 * then blocks until Firebug offers its version string. On timeout, unless the user cancelled, it
 * checks the Firebug installation and shows an error. When this process terminates,
 * handleDebugEvents unregisters, decrements the count and releases the current launch if it owns
 * it.
 */
package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.IStringOfferer;

import java.util.concurrent.TimeoutException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;

public class FirefoxMonitor implements IDebugEventSetListener {
    
    private IProcess firefoxProcess;
    private ILaunch firefoxLaunch;
    /**
     * True only when the plugin instance exists, the plugin is in debug mode, and the launch trace
     * option is "true" in any letter case.
     */
    private static boolean debug () {
        String debugOption = "com.ibm.etools.webtools.debug/debug/launch"; //$NON-NLS-1$
        String optionValue = Platform.getDebugOption(debugOption);
        boolean debug = FireclipsePlugin.getInstance() != null
                && FireclipsePlugin.getInstance().isDebugging()
                && "true".equalsIgnoreCase(optionValue); //$NON-NLS-1$
        if (debug) {
            return true;
        }
        return false;
    }
    
    /**
     * Shared by all instances: incremented for each monitor built on a live process, decremented
     * when that process's TERMINATE event arrives.
     */
    static int liveMonitors = 0;

	// timer expired after no Firebug check-in
	public static String timeoutMessage = Messages.FirefoxMonitor_Firebug_did_not_contact_us_in_time;

    public FirefoxMonitor(IProcess process, ILaunch launch, IProgressMonitor monitor) {
    	this.firefoxProcess = process;
    	this.firefoxLaunch = launch;
    	// For an already terminated process nothing is registered or counted, so no TERMINATE
    	// handling will follow for it.
    	if (!firefoxProcess.isTerminated()) {
    		
			FireclipsePlugin plugin = FireclipsePlugin.getInstance();
            // Only the first launch with no current launch set becomes the current one; any other
            // launch is reported as putting the URL into the existing Firefox.
            if( plugin.getCurrentLaunch () == null ){
            	plugin.setCurrentLaunch(launch);
            	monitor.setTaskName(Messages.FirefoxMonitor_Launched_new_Firefox_instance);
            }else{
            	monitor.setTaskName(Messages.FirefoxMonitor_Put_URL_into_existing_Firefox);
            }
            
            // The increment and listener registration here pair with the decrement and removal in
            // handleDebugEvents.
            liveMonitors++;
            DebugPlugin.getDefault().addDebugEventListener(this);
            monitor.setTaskName(Messages.bind(Messages.FirefoxMonitor_Firefox_Monitor,  Integer.toString(liveMonitors)));
            
            if (debug()) System.out.println("FirefoxMonitor got start event, liveMonitors: " + liveMonitors);//$NON-NLS-1$
            
            IStringOfferer version_queue = plugin.getVersionOfferer();
			String version = null;
            monitor.subTask(Messages.FirefoxMonitor_waiting_for_Firebug);
			try {
				// Blocks until Firebug offers its version; if TimeoutException is thrown, version
				// is never assigned and stays null.
				version = version_queue.take();
	            monitor.subTask(Messages.bind(Messages.FirefoxMonitor_Got_Firebug_Version, version));
				monitor.done();
				if (debug()) System.out.println("FirefoxMonitor got version From Firebug " + version);//$NON-NLS-1$
			} catch (TimeoutException e1) {
				// In case where timeout was caused by the user cancelling
				// we don't need to do the following error recovery
				if (monitor.isCanceled()){
					return;
				}
				attemptRecovery(monitor, plugin, version);
			}
    	}
	}

	protected void attemptRecovery(IProgressMonitor monitor,
			FireclipsePlugin plugin, String version) {
		// verify Firebug is installed, and tell user if not
		monitor.setTaskName(Messages.FirefoxMonitor_No_Requests_from_Firebug);
		monitor.subTask(Messages.FirefoxMonitor_checking_installation);
		// A null result means the installation looks complete; otherwise the returned text
		// describes the failure and is shown to the user as is.
		String failed = plugin.findWhereFirebugInstallFailed(monitor);
		if (failed == null) {
			monitor.subTask(Messages.FirefoxMonitor_Firefox_extensions_seem_to_be_installed);
			monitor.subTask(Messages.FirefoxMonitor_Please_try_again);
			FireclipsePlugin.showError(Messages.FirefoxMonitor_Firebug_did_not_connect_Installation_seems_ok_Please_exit_Firefox_and_try_your_web_page_once_again);
		} else {
			monitor.subTask(failed);
			FireclipsePlugin.showError(failed);
		}
	}

    public void handleDebugEvents(DebugEvent[] events) {
        for (int i = 0; i < events.length; i++) {
            DebugEvent event = events[i];
            // Sources are compared by identity, so events from other processes, and any kind other
            // than TERMINATE, are ignored.
            if( event.getSource() == firefoxProcess && event.getKind() == DebugEvent.TERMINATE ){
            	DebugPlugin.getDefault().removeDebugEventListener(this);      
            	FireclipsePlugin plugin = FireclipsePlugin.getInstance();
            	liveMonitors--;
            	// Example: two live monitors, the owner's process ends: the count drops from 2 to
            	// 1, the current launch is cleared so a later launch can claim it, and the
            	// still-live process is logged.
            	if( plugin.getCurrentLaunch () == firefoxLaunch ){
            		plugin.setCurrentLaunch(null);
            		if (liveMonitors > 0){
            			FireclipsePlugin.logMessage("Fireclipse FirefoxMonitor detected terminate on Firefox process, but other Firefox processes are still live");//$NON-NLS-1$
            		}
                    if (debug()) System.out.println("FirefoxMonitor got termination event for our launch, liveMonitors: " + liveMonitors);//$NON-NLS-1$
            	}else{
            		if (debug()) System.out.println("FirefoxMonitor got termination event not our launch, liveMonitors: " + liveMonitors);//$NON-NLS-1$
            	}
            }
        }
    }

	public static String getTimeoutMessage() {
        // Uses the same three checks as debug(), but for the noMonitorTimeout option; when they
        // all hold, null is returned instead of the message.
        String debugOption = "com.ibm.etools.webtools.debug/debug/noMonitorTimeout"; //$NON-NLS-1$
        String optionValue = Platform.getDebugOption(debugOption);
        boolean noHeartbeat = FireclipsePlugin.getInstance() != null
                && FireclipsePlugin.getInstance().isDebugging()
                && "true".equalsIgnoreCase(optionValue);//$NON-NLS-1$
        if (noHeartbeat) {
        	return null;
        }else{
        	return timeoutMessage;
        }
	}
}
