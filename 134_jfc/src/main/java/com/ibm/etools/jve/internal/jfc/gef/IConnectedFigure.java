package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.IFigure;

/*
 * IConnectedFigure defines addtional API on a Figure.  Currently, this API
 * provides a means to identify an "anchor" point in the Figure to connect 
 * connections to.
 */
public interface IConnectedFigure extends org.eclipse.draw2d.IFigure {
	/**
	 * Return an associated Figure used as a connection anchor point.
	 */
	public IFigure getConnectionFigure();
}
