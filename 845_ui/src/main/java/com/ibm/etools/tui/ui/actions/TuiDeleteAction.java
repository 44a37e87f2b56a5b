package com.ibm.etools.tui.ui.actions;

import org.eclipse.gef.ui.actions.DeleteAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The delete action of a TUI editor's design page: deletes the selected edit parts through their
 * "delete" request commands on the part's command stack. Editors subclass it (subfile pairs, listeners).
 */
public class TuiDeleteAction extends DeleteAction {

	public TuiDeleteAction(IWorkbenchPart part) {
		super(part);
	}
}
