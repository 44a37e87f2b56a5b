/*
 * Action with the RSE lock icon that flips the object table view's lock state each time it runs.
 * The view holds that state, so this action keeps none of its own.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Shell;

public class ISeriesTableViewLockAction extends QSYSSystemBaseAction
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	private ObjectTableView as400LibTableView;

	public ISeriesTableViewLockAction(Shell shell, ObjectTableView as400LibTableView)
	{
		super(IBMiUIResources.ACTION_NFS_LOCKTABLEVIEW_LABEL, 
			  IBMiUIResources.ACTION_NFS_LOCKTABLEVIEW_TIP, 
			  RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.lockIcon"), shell);
			  
		this.as400LibTableView = as400LibTableView;
	}


	/* (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run()
	{
		// Each run inverts the state, so two runs in a row bring the view back to where it
		// started.
		as400LibTableView.toggleLockState();
		
	}



}
