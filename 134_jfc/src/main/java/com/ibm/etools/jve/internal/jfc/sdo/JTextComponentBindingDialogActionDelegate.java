/*
 * Opens the text binding dialog for the chosen edit part, passing its model as the text component
 * and its edit domain; on OK the dialog applies the binding itself.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import org.eclipse.gef.EditPart;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ve.internal.cde.core.EditDomain;

/**
 * Action delegate used to pop up the JTextField Binding dialog
 */
public class JTextComponentBindingDialogActionDelegate extends BindingDialogObjectActionDelegate {

	protected void launchBindingDialog(Shell shell, EditPart editPart) {
		final JTextComponentBindingDialog dialog = new JTextComponentBindingDialog(shell, editPart, (IJavaInstance)editPart.getModel(), EditDomain.getEditDomain(editPart));
		dialog.open();
	}
}
