/*
 * Opens the workbench's data table view for a single selected resource. run takes the first
 * selection and shows the view by its id on the active workbench page. It then sets the view's
 * target to that resource, passing false where the history action passes true.
 */
package com.ibm.etools.iseries.rse.ui.actions.datatableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableView;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;

import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Open up the ISeriesDataTableView
 */
public class ISeriesShowDataTableViewAction 
             extends QSYSSystemBaseAction 
{

	// copyright
	public static final String copyright = "© Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$
	

	public ISeriesShowDataTableViewAction(Shell shell, String sTitle) 
	{
		super(sTitle, IBMiUIResources.ACTION_NFS_DATA_TOOLTIP, 
			RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemshowintableIcon"),shell); //$NON-NLS-1$
		
		// Only a single selection is allowed, and the action is marked as not available offline.
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.adapters"); //$NON-NLS-1$
		setHelp("com.ibm.etools.iseries.rse.ui.nfad0000"); //$NON-NLS-1$
		isAvailableOffline(false);		
	}
	
	/**
	 * Opens the data table view on the selected resource.
	 */
	public void run() 
	{
		ISeriesDataTableView view = null;
		
		Object input = getFirstSelection();
		
		if (input==null)
		  return;
		
		IQSYSResource deElement = null;
		// A selection that is not an IQSYSResource leaves the target null, and that null is still
		// passed to the view.
		if (input instanceof IQSYSResource) {
			deElement = (IQSYSResource) input;
		}
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try
		{
			view = (ISeriesDataTableView) page.showView("com.ibm.etools.iseries.rse.ui.DataTableView"); //$NON-NLS-1$
		} catch (Exception e)
		{
			// If showView throws, the error is logged and the method returns before any target is
			// set.
			IBMiRSEPlugin.logError("ISseriesDataTableView: showView failed.", e); //$NON-NLS-1$
			return;
		}
		view.setViewTarget(deElement, false); 
	}
}
