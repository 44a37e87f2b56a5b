package com.ibm.etools.tui.models.events;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners of a TUI model object and hands each model event to them by its type.
 */
public class TuiModelChangeProvider {
	protected List listeners = new ArrayList();

	public void addModelListener(ITuiModelListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeModelListener(ITuiModelListener listener) {
		listeners.remove(listener);
	}

	/** Tells every listener: ADD events as added, REMOVE as removed, the rest as changed. */
	public void dispatchModelEvent(TuiModelEvent event) {
		Object[] current = listeners.toArray();
		for (int i = 0; i < current.length; i++) {
			ITuiModelListener listener = (ITuiModelListener) current[i];
			if (event.type == TuiModelEvent.ADD)
				listener.modelAdded(event);
			else if (event.type == TuiModelEvent.REMOVE)
				listener.modelRemoved(event);
			else
				listener.modelChanged(event);
		}
	}

	/** Clones get their own, empty listener list. */
	protected Object clone() throws CloneNotSupportedException {
		TuiModelChangeProvider copy = (TuiModelChangeProvider) super.clone();
		copy.listeners = new ArrayList();
		return copy;
	}
}
