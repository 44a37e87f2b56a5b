/*
 * Adds the RFT general page to editors of v5 deploy portal servers, matching on the server type id
 * prefix rather than on the configuration type.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.deploy;

import com.ibm.etools.portal.serverattach.v5.ui.internal.editor.RFTEditorGeneralPage;
import com.ibm.etools.websphere.tools.v5.common.internal.WebSpherePluginV5Common;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.ui.editor.IServerEditorPartFactoryDelegate;

import org.eclipse.ui.IEditorPart;

public class RFTGeneralEditorFactory implements IServerEditorPartFactoryDelegate {

	public RFTGeneralEditorFactory() {
	}

	public boolean shouldCreatePage(IServer server, IServerConfiguration serverConfiguration) {
		// Without a server no page is created; the configuration argument is never consulted.
		if (server == null)
			return false;
		String id = server.getServerType().getId();
		if (id.startsWith("com.ibm.websphere.portal.v5.server.deploy"))
			return true;
		return false;
	}

	public IEditorPart createPage() {
		// The page title comes from the WebSphere v5 common plugin's resources, while the second
		// argument is looked up in this package's bundle.
		return new RFTEditorGeneralPage(WebSpherePluginV5Common.getResourceStr("UI_wiz_rftPageTitle"),
				Messages.getString("RFTEditorGeneralPage.2"));

	}

}
