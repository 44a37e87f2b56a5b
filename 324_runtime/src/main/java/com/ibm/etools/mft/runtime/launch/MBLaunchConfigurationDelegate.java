package com.ibm.etools.mft.runtime.launch;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.runtime.core.util.MBServerUtils;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.etools.mft.runtime.server.DebugOnServerInterface;
import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;

public class MBLaunchConfigurationDelegate 
    implements ILaunchConfigurationDelegate, IMBRuntimeConstants, BARConstants {

  public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  public MBLaunchConfigurationDelegate() {
    super();
  }

  /**
   * Launch the configuration.
   * 
   * @param configuration The configuration to launch
   * @param mode The mode to launch in (such as run, debug)
   * @param launch The Launch object associated with this launch
   * @param monitor Progress monitor
   */
  public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
    // Get the server and bail if not availalble
    String serverId = configuration.getAttribute("server-id", (String)null); //$NON-NLS-1$
    // A missing "server-id" attribute yields a null id; when no server matches, the launch quietly
    // does nothing rather than failing.
    IServer server = ServerCore.getResourceManager().getServer(serverId);
    if (server == null) {
      return;
    }
    
    // Get the server delegate and send it some setup info
    ((MBTestServer)server.getDelegate()).setupLaunch(launch, mode, monitor);
    
    // Get the msg flow project names
    List validFlowNames = BAMessageFlowUtil.getAllMessageFlowProjectNames();
    
    // Get proper info from the configuration

    // Broker and execution group identify the debug target
    String broker = configuration.getAttribute("broker", ""); //$NON-NLS-1$ //$NON-NLS-2$
    // Broker and execution group default to empty strings, so a configuration lacking them still
    // builds a name of just ":".
    String executionGroup = configuration.getAttribute("executionGroup", ""); //$NON-NLS-1$ //$NON-NLS-2$
    
    // Properties that need to be passed to the client
    String brokerLevel = configuration.getAttribute(DEBUG_BROKERLEVEL, ""); //$NON-NLS-1$
    boolean javaCode = configuration.getAttribute(DEBUG_JAVA_CODE, false);
    String javaPort = configuration.getAttribute(DEBUG_JAVAPORT, ""); //$NON-NLS-1$
    // The stored project list wins; every message flow project in the workspace is only the
    // fallback when the configuration holds none.
    List flowNames = configuration.getAttribute(DEBUG_FLOW_PROJECT_NAME, validFlowNames);
    String hostInDomain = configuration.getAttribute("host", ""); //$NON-NLS-1$ //$NON-NLS-2$

    // Run mode stops after the server setup above; only debug mode goes on to contact the
    // debugger.
    if (ILaunchManager.DEBUG_MODE.equals(mode)) {
      String fullBrokerName = broker + ':' + executionGroup;
      DebugOnServerInterface debugService = MBServerUtils.getDebuggerAPI();
      if (debugService != null) {
        // The same "broker:executionGroup" form as fullBrokerName is used for the check, so the
        // attached test and the callback name one target; a second launch against an attached
        // target is skipped.
        if (!debugService.getDefault().isDebuggerAttached(hostInDomain, broker + ":" + executionGroup)) { //$NON-NLS-1$ 
          debugService.getDefault().debugOnServerCallback(hostInDomain, fullBrokerName , flowNames, brokerLevel, javaCode, javaPort);
        }
      }
    }    
  }
}
