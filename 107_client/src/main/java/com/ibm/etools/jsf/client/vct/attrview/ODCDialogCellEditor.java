package com.ibm.etools.jsf.client.vct.attrview;

import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * The table cell editor of the client attributes pages whose "..." button opens a dialog (the
 * binding dialogs of the data grid columns, graph series, tab panels and axes); callers supply
 * openDialogBox. (Written for the build, B107: in no part; the two constructors its callers use.)
 */
public abstract class ODCDialogCellEditor extends DialogCellEditor {

	/** For callers that create the editor's control later (create(Composite)). */
	public ODCDialogCellEditor() {
		super();
	}

	public ODCDialogCellEditor(Composite parent) {
		super(parent);
	}
}
