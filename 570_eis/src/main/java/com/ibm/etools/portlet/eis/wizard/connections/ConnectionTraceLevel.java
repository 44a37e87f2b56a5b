/*
 * Tree node carrying a connection's trace level as text, which the content provider builds from
 * the Integer value.
 */
package com.ibm.etools.portlet.eis.wizard.connections;

import com.ibm.etools.webtools.eis.connect.Connection;

public class ConnectionTraceLevel extends ConnectionElement {

	public String traceLevel;
	
	/**
	 * Ctr.
	 * 
	 * @param owningConnection
	 * @param traceLevel
	 */
	public ConnectionTraceLevel(Connection owningConnection, String traceLevel) {
		super(owningConnection);
		this.traceLevel = traceLevel;
	}
}
