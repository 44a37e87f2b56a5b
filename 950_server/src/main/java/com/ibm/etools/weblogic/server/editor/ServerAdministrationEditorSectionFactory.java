/*
 * Supplies the administration section to the server editor, creating one for any non-null server.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPageSectionFactoryDelegate;
import com.ibm.wtp.server.ui.editor.IServerEditorSection;

public class ServerAdministrationEditorSectionFactory implements IServerEditorPageSectionFactoryDelegate {
	public ServerAdministrationEditorSectionFactory() {
		super();
	}

	/**
	 * The configuration argument is ignored; only whether a server exists decides.
	 */
	public boolean shouldCreateSection(IServer server, IServerConfiguration resource2) {
		if (server != null)
			return true;
		return false;
	}

	public IServerEditorSection createSection() {
		return new ServerAdministrationEditorSection();
	}
}
