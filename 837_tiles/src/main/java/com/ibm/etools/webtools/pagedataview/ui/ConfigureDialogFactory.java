package com.ibm.etools.webtools.pagedataview.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/** Makes the dialog that configures a page data node of one kind. */
public abstract class ConfigureDialogFactory {

	public abstract Dialog createConfigureDialog(Shell shell, IPageDataNode node);
}
