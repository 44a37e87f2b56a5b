package com.ibm.etools.webedit.commands;

/**
 * A command whose action shows a checked state, e.g. the text attribute toggles (written: in no
 * part; the member TextPage and AbstractEditRangeCommand use).
 */
public interface CheckCommand {
	/** @return true when the attribute the command applies is already in effect at the selection */
	boolean getChecked();
}
