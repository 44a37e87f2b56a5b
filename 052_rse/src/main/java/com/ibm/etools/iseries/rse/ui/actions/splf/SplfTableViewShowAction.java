package com.ibm.etools.iseries.rse.ui.actions.splf;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.filters.ISystemFilterStringReference;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the spooled files of the selected filter (or filter string) in the spooled file table
 * view. Written for this build; the spooled file subsystem configuration adapter creates it.
 */
public class SplfTableViewShowAction extends QSYSSystemBaseAction
{
	public SplfTableViewShowAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_LABEL, IBMiUIResources.ACTION_NFS_SHOWTABLEVIEW_TIP,
				RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.systemshowintableIcon"), shell); //$NON-NLS-1$
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.adapters"); //$NON-NLS-1$
	}

	public boolean checkObjectType(Object selectedObject)
	{
		return selectedObject instanceof ISystemFilterReference || selectedObject instanceof ISystemFilterStringReference;
	}

	public void run()
	{
		Object selected = getFirstSelection();
		IBMiConnection connection = getIBMiConnection(selected);
		if (connection == null)
			return;
		try
		{
			SplfTableView view = (SplfTableView)PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.showView("com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView"); //$NON-NLS-1$
			view.displayNewView(selected, connection, true);
		}
		catch (Exception e)
		{
			IBMiRSEPlugin.logError("Spooled file table view", e); //$NON-NLS-1$
		}
	}
}
