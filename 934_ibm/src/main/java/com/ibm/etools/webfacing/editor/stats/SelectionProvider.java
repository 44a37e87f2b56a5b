/*
 * Keeps a single selection, starting as the empty structured selection, and on each setSelection
 * stores it and then sends one SelectionChangedEvent to every registered listener in turn, on the
 * calling thread.
 */
package com.ibm.etools.webfacing.editor.stats;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/** Holds the editor's selection and tells the listeners when it is set. */
public class SelectionProvider implements ISelectionProvider {

	private final ListenerList<ISelectionChangedListener> listeners = new ListenerList<ISelectionChangedListener>();

	private ISelection selection = StructuredSelection.EMPTY;

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.add(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.remove(listener);
	}

	public ISelection getSelection() {
		return selection;
	}

	public void setSelection(ISelection selection) {
		this.selection = selection;
		SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
		// The new value is stored before any listener runs, so a listener that calls getSelection
		// sees the selection it is being told about; no equality check is made, so setting the
		// same selection again still notifies everyone.
		for (ISelectionChangedListener l : listeners) {
			l.selectionChanged(event);
		}
	}
}
