package com.ibm.etools.tui.models.adapters;

/** Makes the TUI adapter for a content model object. */
public interface ITuiAdapterFactory {
	/** The adapter for the model, or null when the model cannot be adapted. */
	Object adapt(Object model);
}
