/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.ui.editor, the forerunner of Web Tools' server tools), which no registry serves: runs the undoable commands of a server editor.
 */
package com.ibm.wtp.server.ui.editor;

import com.ibm.wtp.server.core.ITask;

public interface ICommandManager {

	void executeCommand(ITask command);
}
