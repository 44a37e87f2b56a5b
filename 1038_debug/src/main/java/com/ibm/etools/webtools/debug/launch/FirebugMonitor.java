package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.FirefoxExtensionInstaller;
import com.ibm.etools.webtools.debug.IStringOfferer;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;

/**Waits for Firebug to connect after Firefox has been launched,
 * reporting progress on the given progress monitor.
 *
 */
public class FirebugMonitor {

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
     * Public and mutable, so callers can replace the text shown when the wait times out.
     */
    public static String timeoutMessage = Messages.FirefoxMonitor_Firebug_did_not_contact_us_in_time;

  
    /**
     * put the FirebugMonitor on the current ProgressMonitor
     */
    public FirebugMonitor(IProcess process, ILaunch launch, IProgressMonitor monitor) {
        
        FirefoxExtensionInstaller installer = FirefoxExtensionInstaller.getInstance();
        FireclipsePlugin fireclipse=FireclipsePlugin.getDefault();
      
     	monitor.setTaskName(Messages.FirefoxMonitor_waiting_for_Firebug);   				
     		      
		IStringOfferer offerer = fireclipse.getVersionOfferer();
		monitor.subTask(Messages.FirefoxMonitor_waiting_for_Firebug);
		String version=null;
		int sleepInterval=500;
		int timeout = 0;
		int savedTimeout = 0;
		try
		{
			Boolean wasInternalProfile=null;
			wasInternalProfile = installer.isInternalProfile();
			if (wasInternalProfile!=null && wasInternalProfile)
			{
				// If Firebug or Fireclipse was just installed into this profile,
				// give a longer timeout.
	    		if ( installer.didInstallFirebug() || installer.didInstallFireclipse())
	    		{
	    			// Need to 'ask' the offerer to increase timeout, so that it
	    			// doesn't time out sooner than when we, the monitor, do.
		    		savedTimeout = offerer.setTimeout (60);
		    		// The offerer returns its previous timeout in milliseconds; it is stored in
		    		// seconds so the finally block can pass it back to setTimeout, which takes
		    		// seconds.
		    		savedTimeout = savedTimeout / 1000;
		    		// Do this right after saved timeout has been set,
		    		// so timeouts and sleep interval are consistant.
		    		timeout = 60 * (1000/sleepInterval);
	    		}
	    		else
	    		{
	    			// 30 seconds at a 500 ms interval gives 60 polling tries.
	    			timeout = 30 * (1000/sleepInterval);
	    		}
			}
			else
			{
				timeout = 30 * (1000/sleepInterval);
			}
			
			// Ends early once Crossfire reports a connection, so a fast connect costs at most one
			// sleep interval.
			for (int tries = 0; tries<timeout && !FireclipsePlugin.getDefault().isCrossfireConnected(); tries++ )
			{
				if (monitor.isCanceled())
				{
					// User has canceled the launch. Just bail.
					return;
				}
				else
				{
					// wait needs this object's monitor; it is used only as a timed sleep that an
					// interrupt can cut short.
					synchronized(this)
					{
						try {wait(sleepInterval);}
						catch (InterruptedException e)
						{
							// Well, that means someone didn't want to wait anymore
							break;
						}
					}
				}
			}
			
		
			if (FireclipsePlugin.getDefault().isCrossfireConnected()) {
				// Crossfire connected
				monitor.subTask(Messages.bind(Messages.FirefoxMonitor_Got_Firebug_Version, version));
				monitor.done();
				if (debug())
				{
					System.out.println("FirefoxMonitor got version From Firebug " + version); //$NON-NLS-1$
				}
			} else {
				monitor.subTask(timeoutMessage);
			}
		}
		finally
		{
			// Does no harm to reset it.  And doesn't know if there was an error or not.
			if (savedTimeout != 0)
			{
				offerer.setTimeout(savedTimeout);
			}
		}
    }

	public static String getTimeoutMessage() {
		return timeoutMessage;
	}

}
