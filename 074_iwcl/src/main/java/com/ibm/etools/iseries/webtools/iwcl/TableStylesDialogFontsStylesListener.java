/*
 * On each selection, opens a font styles dialog built from the owning table styles dialog.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TableStylesDialogFontsStylesListener extends SelectionAdapter {
	private final TableStylesDialog dialog;
	
	TableStylesDialogFontsStylesListener(TableStylesDialog dialog) {
		this.dialog = dialog;
	}
	public void widgetSelected(SelectionEvent e) {
	  // A new dialog is created per click, parented to the owner's shell and given its page, node
	  // and style-info type.
	  FontsStylesDialog fd = new FontsStylesDialog(dialog.getShell(), dialog.avPage, dialog.node, dialog.getStyleInfoType());
	  fd.open();
	}
}
