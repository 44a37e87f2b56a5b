/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.editor, the forerunner of Web Tools' server tools), which no registry serves: makes sections of a server editor page.
 */
package com.ibm.wtp.server.ui.editor;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;

public interface IServerEditorPageSectionFactoryDelegate {

	boolean shouldCreateSection(IServer server, IServerConfiguration configuration);

	IServerEditorSection createSection();
}
