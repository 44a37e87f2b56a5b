/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.editor, the forerunner of Web Tools' server tools), which no registry serves: the input of a server editor: the server and configuration being edited.
 */
package com.ibm.wtp.server.ui.editor;

import org.eclipse.ui.IEditorInput;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;

public interface IServerEditorPartInput extends IEditorInput {

	IServerWorkingCopy getServer();

	IServerConfigurationWorkingCopy getServerConfiguration();

	ICommandManager getServerCommandManager();

	boolean isServerReadOnly();
}
