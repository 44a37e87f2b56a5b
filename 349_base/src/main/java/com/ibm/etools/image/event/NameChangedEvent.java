package com.ibm.etools.image.event;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.model2.base.events.IEventListener;

/**
 * The name of the handle changed.
 */
public class NameChangedEvent extends HandleChangedEvent {
	private static final long serialVersionUID = 1L;

	public NameChangedEvent(Object source) {
		super(source);
	}

	public void accept(IEventListener listener) {
		if (listener instanceof CoreEventsListener)
			((CoreEventsListener) listener).handleUpdate(this);
	}
}
