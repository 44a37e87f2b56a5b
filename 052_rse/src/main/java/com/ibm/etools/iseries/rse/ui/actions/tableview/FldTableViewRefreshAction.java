/*
 * Action that resets the field table view and redraws it: each run clears the view's sorter and
 * then refreshes its viewer, so the table is re-read with no column sort applied.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.view.fldtable.FldTableView;

import org.eclipse.jface.action.Action;
import org.eclipse.rse.ui.SystemWidgetHelpers;

public class FldTableViewRefreshAction extends Action
{
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";


	private FldTableView iseriesFldTableView;


	public FldTableViewRefreshAction( FldTableView iseriesFldTableView )
	{
		super();

		this.iseriesFldTableView = iseriesFldTableView;

		// F1 support
		SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.nfaq0000");
	}


	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		iseriesFldTableView.clearSorter();
		// The refresh comes after the sorter is cleared, so the re-read rows are drawn without the
		// earlier sort.
		iseriesFldTableView.getViewer().refresh();
	}


}
