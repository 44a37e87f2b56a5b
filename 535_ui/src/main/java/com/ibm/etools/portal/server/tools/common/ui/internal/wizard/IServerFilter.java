package com.ibm.etools.portal.server.tools.common.ui.internal.wizard;

import org.eclipse.wst.server.core.IServer;

/**
 * Interface for selective inclusion of servers
 */
public interface IServerFilter {
  /**
   * @param server Server to include/exclude
   * @return Return {@code true} if server should be included,
   *         {@code false} otherwise.
   */
  public boolean includeServer(IServer server);
}
