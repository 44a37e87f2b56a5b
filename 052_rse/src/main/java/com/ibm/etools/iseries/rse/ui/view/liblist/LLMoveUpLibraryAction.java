package com.ibm.etools.iseries.rse.ui.view.liblist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveUpLibraryAction;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * The action to move a library up in the library list.
 * @see #run()
 */
public class LLMoveUpLibraryAction extends QSYSMoveUpLibraryAction {

	/**
	 * The library list.
	 */
	private LibraryListControl _llcontrol;

	/**
	 * Constructor
	 * @param llcontrol the library list control.
	 */
	public LLMoveUpLibraryAction(LibraryListControl llcontrol) {
		super(llcontrol.getTable().getShell());
		_llcontrol = llcontrol;
	}

	/**
	 * Run the action.
	 */
	public void run() {
		setShell(_llcontrol.getShell());
		setAS400Connection (_llcontrol.getConnection());

		super.run();

		_llcontrol.getViewer().refresh();
	}

	/**
	 * Returns the the library object that occurs before the selected library in the list.
	 * @return the library object.
	 */
	protected Object getPreviousLibraryObject() {
		Object prev = null;

		Table table = _llcontrol.getTable();
		// With nothing selected the index is -2; on the first row it is -1; both fail the check
		// and return null.
		int previousIndex = table.getSelectionIndex() - 1;
		if (previousIndex > -1) {
			// previousIndex is below the selected index, which is itself a valid row, so getItem
			// stays in range.
			TableItem tableItem = table.getItem(previousIndex);
			if (tableItem != null) {
				prev = tableItem.getData();
			}
		}
		return prev;
	}
}
