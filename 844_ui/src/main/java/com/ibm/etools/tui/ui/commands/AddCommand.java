package com.ibm.etools.tui.ui.commands;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;

import org.eclipse.gef.commands.Command;

/** Adds an element to a container where the container puts it (no place on the grid); undo removes it. */
public class AddCommand extends Command {

	private ITuiElement child;
	private ITuiContainer parent;

	public AddCommand() {
		super("Add"); //$NON-NLS-1$
	}

	public void setChild(ITuiElement child) {
		this.child = child;
	}

	public void setParent(ITuiContainer parent) {
		this.parent = parent;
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
		parent.addChild(child);
	}

	public void undo() {
		parent.removeChild(child);
	}
}
