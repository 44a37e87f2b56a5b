/*
 * Restarts running servers after a component changes. Depending on a flag, it either restarts the
 * module of each EAR that references the component, or restarts every started server that hosts
 * the component's own module. Modules are found from projects through FlexibleProjectServerUtil,
 * and servers are found through ServerUtil. Servers that are not in the started state are left
 * alone.
 */
package com.ibm.etools.webtools.server;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.internal.deployables.FlexibleProjectServerUtil;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Provides stateless helper methods to assist in the restart procedure for a specific component and/or its encapsulating EAR.
 */
public class ServerRestartUtil 
{
    /**
     * Only static helpers exist, so construction is blocked.
     */
    private ServerRestartUtil() {
		
	}
    
	/**
	 * Helper method to aid in server restart. 
	 * 
	 * @param component
	 * @param restartEAR
	 */
	public static void restartComponent(IVirtualComponent component, boolean restartEAR)
	{
      // With restartEAR set, only the EAR modules are restarted on their servers; the servers
      // themselves keep running.
      if (restartEAR) {
        IVirtualComponent[] referencingEars = component.getReferencingComponents();
        
        for (int i = 0, numEars = referencingEars.length; i < numEars; i++) {
        	IVirtualComponent earProject = referencingEars[i];
          // A referencing component whose project has no server module is skipped.
          IModule module = FlexibleProjectServerUtil.getModule(earProject.getProject());
          if (module != null) {
            IServer[] servers = ServerUtil.getServersByModule(
                module, new NullProgressMonitor());
            if (servers != null) {
              // The same one-element module array is reused for every server hosting this EAR.
              IModule[] modulesArray = {module};
              for (int j = 0, size2 = servers.length; j < size2; j++) {
                IServer server = servers[j];
                int state = server.getServerState();
                // Stopped or starting servers are skipped, so nothing is started that was not
                // already running.
                if (state == IServer.STATE_STARTED) {
                  server.restartModule(modulesArray, null);
                }
              }
            }
          }
        }
      } else {
        // Without restartEAR, the component's own module decides which servers are affected, and
        // each started one is restarted as a whole.
        IModule module = FlexibleProjectServerUtil.getModule(component.getProject());
        if (module != null) {
          IServer[] servers = ServerUtil.getServersByModule(
              module, new NullProgressMonitor());
          if (servers != null) {
            for (int j = 0, size2 = servers.length; j < size2; j++) {
              IServer server = servers[j];
              int state = server.getServerState();
              if (state == IServer.STATE_STARTED) {
                // The current mode is passed back so that the server comes up again in the same
                // mode it was running in.
                String mode = server.getMode();
                
                server.restart(mode,
                    new NullProgressMonitor());
              }
            }
          }
        }
      }
    } 
}
