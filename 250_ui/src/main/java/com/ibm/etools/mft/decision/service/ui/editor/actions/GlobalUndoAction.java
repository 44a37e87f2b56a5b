/*
 * Undo action bound to the workbench undo id; it undoes the last command on the active editor's
 * command stack and relabels itself on each stack change.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

import com.ibm.etools.mft.decision.service.ui.Messages;

import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.ActionFactory;

public class GlobalUndoAction extends AbstractCommandStackAction implements IGlobalAction {
	
	public GlobalUndoAction() {
		this.setId(ActionFactory.UNDO.getId());
		this.setEnabled(false);
	}
	
	public String getMenuPath() {
		return ("edit/" + ActionFactory.UNDO.getId()); //$NON-NLS-1$
	}
	
	/**
	 * Without a command stack the enabled state stays as it was, which after construction is
	 * disabled.
	 */
	protected void refreshEnablement() {
		if (this.getCommandStack() != null) {
			this.setEnabled(this.getCommandStack().canUndo());
		}
	}
	
	protected void refreshLabel() {
		if (this.getCommandStack() != null
			&& this.getCommandStack().canUndo()) {
			// The label and tooltip name the command that would be undone, such as a rule
			// deletion; when nothing can be undone the generic texts apply.
			this.setText(NLS.bind(Messages.GlobalUndoAction_Label, this.getCommandStack().getUndoCommand().getLabel()));
			this.setToolTipText(NLS.bind(Messages.GlobalUndoAction_Tooltip, this.getCommandStack().getUndoCommand().getLabel()));
		}
		else {
			this.setText(Messages.GlobalUndoAction_Label2);
			this.setToolTipText(Messages.GlobalUndoAction_Tooltip2);
		}
	}
	
    public void run() {
        if ( getCommandStack() != null ) {
            getCommandStack().undo();
        }
    }
}
