/*
 * An undoable editor command that records the server's current HTTP port and then sets a new one;
 * undo writes the recorded port back.
 */
package com.ibm.etools.wdt.server.ui.internal.command;

import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerPort;
import org.eclipse.wst.server.ui.internal.command.ServerCommand;

import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.ui.internal.nls.Messages;

/**
 * Sets the server's HTTP port (the bootstrap's default.http.port); undo puts the port it had back.
 */
public class SetHttpPortCommand extends ServerCommand {

	private final String port;
	/**
	 * Stays null until execute finds an http port; if none is found, undo does nothing.
	 */
	private String oldPort;

	public SetHttpPortCommand(IServerWorkingCopy server, String port) {
		super(server, Messages.WDT_CommunicationPortNumber);
		this.port = port;
	}

	private WDTServer getWDTServer() {
		// Null when there is no working copy or it does not adapt to WDTServer.
		return server == null ? null : (WDTServer) server.loadAdapter(WDTServer.class, null);
	}

	public void execute() {
		WDTServer wdtServer = getWDTServer();
		if (wdtServer == null)
			return;
		ServerPort[] ports = wdtServer.getServerPorts();
		for (int i = 0; i < ports.length; i++) {
			// Takes the first port whose protocol is exactly "http".
			if ("http".equals(ports[i].getProtocol())) { //$NON-NLS-1$
				oldPort = String.valueOf(ports[i].getPort());
				break;
			}
		}
		wdtServer.setHTTPPort(port);
	}

	public void undo() {
		WDTServer wdtServer = getWDTServer();
		if (wdtServer != null && oldPort != null)
			wdtServer.setHTTPPort(oldPort);
	}
}
