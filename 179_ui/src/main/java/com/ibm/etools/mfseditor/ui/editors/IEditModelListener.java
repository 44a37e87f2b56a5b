/*
 * Declares one callback per kind of edit-model event (change, add, delete, open, close, save), and
 * each callback receives the event describing it.
 */
package com.ibm.etools.mfseditor.ui.editors;

public interface IEditModelListener {
	
	public void modelChanged(EditModelEvent event);
	public void modelAdded(EditModelEvent event);
	public void modelDeleted(EditModelEvent event);
	public void modelOpened(EditModelEvent event);
	public void modelClosed(EditModelEvent event);
	public void modelSaved(EditModelEvent event);

}
