package com.ibm.etools.tui.ui.commands;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/** Moves an element to the grid place an alignment gives it (x = column, y = row); undo moves it back. */
public class ChangeAlignmentCommand extends Command {

	private final ITuiElement element;
	private final ITuiContainer parent;
	private final Rectangle constraints;
	private int oldColumn, oldRow;

	public ChangeAlignmentCommand(String label, ITuiElement element, ITuiContainer parent, Rectangle constraints) {
		super(label);
		this.element = element;
		this.parent = parent;
		this.constraints = new Rectangle(constraints);
	}

	private int alignment;
	private Rectangle parentConstraint;

	/** The alignment asked for (the action's PositionConstants value). */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public int getAlignment() {
		return alignment;
	}

	/** The grid rectangle of the parent the element is aligned in. */
	public void setParentConstraint(Rectangle parentConstraint) {
		this.parentConstraint = parentConstraint;
	}

	public Rectangle getParentConstraint() {
		return parentConstraint;
	}

	public boolean canExecute() {
		return element instanceof ITuiPositionable && ((ITuiPositionable) element).canMove(constraints, parent);
	}

	public void execute() {
		ITuiPositionable p = (ITuiPositionable) element;
		oldColumn = p.getColumn();
		oldRow = p.getRow();
		p.setColumn(constraints.x);
		p.setRow(constraints.y);
	}

	public void undo() {
		ITuiPositionable p = (ITuiPositionable) element;
		p.setColumn(oldColumn);
		p.setRow(oldRow);
	}
}
