/*
 * Stand-in for Web Tools' server editor command manager (org.eclipse.wst.server.ui.internal.editor, internal to the
 * server UI bundle, which no registry here serves at the platform's release): runs an editor command through the
 * workbench operation history under the editor's undo context, so that it can be undone.
 */
package org.eclipse.wst.server.ui.internal.editor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryFactory;

public class ServerResourceCommandManager {
	private final IUndoContext context = new ObjectUndoContext(this);

	public IUndoContext getUndoContext() {
		return context;
	}

	public void execute(IUndoableOperation command) {
		command.addContext(context);
		try {
			OperationHistoryFactory.getOperationHistory().execute(command, null, null);
		} catch (ExecutionException e) {
			System.err.println("server editor command failed: " + e.getMessage()); //$NON-NLS-1$
		}
	}
}
