/*
 * Redo action bound to the workbench redo id; it redoes on the active editor's command stack and
 * refreshes its state and label from that stack's events.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

import com.ibm.etools.mft.decision.service.ui.Messages;

import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.ActionFactory;

public class GlobalRedoAction extends AbstractCommandStackAction implements IGlobalAction {

	public GlobalRedoAction() {
		this.setId(ActionFactory.REDO.getId());
		this.setEnabled(false);
	}
	
	public String getMenuPath() {
		return ("edit/" + ActionFactory.REDO.getId()); //$NON-NLS-1$
	}
	
	/**
	 * Without a command stack the enabled state is left as it is.
	 */
	protected void refreshEnablement() {
		if (this.getCommandStack() != null) {
			this.setEnabled(this.getCommandStack().canRedo());
		}
	}
	
	protected void refreshLabel() {
		if (this.getCommandStack() != null
			&& this.getCommandStack().canRedo()) {
			// When the stack can redo, the label and tooltip name the next command, such as a rule
			// move; otherwise the generic texts are used.
			this.setText(NLS.bind(Messages.GlobalRedoAction_Label, this.getCommandStack().getRedoCommand().getLabel()));
			this.setToolTipText(NLS.bind(Messages.GlobalRedoAction_Tooltip, this.getCommandStack().getRedoCommand().getLabel()));
		}
		else {
			this.setText(Messages.GlobalRedoAction_Label2);
			this.setToolTipText(Messages.GlobalRedoAction_Tooltip2);
		}
	}
	
    public void run() {
        if ( getCommandStack() != null) {
            getCommandStack().redo();
        }
    }
}
