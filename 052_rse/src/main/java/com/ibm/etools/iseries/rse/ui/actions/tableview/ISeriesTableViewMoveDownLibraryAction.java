package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveDownLibraryAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;

import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Moves a user library down in the library list shown in the object table view.
 */
public class ISeriesTableViewMoveDownLibraryAction extends QSYSMoveDownLibraryAction {
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002, 2008."; //$NON-NLS-1$

	private ObjectTableView tableView;

	public ISeriesTableViewMoveDownLibraryAction(Shell shell) {
		super(shell);
	}

	/**
	 * Enabled only when both the selected library and the row below it have a subtype ending in
	 * "-USR", so user libraries never move into the system part of the list.
	 */
	public boolean checkObjectType(Object selectedObject) {

		ISystemRemoteElementAdapter adapter = getRemoteAdapter(selectedObject);
		String subtype = null;
		if (adapter != null)
			subtype = adapter.getRemoteSubType(selectedObject);
			
		// if lib is a user list then allow on it
		boolean enable = subtype != null && subtype.endsWith("-USR");

		// If enabled, check to make sure that the next lib down is also a user list library
		if (enable) {
			// get object in next cell (move library down) otherwise not enabled
			Object nextLib = getNextLibraryObject();

			// if no next cell then not enabled
			if (nextLib == null)
				enable = false;

			// if can't tell if it is a library then not enabled
			else if (adapter == null)
				enable = false;

			else {
				// The name is kept so the error message can name the library that blocks the move.
				nextLibName = adapter.getName(nextLib); // for message error there "can't do on user list"
				// if its a user list allow on selected object
				String subType = adapter.getRemoteSubType(nextLib);
				if (subType == null || !subType.endsWith("-USR"))
					enable = false;
			}
		}

		return enable;
	}
	
	/**
	 * Returns the data of the table row below the current selection, or null if there is none.
	 */
	private Object getNextLibraryObject() {
		Object next = null;
		Table table = ((ObjectTableViewer)getViewer()).getTable();
		// With no selection the index is -1, so the first row is the one checked.
		int nextIndex = table.getSelectionIndex()+1;
		// The last row has no row below it and gives null, which disables the action.
		if (nextIndex < table.getItemCount())
		{
			TableItem tableItem = table.getItem(nextIndex);
			if (tableItem != null)
				next = tableItem.getData();
		}
		return next;
	}

	/**
	 * Must be called before run, because run dereferences tableView without a null check.
	 */
	public void setTableView(ObjectTableView view) {
		tableView = view;
	}

	public void run() {
		// The base action runs first so that the refresh shows the new order.
		super.run();
		tableView.getViewer().refresh();
	}

}
