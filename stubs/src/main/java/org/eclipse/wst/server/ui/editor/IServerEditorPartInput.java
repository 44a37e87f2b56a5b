/*
 * Stand-in for Eclipse Web Tools' server tools UI (org.eclipse.wst.server.ui), which no registry
 * serves at the release the project builds against. Only the members the project calls are present.
 */
package org.eclipse.wst.server.ui.editor;

import org.eclipse.ui.IEditorInput;
import org.eclipse.wst.server.core.IServerWorkingCopy;

/** The input of a server editor: the working copy of the server being edited. */
public interface IServerEditorPartInput extends IEditorInput {
	/** The working copy the editor changes. */
	IServerWorkingCopy getServer();

	/** True when the server may not be changed (for example, it is running). */
	boolean isServerReadOnly();
}
