/*
 * Action that toggles the binding directory view between its tree mode and its flat export
 * listing.
 */
package com.ibm.etools.iseries.rse.ui.view.bnddir;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.jface.action.Action;
import org.eclipse.rse.ui.RSEUIPlugin;

public class BndDirSwitchTableAction extends Action {
	
	private BndDirView bdView;
	
	public BndDirSwitchTableAction(BndDirView bdView) {
		this.bdView = bdView;
		setText(IBMiUIResources.ACTION_BNDDIR_SWITCH_TABLE);
		setImageDescriptor(RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemshowintableIcon"));
		setToolTipText(IBMiUIResources.ACTION_BNDDIR_SWITCH_TABLE_TOOLTIP);
	}	
	
	/**
	 * The view owns the mode; the provider's content and label methods read it back through
	 * getViewMode.
	 */
	public void run() {
		bdView.switchViewMode();
	}
	
}
