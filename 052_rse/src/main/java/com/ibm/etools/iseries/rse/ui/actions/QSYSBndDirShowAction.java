/*
 * Adds a single-selection context action that opens the binding directory view for a selected host
 * object. On run it takes the first selection and, only when that is a QSYSHostObject, finds the
 * connection of the subsystem owning the object, opens the view and hands it an input pairing that
 * connection with the object.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.core.CoreUiUtil;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.view.bnddir.BndDirView;
import com.ibm.etools.iseries.rse.ui.view.bnddir.BndDirViewInput;
import com.ibm.etools.iseries.services.qsys.objects.QSYSHostObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;

/**
This is a branching system action to show yet another view--in this case, a detachable view showing all
the binding directory entry strings of a binding directory.
*/
public class QSYSBndDirShowAction extends QSYSSystemBaseAction 
{
	/**
	 * Constructor
	 */
	public QSYSBndDirShowAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_BNDDIR, IBMiUIResources.ACTION_BNDDIR_TOOLTIP,
		IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_OBJ_TYPE_BNDDIR_ID), shell);		
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.adapters");
	}

	/**
	 * @see com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction#run()
	 */
	public void run()
	{
		Object input = getFirstSelection();
		// Any other kind of selection makes the action do nothing.
		if (input instanceof QSYSHostObject)
		{
			QSYSHostObject hostObject = (QSYSHostObject)input;
			// This cast requires every QSYSHostObject that reaches here to also implement
			// IRemoteObjectContextProvider.
			IRemoteObjectContextProvider rocp = (IRemoteObjectContextProvider) hostObject;
			IHost host = rocp.getRemoteObjectContext().getObjectSubsystem().getHost();
			IBMiConnection conn = IBMiConnection.getConnection(host);
			IViewPart view = CoreUiUtil.showView("com.ibm.etools.iseries.rse.ui.view.bnddir.BndDirView"); //$NON-NLS-1$
			// If the view cannot be shown, no input is set and the action ends quietly.
			if (view!=null)
			{
				BndDirViewInput dbi = new BndDirViewInput(conn, hostObject);
				((BndDirView)view).setInput(dbi, -1);
			}
		}
	}
}
