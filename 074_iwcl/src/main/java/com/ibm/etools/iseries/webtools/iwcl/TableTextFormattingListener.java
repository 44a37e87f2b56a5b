/*
 * On each selection, opens a table formatting dialog for the owning table text properties dialog.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TableTextFormattingListener extends SelectionAdapter {
	private final TableTextPropertiesDialog dialog;
	
	TableTextFormattingListener(TableTextPropertiesDialog dialog) {
		this.dialog = dialog;
	}
	public void widgetSelected(SelectionEvent e) {
	  // Unlike the table styles listeners, no style-info type is passed, only the owner's shell,
	  // page and node.
	  TableFormattingDialog td = new TableFormattingDialog(dialog.getShell(), dialog.avPage, dialog.node);
	  td.open();
	}
}
