package com.ibm.etools.mapping.dialogs.statements;

import com.ibm.etools.mapping.commands.PopulateChildMapStructuresCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapStructureStatement;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks before the child map structure statements of a target statement are populated. OK runs
 * the populate command on the edit domain's command stack (so it can be undone); Cancel changes
 * nothing. The shell title is the populate command's label.
 */
public class PopulateDialog extends Dialog {

	private final MapStructureStatement target;
	private final EditDomain editDomain;
	private final PopulateChildMapStructuresCommand command;

	public PopulateDialog(Shell parentShell, MapStructureStatement target, EditDomain editDomain) {
		super(parentShell);
		this.target = target;
		this.editDomain = editDomain;
		this.command = new PopulateChildMapStructuresCommand(editDomain, target);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		if (command.getLabel() != null)
			shell.setText(command.getLabel());
	}

	protected void okPressed() {
		if (target != null && command.canExecute())
			editDomain.getCommandStack().execute(command);
		super.okPressed();
	}
}
