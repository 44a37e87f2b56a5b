package com.ibm.etools.sfm.flow.commands;

import com.ibm.etools.eflow.seqflow.StickyNoteNode;

import org.eclipse.gef.commands.Command;

/**
 * Sets the title of a sticky note to the direct-edited value; undo puts the former title back.
 */
public class ChangeStickyNoteTitleCommand extends Command {
	private final StickyNoteNode node;
	private final String newTitle;
	private String oldTitle;

	public ChangeStickyNoteTitleCommand(StickyNoteNode node, String newTitle) {
		this.node = node;
		this.newTitle = newTitle;
	}

	public void execute() {
		oldTitle = node.getTitle();
		node.setTitle(newTitle);
	}

	public void undo() {
		node.setTitle(oldTitle);
	}

	public void redo() {
		node.setTitle(newTitle);
	}
}
