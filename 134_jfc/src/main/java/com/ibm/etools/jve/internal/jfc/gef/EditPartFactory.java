package com.ibm.etools.jve.internal.jfc.gef;

/**
 * VE Edit Part factory for VisualComponentConnections.
 */
public interface EditPartFactory {

	/**
	 * Create the appropriate edit part for the connection, based on the type of visualComponentConnection it is.
	 */
	public VisualConnectionEditPart createEditPart(VisualComponentConnection conn);
}
