package com.ibm.etools.tui.ui.editpolicies;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapperProvider;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * The layout policy of a TUI container: a creation or a move is placed on the character grid
 * (the pixel constraint is turned into row, column and size through the root's mapper).
 */
public class TuiXYLayoutEditPolicy extends XYLayoutEditPolicy {

	protected ITuiLayoutMapper getMapper() {
		return ((ITuiLayoutMapperProvider) getHost().getRoot()).getTuiLayoutMapper();
	}

	/** The grid rectangle of a pixel constraint in the host's figure. */
	protected Rectangle toTui(Object constraint) {
		return getMapper().convertToTuiRectangle((Rectangle) constraint);
	}

	protected Command getCreateCommand(CreateRequest request) {
		Object child = request.getNewObject();
		if (!(child instanceof ITuiElement) || !(getHost().getModel() instanceof ITuiContainer))
			return null;
		Rectangle r = toTui(getConstraintFor(request));
		return new CreateCommand((ITuiContainer) getHost().getModel(), (ITuiElement) child, r);
	}

	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		if (!(child.getModel() instanceof ITuiPositionable))
			return null;
		final ITuiPositionable p = (ITuiPositionable) child.getModel();
		final Rectangle to = toTui(constraint);
		final ITuiContainer parent = getHost().getModel() instanceof ITuiContainer ? (ITuiContainer) getHost().getModel() : null;
		final Rectangle from = new Rectangle(p.getColumn(), p.getRow(), p.getSize() == null ? 0 : p.getSize().width, p.getSize() == null ? 0 : p.getSize().height);
		return new Command("Move") { //$NON-NLS-1$
			public boolean canExecute() {
				return p.canMove(to, parent);
			}
			public void execute() {
				p.setColumn(to.x);
				p.setRow(to.y);
			}
			public void undo() {
				p.setColumn(from.x);
				p.setRow(from.y);
			}
		};
	}

	/**
	 * Mirrors a grid rectangle within the width of the parent's element, between a right-to-left and a
	 * left-to-right layout: the column becomes width - column - element width + 2. The element width is
	 * the rectangle's, or the element's own when the rectangle has none. A parent without a size leaves
	 * the rectangle as it is. The given rectangle is not changed.
	 */
	protected Rectangle convertToBIDIConstraint(EditPart parent, ITuiPositionable element, Rectangle rect) {
		Rectangle r = new Rectangle(rect);
		if (parent == null || !(parent.getModel() instanceof ITuiPositionable))
			return r;
		org.eclipse.draw2d.geometry.Dimension parentSize = ((ITuiPositionable) parent.getModel()).getSize();
		if (parentSize == null)
			return r;
		int width = r.width;
		if (width <= 0 && element != null && element.getSize() != null)
			width = element.getSize().width;
		r.x = parentSize.width - r.x - width + 2;
		return r;
	}

	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}
}
