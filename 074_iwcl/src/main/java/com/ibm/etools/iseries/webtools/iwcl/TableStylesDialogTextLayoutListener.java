/*
 * On each selection, opens a text layout dialog built from the owning table styles dialog.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TableStylesDialogTextLayoutListener extends SelectionAdapter {
	private final TableStylesDialog dialog;
	
	TableStylesDialogTextLayoutListener(TableStylesDialog dialog) {
		this.dialog = dialog;
	}
	public void widgetSelected(SelectionEvent e) {
	  // A new dialog is created per click, parented to the owner's shell and given its page, node
	  // and style-info type.
	  TextLayoutDialog tld = new TextLayoutDialog(dialog.getShell(), dialog.avPage, dialog.node, dialog.getStyleInfoType());
	  tld.open();
	}
}
