/*
 * Builds a DeleteCommand from the host's model as the child and the parent edit part's model as
 * the parent. The viewer is passed along when it is a TuiGraphicalViewer. If either model is not
 * an ITuiElement, or the host has no parent, the result is null and no delete is offered.
 */
package com.ibm.etools.tui.ui.editpolicies;

import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.ui.commands.DeleteCommand;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/** The component role of a TUI element's edit part: deleting removes the element from its parent element. */
public class TuiElementEditPolicy extends ComponentEditPolicy {

	protected Command createDeleteCommand(GroupRequest request) {
		Object parent = getHost().getParent() == null ? null : getHost().getParent().getModel();
		if (!(getHost().getModel() instanceof ITuiElement) || !(parent instanceof ITuiElement))
			return null;
		DeleteCommand command = new DeleteCommand();
		command.setChild((ITuiElement) getHost().getModel());
		command.setParent((ITuiElement) parent);
		// Other kinds of viewer get the command without a viewer.
		if (getHost().getViewer() instanceof TuiGraphicalViewer)
			command.setTuiGraphicalViewer((TuiGraphicalViewer) getHost().getViewer());
		return command;
	}
}
