/*
 * Asks the object table view to show all its objects again; the view's showAll does the work, so
 * this action only carries the label, the tooltip and the view it acts on.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

/** Shows all objects of the table again (drops its subset filter and sorting). */
public class ISeriesTableViewShowAllAction extends SystemBaseAction
{
	private final ObjectTableView tableView;

	public ISeriesTableViewShowAllAction(Shell shell, ObjectTableView tableView)
	{
		super(IBMiUIResources.ACTION_NFS_SHOWALL_LABEL, IBMiUIResources.ACTION_NFS_SHOWALL_TIP, shell);
		this.tableView = tableView;
	}

	public void run()
	{
		tableView.showAll();
	}
}
