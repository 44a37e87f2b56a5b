/*
 * Action that re-renders the binding directory view by calling the view's refreshView, the same
 * call the provider's loader job makes once fresh results are ready.
 */
package com.ibm.etools.iseries.rse.ui.view.bnddir;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.jface.action.Action;

public class BndDirRefreshAction extends Action {
	
	private BndDirView bdView;
	
	public BndDirRefreshAction(BndDirView bdView) {
		this.bdView = bdView;
		setText(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL);
		setImageDescriptor(IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_REFRESH_ID));
		setToolTipText(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_TIP);
	}	
	
	/**
	 * Holds no state of its own, so each run acts on whatever input the view currently has.
	 */
	public void run() {
		bdView.refreshView();
	}
	
}
