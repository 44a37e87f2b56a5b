package com.ibm.etools.tui.ui.commands;

/** Cuts an element: removes it from its container (the clipboard holds its copy); undo puts it back. */
public class CutCommand extends DeleteCommand {

	public CutCommand() {
		setLabel("Cut"); //$NON-NLS-1$
	}
}
