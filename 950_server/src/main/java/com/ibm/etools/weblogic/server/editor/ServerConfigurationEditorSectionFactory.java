/*
 * Decides whether the WebLogic configuration section appears on a server editor page and, when it
 * does, supplies a new section instance.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPageSectionFactoryDelegate;
import com.ibm.wtp.server.ui.editor.IServerEditorSection;

public class ServerConfigurationEditorSectionFactory implements IServerEditorPageSectionFactoryDelegate {
	public ServerConfigurationEditorSectionFactory() {
		super();
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorPageSectionFactoryDelegate#shouldCreateSection(IServer, IServerConfiguration)
	 */
	public boolean shouldCreateSection(IServer server, IServerConfiguration configuration) {
		// Local means both the server type id and the configuration type id end in "local".
		// Otherwise the section still appears when the server's runtime type is the runtime.61 id,
		// even with a null configuration. For example, a remote server on the runtime.81 type gets
		// no section.
		boolean local = server != null && server.getServerType().getId().endsWith("local") &&
		configuration != null && configuration.getServerConfigurationType().getId().endsWith("local");
		boolean remote61 = !local && server != null && "com.ibm.etools.weblogic.server.runtime.61".equals(server.getRuntime().getRuntimeType().getId());
		if (local || remote61)
			return true;
		return false;
	}

	/**
	 * @see com.ibm.wtp.server.ui.editor.IServerEditorPageSectionFactoryDelegate#createSection()
	 */
	public IServerEditorSection createSection() {
		return new ServerConfigurationEditorSection();
	}
}
