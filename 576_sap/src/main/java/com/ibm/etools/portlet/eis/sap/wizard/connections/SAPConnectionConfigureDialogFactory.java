package com.ibm.etools.portlet.eis.sap.wizard.connections;

import com.ibm.etools.portlet.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.portlet.eis.wizard.connections.IConnectionConfigureDialogFactory;

import org.eclipse.swt.widgets.Shell;

/**
 * This class is implementing the SAP <code>IConnectionConfigureDialogFactory</code> interface, which creates the SAP connection creation and edit dialog.
 */
public class SAPConnectionConfigureDialogFactory implements IConnectionConfigureDialogFactory {

	public ConnectionCreateAndEditDialog createDialog(Shell shell) {
		// Every call returns a new dialog bound to the given shell.
		return new SAPConnectionCreateAndEditDialog(shell);
	}

}
