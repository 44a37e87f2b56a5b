/*
 * Runs the inherited QSYSAddLiblEntryAction behaviour and then refreshes the object table view's
 * viewer, so the table redraws after the change. setTableView must be called before run, because
 * run uses the stored view without a null check.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.actions.QSYSAddLiblEntryAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.swt.widgets.Shell;

public class ISeriesTableViewAddLiblEntryAction extends QSYSAddLiblEntryAction {
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	private ObjectTableView tableView;

	public ISeriesTableViewAddLiblEntryAction(Shell shell) {
		super(shell);
	}
	public void setTableView(ObjectTableView tableView) {
		this.tableView = tableView;
	}
	public void run() {
		super.run();
		tableView.getViewer().refresh();
	}
}
