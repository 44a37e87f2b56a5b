package com.ibm.etools.tui.ui.commands;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;

import org.eclipse.gef.commands.Command;

/** Removes an element from its container (undo puts it back at its place) and clears the viewer's selection of it. */
public class DeleteCommand extends Command {

	private ITuiElement child;
	private ITuiElement parent;
	private TuiGraphicalViewer viewer;
	private int index = -1;

	public DeleteCommand() {
		super("Delete"); //$NON-NLS-1$
	}

	public void setChild(ITuiElement child) {
		this.child = child;
	}

	public void setParent(ITuiElement parent) {
		this.parent = parent;
	}

	public void setTuiGraphicalViewer(TuiGraphicalViewer viewer) {
		this.viewer = viewer;
	}

	public boolean canExecute() {
		return child != null && parent instanceof ITuiContainer && ((ITuiContainer) parent).getChildren().contains(child);
	}

	public void execute() {
		ITuiContainer container = (ITuiContainer) parent;
		index = container.getChildren().indexOf(child);
		if (viewer != null)
			viewer.deselectAll();
		container.removeChild(child);
	}

	public void undo() {
		ITuiContainer container = (ITuiContainer) parent;
		container.addChild(child);
		// back at its place when the container keeps the order it is given
		java.util.List children = container.getChildren();
		if (index >= 0 && index < children.size() && children.indexOf(child) != index) {
			try {
				children.remove(child);
				children.add(index, child);
			} catch (UnsupportedOperationException e) {
				// the container orders its children itself
			}
		}
	}
}
