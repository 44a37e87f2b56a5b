package com.ibm.etools.model2.base.events;

import java.util.EventObject;

/**
 * An event that knows its source and hands itself to the listener method that fits its own type.
 */
public abstract class SourceEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public SourceEvent(Object source) {
		super(source);
	}

	/**
	 * Calls the listener method meant for this kind of event; listeners that have none are skipped.
	 */
	public abstract void accept(IEventListener listener);
}
