/*
 * Server delegate for version 70; it only passes 70 to WeblogicServer.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.server.WeblogicServer;

public class Weblogic70Server extends WeblogicServer {

	/**
	 * Weblogic70Server constructor.
	 */
	public Weblogic70Server() {
		super(70);
	}
}
