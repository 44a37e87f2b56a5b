package com.ibm.etools.tui.ui.commands;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;

import org.eclipse.gef.commands.Command;

/** Adds an element to a container where the container puts it (no place on the grid); undo removes it. */
public class AddCommand extends Command {

	private ITuiElement child;
	private ITuiContainer parent;
	/** The container the child is moved out of, or null when the child is only added. */
	private ITuiContainer oldParent;

	public AddCommand() {
		super("Add"); //$NON-NLS-1$
	}

	public void setChild(ITuiElement child) {
		this.child = child;
	}

	public void setParent(ITuiContainer parent) {
		this.parent = parent;
	}

	/** Sets the container the child is in now: the command then moves the child from it to the new parent. */
	public void setOldParent(ITuiContainer oldParent) {
		this.oldParent = oldParent;
	}

	public ITuiElement getChild() {
		return child;
	}

	public ITuiContainer getParent() {
		return parent;
	}

	public boolean canExecute() {
		return child != null && parent != null && parent.canAddChild(child);
	}

	public void execute() {
		if (oldParent != null && oldParent != parent && oldParent.getChildren().contains(child))
			oldParent.removeChild(child);
		parent.addChild(child);
	}

	public void undo() {
		parent.removeChild(child);
		if (oldParent != null && oldParent != parent)
			oldParent.addChild(child);
	}
}
