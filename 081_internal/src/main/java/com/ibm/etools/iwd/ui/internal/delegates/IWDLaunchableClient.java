/*
 * Client for the run-on-server flow that handles only run-mode launches of an IWDHttpLaunchable on
 * a server whose type ID starts with "com.ibm.iwd". Launching starts the artifact's module on that
 * server when the server has a host name.
 */
package com.ibm.etools.iwd.ui.internal.delegates;

import com.ibm.etools.iwd.ui.internal.debug.UITracer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ClientDelegate;

/**
 * Extension that provides a managed client to launch an IWD server.
 *
 */
public class IWDLaunchableClient extends ClientDelegate {
	/** Constants **/
	public static final String BROWSER_ID_RUN_ON_SERVER = "com.ibm.etools.iwd.ui.browser.runon";

	/*
	 * @see ClientDelegate#supports(IServer, Object, String)
	 */
	public boolean supports(IServer server, Object launchable, String launchMode) {
        // The mode is compared case-insensitively, while the launchable must be exactly the type
        // made by IWDLaunchableAdapterDelegate.
        if ("run".equalsIgnoreCase(launchMode) && launchable instanceof IWDHttpLaunchable 
        		&& server != null) {
	    	String id = server.getServerType().getId();
	    	if (id != null && id.startsWith("com.ibm.iwd")) {
	    		return true;
	    	}
        }

        return false;
    }
    
	/*
	 * @see ClientDelegate#launch(IServer, Object, String, ILaunch)
	 */

	public IStatus launch(final IServer server, Object launchable, String launchMode, ILaunch launch) {
        // The cast relies on supports having already accepted this launchable.
        IWDHttpLaunchable http = (IWDHttpLaunchable) launchable;
        
    	String host = server.getHost();
    	if (host != null && !host.isEmpty()) {
    		IModule[] arr = new IModule[1];
    		arr[0] = http.deployableObject_.getModule();
        	// startModule takes an array of the module path, here just the single module, and gets
        	// no progress monitor.
        	server.startModule(arr, null);
        } else {
    		if (UITracer.getDefault().ErrorTracingEnabled) {
	    		UITracer.getDefault().traceMethod(4, "IWDLaunchableClient", "launch()", "Host is invalid.");
    		}
        }
        
        // OK is returned even when the host is missing and nothing was started.
        return Status.OK_STATUS;
    }

}
