/*
 * Refreshes the object table view. The view and its viewer are captured at construction. run
 * clears any sorter, refreshes the viewer from its current input, and updates the view title.
 * Nothing happens when the viewer has no input.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewer;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.widgets.Shell;

public class ObjTableRefreshAction 
    extends QSYSSystemBaseAction
{ 
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$
		
	private ObjectTableView view;
	private ObjectTableViewer viewer;

	/**
     * Constructor.
     */
    public ObjTableRefreshAction(Shell shell, ObjectTableView iseriesTableView) 
    {
        super(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL, IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_TIP, 
        	IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_REFRESH_ID),
            shell);        
            
        view = iseriesTableView;
        // The viewer is read once here, so run always works on this instance.
        viewer = iseriesTableView.getViewer();
        // Set the help context
		SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.nfaq0000");
	}

	/**
     * Method to be called run this action.
     */
    public void run() 
    {
		final Object parentObject = viewer.getInput();
		if (parentObject == null)
			return;

        // Remove sorting before refreshing
		viewer.setSorter(null);
		
		// With the sorter removed, the refreshed rows appear in the order the content provider
		// supplies them.
		viewer.refresh();

		// The title is updated after the refresh, so it is computed once the new contents are in
		// place.
		view.updateTitle();
	}
}
