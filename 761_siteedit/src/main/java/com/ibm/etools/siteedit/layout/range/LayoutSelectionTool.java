/*
 * Range selection tool for the layout view: moves are reported as unhandled, and a double-click
 * runs an open-editor action.
 */
package com.ibm.etools.siteedit.layout.range;

import com.ibm.etools.siteedit.layout.actions.LayoutOpenEditorAction;
import com.ibm.etools.webedit.range.RangeSelectionTool;
import com.ibm.etools.webedit.selection.IHTMLSelectionMediator;

import org.eclipse.jface.action.Action;

public class LayoutSelectionTool extends RangeSelectionTool {

	public LayoutSelectionTool(IHTMLSelectionMediator mediator) {
		super(mediator);
	}

	/**
	 * Returning false reports every move as unhandled by this tool.
	 */
	protected boolean handleMove() {
		return false;
	}

	protected boolean handleDoubleClick(int stateMask) {
		Action action = new LayoutOpenEditorAction("layout.open" //$NON-NLS-1$
				, "&Open" //$NON-NLS-1$
				, "Open" //$NON-NLS-1$
				, null, null);
		if (action == null) {
			return false;
		} else {
			// Runs the action right away and reports the double-click as handled.
			action.run();
			return true;
		}
	}
}
