/*
 * Supplies the server admin base with a new WeblogicPingCommand or WeblogicShutdownCommand on each
 * call; the constructor only passes the server up.
 */
package com.ibm.etools.weblogic.server.util;

import com.ibm.etools.weblogic.common.util.WeblogicCommand;
import com.ibm.etools.weblogic.server.WeblogicServer;

public class Weblogic70ServerAdmin extends WeblogicServerAdmin {

	public Weblogic70ServerAdmin(WeblogicServer server) {
		super(server);
	}

	public WeblogicCommand getPingCommand() {
		return new WeblogicPingCommand();
	}

	public WeblogicCommand getShutdownCommand() {
		return new WeblogicShutdownCommand();
	}
}
