package com.ibm.etools.msg.editor.celleditors;

/**
 * Listener for cell editor entry messages
 */
public interface ICellEditorEntryListener {
	
	/**
	 * Receives the entry whose error message changed.
	 */
	void errorMessageChanged(CellEditorEntry entry);

	void resetMessage();
	
}
