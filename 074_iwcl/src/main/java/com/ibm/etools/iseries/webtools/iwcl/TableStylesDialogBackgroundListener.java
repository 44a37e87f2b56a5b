/*
 * On each selection, opens a background dialog built from the owning table styles dialog.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TableStylesDialogBackgroundListener extends SelectionAdapter {
	private final TableStylesDialog dialog;
	
	TableStylesDialogBackgroundListener(TableStylesDialog dialog) {
		this.dialog = dialog;
	}
	public void widgetSelected(SelectionEvent e) {
	   // The owner's shell, page, node and style-info type are read when the click happens, not
	   // stored by this listener.
	   BackgroundDialog bd = new BackgroundDialog(dialog.getShell(), dialog.avPage, dialog.node, dialog.getStyleInfoType());
	   bd.open();
	}
}
