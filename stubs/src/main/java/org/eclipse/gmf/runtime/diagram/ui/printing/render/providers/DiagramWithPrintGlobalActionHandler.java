// Stand-in: GMF diagram printing DiagramWithPrintGlobalActionHandler (outside code; no registry serves GMF). Only the members callers use.
package org.eclipse.gmf.runtime.diagram.ui.printing.render.providers;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalActionId;
import org.eclipse.gmf.runtime.common.ui.services.action.global.IGlobalActionContext;

/** Global action handler of diagram editors that handles the print action by calling doPrint. */
public class DiagramWithPrintGlobalActionHandler {

	public boolean canHandle(IGlobalActionContext cntxt) {
		return GlobalActionId.PRINT.equals(cntxt.getActionId());
	}

	/** The command carrying out the global action; for print it calls doPrint. */
	public ICommand getCommand(final IGlobalActionContext cntxt) {
		return new AbstractCommand(cntxt.getActionId()) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				if (GlobalActionId.PRINT.equals(cntxt.getActionId()))
					doPrint(cntxt);
				return CommandResult.newOKCommandResult();
			}
		};
	}

	/** Prints the active part of the context. */
	protected void doPrint(IGlobalActionContext cntxt) {
	}
}
