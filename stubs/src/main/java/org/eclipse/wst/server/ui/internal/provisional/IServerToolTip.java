/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui): the provisional
 * server tooltip contract, which no registry serves at the release the project builds against.
 */
package org.eclipse.wst.server.ui.internal.provisional;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServer;

/** Contributes extra content to the hover shown for a server in the Servers view. */
public interface IServerToolTip {
	/** Adds this contribution's widgets for the given server to the hover's parent. */
	void createContent(Composite parent, IServer server);
}
