/*
 * Removes a library list entry through the inherited removal action, then refreshes the control's
 * viewer.
 */
package com.ibm.etools.iseries.rse.ui.view.liblist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoveLiblEntryAction;

public class LLRemoveLibraryAction extends QSYSRemoveLiblEntryAction {

	private LibraryListControl _llcontrol;

	/**
	 * @param control the library list control the entry is removed from
	 */
	public LLRemoveLibraryAction(LibraryListControl control) {
		super(control.getTable().getShell());
		_llcontrol = control;
	}

	@Override
	public void run() {
		// The shell and connection are read from the control on each run and set before
		// super.run(), which uses them.
		setShell(_llcontrol.getShell());
		setAS400Connection(_llcontrol.getConnection());
		super.run();
		_llcontrol.getViewer().refresh();
	}

}
