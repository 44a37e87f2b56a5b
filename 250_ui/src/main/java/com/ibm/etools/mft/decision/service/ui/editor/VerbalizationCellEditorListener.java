package com.ibm.etools.mft.decision.service.ui.editor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;

/**
 * Cell editor listener for verbalization cells; all notifications are ignored.
 */
public class VerbalizationCellEditorListener implements
		ICellEditorListener {

	/**
	 * Kept but never read by this listener.
	 */
	CellEditor ce = null;
	
	public VerbalizationCellEditorListener(CellEditor ce) {
		this.ce = ce;
	}
	
	/**
	 * All three callbacks are empty, so registering this listener has no effect on editing.
	 */
	public void applyEditorValue() {
		// we are not interested in being notified that it has been applied
	}

	public void cancelEditor() {
	}

	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
	}

}
