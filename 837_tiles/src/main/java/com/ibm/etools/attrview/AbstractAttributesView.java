package com.ibm.etools.attrview;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchSite;

/**
 * Attributes view framework: a view host keeping the listeners told when the shown contents change,
 * and whether the change comes from the editor (rather than from the user typing in the view).
 */
public abstract class AbstractAttributesView implements AttributesView {
	private final List<AVContentsChangeListener> listeners = new ArrayList<AVContentsChangeListener>();
	private boolean editorEvent;

	public abstract IWorkbenchSite getSite();

	public abstract IActionBars getActionBars();

	public void addContentsChangeListener(AVContentsChangeListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeContentsChangeListener(AVContentsChangeListener listener) {
		listeners.remove(listener);
	}

	protected void fireContentsChanged(AVContentsChangedEvent event) {
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((AVContentsChangeListener) copy[i]).contentsChanged(event);
	}

	/** Refreshes the contents; fromEditor: the change came from the editor. */
	public void refreshContents(boolean fromEditor) {
		boolean old = editorEvent;
		editorEvent = fromEditor;
		try {
			refreshContents();
		} finally {
			editorEvent = old;
		}
	}

	/** Whether the contents are being refreshed for a change made in the editor. */
	public boolean isEditorEvent() {
		return editorEvent;
	}
}
