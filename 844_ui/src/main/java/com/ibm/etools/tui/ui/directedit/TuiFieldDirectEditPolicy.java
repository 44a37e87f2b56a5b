package com.ibm.etools.tui.ui.directedit;

import com.ibm.etools.tui.models.ITuiField;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

/** The direct edit of a field: the text typed in its cell editor becomes the field's value; undo puts the old one back. */
public class TuiFieldDirectEditPolicy extends DirectEditPolicy {

	protected Command getDirectEditCommand(DirectEditRequest request) {
		final ITuiField field = (ITuiField) getHost().getModel();
		final String oldValue = field.getInitialValue();
		final String newValue = (String) request.getCellEditor().getValue();
		return new Command("Edit") { //$NON-NLS-1$
			public void execute() {
				field.setInitialValue(newValue);
			}
			public void undo() {
				field.setInitialValue(oldValue);
			}
		};
	}

	protected void showCurrentEditValue(DirectEditRequest request) {
	}
}
