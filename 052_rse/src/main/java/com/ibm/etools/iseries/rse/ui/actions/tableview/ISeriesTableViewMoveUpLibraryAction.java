package com.ibm.etools.iseries.rse.ui.actions.tableview;

import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveUpLibraryAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;

/**
 * Move up of the object table view's library list: enabled for a user library (subtype "-USR")
 * whose row above is also one; the table is refreshed after the move.
 */
public class ISeriesTableViewMoveUpLibraryAction extends QSYSMoveUpLibraryAction
{
	private ObjectTableView tableView;

	public ISeriesTableViewMoveUpLibraryAction(Shell shell)
	{
		super(shell);
	}

	public boolean checkObjectType(Object selectedObject)
	{
		ISystemRemoteElementAdapter adapter = getRemoteAdapter(selectedObject);
		if (adapter == null || !isUserLibrary(adapter, selectedObject))
			return false;
		Table table = ((ObjectTableViewer) getViewer()).getTable();
		int prev = table.getSelectionIndex() - 1;
		Object prevLib = prev >= 0 ? table.getItem(prev).getData() : null;
		if (prevLib == null)
			return false;
		prevLibName = adapter.getName(prevLib);
		return isUserLibrary(adapter, prevLib);
	}

	private static boolean isUserLibrary(ISystemRemoteElementAdapter adapter, Object lib)
	{
		String subtype = adapter.getRemoteSubType(lib);
		return subtype != null && subtype.endsWith("-USR"); //$NON-NLS-1$
	}

	public void setTableView(ObjectTableView view)
	{
		tableView = view;
	}

	public void run()
	{
		super.run();
		tableView.getViewer().refresh();
	}
}
