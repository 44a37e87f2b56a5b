package com.ibm.etools.mft.bar.editor.internal.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * The BAR editor's selection provider. The editor pages pass the selection changes of their
 * viewers in through selectionChanged; the manager keeps the last selection and hands it on to
 * its listeners (the editor's tabbed property sheet page), with itself as the source.
 */
public class BarEditorSelectionManager implements ISelectionProvider, ISelectionChangedListener {

	private final List<ISelectionChangedListener> fListeners = new ArrayList<ISelectionChangedListener>();
	private ISelection fSelection = StructuredSelection.EMPTY;

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		if (listener != null && !fListeners.contains(listener)) {
			fListeners.add(listener);
		}
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		fListeners.remove(listener);
	}

	public ISelection getSelection() {
		return fSelection;
	}

	/** Stores the selection and tells every listener about it. */
	public void setSelection(ISelection selection) {
		fSelection = selection != null ? selection : StructuredSelection.EMPTY;
		SelectionChangedEvent event = new SelectionChangedEvent(this, fSelection);
		ISelectionChangedListener[] listeners = fListeners.toArray(new ISelectionChangedListener[fListeners.size()]);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].selectionChanged(event);
		}
	}

	/** A page's viewer selection changed: it becomes the editor's selection. */
	public void selectionChanged(SelectionChangedEvent event) {
		setSelection(event.getSelection());
	}
}
