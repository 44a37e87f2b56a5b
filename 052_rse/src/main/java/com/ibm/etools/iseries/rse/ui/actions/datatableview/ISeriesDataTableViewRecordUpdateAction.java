/*
 * Defines an action for adding, updating or deleting a record in the data table view, with the
 * kind fixed by an integer code at construction. The constructor sets the menu text, tooltip and
 * help id that match that kind.
 */
package com.ibm.etools.iseries.rse.ui.actions.datatableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableView;

import org.eclipse.swt.widgets.Shell;

/**
 * Action that adds, updates or deletes a record in the data table view
 */
public class ISeriesDataTableViewRecordUpdateAction extends QSYSSystemBaseAction {

	// copyright
	public static final String copyright = "© Copyright Sample Vendor 2002, 2008."; //$NON-NLS-1$

	public static final int ADD_RECORD = 1;
	public static final int UPDATE_RECORD = 2;
	public static final int DELETE_RECORD = 3;

	/**
	 * Compared against the three record constants, and only in the constructor.
	 */
	private int actionType;

	/**
	 * Constructor for ISeriesDataTableViewRecordUpdateAction.
	 */
	public ISeriesDataTableViewRecordUpdateAction(Shell shell, ISeriesDataTableView as400LibTableView, int action)
	{
		// The delete label and tooltip are the starting values. The update and add branches
		// overwrite them, so DELETE_RECORD keeps them, and any other code also keeps them but gets
		// no help id.
		super(IBMiUIResources.ACTION_NFS_DATA_DELETE_LABEL, IBMiUIResources.ACTION_NFS_DATA_DELETE_TOOLTIP, shell);
		this.actionType = action;

		if (DELETE_RECORD == actionType) {
			setHelp("com.ibm.etools.iseries.rse.ui.nfadatadelete0000"); //$NON-NLS-1$
		}
		else if (UPDATE_RECORD == actionType) {
			setText(IBMiUIResources.ACTION_NFS_DATA_UPDATE_LABEL);
			setToolTipText(IBMiUIResources.ACTION_NFS_DATA_UPDATE_TOOLTIP);
			setHelp("com.ibm.etools.iseries.rse.ui.nfadataupdate0000"); //$NON-NLS-1$
		}
		else if (ADD_RECORD == actionType) {
			setText(IBMiUIResources.ACTION_NFS_DATA_ADD_LABEL);
			setToolTipText(IBMiUIResources.ACTION_NFS_DATA_ADD_TOOLTIP);
			setHelp("com.ibm.etools.iseries.rse.ui.nfadataadd0000"); //$NON-NLS-1$
		}
	}

	public void run() {
	}

}
