/*
 * Listener bound to one cell editor whose apply, cancel and value-changed callbacks are all empty,
 * so registering it changes no editing behaviour.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;

public class NameCellEditorListener implements ICellEditorListener {
	
	CellEditor ce = null;
	
	public NameCellEditorListener(CellEditor ce) {
		this.ce = ce;
	}

	public void applyEditorValue() {
	}

	public void cancelEditor() {
	}

	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
	}

}
