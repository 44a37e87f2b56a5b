/*
 * On each selection, opens a fonts dialog built from the owning table styles dialog.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TableStylesDialogFontsListener extends SelectionAdapter {
	private final TableStylesDialog dialog;
	
	TableStylesDialogFontsListener(TableStylesDialog dialog) {
		this.dialog = dialog;
	}
	public void widgetSelected(SelectionEvent e) {
	  // Owner state is read when the event fires, so the node and page current at that moment are
	  // used.
	  FontsDialog fd = new FontsDialog(dialog.getShell(), dialog.avPage, dialog.node, dialog.getStyleInfoType());
	  fd.open();
	}
}
