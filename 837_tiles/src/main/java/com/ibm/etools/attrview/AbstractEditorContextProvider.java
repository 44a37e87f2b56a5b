package com.ibm.etools.attrview;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Attributes view framework: an editor context of one workbench part, keeping the listeners to be
 * told when the editor's selection or document changed.
 */
public abstract class AbstractEditorContextProvider implements AVEditorContextProvider {
	private final IWorkbenchPart part;
	private final List<AVEditorContextChangeListener> listeners = new ArrayList<AVEditorContextChangeListener>();
	private boolean disposed;

	protected AbstractEditorContextProvider(IWorkbenchPart part) {
		this.part = part;
	}

	public IWorkbenchPart getWorkbenchPart() {
		return part;
	}

	public String getEditorId() {
		return part != null && part.getSite() != null ? part.getSite().getId() : null;
	}

	public String[] getSelectionHints() {
		return null;
	}

	public AVCommandLauncher getCommandLauncher() {
		return null;
	}

	public AVEditorWatcher getEditorWatcher() {
		return null;
	}

	public void addContextChangeListener(AVEditorContextChangeListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeContextChangeListener(AVEditorContextChangeListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners that the context changed (reason: the kind of change). */
	protected void fireContextChanged(Object source, int reason) {
		AVEditorContextChangedEvent event = new AVEditorContextChangedEvent(source, reason, this);
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++)
			((AVEditorContextChangeListener) copy[i]).contextChanged(event);
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void dispose() {
		disposed = true;
		listeners.clear();
	}
}
