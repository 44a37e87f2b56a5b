/*
 * Wraps a JFace cell editor, registers itself as that editor's listener, and turns the editor's
 * validity changes into a stored error text that it broadcasts to ICellEditorEntryListener
 * objects. When the value becomes invalid, the editor's own error message is stored; when it is
 * valid again or the edit is cancelled, the text is cleared. Listeners are told to reset their
 * message when the editor's control loses focus, when the edit is cancelled and when a value is
 * applied. The constructor needs the cell editor's control to exist already, because it attaches
 * the focus listener to it at once.
 */
package com.ibm.etools.msg.editor.viewers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;

public class CellEditorEntry implements ICellEditorListener {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private CellEditor fCellEditor;

	/**
	 * Listeners are notified in the order they were added; one added twice is notified twice, and
	 * each remove call takes out only one copy.
	 */
	private List listeners = new ArrayList();

	/**
	 * Null while the value is valid or after a cancel; otherwise the message the cell editor
	 * reported when the value turned invalid.
	 */
	private String fErrorText;

	public CellEditorEntry(CellEditor cellEditor) {
		fCellEditor = cellEditor;
		// Registering here is what drives editorValueChanged, cancelEditor and applyEditorValue
		// below.
		fCellEditor.addListener(this);

		// add focus listener to component to reset the errorMessage when it
		// lose focus
		setFocusAdapter();
	}

	public CellEditor getCellEditor() {
		return fCellEditor;
	}

	public void addCellEditorEntryListener(ICellEditorEntryListener listener) {
		listeners.add(listener);
	}

	private void fireErrorMessageChanged() {
		if (listeners == null) {
			return;
		}
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
			((ICellEditorEntryListener) iterator.next()).errorMessageChanged(this);
		}
	}

	/**
	 * Package-visible, so other classes in this package can ask listeners to clear their message.
	 */
	final void fireResetMessage() {
		if (listeners == null) {
			return;
		}
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
			((ICellEditorEntryListener) iterator.next()).resetMessage();
		}
	}

	public void removeCellEditorEntryListener(ICellEditorEntryListener listener) {
		listeners.remove(listener);
	}

	private void setFocusAdapter() {
		fCellEditor.getControl().addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				fireResetMessage();
			}
		});

	}

	/**
	 * Implementation of the ICellEditorListener interface.
	 */
	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
		// Only the new validity is used. Every change notification re-fires errorMessageChanged,
		// even when the text is the same.
		if (!newValidState) {
			setErrorText(fCellEditor.getErrorMessage());
		} else {
			setErrorText(null);
		}
	}

	/**
	 * Implementation of the ICellEditorListener interface.
	 */
	public void cancelEditor() {
		// The text is cleared before the reset, so listeners already see a null error text when
		// they are told to reset.
		setErrorText(null);
		fireResetMessage();
	}

	public void applyEditorValue() {
		fireResetMessage();
	}

	/**
	 * @param errorText -
	 *            the errorText to set
	 */
	private void setErrorText(String errorText) {
		fErrorText = errorText;
		fireErrorMessageChanged();
	}

	/**
	 * @return Returns the errorText.
	 */
	public String getErrorText() {
		return fErrorText;
	}

	public void dispose() {
		// Listeners are cleared first, so this entry stops notifying them. The wrapped editor is
		// then disposed, along with its control.
		listeners.clear();
		fCellEditor.dispose();
	}
}
