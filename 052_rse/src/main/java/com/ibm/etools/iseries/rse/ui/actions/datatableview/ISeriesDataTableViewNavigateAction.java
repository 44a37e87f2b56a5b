/*
 * Asks the data table view to move in one direction that is fixed when the action is built. The
 * direction value is stored unchanged and handed to the view's navigate method on every run, so
 * the view's navigate method decides what the value means.
 */
package com.ibm.etools.iseries.rse.ui.actions.datatableview;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.datatable.ISeriesDataTableView;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.widgets.Shell;

/**
 * Action that navigates the data table view in a given direction
 */

public class ISeriesDataTableViewNavigateAction
  extends QSYSSystemBaseAction
{
	
	// copyright
	public static final String copyright = "© Copyright Sample Vendor 2006."; //$NON-NLS-1$
	
	private ISeriesDataTableView view;
	private int iDirection;

	/**
	 * Constructor.
	 */
	public ISeriesDataTableViewNavigateAction(Shell shell, ISeriesDataTableView dtView, String text, String tip,
						           		  ImageDescriptor image, int iNavigateDirection) {
		super(text, tip, image, shell );
		this.iDirection = iNavigateDirection;
		this.view = dtView;
		SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.dtbv0002"); //$NON-NLS-1$
	}
	
	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run()
	{
		// Each run passes the same stored direction, so each direction needs its own instance.
		view.navigate(iDirection);
	}

}
