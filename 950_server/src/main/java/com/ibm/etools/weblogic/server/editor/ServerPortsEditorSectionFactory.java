/*
 * Adds the ports section to an editor whenever it has both a server and a configuration, creating
 * a fresh ServerPortsEditorSection for each request.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPageSectionFactoryDelegate;
import com.ibm.wtp.server.ui.editor.IServerEditorSection;

public class ServerPortsEditorSectionFactory implements IServerEditorPageSectionFactoryDelegate {
	public ServerPortsEditorSectionFactory() {
		super();
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorPageSectionFactoryDelegate#shouldCreateSection(IServer, IServerConfiguration)
	 */
	public boolean shouldCreateSection(IServer server, IServerConfiguration configuration) {
		// A null for either argument suppresses the section, since the section reads delegates
		// from both.
		if (server != null && configuration != null)
			return true;
		return false;
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorPageSectionFactoryDelegate#createSection()
	 */
	public IServerEditorSection createSection() {
		return new ServerPortsEditorSection();
	}
}
