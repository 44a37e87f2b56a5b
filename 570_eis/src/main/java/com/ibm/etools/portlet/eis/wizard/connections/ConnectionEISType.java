/*
 * Tree node carrying a connection's EIS type string, which the label provider shows after its
 * backend-type prefix.
 */
package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;

public class ConnectionEISType extends ConnectionElement {

	public String eisType;
	
	/**
	 * Ctr.
	 * 
	 * @param owningConnection
	 * @param eisType
	 */
	public ConnectionEISType(Connection owningConnection, String eisType) {
		super(owningConnection);
		this.eisType = eisType;
	}
}
