/*
 * Selects every row of the object table, then passes the viewer its own selection so that the
 * viewer's listeners hear of the change.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

/** Selects all rows of the object table (the selection listeners are told). */
public class ISeriesTableViewSelectAllAction extends SystemBaseAction
{
	private final ObjectTableView tableView;

	public ISeriesTableViewSelectAllAction(Shell shell, ObjectTableView tableView)
	{
		super(IBMiUIResources.RESID_ACTION_SELECTALL_LABEL, shell);
		this.tableView = tableView;
	}

	public void run()
	{
		tableView.getTable().selectAll();
		// Table.selectAll sends no selection event, but setting the viewer's selection again makes
		// the viewer notify its listeners.
		tableView.getViewer().setSelection(tableView.getViewer().getSelection());
	}
}
