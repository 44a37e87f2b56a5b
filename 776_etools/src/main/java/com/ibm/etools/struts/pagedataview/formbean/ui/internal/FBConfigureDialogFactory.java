package com.ibm.etools.struts.pagedataview.formbean.ui.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.ConfigureDialogFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Factory class used to produce org.eclipse.jface.dialog.Dialog(s)
 * for configuring a form bean page data node.
 */
public class FBConfigureDialogFactory extends ConfigureDialogFactory {

	/**
	 * Always creates a new FBConfigureDialog for the given node; the factory itself holds no
	 * state.
	 */
	public Dialog createConfigureDialog(Shell shell, IPageDataNode node) {
		return new FBConfigureDialog(shell, node);
	}
}
