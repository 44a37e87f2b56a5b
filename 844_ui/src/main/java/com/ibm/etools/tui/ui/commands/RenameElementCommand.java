package com.ibm.etools.tui.ui.commands;

import com.ibm.etools.tui.models.ITuiElement;

import org.eclipse.gef.commands.Command;

/** Renames an element (when it can be renamed and the name is valid for it); undo gives back the old name. */
public class RenameElementCommand extends Command {

	private final ITuiElement element;
	private final String newName;
	private String oldName;

	public RenameElementCommand(String label, ITuiElement element, String newName) {
		super(label);
		this.element = element;
		this.newName = newName;
	}

	public boolean canExecute() {
		return element != null && element.canRename() && element.isNameValid(newName);
	}

	public void execute() {
		oldName = element.getName();
		element.setName(newName);
	}

	public void undo() {
		element.setName(oldName);
	}
}
