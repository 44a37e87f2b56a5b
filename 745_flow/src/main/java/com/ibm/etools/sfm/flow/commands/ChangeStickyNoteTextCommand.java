package com.ibm.etools.sfm.flow.commands;

import com.ibm.etools.eflow.seqflow.StickyNoteNode;

import org.eclipse.gef.commands.Command;

/**
 * Sets the text of a sticky note to the direct-edited value; undo puts the former text back.
 */
public class ChangeStickyNoteTextCommand extends Command {
	private final StickyNoteNode node;
	private final String newText;
	private String oldText;

	public ChangeStickyNoteTextCommand(StickyNoteNode node, String newText) {
		this.node = node;
		this.newText = newText;
	}

	public void execute() {
		oldText = node.getText();
		node.setText(newText);
	}

	public void undo() {
		node.setText(oldText);
	}

	public void redo() {
		node.setText(newText);
	}
}
