package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Layout of the join diagram's tables: a table is moved (or resized) by dragging it. Tables are
 * added through the data model, not by creation tools, so there is no create command.
 */
public class RootViewXYLayoutEditPolicy extends XYLayoutEditPolicy {

	protected Command createChangeConstraintCommand(final EditPart child, final Object constraint) {
		if (!(child instanceof GraphicalEditPart) || !(constraint instanceof Rectangle))
			return null;
		final GraphicalEditPart part = (GraphicalEditPart) child;
		final Object oldConstraint = part.getFigure().getBounds().getCopy();
		return new Command() {
			public void execute() {
				setConstraint(constraint);
			}

			public void undo() {
				setConstraint(oldConstraint);
			}

			private void setConstraint(Object value) {
				((GraphicalEditPart) getHost()).setLayoutConstraint(part, part.getFigure(), value);
			}
		};
	}

	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}
}
