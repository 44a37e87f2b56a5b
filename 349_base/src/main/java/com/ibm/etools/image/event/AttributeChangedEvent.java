package com.ibm.etools.image.event;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.model2.base.events.IEventListener;

/**
 * An attribute of the handle changed.
 */
public class AttributeChangedEvent extends HandleChangedEvent {
	private static final long serialVersionUID = 1L;

	public AttributeChangedEvent(Object source) {
		super(source);
	}

	public void accept(IEventListener listener) {
		if (listener instanceof CoreEventsListener)
			((CoreEventsListener) listener).handleUpdate(this);
	}
}
