/*
 * Launch delegate for attaching to a portal server. launch reads the server id stored under the
 * "server-id" attribute of the launch configuration and looks it up in the server registry,
 * tracing a severe message when no server matches.
 */
package com.ibm.etools.portal.server.remote.common.internal;

import com.ibm.ws.ast.st.core.internal.runtime.Trace;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jdt.launching.AbstractJavaLaunchConfigurationDelegate;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

@SuppressWarnings( { "restriction" })
public class PortalAttachLaunchConfigurationDelegate extends AbstractJavaLaunchConfigurationDelegate {

  public PortalAttachLaunchConfigurationDelegate() {
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.debug.core.model.ILaunchConfigurationDelegate#launch(org.eclipse.debug.core.ILaunchConfiguration,
   *      java.lang.String, org.eclipse.debug.core.ILaunch,
   *      org.eclipse.core.runtime.IProgressMonitor)
   */
  public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
      throws CoreException {
    // The (String) null default means that a configuration without this attribute yields null
    // rather than some default id.
    String serverId = configuration.getAttribute("server-id", (String) null);
    IServer server = ServerCore.findServer(serverId);
    // The early return leaves the launch untouched, and only the trace records the failure.
    if (server == null) {
      Trace.trace(Trace.SEVERE, "Launch configuration could not find server");
      return;
    }

  }

}
