package com.ibm.etools.webedit.commands;

/**
 * Puts a string in place of the selection (written: in no part; the constructor InsertDateAction and
 * InsertCharacterEntityCommand call): with bDelete the selected range is deleted first, then the
 * string is inserted at the caret as InsertStringCommand does.
 */
public class ReplaceStringCommand extends InsertStringCommand {
	public ReplaceStringCommand(String str, boolean bDelete) {
		super(str, bDelete);
	}
}
