/*
 * Opens the JTable binding dialog for the selected edit part, passing its model as the Java
 * instance and using the edit part's edit domain.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import org.eclipse.gef.EditPart;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ve.internal.cde.core.EditDomain;

/**
 * Delegate for launching JTable's binding dialog.
 * 
 */
public class JTableBindingDialogActionDelegate extends BindingDialogObjectActionDelegate {
	
	/*
	 * @see BindingDialogObjectActionDelegate#launchBindingDialog(Shell, EditPart)
	 */
	protected void launchBindingDialog(Shell shell, EditPart selection) {
		// The selection is used twice: as the dialog's edit part and, through getModel, as the
		// instance being bound.
		JTableBindingDialog dialog = new JTableBindingDialog(shell,
				selection,
				(IJavaInstance) selection.getModel(),
				EditDomain.getEditDomain(selection));
		dialog.open();
	}
}
