package com.ibm.etools.webedit.commands.exceptions;

/**
 * Thrown by the paste when the pasted table cells cannot replace the target cells. The flag tells
 * whether the target was the selected cells (true) or the cells from the caret on (false).
 */
public class TableReplaceCellsException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private boolean selection;

	public TableReplaceCellsException(boolean selection) {
		this.selection = selection;
	}

	public boolean isSelection() {
		return selection;
	}
}
