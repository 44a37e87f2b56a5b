package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes;

import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Runs before the Struts global node is destroyed: asks the user to confirm that the global
 * mappings go with it; a refusal cancels the monitor, so the destroy stops.
 */
public class DeleteGlobalActionMappingCommand extends AbstractCommand {

	public DeleteGlobalActionMappingCommand() {
		super(Messages.DeleteGlobalAction);
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) {
		final boolean[] proceed = new boolean[1];
		final Display display = Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {
				proceed[0] = MessageDialog.openConfirm(display.getActiveShell(), Messages.Note,
						Messages.StrutsGlobalDeleteInfo);
			}
		});
		if (proceed[0])
			return CommandResult.newOKCommandResult();
		if (progressMonitor != null)
			progressMonitor.setCanceled(true);
		return CommandResult.newCancelledCommandResult();
	}
}
