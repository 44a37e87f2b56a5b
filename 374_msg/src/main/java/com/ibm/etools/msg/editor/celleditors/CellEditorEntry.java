package com.ibm.etools.msg.editor.celleditors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

/**
 * CellEditorEntry will listen to its CellEditor and fire events when
 * appropriate.
 */
public class CellEditorEntry implements ICellEditorListener 
{
    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	private CellEditor fCellEditor;
	private List listeners = new ArrayList();
	private String fErrorText;

	/**
	 * CellEditorEntry constructor; registers itself as a listener on the CellEditor.
	 */
 
	public CellEditorEntry(CellEditor cellEditor) {
		fCellEditor = cellEditor;
		// Registers before the focus listener so that value changes are reported as soon as the
		// wrapper exists.
		fCellEditor.addListener(this);
		// Needs the cell editor's control to exist already, so the editor must have been created
		// before it is wrapped.
		setFocusAdapter();
	}

	/**
	 * Return the CellEditor being wrapped.
	 * 
	 * @return CellEditor being wrapped.
	 */
	public CellEditor getCellEditor() {
		return fCellEditor;
	}

	// CellEditorEntry events
	public void addCellEditorEntryListener(ICellEditorEntryListener cellEditorEntryListener) {
		listeners.add(cellEditorEntryListener);
	}

	/**
	 * Each listener is passed this entry so it can read the new text through getErrorText.
	 */
	private void fireErrorMessageChanged() {
		if (listeners == null)
			return;
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			ICellEditorEntryListener cellEditorEntryListener = (ICellEditorEntryListener) iterator.next();
			cellEditorEntryListener.errorMessageChanged(this);
		}
	}

	private void fireResetMessage() {
		if (listeners == null)
			return;
		for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
			ICellEditorEntryListener cellEditorEntryListener = (ICellEditorEntryListener) iterator.next();
			cellEditorEntryListener.resetMessage();
		}
	}

	/**
	 * Remove a listener from this wrapper.
	 * 
	 * @param cellEditorEntryListener ICellEditorEntryListener which was previously added using addCellEditorEntryListener()
	 */
	public void removeCellEditorEntryListener(ICellEditorEntryListener cellEditorEntryListener) {
		listeners.remove(cellEditorEntryListener);
	}

	private void setFocusAdapter() {
		fCellEditor.getControl().addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Leaving the control clears any shown message without changing the stored error
				// text.
				fireResetMessage();
			}
		});
	}

	// ICellEditorListener Methods
	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
		// The error text is taken from the editor only when the new state is invalid; a valid
		// state clears it and still notifies listeners.
		if (!newValidState) {
			setErrorText(fCellEditor.getErrorMessage());
		} else {
			setErrorText(null);
		}
	}

	/**
	 * Cancel editing on the CellEditor.
	 */
	public void cancelEditor() {
		// The error text is cleared before the reset so listeners never see a stale error after a
		// cancel.
		setErrorText(null);
		fireResetMessage();
	}

	/**
	 * Apply changes to field on the CellEditor.
	 */	
	public void applyEditorValue() {
		fireResetMessage();
	}

	private void setErrorText(String errorText) {
		fErrorText = errorText;
		fireErrorMessageChanged();
	}

	/**
	 * If the CellEditor has an error return its text otherwise return null.
	 * 
	 * @return String error text for the CellEditor or null if no error.
	 */
	public String getErrorText() {
		return fErrorText;
	}

	/**
	 * Dispose the CellEditor.
	 */	
	public void dispose() {
		// Listeners are dropped first, so deactivating and disposing the editor notifies no one.
		listeners.clear();
		fCellEditor.deactivate();
		fCellEditor.dispose();
	}
}
