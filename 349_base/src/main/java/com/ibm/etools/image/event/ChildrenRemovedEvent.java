package com.ibm.etools.image.event;

import com.ibm.etools.image.CoreEventsListener;
import com.ibm.etools.model2.base.events.IEventListener;

/**
 * Children were removed from the handle.
 */
public class ChildrenRemovedEvent extends ChildrenChangedEvent {
	private static final long serialVersionUID = 1L;

	public ChildrenRemovedEvent(Object source) {
		super(source);
	}

	public ChildrenRemovedEvent(Object source, java.util.List children) {
		super(source, children);
	}

	public void accept(IEventListener listener) {
		if (listener instanceof CoreEventsListener)
			((CoreEventsListener) listener).handleUpdate(this);
	}
}
