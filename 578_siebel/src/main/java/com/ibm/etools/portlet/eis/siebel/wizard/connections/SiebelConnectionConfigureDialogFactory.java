/*
 * Hands the connection framework a Siebel-specific create-and-edit dialog parented on the given
 * shell, building a new dialog on each call.
 */
package com.ibm.etools.portlet.eis.siebel.wizard.connections;

import com.ibm.etools.portlet.eis.wizard.connections.ConnectionCreateAndEditDialog;
import com.ibm.etools.portlet.eis.wizard.connections.IConnectionConfigureDialogFactory;

import org.eclipse.swt.widgets.Shell;

public class SiebelConnectionConfigureDialogFactory implements
        IConnectionConfigureDialogFactory {

    public ConnectionCreateAndEditDialog createDialog(Shell shell) {
        return new SiebelConnectionCreateAndEditDialog(shell);
    }
}
