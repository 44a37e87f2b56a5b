package com.ibm.etools.jve.internal.jfc.gef;

import java.util.List;

import org.eclipse.draw2d.IFigure;

/**
 * A interface so that connections can be created based on the type of edit part the figure
 * actually controls for the case where the parent edit part has more than one child figure
 */

public interface IConnectedEditPartFigure {
	
	/**
	 * Side codes passed to getConnectedFigures and returned by getConnectionType; values run from
	 * 1 to 4.
	 */
	public final static int UP_CONNECTION = 1;
	public final static int DOWN_CONNECTION = 2;
	public final static int LEFT_CONNECTION = 3;
	public final static int RIGHT_CONNECTION = 4;
	
	/**
	 * Return the figure that will have connections placed on it
	 */
	public IFigure getSelectionFigure();
	
	/**
	 * Return the figure that is actually part of the model
	 */
	public IFigure getConnectionFigure();
	
	/**
	 * Get the collection of figures that are connected to a certain side.
	 * The connectionType can be one of the above.
	 */
	public List getConnectedFigures(int connectionType);
	
	/**
	 * Get the connection type. For example, I am a connected to thing on the left.
	 */
	public int getConnectionType();
	
	/**
	 * Add the specified child figure to a list of children to be redrawn if need be
	 */
	public void addConnectedFigure(IConnectedEditPartFigure child);
	
	/**
	 * remove the specified child figure
	 */
	public void removeConnectedFigure(IConnectedEditPartFigure child);
	
}
