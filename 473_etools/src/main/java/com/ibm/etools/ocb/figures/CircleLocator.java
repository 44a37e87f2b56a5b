/*
 * Places a CircleDecoration on a connection. relocate sets its location from the connection's
 * points, then for SOURCE or TARGET alignment moves it by the first or last point.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.Connection;
import com.ibm.etools.draw2d.ConnectionLocator;
import com.ibm.etools.draw2d.IFigure;

public class CircleLocator extends ConnectionLocator {
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
	/**
	 * Constructor for CircleLocator.
	 * @param connection
	 */
	public CircleLocator(Connection connection, int alignTxpe) {
		super(connection, alignTxpe);
	}

	/**
	 * @see com.ibm.etools.draw2d.ConnectionLocator#relocate(IFigure, IFigure)
	 */
	public void relocate(IFigure connection, IFigure target) {
		Connection c = (Connection)connection;
		// The target must be a CircleDecoration or the cast throws ClassCastException.
		CircleDecoration ci = (CircleDecoration)target;
		
		ci.setLocation(getLocation(((Connection)connection).getPoints()));
		// setReferencePoint replaces the bounds, so for SOURCE and TARGET it supersedes the
		// location set above; other alignments keep that location.
		if (getAlignment() == SOURCE){
			ci.setReferencePoint(c.getPoints().getFirstPoint());
		}else if (getAlignment() == TARGET)
			ci.setReferencePoint(c.getPoints().getLastPoint());
	}
}
