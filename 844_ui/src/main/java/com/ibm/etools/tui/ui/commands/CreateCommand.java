package com.ibm.etools.tui.ui.commands;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;

import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**
 * Adds a new element to a container at a place of the character grid (x = column, y = row, 1-based;
 * the size in characters, or the element's own size when none is given).
 */
public class CreateCommand extends Command {

	private ITuiContainer parent;
	private ITuiElement child;
	private Rectangle location;
	/** The viewer the new element is shown in; it is selected there once created. */
	private TuiGraphicalViewer viewer;

	/** A command whose parent, child and place are set afterwards. */
	public CreateCommand() {
		this(null, null, null);
	}

	public void setParent(ITuiContainer parent) {
		this.parent = parent;
	}

	/** Sets the parent from the host's model element: a container takes the child, another element none. */
	public void setParent(ITuiElement parent) {
		this.parent = parent instanceof ITuiContainer ? (ITuiContainer) parent : null;
	}

	public void setTuiGraphicalViewer(TuiGraphicalViewer viewer) {
		this.viewer = viewer;
	}

	public void setChild(ITuiElement child) {
		this.child = child;
	}

	public void setLocation(Rectangle location) {
		this.location = location;
	}

	public CreateCommand(ITuiContainer parent, ITuiElement child, Rectangle location) {
		this.parent = parent;
		this.child = child;
		this.location = location;
		setLabel("Create"); //$NON-NLS-1$
	}

	public ITuiContainer getParent() {
		return parent;
	}

	public ITuiElement getChild() {
		return child;
	}

	/** The grid rectangle the child is placed at (a copy the caller may change). */
	public Rectangle getLocation() {
		return location == null ? new Rectangle(1, 1, 0, 0) : new Rectangle(location);
	}

	private Rectangle placement() {
		Rectangle r = getLocation();
		if (child instanceof ITuiPositionable && (r.width <= 0 || r.height <= 0)) {
			Dimension size = ((ITuiPositionable) child).getSize();
			if (size != null) {
				r.width = size.width;
				r.height = size.height;
			}
		}
		return r;
	}

	public boolean canExecute() {
		if (parent == null || child == null || !parent.canAddChild(child))
			return false;
		if (child instanceof ITuiPositionable && location != null)
			return ((ITuiPositionable) child).canMove(placement(), parent);
		return true;
	}

	public void execute() {
		if (child instanceof ITuiPositionable && location != null) {
			ITuiPositionable p = (ITuiPositionable) child;
			Rectangle r = placement();
			p.setColumn(r.x);
			p.setRow(r.y);
		}
		parent.addChild(child);
		select(viewer, child);
	}

	/** Selects the edit part of the element in the viewer, when there is one. */
	static void select(TuiGraphicalViewer viewer, Object element) {
		if (viewer == null)
			return;
		Object part = viewer.getEditPartRegistry().get(element);
		if (part instanceof org.eclipse.gef.EditPart)
			viewer.select((org.eclipse.gef.EditPart) part);
	}

	public void undo() {
		parent.removeChild(child);
	}
}
