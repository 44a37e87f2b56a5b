/*
 * Decides whether the deploy information page belongs in a server editor, and creates it. A page
 * is offered only when a configuration is present and its type id starts with the v5 deploy
 * configuration prefix.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.deploy;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class InfoEditorFactory implements IServerEditorPartFactoryDelegate {

	public boolean shouldCreatePage(IServer server, IServerConfiguration serverConfiguration) {
		if (serverConfiguration == null)
			return false;
		String id = serverConfiguration.getServerConfigurationType().getId();
		// Prefix match, so any type id that extends this string also qualifies.
		if (id.startsWith("com.ibm.websphere.portal.v5.configuration.deploy"))
			return true;
		return false;
	}

	public IEditorPart createPage() {
		return new InfoEditor();
	}
}
