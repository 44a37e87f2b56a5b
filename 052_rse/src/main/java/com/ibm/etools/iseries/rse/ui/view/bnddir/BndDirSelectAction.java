/*
 * Lets the user pick one *BNDDIR object through a QSYS selection dialog and makes it the view's
 * new input, bound to the connection chosen in the dialog.
 */
package com.ibm.etools.iseries.rse.ui.view.bnddir;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.RSEUIPlugin;

public class BndDirSelectAction extends Action {
	
	private BndDirView bdView;
	
	public BndDirSelectAction(BndDirView bdView) {
		this.bdView = bdView;
		setText(IBMiUIResources.RESID_ERRORLIST_POPUP_OPEN_LABEL);
		setImageDescriptor(RSEUIPlugin.getDefault().getImageDescriptor("org.eclipse.rse.ui.system_searchIcon")); //$NON-NLS-1$
	}	
	
	public void run() {

		IBMiConnection connection = bdView.getConnection();	
		// A disconnected existing connection aborts, but a null connection still opens the dialog,
		// just with no default host set.
		if (connection != null && ! connection.isConnected()) {
			return;
		}
		
		SelectQSYSDialog selDlg = new SelectQSYSDialog(bdView.getShell(),
				4,false);
		selDlg.setMultipleSelectionMode(false);
		selDlg.setShowNewConnectionPrompt(false);
		// Only binding directories can be chosen, since the input is read with DSPBNDDIR.
		selDlg.setObjectTypes(new String[] {"*BNDDIR"});
		if (connection != null) {
			selDlg.setDefaultConnection(connection.getHost());
		}

		int result = selDlg.open();
		if (result == Window.CANCEL) return;
		
		Object obj = selDlg.getSelectedObject(); 
		// Other kinds of selection are ignored, leaving the current input in place.
		if (obj instanceof QSYSRemoteObject) {
			QSYSRemoteObject rmtObj = (QSYSRemoteObject)obj;
			IHost host = selDlg.getSelectedConnection();
			// The connection is taken from the dialog's chosen host, which may differ from the
			// view's previous connection.
			connection = IBMiConnection.getConnection(host);
			BndDirViewInput bdInp = new BndDirViewInput(connection, rmtObj); 
			bdView.setInput(bdInp, -1);
		} 
	}
}
