package com.ibm.etools.wdt.server.ui.internal.wizards;

import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.core.WDTServerRuntime;
import com.ibm.etools.wdt.server.core.utils.Trace;
import com.ibm.etools.wdt.server.core.utils.WDTServerUtil;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

/**
 * WDT server wizard fragment
 */
public class WDTServerWizardFragment extends WizardFragment {

    private IRuntime runtime;
    private WDTServerRuntime serverRuntime;

    @Override
    public boolean hasComposite() {
        return false;
    }

    @Override
    public void performFinish(IProgressMonitor progressmonitor) throws CoreException {

        // Get the runtime GUI selection and save/update the new settings
        runtime = (IRuntime) getTaskModel().getObject("runtime");
        if (runtime != null) {

            serverRuntime = (WDTServerRuntime) runtime.loadAdapter(WDTServerRuntime.class, null);

            if (serverRuntime != null) {

                // Update/save the latest runtime configuration values on the WDTServerRuntime object
                IPath runtimeInstancePath = WDTServerUtil.getRuntimeLocation();
                serverRuntime.setRuntimeInstancePath(runtimeInstancePath);

                try {

                    // Create server instance based on the runtime
                    String serverName = WDTServerUtil.getNewServerName(serverRuntime);
                    serverRuntime.createServer(serverName, progressmonitor); // does create server

                    // Get the server working copy
                    IServerWorkingCopy serverWC = (IServerWorkingCopy) getTaskModel().getObject("server");
                    WDTServer wdtServer = (WDTServer) serverWC.loadAdapter(WDTServer.class, null);
                    wdtServer.rememberServerName(serverName); // save server name
                    wdtServer.setDefaults(new NullProgressMonitor()); // sets default server configuration setting

                } catch (IOException e) {
                    Trace.trace((byte) 4, "Could not create WDT server", e);
                }
            }
        }
    }
}
