/*
 * Provides the handle at a connection's target end, whose drag reconnects that end through an
 * FCBDragConnectionHandleTracker.
 */
package com.ibm.etools.fcb.editparts;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.handles.ConnectionHandle;
import org.eclipse.gef.tools.ConnectionEndpointTracker;

/**
 * A connection handle placed at the target end of the connection; dragging it
 * reconnects the connection's target.
 */
public class FCBConnectionEndHandle extends ConnectionHandle {
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26"
      + " (c)Copyright Sample Vendor Ltd. 2002, 2006 "
      + "- All Rights Reserved. US Government Users Restricted Rights - "
      + "Use,duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Sample Vendor Ltd.";

  /**
   * Constructor for FCBConnectionEndHandle.
   */
  public FCBConnectionEndHandle(ConnectionEditPart owner) {
    super();
    setOwner(owner);
    // The locator keeps the handle on the target end of the owner's figure, which must be a draw2d
    // Connection.
    setLocator(new ConnectionLocator((Connection) owner.getFigure(),
        ConnectionLocator.TARGET));
  }

  protected DragTracker createDragTracker() {
    ConnectionEndpointTracker tracker = new FCBDragConnectionHandleTracker(
        (ConnectionEditPart) getOwner());
    // Names the command the tracker issues for the reconnection.
    tracker.setCommandName("Reconnection target");
    return tracker;
  }

}
