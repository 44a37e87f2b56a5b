/*
 * Positions and orients a CrossDecoration on a connection. relocate translates it to the locator's
 * point, then for SOURCE or TARGET alignment rotates it toward the connection's first or last
 * point.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.Connection;
import com.ibm.etools.draw2d.ConnectionLocator;
import com.ibm.etools.draw2d.IFigure;

public class ConnectionDecorationLocator extends ConnectionLocator {
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
	
	/**
	 * Constructor for ConnectionDecorationLocator.
	 * @param connection
	 */
	public ConnectionDecorationLocator(Connection connection, int alignTxpe) {
		super(connection, alignTxpe);
	}

	/**
	 * @see com.ibm.etools.draw2d.ConnectionLocator#relocate(IFigure, IFigure)
	 */
	public void relocate(IFigure connection, IFigure target) {
		Connection c = (Connection)connection;
		CrossDecoration ci = (CrossDecoration)target;
		// This must run before setReferencePoint, which measures its direction from the location
		// set here; setLocation also clears the cross's points so they are rebuilt.
		ci.setLocation(getLocation(((Connection)connection).getPoints()));
		if (getAlignment() == SOURCE){
			ci.setReferencePoint(c.getPoints().getFirstPoint());
		}else if (getAlignment() == TARGET)
			ci.setReferencePoint(c.getPoints().getLastPoint());
	}

}
