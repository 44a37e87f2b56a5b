/*
 * Keeps one selection and tells every registered listener whenever it is set. The new selection is
 * not compared with the old one, so setting the same value fires the listeners again.
 */
package com.ibm.etools.mft.admin.ui.workbenchpart;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/** A part's selection provider that holds the selection its viewers set and tells its listeners. */
public class SelectionProvider implements ISelectionProvider {

	private final ListenerList<ISelectionChangedListener> ivListeners = new ListenerList<ISelectionChangedListener>();

	/**
	 * Starts empty and is never null, so callers of getSelection need no null check.
	 */
	private ISelection ivSelection = StructuredSelection.EMPTY;

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		ivListeners.add(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		ivListeners.remove(listener);
	}

	public ISelection getSelection() {
		return ivSelection;
	}

	public void setSelection(ISelection selection) {
		// A null selection is stored as the empty selection, and every listener receives the same
		// event object.
		ivSelection = selection == null ? StructuredSelection.EMPTY : selection;
		SelectionChangedEvent event = new SelectionChangedEvent(this, ivSelection);
		for (ISelectionChangedListener listener : ivListeners)
			listener.selectionChanged(event);
	}
}
