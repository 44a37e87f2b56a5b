/*
 * Lets server editor controls pass undoable operations to an executor the editor supplies.
 */
package com.ibm.etools.iwd.ui.internal.server.capabilities;

import org.eclipse.core.commands.operations.IUndoableOperation;

public interface IEditorCommandRunner {
	/**
	 * Execute the command
	 */
	public void execute(IUndoableOperation command);
}
