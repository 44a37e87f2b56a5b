/*
 * Accepts a server only when the server, its type and the type's id are all non-null and that id
 * contains the substring portal.
 */
package com.ibm.etools.portal.server.tools.common.ui.internal.wizard;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;

public class ImportExportDeployPortalServerFilter implements IServerFilter
{
  /**
   * Returns true if the server's type id contains "portal".
   */
  public boolean includeServer(IServer server)
  {
    if (server == null)
    {
      return false;
    }
    
    final IServerType type = server.getServerType();
    if (type == null)
    {
      return false;
    }
    
    final String typeId = type.getId();
    if (typeId == null)
    {
      return false;
    }
    // indexOf is case-sensitive, so an id spelling Portal with a capital is rejected.
    if (typeId.indexOf("portal") >= 0) //$NON-NLS-1$
    {
      return true;
    }
    else
    {
      return false;
    }
  }

}
