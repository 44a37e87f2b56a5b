/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.editor, the forerunner of Web Tools' server tools), which no registry serves: makes pages of the server editor.
 */
package com.ibm.wtp.server.ui.editor;

import org.eclipse.ui.IEditorPart;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;

public interface IServerEditorPartFactoryDelegate {

	boolean shouldCreatePage(IServer server, IServerConfiguration configuration);

	IEditorPart createPage();
}
