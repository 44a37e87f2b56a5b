/*
 * Default binding action that opens a DataObjectDialog for the selected edit part's model with
 * caller type 4 and no refresher, so refresh signals stop at the dialog.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import org.eclipse.gef.EditPart;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ve.internal.cde.core.EditDomain;

public class DefaultDataObjectBindingDialogActionDelegate extends BindingDialogObjectActionDelegate {
	
	protected void launchBindingDialog(Shell shell, EditPart ep) {
		
		DataObjectDialog dod = new DataObjectDialog(
			shell,EditDomain.getEditDomain(ep),
			4,(IJavaInstance)ep.getModel(),null);
		dod.open();

	}

}
