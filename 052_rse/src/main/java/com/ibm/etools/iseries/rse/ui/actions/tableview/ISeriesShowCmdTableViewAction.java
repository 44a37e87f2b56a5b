/*
 * Menu action that toggles the command area of the PDM table view and keeps its own label and
 * tooltip in step with that area's state. run only asks the view to toggle the section. As a
 * collapsable-section listener, it receives sectionCollapsed callbacks and switches between the
 * show and hide wording. The constructor sets the hide wording, which matches an area that starts
 * expanded.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.objtable.PDMTableView;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.ISystemCollapsableSectionListener;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows or hides the command area of the PDM table view.
 */
public class ISeriesShowCmdTableViewAction extends QSYSSystemBaseAction implements ISystemCollapsableSectionListener{


	private PDMTableView tableview;
 /**
  * Constructor ISeriesShowCmdTableViewAction.
  * @param parent
  */
 public ISeriesShowCmdTableViewAction(Shell parent, PDMTableView target)
 {
	 super(IBMiUIResources.ACTION_NFS_HIDE_CMDAREA_LABEL,IBMiUIResources.ACTION_NFS_HIDE_CMDAREA_TIP,parent);

	 tableview = target;

	 // help support
	 SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.tblv0023");

 }
/* (non-Javadoc)
 * @see org.eclipse.jface.action.Action#run()
 */
public void run()
{
	tableview.toggleCmdSection();
}

/**
 * @see org.eclipse.rse.ui.widgets.ISystemCollapsableSectionListener#sectionCollapsed(boolean)
 */
public void sectionCollapsed(boolean sectionCollapsed) {
	// A collapsed area offers the show wording and an expanded one offers the hide wording, so the
	// label always names what the next run will do.
	if (sectionCollapsed){
		setText(IBMiUIResources.ACTION_NFS_SHOW_CMDAREA_LABEL);
		setToolTipText(IBMiUIResources.ACTION_NFS_SHOW_CMDAREA_TIP);
	} else {
		setText(IBMiUIResources.ACTION_NFS_HIDE_CMDAREA_LABEL);
		setToolTipText(IBMiUIResources.ACTION_NFS_HIDE_CMDAREA_TIP);
	}
}
}
