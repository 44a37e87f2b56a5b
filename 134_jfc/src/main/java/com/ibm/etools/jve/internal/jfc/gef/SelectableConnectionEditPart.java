package com.ibm.etools.jve.internal.jfc.gef;

/*
 * An interface that must be implemented by GraphicalEditparts should
 * they wish to be used with the GraphicalEditor's connections menu
 */

public interface SelectableConnectionEditPart {
		
	/**
	 * If showConnections is true, it is up to the EditPart to display the desired connections
	 */
	void showConnections(boolean showConnections);
	
	/**
	 * Answer true if the receiving EditPart is supposed to show connections
	 */
	boolean showConnections();
	
}
