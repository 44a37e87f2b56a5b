/*
 * Binding action for buttons that opens a JButtonBindingDialog, with caller type 3, on the
 * selected edit part's edit domain and model.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import org.eclipse.gef.EditPart;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ve.internal.cde.core.EditDomain;

public class JButtonBindingDialogActionDelegate extends BindingDialogObjectActionDelegate {
	
	protected void launchBindingDialog(Shell shell, EditPart ep) {
		
		JButtonBindingDialog bindingDialog = new JButtonBindingDialog(
			shell,EditDomain.getEditDomain(ep),
			3,(IJavaInstance)ep.getModel());
		bindingDialog.open();

	}

}
