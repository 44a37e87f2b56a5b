package com.ibm.etools.iseries.rse.ui.actions.splf;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;

/**
 * Refreshes the spooled file table view: the input's cached list is dropped, so the viewer
 * asks the host again, and the title's item count is updated.
 */
public class SplfTableRefreshAction extends Action
{
	private SplfTableView view;

	public SplfTableRefreshAction(Shell shell, SplfTableView view)
	{
		super(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL);
		setToolTipText(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_TIP);
		this.view = view;
	}

	public void run()
	{
		if (view.getViewer().getInput() == null)
			return;
		view.getViewContentProvider().clearElements();
		view.getViewer().refresh();
		view.updateTitle();
	}
}
