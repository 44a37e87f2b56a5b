package com.ibm.etools.iseries.rse.ui.actions.datatableview;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableView;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that changes the view target to different file element
 */
public class ISeriesDataTableViewHistoryAction extends QSYSSystemBaseAction {
	
	// copyright
	public static final String copyright = "© Copyright Sample Vendor 2006."; //$NON-NLS-1$

	/**
	 * The view whose target is switched when this history entry is chosen.
	 */
	private ISeriesDataTableView view;
	private ISeriesDataTableView.ViewHistoryEntry tableViewHistEntry;

	/**
	 * Constructor for ISeriesDataTableViewHistoryAction.
	 */
	public ISeriesDataTableViewHistoryAction(Shell shell, ISeriesDataTableView as400LibTableView,
			ImageDescriptor image, ISeriesDataTableView.ViewHistoryEntry tableViewHistEntry) 
	{
		// The menu label comes from the history entry, so the entry must be non-null.
		super(tableViewHistEntry.getName(), image, shell);
		this.view = as400LibTableView;
		this.tableViewHistEntry = tableViewHistEntry;
	}

	/**
	 * This action is on the submenu which shows the dataelements that the
	 * views are pointing to.  This routine returns the ViewHistoryEntry
	 * in this action.
	 */
	public ISeriesDataTableView.ViewHistoryEntry getTableViewHistEntry()
	{
		return tableViewHistEntry;
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run()
	{
		// Passing true here, where ISeriesShowDataTableViewAction passes false, distinguishes a
		// jump from history from opening the view on a new selection.
		view.setViewTarget(tableViewHistEntry.getDataElement(), true);
		// Marks this entry as the current one in the history submenu.
		setChecked(true);
	}

}
