/*
 * An action that moves the given table view's quick filter panel to its other side. The
 * constructor sets the label, tooltip and icon and stores the view. The run method casts that view
 * to PQFTableView, so any other ObjectTableView makes the cast fail.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.PQFTableView;

import org.eclipse.swt.widgets.Shell;

/**
 * Swap Side.
 */
public class ObjTableQuickPanelSideSwapAction extends QSYSSystemBaseAction {
	/**
	 * The view whose quick panel is swapped. It is set once in the constructor.
	 */
	private ObjectTableView tableView;

	/**
	 * Constructor for ObjTableQuickPanelSideSwapAction.
	 * @param shell
	 */
	public ObjTableQuickPanelSideSwapAction(Shell shell, ObjectTableView tableView) {
		super(IBMiUIResources.ACTION_NFS_TABLE_QUICKFILTER_SWAP_LABEL,
			  IBMiUIResources.ACTION_NFS_TABLE_QUICKFILTER_SWAP_TOOLTIP,
			  IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_SWAP_SIDE_ID),
			  shell);
		this.tableView = tableView;
		// A fixed action id, so this action can be looked up by id.
		this.setId("ObjTableQuickPanelSideSwapAction");
	}
	
	/**
	 * Swapping is left entirely to the view.
	 */
	public void run() {
		((PQFTableView)tableView).swapQuickPanelSide();
	}

}
