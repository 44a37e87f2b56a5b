/*
 * Tree node carrying a connection's user id, shown by the label provider after its user-id prefix.
 */
package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;

public class ConnectionUserId extends ConnectionElement {

	public String userId;
	
	/**
	 * @param owningConnection
	 * @param userId
	 */
	public ConnectionUserId(Connection owningConnection, String userId) {
		super(owningConnection);
		this.userId = userId;
	}
}
