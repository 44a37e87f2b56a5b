package com.ibm.etools.mft.runtime.server;

import com.ibm.wtp.server.core.IServerState;
import com.ibm.wtp.server.core.model.IServerDelegate;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;

/**
 * The delegate of a test server (a broker execution group). The server tooling hands it the
 * server it belongs to through {@link #initialize(IServerState)}; the launch configuration
 * delegate asks it to set up a launch of that server.
 */
public class MBTestServer implements IServerDelegate {

    /** The server this delegate belongs to; set by initialize. */
    protected IServerState fServerState;

    public void initialize(IServerState server) {
        fServerState = server;
    }

    /**
     * Called by the launch configuration delegate before a debugger is attached: the execution
     * group already runs in the broker, so the launch only marks the server as started, in debug
     * state for a debug launch.
     */
    public void setupLaunch(ILaunch launch, String launchMode, IProgressMonitor monitor)
            throws CoreException {
        if (fServerState == null) {
            return;
        }
        if (ILaunchManager.DEBUG_MODE.equals(launchMode)) {
            fServerState.setServerState(IServerState.SERVER_STARTED_DEBUG);
        } else {
            fServerState.setServerState(IServerState.SERVER_STARTED);
        }
    }
}
