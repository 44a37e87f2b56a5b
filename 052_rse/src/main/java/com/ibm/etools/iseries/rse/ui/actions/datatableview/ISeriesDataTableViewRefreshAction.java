/*
 * Refreshes the data table viewer it was built with. The viewer reference is fixed at
 * construction, and each run asks it to reload its file through refreshFile.
 */
package com.ibm.etools.iseries.rse.ui.actions.datatableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableViewer;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that refreshes the data table viewer
 */
public class ISeriesDataTableViewRefreshAction extends QSYSSystemBaseAction {

	// copyright
	public static final String copyright = "© Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$

	private ISeriesDataTableViewer viewer;

	/**
	 * Constructor for ISeriesDataTableViewRefreshAction.
	 */
	public ISeriesDataTableViewRefreshAction(Shell shell, ISeriesDataTableViewer target)
	{
		// The refresh icon is looked up from the plug-in's images by its constant id, next to the
		// label and tooltip resources.
		super(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL,
			  IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_TIP,
			  IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_REFRESH_ID),
			  shell);
		this.viewer = target;
		SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.nfam0000"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run()
	{
		// No selection is read; the stored viewer is refreshed every time.
		viewer.refreshFile();
	}
}
