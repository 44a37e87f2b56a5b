package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;

/**
 * This class generically represents part of the state
 * and preferences of a Connection object.
 */
public abstract class ConnectionElement {
	
	/**
	 * Set once by the constructor; the tree content provider returns it as the parent of this
	 * element.
	 */
	public Connection owningConnection;
	
	/**
	 * Ctr.
	 * 
	 * @param owningConnection
	 */
	public ConnectionElement(Connection owningConnection) {
		this.owningConnection = owningConnection;
	}
}
