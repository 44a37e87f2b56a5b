package com.ibm.etools.webedit.commands;

/**
 * A range command that edits the page simply (written: the class the text commands extend): the
 * editing helpers, the formatting of what changed and the caret text attributes are those of the
 * first-commit SimpleEditRangeCommandBase. Subclasses implement doExecute.
 */
public abstract class SimpleEditRangeCommand extends SimpleEditRangeCommandBase {

	public SimpleEditRangeCommand(String label) {
		super(label);
	}

	public SimpleEditRangeCommand(String label, boolean formatAfterEditSwitch) {
		super(label, formatAfterEditSwitch);
	}
}
