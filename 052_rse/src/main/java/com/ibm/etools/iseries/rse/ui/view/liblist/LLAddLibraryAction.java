package com.ibm.etools.iseries.rse.ui.view.liblist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSAddLiblEntryAction;

/**
 * The action to generate the ADDLIBLE command.
 */
public class LLAddLibraryAction extends QSYSAddLiblEntryAction {

	/**
	 * The view of the library list.
	 */
	private LibraryListControl _llcontrol;

	/**
	 * Constructor
	 * @param llcontrol the library list control.
	 */
	public LLAddLibraryAction(LibraryListControl llcontrol) {
		super(llcontrol.getTable().getShell());
		_llcontrol = llcontrol;
	}

	/**
	 * Run the action.
	 */
	public void run() {
		// The shell and connection are read from the control on each run, not fixed at
		// construction, so a later connection change is used.
		setShell(_llcontrol.getShell());
		setAS400Connection(_llcontrol.getConnection());

		super.run();

		// Refresh after the command so the table shows the changed list.
		_llcontrol.getViewer().refresh();
	}
}
