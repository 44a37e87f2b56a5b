package com.ibm.etools.iseries.rse.ui.view.liblist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveDownLibraryAction;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * The action to move a library down in the library list.
 */
public class LLMoveDownLibraryAction extends QSYSMoveDownLibraryAction {

	/**
	 * The view of the library list.
	 */
	private LibraryListControl _llcontrol;

	/**
	 * Constructor
	 * @param llcontrol the library list control.
	 */
	public LLMoveDownLibraryAction(LibraryListControl llcontrol) {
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
	 * Returns the library object that follows the selected library in the list.
	 * @return the library object.
	 */
	protected Object getNextLibraryObject() {
		Object next = null;

		Table table = _llcontrol.getTable();
		// A selection index of -1, meaning nothing is selected, gives index 0, so the first row is
		// returned.
		int nextIndex = table.getSelectionIndex() + 1;
		// On the last row nextIndex equals the item count and null is returned.
		if (nextIndex < table.getItemCount()) {
			TableItem tableItem = table.getItem(nextIndex);
			if (tableItem != null) {
				next = tableItem.getData();
			}
		}
		return next;
	}
}
