/*
 * Own gap (the MFS editor's selection provider, held by no part): written for MfsEditor.
 */
package com.ibm.etools.mfseditor.ui.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.ISelectionListener;

/**
 * Keeps the MFS editor's pages on one selection: what one page (design, source) selects is given to
 * the other pages that joined, to the editor's selection listeners, and to the post-selection
 * listeners (the property sheet page) as the editor's selection.
 */
public class MfsSelectionProvider implements ISelectionProvider, ISelectionChangedListener {

	private final MfsEditor editor;
	private ISelection selection = StructuredSelection.EMPTY;
	private final List<ISelectionChangedListener> listeners = new ArrayList<ISelectionChangedListener>();
	private final List<ISelectionProvider> pages = new ArrayList<ISelectionProvider>();
	private final List<ISelectionListener> postListeners = new ArrayList<ISelectionListener>();
	private boolean forwarding;

	public MfsSelectionProvider(MfsEditor editor) {
		this.editor = editor;
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/** A page that follows the selection of the other pages. */
	public void addSelectionChangedListener(ISelectionProvider page) {
		if (page instanceof ISelectionChangedListener && !(page instanceof ISelectionProvider))
			addSelectionChangedListener((ISelectionChangedListener) page);
		else if (!pages.contains(page))
			pages.add(page);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		listeners.remove(listener);
		pages.remove(listener);
	}

	/** A listener told of each selection with the editor as the part (added once). */
	public void addPostSelectionChangedListener(ISelectionListener listener) {
		if (!postListeners.contains(listener))
			postListeners.add(listener);
	}

	public void removePostSelectionChangedListener(ISelectionListener listener) {
		postListeners.remove(listener);
	}

	public ISelection getSelection() {
		return selection;
	}

	public void setSelection(ISelection selection) {
		changed(null, selection);
	}

	/** A page's selection changed: the other pages and the listeners follow it. */
	public void selectionChanged(SelectionChangedEvent event) {
		changed(event.getSelectionProvider(), event.getSelection());
	}

	private void changed(ISelectionProvider source, ISelection newSelection) {
		if (forwarding)
			return;
		forwarding = true;
		try {
			selection = newSelection == null ? StructuredSelection.EMPTY : newSelection;
			for (ISelectionProvider page : new ArrayList<ISelectionProvider>(pages))
				if (page != source)
					page.setSelection(selection);
			SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
			for (ISelectionChangedListener l : new ArrayList<ISelectionChangedListener>(listeners))
				l.selectionChanged(event);
			for (ISelectionListener l : new ArrayList<ISelectionListener>(postListeners))
				l.selectionChanged(editor, selection);
		} finally {
			forwarding = false;
		}
	}
}
