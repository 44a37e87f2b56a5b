/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.internal.provisional;

import org.eclipse.wst.server.core.IServer;

/** The label of a server's state in the Servers view; server types may word it their own way. */
public abstract class AbstractServerLabelProvider {

	public String getServerStateLabel(IServer server) {
		if (server == null) {
			return null;
		}
		switch (server.getServerState()) {
		case IServer.STATE_STARTING:
			return "Starting"; //$NON-NLS-1$
		case IServer.STATE_STARTED:
			return "Started"; //$NON-NLS-1$
		case IServer.STATE_STOPPING:
			return "Stopping"; //$NON-NLS-1$
		case IServer.STATE_STOPPED:
			return "Stopped"; //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}
}
