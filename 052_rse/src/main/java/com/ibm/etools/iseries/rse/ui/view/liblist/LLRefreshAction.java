/*
 * Refreshes the table viewer of a library list control, first resetting the connection's sign-on
 * prompts so that the reload can prompt for sign-on again. The label, tooltip and refresh icon
 * come from plugin resources.
 */
package com.ibm.etools.iseries.rse.ui.view.liblist;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

public class LLRefreshAction extends QSYSSystemBaseAction {

	private LibraryListControl _llcontrol;

	/**
	 * @param control the library list control whose viewer is refreshed
	 */
	public LLRefreshAction(LibraryListControl control) {
		// The control must be non-null here, because its table's shell is read to parent the
		// action.
		super(IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_LABEL,
				IBMiUIResources.ACTION_NFS_REFRESHTABLEVIEW_TIP,
				IBMiRSEPlugin.getDefault().getImageDescriptor(IIBMiConstants.ICON_NFS_ACTION_REFRESH_ID),
				control.getTable().getShell());

		_llcontrol = control;
	}

	public void run() {
		if (_llcontrol != null) {
			// Allow the sign-on prompt to appear again before refreshing
			IBMiConnection con = _llcontrol.getConnection();
			if (con != null)
				con.resetSignonPrompts();
			// The refresh still runs when the control has no connection.
			_llcontrol.getViewer().refresh();
		}
	}

}
