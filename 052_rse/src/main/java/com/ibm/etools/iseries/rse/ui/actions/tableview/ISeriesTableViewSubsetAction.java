/*
 * Opens a subset dialog on the object table view's filter and, when the user confirms with OK,
 * tells the view that its filter changed.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import org.eclipse.jface.window.Window;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.tableview.ISeriesAbstractTableViewSubsetDialog;
import com.ibm.etools.iseries.rse.ui.dialogs.tableview.ISeriesMbrTableViewSubsetDialog;
import com.ibm.etools.iseries.rse.ui.dialogs.tableview.ObjTableExtraSubsetDialog;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

/** Subsets the object table: the subset dialog of the view type (members or objects) edits the view's filter. */
public class ISeriesTableViewSubsetAction extends SystemBaseAction
{
	private final ObjectTableView tableView;

	public ISeriesTableViewSubsetAction(Shell shell, ObjectTableView tableView)
	{
		super(IBMiUIResources.RESID_ACTION_SUBSET_LABEL, shell);
		this.tableView = tableView;
	}

	public void run()
	{
		int type = tableView.getViewType();
		// View types 3 and 5 get the member subset dialog; every other type gets the object subset
		// dialog.
		ISeriesAbstractTableViewSubsetDialog dlg = (type == 3 || type == 5)
				? new ISeriesMbrTableViewSubsetDialog(getShell()) : new ObjTableExtraSubsetDialog(getShell());
		dlg.setFilter(tableView.getFilter());
		// On Cancel the view is not told, so filterChanged does not run.
		if (dlg.open() == Window.OK)
			tableView.filterChanged();
	}
}
