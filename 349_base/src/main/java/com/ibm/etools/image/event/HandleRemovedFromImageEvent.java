package com.ibm.etools.image.event;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.model2.base.events.IEventListener;

/**
 * The handle was removed from the image.
 */
public class HandleRemovedFromImageEvent extends HandleChangedEvent {
	private static final long serialVersionUID = 1L;

	public HandleRemovedFromImageEvent(Object source) {
		super(source);
	}

	public void accept(IEventListener listener) {
		if (listener instanceof CoreEventsListener)
			((CoreEventsListener) listener).handleUpdate(this);
	}
}
