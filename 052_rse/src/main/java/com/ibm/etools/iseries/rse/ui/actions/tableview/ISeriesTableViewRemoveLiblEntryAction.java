package com.ibm.etools.iseries.rse.ui.actions.tableview;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.actions.QSYSRemoveLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

/** Remove library list entry of the object table view; the table is refreshed after it. */
public class ISeriesTableViewRemoveLiblEntryAction extends QSYSRemoveLiblEntryAction
{
	private ObjectTableView tableView;

	public ISeriesTableViewRemoveLiblEntryAction(Shell shell)
	{
		super(shell);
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
