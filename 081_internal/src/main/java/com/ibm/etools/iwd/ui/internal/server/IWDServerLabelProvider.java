/*
 * Maps a server's state to its display label: starting, started and stopped use this plugin's own
 * messages, a null server or server type yields null, and other states fall through to the
 * inherited label.
 */
package com.ibm.etools.iwd.ui.internal.server;

import com.ibm.etools.iwd.ui.internal.messages.Messages;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.ui.internal.provisional.AbstractServerLabelProvider;

public class IWDServerLabelProvider extends AbstractServerLabelProvider {
	@Override
	public String getServerStateLabel(IServer server) {
		if (server == null)
			return null;
		
		IServerType st = server.getServerType();
		if (st == null)
			return null;
		
		switch (server.getServerState()) {
		case IServer.STATE_STARTING:
			return Messages.IWDServerLabelProvider_CONNECTING;
		case IServer.STATE_STARTED:
			// CONNECTED
			return Messages.LABEL_CONNECTED;
		case IServer.STATE_STOPPED:
			// DISCONNECTED
			return Messages.LABEL_DISCONNECTED;
		}
		// Reached for any state other than the three handled above, such as stopping or unknown.
		return super.getServerStateLabel(server);
	}
}
