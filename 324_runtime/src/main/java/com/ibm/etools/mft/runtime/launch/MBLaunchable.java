package com.ibm.etools.mft.runtime.launch;

import com.ibm.etools.mft.runtime.server.MBTestServer;
import com.ibm.wtp.server.core.model.ILaunchable;
import com.ibm.wtp.server.core.model.IModuleObject;
import com.ibm.wtp.server.core.util.NullLaunchable;

/**
 * The launchable that holds a module object
 */
public class MBLaunchable extends NullLaunchable implements ILaunchable {

  public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Every instance reports this same id, whatever server or module it wraps.
   */
  static final String brokerLaunchableId = "broker.launchable"; //$NON-NLS-1$
  private MBTestServer fServer;
  private IModuleObject fModuleObject;

  /**
   * MBLaunchable constructor.
   */
  public MBLaunchable(MBTestServer server, IModuleObject moduleObject) {
    super();
    // Both references are stored as passed; null is not checked here.
    fServer = server;
    fModuleObject = moduleObject;
  }

  /**
   * Get the identifier for this launchable.
   *
   * @return java.lang.String
   */
  public String getId() {
    return brokerLaunchableId;
  }

  /**
   * @see ILaunchable#getModuleObject()
   */
  public IModuleObject getModuleObject() {
    return fModuleObject;
  }

  /**
   * Returns the server
   * 
   * @return MBTestServer
   */
  public MBTestServer getServer() {
    return fServer;
  }
  
}
