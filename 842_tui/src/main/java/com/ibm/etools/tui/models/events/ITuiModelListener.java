package com.ibm.etools.tui.models.events;

/** Told about changes of TUI model objects. */
public interface ITuiModelListener {
	void modelChanged(TuiModelEvent event);

	void modelAdded(TuiModelEvent event);

	void modelRemoved(TuiModelEvent event);
}
