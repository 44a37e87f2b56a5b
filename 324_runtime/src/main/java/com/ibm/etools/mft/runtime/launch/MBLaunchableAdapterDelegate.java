/*
 * Wraps a server and a module object in an MBLaunchable, but only when the server's delegate is an
 * MBTestServer and the module is a message flow or message set module object. In every other case
 * it answers null, so callers must handle a null launchable.
 */
package com.ibm.etools.mft.runtime.launch;

import com.ibm.etools.mft.runtime.core.modules.MessageFlowModuleObject;
import com.ibm.etools.mft.runtime.core.modules.MessageSetModuleObject;
import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.model.ILaunchable;
import com.ibm.wtp.server.core.model.ILaunchableAdapterDelegate;
import com.ibm.wtp.server.core.model.IModuleObject;
import com.ibm.wtp.server.core.model.IServerDelegate;

import org.eclipse.core.runtime.CoreException;

public class MBLaunchableAdapterDelegate implements ILaunchableAdapterDelegate  {

  public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * MBLaunchableAdapterDelegate constructor.
   */
  public MBLaunchableAdapterDelegate() {
    super();
  }
  
  /**
   * @see ILaunchableAdapterDelegate#getLaunchable(IServer, IModuleObject)
   */
  public ILaunchable getLaunchable(IServer server, IModuleObject moduleObject) throws CoreException {
    // The delegate's type decides whether this adapter applies; a server with any other delegate
    // skips straight to the null result.
    IServerDelegate delegate = server.getDelegate();
    if (delegate instanceof MBTestServer) {
      // Other module kinds, even on an MBTestServer, also fall through to null.
      if (moduleObject instanceof MessageFlowModuleObject || moduleObject instanceof MessageSetModuleObject) {
        MBTestServer mbServer = (MBTestServer) delegate;
        return new MBLaunchable(mbServer, moduleObject);
      }
    }
    return null;
  }
  
}
