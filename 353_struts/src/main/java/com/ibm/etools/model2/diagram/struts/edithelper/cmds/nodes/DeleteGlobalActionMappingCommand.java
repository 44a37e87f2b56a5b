package com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.model2.diagram.struts.nls.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * @generated NOT
 */
public class DeleteGlobalActionMappingCommand extends AbstractCommand
		implements IWorkspaceLockMarker {

	/**
	 * @generated
	 */
	public DeleteGlobalActionMappingCommand() {
		super(Messages.DeleteGlobalAction);
	}

	/**
	 * @generated
	 */
	public boolean isUndoable() {
		return true;
	}

	/**
	 * @generated
	 */
	public boolean isRedoable() {
		return true;
	}

	/**
	 * @generated NOT
	 */
	protected CommandResult doExecuteWithResult(
			final IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		final boolean[] proceed = new boolean[1];
		PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
			public void run() {
				Shell shell = new Shell(PlatformUI.getWorkbench().getDisplay()
						.getActiveShell(), SWT.APPLICATION_MODAL);
				try {
					shell.setSize(0, 0);
					shell.setVisible(true);
					proceed[0] = MessageDialog.openConfirm(shell, Messages.Note,
							Messages.StrutsGlobalDeleteInfo);
				} finally {
					shell.close();
					shell.dispose();
				}
			}
		});

		if (proceed[0]) {
			return CommandResult.newOKCommandResult();
		} else {
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}
	}

	/**
	 * @generated
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @generated
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}
}
