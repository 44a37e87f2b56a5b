package com.ibm.etools.fcb.editparts;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.handles.ConnectionHandle;
import org.eclipse.gef.tools.ConnectionEndpointTracker;

/**
 * ConnectionStartHandle is the draggable handle visually depicting the Source Endpoint of the Connection represented by a ConnectionEditPart.  
 * It is used for reconnecting the source of the connection.
 * 
 */
public class FCBConnectionStartHandle
	extends ConnectionHandle {

	public final static String copyright = "Licensed Material - Property of Acme " +
			"5724-E11, 5724-E26 " +
			"(c)Copyright Acme Corp. 2002, 2006 " +
			"- All Rights Reserved. " +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA " +
			"ADP Schedule Contract with Acme Corp.";
	/**
	 * Creates a new ConnectionStartHandle for the given conn.
	 * 
	 * @param conn the owner
	 */
	public FCBConnectionStartHandle(ConnectionEditPart conn) {
		// The owner must be set before the tracker is created, since createDragTracker casts
		// getOwner() to a ConnectionEditPart.
		setOwner(conn);
		// The locator pins the handle to the source end of the connection figure, so the figure
		// must be a draw2d Connection.
		setLocator(new ConnectionLocator((Connection)conn.getFigure(), ConnectionLocator.SOURCE));
	}

	/**
	 * Creates the tracker used to reconnect the source of the connection.
	 */
	protected DragTracker createDragTracker() {
		ConnectionEndpointTracker tracker = new FCBDragConnectionHandleTracker((ConnectionEditPart)getOwner());
		// Marking the tracker as a source reconnect makes it request REQ_RECONNECT_SOURCE rather
		// than a target reconnect.
		tracker.setCommandName(RequestConstants.REQ_RECONNECT_SOURCE);
		return tracker;
	}
}
